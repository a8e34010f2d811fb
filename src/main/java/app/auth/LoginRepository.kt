package app.auth

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonSyntaxException as t_2
import config.DebugFlags
import app.di.ApiServiceProvider
import retrofit2.HttpException
import logging.Logger
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.json.JSONException

/**
 * 登录仓库实现类
 * 处理用户登录相关的数据操作
 */
class LoginRepository {

    fun loginByPassword(
        account: String,
        password: String,
        areaCode: String,
        code: String,
        deviceId: String,
    ): Flow<User>{
       // Created once per call, outside the flow, so the catch block can read its messages.
       val requestHelper = RequestHelper()
       // The flow is cold, so each collect sends a new login request.
       return flow<LoginInfo?> {
           val response = ApiServiceProvider.obtainApiService()
               .authCodeLogin(account, password, areaCode, code, deviceId)
           // Both 0 and 200 count as success; any other code becomes an ApiException carrying the
           // whole response.
           if (response.code != 0 && response.code != 200) {
               throw ApiException(response)
           }
           val isList = LoginInfo::class.isSubclassOf(List::class)
           // 调试开关检查（无额外操作）
           if (DebugFlags.DEBUG) {
           }
           // An empty list replaces null data only when the result type is a List; otherwise data
           // is emitted as it came, possibly null.
           if (response.data == null && isList) {
               emit(Collections.EMPTY_LIST as? LoginInfo)
           } else {
               emit(response.data)
           }
       }
           .catch { throwable ->
               throwable.printStackTrace()
               // Every upstream failure is rethrown as an ApiException subtype, so collectors only
               // need to handle that one type.
               val exception: ApiException = when (throwable) {
                   is ApiException -> {
                       // Server errors keep their own code and message and are only logged here.
                       Logger.d("API\u8bf7\u6c42\u9519\u8bef\uff1a${throwable.code}\n\u8be6\u7ec6\u4fe1\u606f\uff1a${throwable.message}")
                       throwable
                   }
                   is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                       if (NetworkMonitor.isNetworkAvailable()) NetworkException(requestHelper.connectServerFail)
                       else NetworkException(requestHelper.connectNetworkConnectFail)
                   is HttpException -> {
                       Logger.w(throwable.response().toString())
                       // The HTTP status code travels with the exception, but the message is the
                       // same one used when there is no connection.
                       NetworkException(throwable.code(), requestHelper.connectNetworkConnectFail)
                   }
                   is IOException -> ClientException(requestHelper.IOFail)
                   is JSONException -> ServerException(requestHelper.serverDataError)
                   is t_2 -> ServerException(requestHelper.serverDataError)
                   is NoSuchFileException -> ClientException(requestHelper.fileFail)
                   else -> ClientException(requestHelper.unknownError)
               }
               throw exception
           }
           .map { loinInfo ->
               loinInfo?.userInfo?.userName = loinInfo?.userInfo?.userName
               // This runs after catch, so an exception thrown here reaches the collector as is,
               // not as an ApiException. The argument is null when the response had no data.
               toUser(loinInfo, 4)
           }
    }

    /**
     * 发送邮箱验证码
     * @param email 邮箱地址
     * @return Flow<Any?> 发送结果Flow
     */
    fun sendEmailCode(email: String): Flow<Any?> {
        val requestHelper = RequestHelper()
        return flow<Any?> {
            // The code is always requested with the change_password purpose, so it is meant to be
            // used with changePassWord.
            val response = ApiServiceProvider.obtainApiService()
                .getMobileEmailCode(email, "change_password")
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            val isList = Any::class.isSubclassOf(List::class)
            // 调试开关检查（无额外操作）
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) {
                emit(Collections.EMPTY_LIST as? Any)
            } else {
                // Since Any is not a List subtype, null data is emitted as null.
                emit(response.data)
            }
        }.catch { throwable ->
            throwable.printStackTrace()
            // Same mapping as in loginByPassword; keep the branches in this order.
            val exception: ApiException = when (throwable) {
                is ApiException -> {
                    Logger.d("API\u8bf7\u6c42\u9519\u8bef\uff1a${throwable.code}\n\u8be6\u7ec6\u4fe1\u606f\uff1a${throwable.message}")
                    throwable
                }
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                    if (NetworkMonitor.isNetworkAvailable()) NetworkException(requestHelper.connectServerFail)
                    else NetworkException(requestHelper.connectNetworkConnectFail)
                is HttpException -> {
                    Logger.w(throwable.response().toString())
                    NetworkException(throwable.code(), requestHelper.connectNetworkConnectFail)
                }
                is IOException -> ClientException(requestHelper.IOFail)
                is JSONException -> ServerException(requestHelper.serverDataError)
                is t_2 -> ServerException(requestHelper.serverDataError)
                is NoSuchFileException -> ClientException(requestHelper.fileFail)
                else -> ClientException(requestHelper.unknownError)
            }
            throw exception
        }
    }

    /**
     * 修改密码
     * @param phone 手机号（app里面叫的phone实际上是邮箱）
     * @param code 验证码
     * @param password 新密码
     * @param confirmPassword 确认密码
     * @return Flow<Any?> 修改结果Flow
     */
    fun changePassWord(
        phone: String,
        code: String,
        password: String,
        confirmPassword: String
    ): Flow<Any?> {
        val requestHelper = RequestHelper()
        return flow<Any?> {
            // A failed password change surfaces only as an exception on collect; a successful one
            // emits the response data.
            val response = ApiServiceProvider.obtainApiService()
                .changePwd(phone, code, password, confirmPassword)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            val isList = Any::class.isSubclassOf(List::class)
            // 调试开关检查（无额外操作）
            if (DebugFlags.DEBUG) {
            }
            if (response.data == null && isList) {
                emit(Collections.EMPTY_LIST as? Any)
            } else {
                emit(response.data)
            }
        }.catch { throwable ->
            throwable.printStackTrace()
            val exception: ApiException = when (throwable) {
                is ApiException -> {
                    Logger.d("API\u8bf7\u6c42\u9519\u8bef\uff1a${throwable.code}\n\u8be6\u7ec6\u4fe1\u606f\uff1a${throwable.message}")
                    throwable
                }
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                    if (NetworkMonitor.isNetworkAvailable()) NetworkException(requestHelper.connectServerFail)
                    else NetworkException(requestHelper.connectNetworkConnectFail)
                is HttpException -> {
                    Logger.w(throwable.response().toString())
                    NetworkException(throwable.code(), requestHelper.connectNetworkConnectFail)
                }
                is IOException -> ClientException(requestHelper.IOFail)
                is JSONException -> ServerException(requestHelper.serverDataError)
                is t_2 -> ServerException(requestHelper.serverDataError)
                is NoSuchFileException -> ClientException(requestHelper.fileFail)
                else -> ClientException(requestHelper.unknownError)
            }
            throw exception
        }
    }
}
