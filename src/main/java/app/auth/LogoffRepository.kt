/*
 * Wraps the remote account-deletion and leave-organisation requests, plus one local user delete,
 * as suspend functions. Each network method builds a map of string parameters and calls the
 * service returned by ApiServiceProvider.instance. It accepts a response code of 0 or 200 and
 * returns the response data; any other code raises an ApiException. Every failure is caught and
 * rethrown through the same when-block, which maps low-level errors to ServerException,
 * ClientException or NetworkException carrying message values such as connectServerFail. The class
 * keeps no state, so the caller alone decides the order of the code request, the code check and
 * the final action.
 */
package app.auth

import config.DebugFlags
import app.di.ApiServiceProvider
import timber.log.Timber
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.UserInfo
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import org.json.JSONException
import retrofit2.HttpException

/**
 * Has no fields. Every method reads ApiServiceProvider.instance afresh, so each call uses whatever
 * service that provider returns at that moment.
 */
class LogoffRepository : RequestHelper() {
    // 获取注销码
    suspend fun getLogoffCode(mobile: String?,email: String?): Any? {
        return try {
            // A null mobile or email is sent as an empty string, so the map always has all four
            // keys. The only difference from getOutCompanyCode, which hits the same endpoint, is
            // that businessType and operationType are "9" here instead of "8".
            val params = mapOf(
                "mobile" to (mobile  ?: ""),
                "email" to (email ?: ""),
                "businessType" to "9",
                "operationType" to "9"

            )
            val response = ApiServiceProvider.instance.obtainApiService().getLogOffCode(params)
            // Both 0 and 200 count as success. Any other code, for example 401 or 500, is wrapped
            // in an ApiException, which the catch below logs and rethrows unchanged.
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // Any is not a subclass of List, so isList is false here. A null data field is
            // therefore returned as null rather than as an empty list.
            val isList = Any::class.isSubclassOf(List::class)
            // 调试模式下无额外处理
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) Collections.EMPTY_LIST as? Any else response.data
        }catch (e: Exception){
            e.printStackTrace()
            // Branch order matters. UnknownHostException, ConnectException,
            // SocketTimeoutException, SSLException and kotlin.io.NoSuchFileException are all
            // IOException subtypes, so they must be matched before the IOException branch or they
            // would all become ClientException(ioFail).
            throw when (e) {
                is ApiException ->{Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e}
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> if(NetworkMonitor.instance.isNetworkAvailable ()){
                    ServerException(connectServerFail)
                }else{
                    ServerException(connectNetworkConnectFail)
                }
                is HttpException -> {
                    // A Retrofit HttpException means a non-2xx HTTP response. Its status code, for
                    // example 404, is kept in the ServerException, while the response itself is
                    // only logged as a warning.
                    Timber.w(e.response().toString())
                    ServerException(e.code(),connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> ClientException(ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
        }
    }
    // 执行注销
    suspend fun doAccountLogoff(checkId:String): Any? {
        return try {
            // Sends only checkId, with no mobile, email or type fields. Success checking and error
            // translation are the same as in getLogoffCode.
            val response = ApiServiceProvider.instance.obtainApiService().doAccountLogOff(checkId)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            val isList = Any::class.isSubclassOf(List::class)
            // 调试模式下无额外处理
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) Collections.EMPTY_LIST as? Any else response.data
        }catch (e: Exception){
            e.printStackTrace()
            throw when (e) {
                is ApiException ->{Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e}
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> if(NetworkMonitor.instance.isNetworkAvailable ()){
                    ServerException(connectServerFail)
                }else{
                    ServerException(connectNetworkConnectFail)
                }
                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(),connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> ClientException(ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
        }
    }
    // 校验注销码
    suspend fun checkLogoffCode(code:String,mobile: String?,email: String?): JsonObject? {
        return try {
            // Applies the same mobile and email fallback and the same type "9" as getLogoffCode,
            // and adds the code the user entered. The reply data is returned as a JsonObject
            // without being inspected.
            val params = mapOf(
                "mobile" to (mobile ?: ""),
                "email" to (email ?: ""),
                "code" to code,
                "businessType" to "9",
                "operationType" to "9"

            )
            val response = ApiServiceProvider.instance.obtainApiService().checkLogOffCode(params)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // JsonObject does not implement List, so isList is false and a null data field yields
            // null.
            val isList = JsonObject::class.isSubclassOf(List::class)
            // 调试模式下无额外处理
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) Collections.EMPTY_LIST as? JsonObject else response.data
        }catch (e: Exception){
            e.printStackTrace()
            // Uses the same translation table as the other requests. An ApiException keeps its
            // server code and message for the caller, while transport and parsing errors are
            // replaced by message-only exceptions.
            throw when (e) {
                is ApiException ->{Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e}
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> if(NetworkMonitor.instance.isNetworkAvailable ()){
                    ServerException(connectServerFail)
                }else{
                    ServerException(connectNetworkConnectFail)
                }
                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(),connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> ClientException(ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
        }
    }
    // 从本地数据库删除用户
    suspend fun deleteUser(user: User?) {
        // A null user is ignored without error. Otherwise the row is removed through userDao on
        // the shared AppDatabase.database instance, and no network call is made.
        if(user != null) {
            AppDatabase.database.userDao().delete(user)
        }
    }
    // 获取退出企业验证码
    suspend fun getOutCompanyCode(mobile: String?,email: String?): Any? {
        return try {
            // Identical to getLogoffCode except that businessType and operationType are "8", so
            // the same getLogOffCode endpoint is asked for this code.
            val params = mapOf(
                "mobile" to (mobile  ?: ""),
                "email" to (email ?: ""),
                "businessType" to "8",
                "operationType" to "8"

            )
            val response = ApiServiceProvider.instance.obtainApiService().getLogOffCode(params)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            val isList = Any::class.isSubclassOf(List::class)
            // 调试模式下无额外处理
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) Collections.EMPTY_LIST as? Any else response.data
        }catch (e: Exception){
            e.printStackTrace()
            throw when (e) {
                is ApiException ->{Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e}
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> if(NetworkMonitor.instance.isNetworkAvailable ()){
                    ServerException(connectServerFail)
                }else{
                    ServerException(connectNetworkConnectFail)
                }
                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(),connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> ClientException(ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
        }
    }
    // 校验退出企业验证码
    suspend fun checkOutCompanyCode(code:String,mobile: String?,email: String?): JsonObject? {
        return try {
            val params = mapOf(
                "mobile" to (mobile ?: ""),
                "email" to (email ?: ""),
                "code" to code,
                "businessType" to "8",
                "operationType" to "8"

            )
            // Reuses the checkLogOffCode endpoint. Only the type fields, "8" here and "9" in
            // checkLogoffCode, separate the two checks.
            val response = ApiServiceProvider.instance.obtainApiService().checkLogOffCode(params)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // As in checkLogoffCode, isList is false for JsonObject, so a missing data field comes
            // back as null.
            val isList = JsonObject::class.isSubclassOf(List::class)
            // 调试模式下无额外处理
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) Collections.EMPTY_LIST as? JsonObject else response.data
        }catch (e: Exception){
            e.printStackTrace()
            throw when (e) {
                is ApiException ->{Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e}
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> if(NetworkMonitor.instance.isNetworkAvailable ()){
                    ServerException(connectServerFail)
                }else{
                    ServerException(connectNetworkConnectFail)
                }
                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(),connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> ClientException(ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
        }
    }
    // 执行退出企业
    suspend fun doOutCompany(checkId:String, code:String,tenantId:String): UserInfo? {
        return try {
            // All three values are non-null parameters and are sent exactly as given, with no
            // fallback applied. This differs from the mobile and email handling in the other
            // requests.
            val params = mapOf(
                "tenantId" to tenantId,
                "code" to code,
                "checkId" to checkId
            )
            val response = ApiServiceProvider.instance.obtainApiService().doOutCompany(params)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // Whether isList is true depends only on whether UserInfo implements List. Unless it
            // does, a null data field returns null; if it does, the as? cast decides whether an
            // empty list or null is returned.
            val isList = UserInfo::class.isSubclassOf(List::class)
            // 调试模式下无额外处理
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) Collections.EMPTY_LIST as? UserInfo else response.data
        }catch (e: Exception){
            e.printStackTrace()
            // Uses the same translation table as the code-request and code-check methods, so
            // callers handle the final leave step with the same exception types as the earlier
            // steps.
            throw when (e) {
                is ApiException ->{Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e}
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> if(NetworkMonitor.instance.isNetworkAvailable ()){
                    ServerException(connectServerFail)
                }else{
                    ServerException(connectNetworkConnectFail)
                }
                is HttpException -> {
                    Timber.w(e.response().toString())
                    ServerException(e.code(),connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(fileFail)
                is IOException -> ClientException(ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(serverDataError)
                else -> ClientException(unknownError)
            }
        }
    }
}
