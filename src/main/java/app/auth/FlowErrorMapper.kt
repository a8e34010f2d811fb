/*
 * Turns any throwable from a flow into one of the ApiException types and always ends by throwing
 * it, after printing the stack trace. An incoming ApiException passes through with a debug log.
 * DNS, connect, timeout and TLS failures become ServerException, and Retrofit HTTP errors become
 * ServerException with the status code. Other I/O failures and missing files become
 * ClientException, and JSON parse errors become NetworkException. Every message comes from the
 * injected RequestHelper.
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
 * Flow 错误处理器
 * 处理：网络异常 / HTTP / JSON 解析 / 通用错误
 */
class FlowErrorMapper(private val requestHelper: RequestHelper) {
    fun handle(e: Throwable): Nothing {
        e.printStackTrace()
        //处理网络，服务器，语法解析等无网络无响应的情况
        val apiException: ApiException
        if (e is ApiException) {
            apiException = e
            Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
        } else if (e is UnknownHostException || e is ConnectException || e is SocketTimeoutException || e is SSLException) {
            // If the device reports a network, the server is blamed as unreachable; otherwise the
            // missing connection is reported.
            if (NetworkMonitor.isNetworkAvailable()) {
                apiException = ServerException(requestHelper.connectServerFail)
            } else {
                apiException = ServerException(requestHelper.connectNetworkConnectFail)
            }
        } else if (e is HttpException) {
            Timber.w("${e.response()}")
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
