/*
 * Turns any throwable from a request into one of the app's exception types and rethrows it, taking
 * the message from RequestHelper by kind of failure. For connection failures it asks
 * NetworkMonitor whether the device is online, to choose between a server message and a network
 * message.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber

class NetworkErrorMapper(private val requestHelper: RequestHelper) {

    operator fun invoke(error: Throwable) : Nothing {

        error.printStackTrace()
        // Branch order matters: the four connection exceptions and NoSuchFileException are all
        // IOException subtypes. They must be tested before the plain IOException branch, or they
        // would get the generic I/O message.
        throw when(error) {
            is ApiException -> {
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }
            is UnknownHostException, is ConnectException,
            is SocketTimeoutException, is SSLException -> {
                val netWorkAvailable = NetworkMonitor.instance.isNetworkAvailable()
                if (netWorkAvailable) {
                    ServerException(requestHelper.connectServerFail)
                } else {
                    ServerException(requestHelper.connectNetworkConnectFail)
                }
            }
            is HttpException -> {
                Timber.w(error.response().toString())
                // The HTTP status, such as 404 or 500, is kept in the ServerException next to the
                // message.
                ServerException(error.code(), requestHelper.connectNetworkConnectFail)
            }
            is NoSuchFileException -> ClientException(requestHelper.fileFail)
            is IOException -> ClientException(requestHelper.ioFail)
            is JSONException, is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
            else -> ClientException(requestHelper.unknownError)
        }
    }
}
