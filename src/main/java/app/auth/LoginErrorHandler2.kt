/*
 * Converts a login failure into one of the app's exception types and throws it, so invoke has no
 * normal return; the cases match LesseeErrorHandler one for one, but the collector is typed to
 * LoginInfo.
 */
package app.auth

import com.meltelor.danaai.entity.LoginInfo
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

/**
 * 用户登录辅助
 */
class LoginErrorHandler2(val requestHelper: RequestHelper) {
    suspend operator fun invoke(
        collector: FlowCollector<LoginInfo?>,
        error: Throwable,
    ):Nothing{
        error.printStackTrace()
        // Cases are tried from top to bottom, so the specific IOException subtypes (missing file,
        // unknown host, refused connection, timeout, SSL) must stay above the general IOException
        // case.
        throw when (error) {
            is ApiException -> {
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }

            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                // Network availability at the moment of failure picks the message: connected gives
                // connectServerFail, offline gives connectNetworkConnectFail.
                if (NetworkMonitor.isNetworkAvailable()) {
                    ServerException(requestHelper.connectServerFail)
                } else {
                    ServerException(requestHelper.connectNetworkConnectFail)
                }
            }

            is HttpException -> {
                Timber.w("${error.response()}")
                ServerException(error.code(), requestHelper.connectNetworkConnectFail)
            }

            is NoSuchFileException -> ClientException(requestHelper.fileFail)
            is IOException -> ClientException(requestHelper.ioFail)
            is JSONException, is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
            else -> ClientException(requestHelper.unknownError)
        }
    }
}
