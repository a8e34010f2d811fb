/*
 * Applies the same throwable-to-ApiException mapping as FlowErrorMapper, branch for branch, and
 * always throws the result. The if-else chain is ordered and the first matching type wins, so a
 * subclass must be tested before its parent type. Anything that matches no listed type, including
 * any RuntimeException, becomes a ClientException with RequestHelper.unknownError.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import retrofit2.HttpException
import timber.log.Timber

/**
 * 登录错误处理器
 * 处理：网络异常 / HTTP / JSON 解析 / 通用错误
 */
class LoginErrorMapper(private val requestHelper: RequestHelper) {
    fun handle(e: Throwable): Nothing {
        e.printStackTrace()
        //处理网络，服务器，语法解析等无网络无响应的情况
        val apiException: ApiException
        if (e is ApiException) {
            apiException = e
            // An ApiException is rethrown as the same object, so its code and message reach the
            // caller unchanged.
            Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
        } else if (e is UnknownHostException || e is ConnectException || e is SocketTimeoutException || e is SSLException) {
            // Every failure in this group becomes a ServerException; only the message differs,
            // depending on whether NetworkMonitor sees a connection.
            apiException = if (NetworkMonitor.isNetworkAvailable()) {
                ServerException(requestHelper.connectServerFail)
            } else {
                ServerException(requestHelper.connectNetworkConnectFail)
            }
        } else if (e is HttpException) {
            Timber.w("${e.response()}")
            // The HTTP status is kept: a 503 reply, for example, becomes ServerException(503,
            // connectNetworkConnectFail) after the raw response is logged.
            apiException = ServerException(e.code(), requestHelper.connectNetworkConnectFail)
        } else if (e is IOException && e !is NoSuchFileException) {
            apiException = ClientException(requestHelper.ioFail)
        } else if (e is JSONException) {
            apiException = NetworkException(requestHelper.serverDataError)
        } else if (e is JsonSyntaxException) {
            apiException = NetworkException(requestHelper.serverDataError)
        } else if (e is NoSuchFileException) {
            apiException = ClientException(requestHelper.fileFail)
        } else {
            apiException = ClientException(requestHelper.unknownError)
        }
        //throw
        throw apiException
    }
}
