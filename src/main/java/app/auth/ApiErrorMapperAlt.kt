/*
 * Maps network-call throwables to ApiException subtypes using the same rules as ApiErrorMapper's
 * invoke. It has no separate handle function, and an instance is meant to be used as a Flow catch
 * action.
 */
package app.auth

import retrofit2.HttpException
import timber.log.Timber
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException

class ApiErrorMapperAlt(
    private val requestHelper: RequestHelper
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The collector is never used. Each path prints the stack trace and then throws a mapped
     * exception.
     */
    override suspend operator fun invoke(flowCollector: FlowCollector<Any?>, throwable: Throwable) {
        throwable.printStackTrace()
        val exception = when (throwable) {
            is ApiException -> throwable.also {
                Timber.d("API请求错误：${it.code}\n详细信息：${throwable.message}")
            }
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException,
            is SSLException -> {
                // The connectivity check picks the message. A timeout with the network up means
                // the server could not be reached, and with no network it means the device is
                // offline.
                if (NetworkMonitor.instance.isNetworkAvailable())
                    ServerException(requestHelper.connectServerFail)
                else
                    ServerException(requestHelper.connectNetworkConnectFail)
            }
            else -> {
                // NoSuchFileException is tested before IOException, its superclass, so missing
                // files keep the fileFail message.
                when (throwable) {
                    is HttpException -> {
                        Timber.w("${throwable.response()}")
                        ServerException(
                            throwable.code(),
                            requestHelper.connectNetworkConnectFail
                        )
                    }
                    is NoSuchFileException -> ClientException(requestHelper.fileFail)
                    is IOException -> ClientException(requestHelper.ioFail)
                    is JSONException,
                    is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
                    else -> ClientException(requestHelper.unknownError)
                }
            }
        }
        // The mapped exception replaces the original one, so downstream catch blocks only ever see
        // ApiException subtypes.
        throw exception
    }
}
