/*
 * Loads the stored login user and makes the network calls used at startup: version check,
 * background banner, user lookup, token refresh and startup report. Each network method wraps one
 * service call in a cold Flow. The flow treats response code 0 or 200 as success and emits the
 * payload. A catch stage turns any failure into an ApiException subtype, chosen by the throwable's
 * type and, for connection errors, by current connectivity. checkVersion also keeps only a newer
 * version, records on GApp.ins whether the app is current, and turns every error into null.
 * startUpReport collects its own flow; the other methods only run their request when the caller
 * collects.
 */
package app.auth

import app.di.ApiServiceProvider
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util.compareVersion
import app.util.getAppVersion
import app.util4.MmkvUtil
import app.util4.NetworkMonitor
import config.DebugFlags
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.AppEntity
import com.meltelor.danaai.entity.RefreshEntity
import com.meltelor.danaai.entity.VersionInfo
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonSyntaxException
import com.alritro.repository.util.DeviceUtils
import com.alritro.repository.util.PhoneUtils
import model.Banner2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber

/**
 * Inherits from RequestHelper the message values (connectServerFail, IOFail and others) that the
 * catch stages pass into the exceptions they build.
 */
class SplashRepository : RequestHelper() {


    /**
     * Returns null when the DAO flow completes without emitting or its first emitted list is
     * empty.
     */
    suspend fun getLoginUser(): User? {
        // Only the first emission of the DAO flow is awaited, and only the first user of that list
        // is used.
        val user = AppDatabase.database.userDao().getAllUser().firstOrNull()?.firstOrNull()
        user?.let {
            Timber.e("SplashRepository  user:${it}")
            // Caches the found user on the shared GApp instance; when no user is found, the cached
            // value is left unchanged.
            GApp.ins.user=user

        }
        return user
    }


    /**
     * The returned flow emits exactly one value and never fails, because the last catch stage
     * turns any error into null. A non-null value means the server offers a version newer than the
     * installed one.
     */
    suspend fun checkVersion(): Flow<VersionInfo?> {
        // Read once, outside the flow, so the request and the later comparison use the same local
        // version name.
        val versionName = getAppVersion()

        return flow<VersionInfo?> {
            val systemType = "1"
            val projectId = "YOUR_PROJECT_ID"
            // Falls back to the stored phone when the stored login account is an empty string;
            // both default to empty.
            val userId = run {
                val loginName = MmkvUtil.get("login_account", "")
                loginName.ifEmpty {
                    MmkvUtil.get("user_phone", "")
                }
            }
            // The device id is sent under the "deviceType" key.
            val deviceId = DeviceUtils.getUniqueDeviceId()
            val requestData = mapOf(
                "versionNumber" to versionName,
                "systemType" to systemType,
                "projectId" to projectId,
                "deviceType" to deviceId,
                "area" to PhoneUtils.getSimOperatorName(),
                "userId" to userId
            )

            val response = ApiServiceProvider.obtainPackageService().checkVersion(requestData)
            // Codes 0 and 200 both count as success; any other code becomes an ApiException that
            // the catch stage below passes on unchanged.
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // a missing list payload is replaced by an empty list
            val isList = VersionInfo::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
            }
            // VersionInfo is not a List, so isList is false here and the server's data, null or
            // not, is emitted as is.
            if (response.data == null && isList) {
                emit(emptyList<Any>() as? VersionInfo)
            } else {
                emit(response.data)
            }
        }
            .catch { throwable ->
                throwable.printStackTrace()
                // Branch order matters: the network exceptions and NoSuchFileException are all
                // IOExceptions, so they must be matched before the general IOException branch.
                // HttpException is not an IOException and carries the HTTP status code.
                val newException: ApiException = when (throwable) {
                    is ApiException -> {
                        Timber.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                        // 不改变异常，继续throw
                        throwable
                    }

                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException,
                    is SSLException -> {
                        // Tells an unreachable server (device online) apart from a device that has
                        // no network.
                        if (NetworkMonitor.isNetworkAvailable()) {
                            ServerException(connectServerFail)
                        } else {
                            ServerException(connectNetworkConnectFail)
                        }
                    }

                    is HttpException -> {
                        Timber.w(throwable.response().toString())
                        ServerException(code = throwable.code(), connectNetworkConnectFail)
                    }

                    is NoSuchFileException ->
                        ClientException(fileFail)
                    is IOException -> ClientException(IOFail)
                    is JSONException,
                    is JsonSyntaxException ->
                        NetworkException(serverDataError)

                    else -> ClientException(unknownError)
                }
                //重新获得错误
                throw newException
            }
            .map { versionInfo ->
                versionInfo?.let {
                    // A positive compareVersion result means the server version is ahead of the
                    // installed one. Only then is the info passed on and lastVersion set to false.
                    if (compareVersion(it.versionNumber, versionName) > 0) {
                        try {
                            // resourceSize is parsed as a Long; if it is not a valid number,
                            // downloadApkSize keeps its previous value.
                            GApp.ins.downloadApkSize = it.resourceSize.toLong()
                        } catch (e: NumberFormatException) {
                        }
                        GApp.ins.lastVersion=false
                        it
                    } else {
                        GApp.ins.lastVersion=true
                        null
                    }
                } ?: run {
                    GApp.ins.lastVersion=true
                    null
                }
            }
            .catch {
                // Catches the ApiException rethrown by the first catch stage as well, so a failed
                // check marks the app as current and emits null instead of failing.
                GApp.ins.lastVersion=true
                emit(null)
            }
    }
    /**
     * Unlike checkVersion, errors reach the collector as ApiException subtypes.
     */
    suspend fun getImageBg(): Flow<Banner2?> {
        return flow<Banner2?> {
            // The request is sent when the flow is collected, not when this method is called.
            val response = ApiServiceProvider.obtainApiService().getImageBg()
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            val isList = Banner2::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) {
                emit(emptyList<Any>() as? Banner2)
            } else {
                emit(response.data)
            }
        }.catch { throwable ->
            throwable.printStackTrace()
            val newException: ApiException = when (throwable) {
                is ApiException -> {
                    Timber.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                    // 不改变异常，继续throw
                    throwable
                }

                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> {
                    if (NetworkMonitor.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    ServerException(code = throwable.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException ->
                    ClientException(fileFail)
                is IOException -> ClientException(IOFail)
                is JSONException,
                is JsonSyntaxException ->
                    NetworkException(serverDataError)

                else -> ClientException(unknownError)
            }
            //重新获得错误
            throw newException
        }
    }
    /**
     * Not suspending: it only builds the flow, and the request runs on collection.
     */
    fun queryByUsername(username: String): Flow<User?> {
        return flow<User?> {
            // The current time in milliseconds is computed at collection time, so every collection
            // sends a different value.
            val t = System.currentTimeMillis().toString()
            val response = ApiServiceProvider.obtainApiService().queryByUsername(username,t)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            val isList = User::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) {
                emit(emptyList<Any>() as? User)
            } else {
                emit(response.data)
            }
        }.catch { throwable ->
            throwable.printStackTrace()
            val newException: ApiException = when (throwable) {
                is ApiException -> {
                    Timber.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                    // 不改变异常，继续throw
                    throwable
                }

                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> {
                    if (NetworkMonitor.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    ServerException(code = throwable.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException ->
                    ClientException(fileFail)
                is IOException -> ClientException(IOFail)
                is JSONException,
                is JsonSyntaxException ->
                    NetworkException(serverDataError)

                else -> ClientException(unknownError)
            }
            //重新获得错误
            throw newException
        }
    }



    /**
     * The service returns the entity directly, not wrapped, so there is no response code check.
     * Success depends only on the call not throwing.
     */
    suspend fun refreshToken(refreshToken: String): Flow<RefreshEntity?> {
        return flow<RefreshEntity?> {
            // The refresh token is appended to the proxy base URL as a query parameter, and the
            // full URL is passed to the service.
            val url = GApp.ins.apiProxyDefault+"/auth/oauth/token?grant_type=refresh_token&refresh_token="+refreshToken
            val response = ApiServiceProvider.obtainApiService().refreshToken(url)
            val isList = RefreshEntity::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
            }
            // RefreshEntity is not a List, so a null response is emitted as null.
            if (response == null && isList) {
                emit(emptyList<Any>() as? RefreshEntity)
            } else {
                emit(response)
            }
        }.catch { throwable ->
            throwable.printStackTrace()
            val newException: ApiException = when (throwable) {
                is ApiException -> {
                    Timber.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                    // 不改变异常，继续throw
                    throwable
                }

                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> {
                    if (NetworkMonitor.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    ServerException(code = throwable.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException ->
                    ClientException(fileFail)
                is IOException -> ClientException(IOFail)
                is JSONException,
                is JsonSyntaxException ->
                    NetworkException(serverDataError)

                else -> ClientException(unknownError)
            }
            //重新获得错误
            throw newException
        }
    }


    /**
     * 应用启动上报
     */
    suspend fun startUpReport(appEntity: AppEntity) {
        // Collected right here through firstOrNull, so the report is sent within this call. Its
        // result is discarded, but a mapped exception from the catch stage is thrown to the
        // caller.
        flow<Unit?> {
            val response = ApiServiceProvider.obtainApiService().startUpReport(appEntity)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // Unit is not a List, so isList is false and response.data is emitted directly.
            val isList = Unit::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) {
                emit(emptyList<Any>() as? Unit)
            } else {
                emit(response.data)
            }
        }.catch { throwable ->
            throwable.printStackTrace()
            // Applies the same exception mapping as the other methods. Because nothing downstream
            // catches it, the thrown exception ends this suspend call.
            val newException: ApiException = when (throwable) {
                is ApiException -> {
                    Timber.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                    // 不改变异常，继续throw
                    throwable
                }

                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> {
                    if (NetworkMonitor.isNetworkAvailable()) {
                        ServerException(connectServerFail)
                    } else {
                        ServerException(connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    ServerException(code = throwable.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException ->
                    ClientException(fileFail)
                is IOException -> ClientException(IOFail)
                is JSONException,
                is JsonSyntaxException ->
                    NetworkException(serverDataError)

                else -> ClientException(unknownError)
            }
            //重新获得错误
            throw newException
        }.firstOrNull()


    }
}
