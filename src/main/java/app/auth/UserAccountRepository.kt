/*
 * Wraps five account-update requests and a username lookup against the remote API service, and
 * turns each server reply or thrown failure into either a data value or one of the app's
 * ApiException, ServerException, ClientException or NetworkException types. The five callback
 * methods share one shape: build a parameter map or single value, call the service from
 * ApiServiceProvider, and pass the reply to the inherited handResponse with a success lambda and
 * an error lambda. In each of them, the catch block maps any thrown exception for onError, and
 * finally runs onComplete last. Three of them also send the tenant id read from the global user
 * held by GApp.ins. queryByUsername instead returns a Flow that emits the user or throws the
 * mapped exception to whoever collects it.
 */
package app.auth

import config.DebugFlags
import app.di.ApiServiceProvider
import timber.log.Timber
import retrofit2.HttpException
import app.net.response.ApiException
import app.net.response.ApiResponse
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.GApp
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.json.JSONException

/**
 * Holds no fields of its own; every method fetches the service from ApiServiceProvider.instance at
 * call time, and tenant-scoped calls read the current user each time.
 */
class UserAccountRepository : RequestHelper() {

    /**
     * Falls back to an empty string when the user has no tenant id, so the three tenant-scoped
     * requests always pass a non-null value.
     */
    fun tenantIdOrEmpty(): String {
        return GApp.ins.user.tenantId ?: ""
    }

    /**
     * Sends the password under the key password together with the tenant id. All three callbacks
     * are optional: with onError null, failures are still mapped and logged but then dropped,
     * while onComplete runs either way.
     */
    suspend fun verifyUserPassword(
        password: String,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((exception: Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        try {
            val params = mapOf("password" to password)
            val response: ApiResponse<Any?> = ApiServiceProvider.instance.obtainApiService()
                .verifyUserPassword(params, tenantIdOrEmpty())

            // The success lambda forwards the reply's data; the error lambda wraps the whole
            // ApiResponse in ApiException, so onError gets the reply's code and message rather
            // than a bare failure.
            handResponse(response, {
                // Because the class tested is Any, which is not a subtype of List, isList is false
                // here, so onSuccess receives response.data as it stands, null included.
                val runtimeClass = Any::class
                val isList = runtimeClass.isSubclassOf(List::class)
                if (DebugFlags.DEBUG) {

                }
                if (response.data == null && isList) {
                    onSuccess?.invoke(emptyList<Any>())
                } else {
                    onSuccess?.invoke(response.data)
                }
            }, {
                onError?.invoke(ApiException(response))
            })

        } catch (e: Exception) {
            // This catches every Exception except coroutine cancellation, which is rethrown so the
            // cancelled caller stops. If a
            // callback throws and the exception leaves handResponse, it is caught here too.
            if (e is CancellationException) throw e
            // Every caught failure prints its stack trace before mapping; ApiException also logs
            // its code and message at debug level.
            e.printStackTrace()
            if (e is ApiException) {
                Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
            }
            // Branch order matters: the four connection types and NoSuchFileException are all
            // IOException subclasses, so they must be tested before the IOException branch or they
            // would all become ClientException(ioFail).
            val ex = when (e) {
                is ApiException -> e

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    // Connectivity picks the message: a timeout while a network is up becomes
                    // ServerException(connectServerFail), and the same timeout with no network
                    // becomes ServerException(connectNetworkConnectFail).
                    if (NetworkMonitor.instance.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    // Retrofit throws HttpException for a non-2xx reply; the raw response is
                    // logged as a warning and the status is kept, so a 404 becomes
                    // ServerException(404, connectNetworkConnectFail).
                    Timber.w(e.response().toString())
                    ServerException(e.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> {
                    ClientException(ioFail)
                }

                is JSONException -> {
                    // org.json and Gson parse failures both end up as
                    // NetworkException(serverDataError); anything not matched above, such as an
                    // IllegalStateException, becomes ClientException(unknownError).
                    NetworkException(serverDataError)
                }

                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
            // ApiException reaches onError unchanged; every other failure arrives only in its
            // mapped form.
            onError?.invoke(ex)
        } finally {
            // Because this is in finally, onComplete runs after success, after an error, and also
            // when cancellation is rethrown, so it is the one callback that fires on every path.
            onComplete?.invoke()
        }
    }

    /**
     * Sends email and code in the parameter map with no tenant id; success, error and completion
     * follow the same path as verifyUserPassword.
     */
    suspend fun changeEmail(
        email: String,
        code: String,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((exception: Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        try {
            val params = mapOf("email" to email, "code" to code)
            val response: ApiResponse<Any?> =
                ApiServiceProvider.instance.obtainApiService().changeEmail(params)

            handResponse(response, {
                val runtimeClass = Any::class
                val isList = runtimeClass.isSubclassOf(List::class)
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isList) {
                    onSuccess?.invoke(emptyList<Any>())
                } else {
                    onSuccess?.invoke(response.data)
                }
            }, {
                onError?.invoke(ApiException(response))
            })

        } catch (e: Exception) {
            // Cancellation skips logging and onError entirely, but onComplete still runs from
            // finally.
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (e is ApiException) {
                Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
            }
            val ex = when (e) {
                is ApiException -> e

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    if (NetworkMonitor.instance.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> {
                    ClientException(ioFail)
                }

                is JSONException -> {
                    NetworkException(serverDataError)
                }

                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
            onError?.invoke(ex)
        } finally {
            onComplete?.invoke()
        }
    }

    /**
     * Passes the email as a single argument rather than a map, and like changeEmail sends no
     * tenant id.
     */
    suspend fun getChangeEmailCode(
        email: String,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((exception: Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        try {
            val response: ApiResponse<Any?> =
                ApiServiceProvider.instance.obtainApiService().getChangeEmailCode(email)

            handResponse(response, {
                val runtimeClass = Any::class
                val isList = runtimeClass.isSubclassOf(List::class)
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isList) {
                    onSuccess?.invoke(emptyList<Any>())
                } else {
                    onSuccess?.invoke(response.data)
                }
            }, {
                onError?.invoke(ApiException(response))
            })

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (e is ApiException) {
                Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
            }
            val ex = when (e) {
                is ApiException -> e

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    if (NetworkMonitor.instance.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> {
                    ClientException(ioFail)
                }

                is JSONException -> {
                    NetworkException(serverDataError)
                }

                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
            onError?.invoke(ex)
        } finally {
            onComplete?.invoke()
        }
    }

    /**
     * Only the mobile number and the tenant id are passed to the service call; the reply is then
     * handled like the other callback methods.
     */
    suspend fun getPhoneChangeCode(
        mobile: String,
        capCode : String = "",
        capToken : String = "",
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((exception: Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        try {

            val response: ApiResponse<Any?> =
                ApiServiceProvider.instance.obtainApiService()
                    .getPhoneChangeCode(mobile, tenantIdOrEmpty())

            handResponse(response, {
                val runtimeClass = Any::class
                val isList = runtimeClass.isSubclassOf(List::class)
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isList) {
                    onSuccess?.invoke(emptyList<Any>())
                } else {
                    onSuccess?.invoke(response.data)
                }
            }, {
                onError?.invoke(ApiException(response))
            })

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (e is ApiException) {
                Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
            }
            val ex = when (e) {
                is ApiException -> e

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    // Connectivity is checked when the exception is caught, not when the request
                    // started, so a network lost mid-request reports connectNetworkConnectFail.
                    if (NetworkMonitor.instance.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> {
                    ClientException(ioFail)
                }

                is JSONException -> {
                    NetworkException(serverDataError)
                }

                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
            onError?.invoke(ex)
        } finally {
            onComplete?.invoke()
        }
    }

    /**
     * Puts code and phone in the parameter map and sends the tenant id, handling the reply and
     * failures the same way as verifyUserPassword.
     */
    suspend fun editPersonPhone(
        code: String,
        phone: String,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((exception: Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        try {
            val params = mapOf("code" to code, "phone" to phone)
            val response: ApiResponse<Any?> =
                ApiServiceProvider.instance.obtainApiService()
                    .editPersonPhone(params, tenantIdOrEmpty())

            handResponse(response, {
                val runtimeClass = Any::class
                val isList = runtimeClass.isSubclassOf(List::class)
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isList) {
                    onSuccess?.invoke(emptyList<Any>())
                } else {
                    onSuccess?.invoke(response.data)
                }
            }, {
                onError?.invoke(ApiException(response))
            })

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (e is ApiException) {
                Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
            }
            val ex = when (e) {
                is ApiException -> e

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    if (NetworkMonitor.instance.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(e.response().toString())
                    // e.code() is the HTTP status, separate from the application code that
                    // ApiException carries from ApiResponse.code.
                    ServerException(e.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> {
                    ClientException(ioFail)
                }

                is JSONException -> {
                    NetworkException(serverDataError)
                }

                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
            onError?.invoke(ex)
        } finally {
            onComplete?.invoke()
        }
    }

    /**
     * The flow is cold, so the request runs again on each collect; the second argument is the
     * current epoch time in milliseconds as a decimal string, different on every call.
     */
    suspend fun queryByUsername(userName: String): Flow<User?> = flow {
        val response: ApiResponse<User?> =
            ApiServiceProvider.instance.obtainApiService()
                .queryByUsername(userName, System.currentTimeMillis().toString())
        // Both 0 and 200 count as success; any other code, e.g. 401, throws ApiException before
        // anything is emitted, and the catch below logs it and rethrows it unchanged.
        if (response.code != 0 && response.code != 200) {
            throw ApiException(response)
        }
        val isList = User::class.isSubclassOf(List::class)
        if (DebugFlags.DEBUG) {
        }
        if (response.data == null && isList) {
            // The safe cast of an empty list to User yields null when that list is not a User, so
            // this branch would emit null.
            emit(emptyList<User>() as? User)
        } else {
            // A success code with null data emits null, so collectors must handle a missing user
            // as well as a thrown failure.
            emit(response.data)
        }
    }.catch {
        it.printStackTrace()
        // The mapping matches the callback methods, but the result is thrown on to the collector,
        // so the collector's own try/catch sees ServerException, ClientException or
        // NetworkException instead of the raw failure.
        val ex = when (it) {
            is ApiException -> {
                // Here the debug log sits inside the ApiException branch, so only that case is
                // logged at debug level.
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            }

            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            }

            is HttpException -> {
                Timber.w(it.response().toString())
                ServerException(it.code(), connectNetworkConnectFail)
            }

            is NoSuchFileException -> ClientException(fileFail)
            is IOException -> {
                ClientException(ioFail)
            }

            is JSONException -> {
                NetworkException(serverDataError)
            }

            is JsonSyntaxException -> NetworkException(serverDataError)
            else -> ClientException(unknownError)
        }
        // Throwing from catch ends the flow, so nothing is emitted after a failure.
        throw ex
    }
}
