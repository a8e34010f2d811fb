/*
 * Maps a request failure to an app exception and rethrows it. ApiException passes through
 * unchanged, and connection errors become a ServerException whose message depends on
 * NetworkMonitor's online check. HTTP errors keep their status code, and file, I/O and JSON parse
 * errors become client or network exceptions.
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

class NetworkErrorMapperAlt(private val requestHelper: RequestHelper) {

    /**
     * The return type Nothing means every call ends in a throw, so callers can use it where any
     * value is expected.
     */
    operator fun invoke(error: Throwable) : Nothing {

        error.printStackTrace()

        // Specific IOException subtypes sit above the generic IOException branch because the first
        // matching branch wins; a SocketTimeoutException, for example, never reaches the ioFail
        // message.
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
                ServerException(error.code(), requestHelper.connectNetworkConnectFail)
            }
            is NoSuchFileException -> ClientException(requestHelper.fileFail)
            is IOException -> ClientException(requestHelper.ioFail)
            is JSONException, is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
            else -> ClientException(requestHelper.unknownError)
        }
    }
}
