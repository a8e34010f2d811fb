/*
 * Converts any throwable into an ApiException subtype and rethrows it, so callers handle one error
 * family. An ApiException passes through with a debug log, connection failures become
 * ServerException with a message chosen by whether a network is available, HTTP errors keep their
 * status code, and parse errors become NetworkException.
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
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber

class ErrorMapper(private val requestHelper: RequestHelper) {
    // 将各类异常统一转换为接口异常后重新抛出
    suspend operator fun FlowCollector<Any?>.invoke(error: Throwable) {
        error.printStackTrace()
        val apiException = when (error) {
            is ApiException -> error.also { Timber.d("API请求错误：${it.code}\n详细信息：${it.message}") }
            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                if (NetworkMonitor.instance.isNetworkAvailable()) ServerException(requestHelper.connectServerFail)
                else ServerException(requestHelper.connectNetworkConnectFail)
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
        // Every branch ends here, so nothing is ever emitted to the receiving collector.
        throw apiException
    }
}
