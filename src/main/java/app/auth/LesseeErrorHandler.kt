/*
 * Maps any failure from a request flow onto the app's own exception types and throws the result,
 * so invoke never returns; an ApiException is logged and rethrown unchanged.
 */
package app.auth

import timber.log.Timber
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
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import retrofit2.HttpException

class LesseeErrorHandler(val requestHelper: RequestHelper) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable): Nothing {
        error.printStackTrace()
        // Branch order matters: NoSuchFileException and the socket and SSL exceptions are all
        // IOExceptions, so they must be tested before the plain IOException branch or they would
        // fall into it.
        throw when (error) {
            is ApiException -> {
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }

            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                // The same low-level failure gives the server message when a network is present
                // and the network message when none is.
                if (NetworkMonitor.isNetworkAvailable()) {
                    ServerException(requestHelper.connectServerFail)
                } else {
                    ServerException(requestHelper.connectNetworkConnectFail)
                }
            }

            is HttpException -> {
                Timber.w("${error.response()}")
                // Keeps the HTTP status code, for example 503, on the ServerException together
                // with the network message.
                ServerException(error.code(), requestHelper.connectNetworkConnectFail)
            }

            is NoSuchFileException -> ClientException(requestHelper.fileFail)
            is IOException -> ClientException(requestHelper.ioFail)
            is JSONException, is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
            else -> ClientException(requestHelper.unknownError)
        }
    }
}
