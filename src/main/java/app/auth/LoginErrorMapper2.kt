/*
 * Converts any failure raised while logging in into one of the app's own exception types, using
 * the messages held by the injected RequestHelper. The order of the when branches matters: the
 * four connection and TLS exceptions are IOExceptions themselves, so they are matched before the
 * generic else branch. HttpException is matched on its own branch so its status code is kept.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.LoginInfo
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

internal class LoginErrorMapper2(
    private val helper: RequestHelper
) {

    /**
     * This always ends by throwing. API errors pass through unchanged, and everything else becomes
     * a ServerException, NetworkException or ClientException; collector is unused.
     */
    suspend fun invoke(collector: FlowCollector<LoginInfo?>, error: Throwable) {
        // The original error is printed here because only the mapped exception is thrown on.
        error.printStackTrace()
        throw when (error) {
            is ApiException -> {
                //返回请求结果错误
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }
            is UnknownHostException, is ConnectException,
            is SocketTimeoutException, is SSLException -> { //请求未到达服务器错误
                // The same exceptions get two messages: if the device is online the server was
                // unreachable, and if it is offline the network connection failed.
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(helper.connectServerFail)
                } else {
                    ServerException(helper.connectNetworkConnectFail)
                }
            }
            is HttpException -> { //Http异常
                val httpException: HttpException = error
                Timber.w("${httpException.response()}")
                // Carries the HTTP status, for example 404 or 500, together with the
                // network-failure message.
                ServerException(httpException.code(), helper.connectNetworkConnectFail)
            }
            else -> {
                // NoSuchFileException is itself an IOException, so it has to be tested before the
                // IOException branch, or it would be reported as IOFail.
                if (error is NoSuchFileException) { //文件不存在
                    ClientException(helper.fileFail)
                } else if (error is JSONException) { //解析异常
                    // Parse failures from org.json and from Gson both end as serverDataError.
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
