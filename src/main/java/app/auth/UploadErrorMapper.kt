/*
 * Turns a failure from the distribution upload into one of the app's exception types, taking
 * message text from the injected RequestHelper. Branches go from specific to general: connection,
 * timeout and TLS failures are themselves IOExceptions, so they are caught before the else
 * branch's IOException test. Error responses from the server arrive as HttpException.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.google.gson.JsonSyntaxException
import retrofit2.HttpException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException

internal class UploadErrorMapper(
    private val helper: RequestHelper
) {

    /**
     * Never returns normally. Every error is rethrown as ApiException, ServerException,
     * NetworkException or ClientException, and the collector is never emitted to.
     */
    suspend fun invoke(collector: FlowCollector<String?>, error: Throwable) {
        // Prints the original trace, since only the mapped exception leaves this method.
        error.printStackTrace()
        throw when (error) {
            is ApiException -> {
                //返回请求结果错误
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }
            is UnknownHostException, is ConnectException,
            is SocketTimeoutException, is SSLException -> { //请求未到达服务器错误
                // Connectivity decides the message: online means the server could not be reached,
                // offline means the network itself failed.
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(helper.connectServerFail)
                } else {
                    ServerException(helper.connectNetworkConnectFail)
                }
            }
            is HttpException -> { //Http异常
                val httpException: HttpException = error
                Timber.w("${httpException.response()}")
                // The HTTP status code, for example 502, is passed on with the connection-failure
                // message.
                ServerException(httpException.code(), helper.connectNetworkConnectFail)
            }
            else -> {
                // Must precede the IOException test, because NoSuchFileException extends
                // IOException and would otherwise map to IOFail.
                if (error is NoSuchFileException) { //文件不存在
                    ClientException(helper.fileFail)
                } else if (error is JSONException) { //解析异常
                    // A malformed response, whether rejected by org.json or by Gson, maps to
                    // serverDataError.
                    NetworkException(helper.serverDataError)
                } else if (error is JsonSyntaxException) {
                    NetworkException(helper.serverDataError)
                } else if (error is IOException) { //文件读写异常
                    ClientException(helper.IOFail)
                } else {
                    ClientException(helper.unknownError)
                }
            }
        }
    }
}
