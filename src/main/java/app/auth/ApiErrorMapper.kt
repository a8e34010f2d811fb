/*
 * Turns any throwable from a network call into an app-level ApiException subtype and throws it, so
 * callers only have to deal with that one family. The class is itself a suspend function of
 * (FlowCollector, Throwable), which matches the action type of the Flow catch operator, so an
 * instance can be passed straight to catch. handle gives the same mapping for plain try/catch
 * code. Both paths print the stack trace, pick a user-facing message from requestHelper and
 * rethrow, so neither one emits anything to the collector.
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

class ApiErrorMapper(
    private val requestHelper: RequestHelper
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The order of branches matters. An ApiException is rethrown unchanged with its code logged.
     * Connection-level failures come next. Everything else falls into the nested when.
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
                // The same low-level failure gets a different message depending on connectivity.
                // For example, an UnknownHostException with the network up gives
                // connectServerFail, and with no network it gives connectNetworkConnectFail.
                if (NetworkMonitor.instance.isNetworkAvailable())
                    ServerException(requestHelper.connectServerFail)
                else
                    ServerException(requestHelper.connectNetworkConnectFail)
            }
            else -> {
                // NoSuchFileException is a subclass of IOException, so it has to be checked first.
                // Otherwise a missing file would be reported with ioFail instead of fileFail.
                when (throwable) {
                    is HttpException -> {
                        Timber.w("${throwable.response()}")
                        // The HTTP status is kept on the mapped exception. For example, a 404
                        // response becomes a ServerException carrying 404 and the
                        // connectNetworkConnectFail message.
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
        throw exception
    }

    /**
     * This is the same mapping as invoke, written as an if-else chain for non-Flow callers. Its
     * return type is Nothing because every branch ends in the throw below.
     */
    fun handle(e: Throwable): Nothing {
        e.printStackTrace()
        val apiException: ApiException
        if (e is ApiException) {
            apiException = e
            Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
        } else if (e is UnknownHostException || e is ConnectException || e is SocketTimeoutException || e is SSLException) {
            apiException = if (NetworkMonitor.isNetworkAvailable()) {
                ServerException(requestHelper.connectServerFail)
            } else {
                ServerException(requestHelper.connectNetworkConnectFail)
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
        // Every input ends here, including an ApiException that was passed in.
        throw apiException
    }
}
