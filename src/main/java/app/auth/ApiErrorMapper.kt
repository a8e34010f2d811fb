package app.auth

import retrofit2.HttpException
import logging.Logger
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.google.gson.JsonSyntaxException as t_2
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException

/**
 * Converts any failure from a request flow into one of the app's exception types and rethrows it.
 * Nothing is ever emitted to the collector.
 */
class ApiErrorMapper(
    private val requestHelper: RequestHelper
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, throwable: Throwable) {
        throwable.printStackTrace()
        val exception = when (throwable) {
            is ApiException -> throwable.also {
                // An ApiException passes through unchanged, so its code and message reach the
                // caller as they were.
                Logger.d("API请求错误：${it.code}\n详细信息：${throwable.message}")
            }
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException,
            is SSLException -> {
                // These connection errors are matched before the IOException branch below, so they
                // get a connection message instead of ioFail. Device network state picks which
                // message.
                if (NetworkMonitor.instance.isNetworkAvailable())
                    ServerException(requestHelper.connectServerFail)
                else
                    ServerException(requestHelper.connectNetworkConnectFail)
            }
            else -> {
                when (throwable) {
                    is HttpException -> {
                        Logger.w("${throwable.response()}")
                        ServerException(
                            throwable.code(),
                            requestHelper.connectNetworkConnectFail
                        )
                    }
                    is IOException -> ClientException(requestHelper.ioFail)
                    is JSONException,
                    is t_2 -> NetworkException(requestHelper.serverDataError)
                    is NoSuchFileException -> ClientException(requestHelper.fileFail)
                    else -> ClientException(requestHelper.unknownError)
                }
            }
        }
        // Always throws, whichever branch matched.
        throw exception
    }
}
