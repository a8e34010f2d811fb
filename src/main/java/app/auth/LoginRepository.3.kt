package app.auth

import android.util.Log
import retrofit2.HttpException
import app.di.ApiServiceProvider
import app.login.VisitorIdProvider
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import logging.Logger
import app.util3.InjectableApplication
import app.util4.MmkvUtil
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.entity.VisitorInfoRequest
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonParseException
import com.alritro.repository.util.DeviceUtils
import app.util4.NetworkMonitor
import config.DebugFlags
import app.audio.UserMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf

class LoginRepository : RequestHelper() {


    suspend fun doLogin(account: String, pwd: String, equipmentId: String): Flow<User> {
        return flow {
            val loginResponse = ApiServiceProvider.instance.obtainApiService()
                .login(account, pwd, equipmentId)
            if (loginResponse.code != 0 && loginResponse.code != 200) {
                throw ApiException(loginResponse)
            }
            emit(loginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 1, pwd)!! }
    }

    suspend fun wechatLogin(
        openId: String,
        mobileCode: String? = null,
        mobile: String? = null,
        onSuccess: ((LoginInfo) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        try {
            val loginResponse =
                ApiServiceProvider.instance.obtainApiService().wechatLogin(openId, mobileCode, mobile)
            handResponse(loginResponse, {
                onSuccess?.invoke(it)
            }) {
                onError?.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val throwable = mapRequestError(e)
            onError?.invoke(throwable)
        }

    }

    suspend fun visitorLogin(): Flow<User> {
        val visitorId = VisitorIdProvider.instance.getVisitorUserId()
        val params = mapOf(
            "visitorId" to visitorId,
            "timestamp" to System.currentTimeMillis()
        )
        return flow {
            val loginResponse = ApiServiceProvider.instance.obtainApiService()
                .visitorLogin(params)
            if (loginResponse.code != 0 && loginResponse.code != 200) {
                throw ApiException(loginResponse)
            }
            emit(loginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 4, visitorId)!! }
    }

    suspend fun wechatLogin(
        openId: String,
        smsCode: String,
        linkNumber: String,
    ): Flow<User> {
        return flow {
            val loginResponse = ApiServiceProvider.instance.obtainApiService()
                .wechatLogin(openId, smsCode, linkNumber)
            if (loginResponse.code != 0 && loginResponse.code != 200) {
                throw ApiException(loginResponse)
            }
            emit(loginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 2)!! }
    }


    suspend fun authCodeLogin(
        mobile: String,
        mobileCode: String,
        capCode: String = "",
        capToken: String = "",
        uuid: String = DeviceUtils.getUniqueDeviceId(),
    ): Flow<User> {
        return flow {
            val loginResponse = ApiServiceProvider.instance.obtainApiService().authCodeLogin(
                mobile,
                mobileCode,
                capCode,
                capToken,
                uuid
            )
            if (loginResponse.code != 0 && loginResponse.code != 200) {
                throw ApiException(loginResponse)
            }
            emit(loginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 3)!! }
    }

    suspend fun oneKeyLogin(mAccessToken: String): Flow<User> {

        return flow {
            val oneKeyLoginResponse = ApiServiceProvider.instance.obtainApiService()
                .oneKeyLogin(
                    accessToken = mAccessToken
                )
            if (oneKeyLoginResponse.code != 0 && oneKeyLoginResponse.code != 200) {
                throw ApiException(oneKeyLoginResponse)
            }
            emit(oneKeyLoginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 5)!! }

    }

    suspend fun emailRegister(
        email: String,
        code: String,
        realName: String,
        pwd: String,
        mobile: String?,
        mobileCode: String?,
    ): Flow<Any?> {
        return flow {
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService().emailRegister(
                    mobile = email,
                    emailCode = code,
                    nickName = realName,
                    password = pwd,
                )
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }
            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }
    }

    suspend fun changePwd(
        linkNumber: String,
        smsCode: String,
        pwd1: String,
        pwd2: String,
    ): Flow<Any?> {
        return flow<Any?> {
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService().changePwd(
                    emailOrMobile = linkNumber,
                    emailCode = smsCode,
                    password = pwd1,
                    repeatPassword = pwd2
                )
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }

            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }

    }

    suspend fun getAllUser(): Flow<List<User>> {
        return AppDatabase.getDatabase().userDao().getAllUser().catch { emit(mutableListOf()) }.map { it }
    }

    suspend fun checkRegisterEmailCode(linkNumber: String, smsCode: String): Flow<Any?> {
        return flow {
            val emailRegisterResponse = ApiServiceProvider.instance.obtainApiService()
                .checkRegisterEmailCode(linkNumber, smsCode)
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }
            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }

    }


    suspend fun checkResetPassword(linkNumber: String, smsCode: String): Flow<Any?> {
        return flow {
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService()
                    .checkResetPassword(linkNumber, smsCode)
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }
            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }

    }

    suspend fun getMobileEmailCode(linkNumber: String): Flow<Any?> {
        return flow {
            val emailCodeResponse = ApiServiceProvider.instance.obtainApiService()
                .getMobileEmailCode(linkNumber, "open_id_login")
            if (emailCodeResponse.code != 0 && emailCodeResponse.code != 200) {
                throw ApiException(emailCodeResponse)
            }
            emit(emailCodeResponse)
        }.catch { exception -> throw mapRequestError(exception) }
    }


    suspend fun checkAccount(linkNumber: String): Flow<Any?> {
        return flow {
            val emailCodeResponse = ApiServiceProvider.instance.obtainApiService()
                .checkAccount(linkNumber)
            if (emailCodeResponse.code != 0 && emailCodeResponse.code != 200) {
                throw ApiException(emailCodeResponse)
            }
            emit(emailCodeResponse)
        }.catch { exception -> throw mapRequestError(exception) }

    }

    suspend fun getBindMobileEmailCode(
        linkNumber: String,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        try {
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService()
                    .getMobileEmailCode(linkNumber, "open_id_login")

            handResponse(emailRegisterResponse, {
                onSuccess?.invoke(it)
            }) {
                onError?.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val responseThrowable = mapRequestError(e)
            onError?.invoke(responseThrowable)
        }
    }


    suspend fun getEmailRegisterPhoneCode(
        linkNumber: String,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null

    ) {
        try {
            val emailCodeResponse = ApiServiceProvider.instance.obtainApiService()
                .getEmailRegisterPhoneCode(linkNumber)

            handResponse(emailCodeResponse, {
                onSuccess?.invoke(it)
            }) {
                onError?.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val responseThrowable = mapRequestError(e)
            onError?.invoke(responseThrowable)
        }

    }

    suspend fun getEmailCode(email: String): Flow<Any?> {
        return flow {
            val emailCodeResponse = ApiServiceProvider.instance.obtainApiService()
                .getEmailCode(email, "register")
            if (emailCodeResponse.code != 0 && emailCodeResponse.code != 200) {
                throw ApiException(emailCodeResponse)
            }
            emit(emailCodeResponse)
        }.catch { exception -> throw mapRequestError(exception) }


    }

    suspend fun getSmsCode(
        mobile: String,
        capCode: String = "",
        capToken: String = "",
        onSuccess: ((Unit) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        try {
            val smsCodeResponse =
                ApiServiceProvider.instance.obtainApiService()
                    .getSmsCode(mobile, capCode, capToken)
            handResponse(smsCodeResponse, {
                onSuccess?.invoke(it)
            }) {
                onError?.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val responseThrowable = mapRequestError(e)
            onError?.invoke(responseThrowable)
        }
    }


    fun syncLoginInfo(loginInfo: LoginInfo?) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            flow {
                val data = ApiServiceProvider.instance.obtainApiService().distributionUploadPath(
                    distributionPath = loginInfo?.distribution_url
                )
                if (data.code != 0 && data.code != 200) {
                    throw ApiException(data)
                }
                emit(data)
            }.catch {
                throw mapRequestError(it)
            }.catch {
                it.printStackTrace()
            }.collectLatest {
                Log.d("===", "syncLoginInfo: =====上报分销路径成功")
            }
        }
    }

    /**
     * Uploads the ids of the locally bound bluetooth devices; returns false when the upload fails.
     */
    suspend fun migrateBlueDevices(distributionUrl: String): Boolean {
        var success = true
        val blueDevices = ArrayList<String>()
        val localBlueDevices = AppDatabase.getDatabase()
            .blueDeviceDao().getAllBingBlueDeviceSync(GApp.getIns().user.userId)
        localBlueDevices.forEach {
            blueDevices.add(it.id)
            blueDevices.add(it.id2)
        }
        try {
            try {
                val response =
                    ApiServiceProvider.instance.obtainApiService().migratingVisitorInfo(
                        VisitorInfoRequest(blueDevices, distributionUrl)
                    )
                if (response.code != 0 && response.code != 200) {
                    throw ApiException(response)
                }
                val runtime =
                    kotlin.Unit::class.isSubclassOf(kotlin.collections.List::class)
                if (DebugFlags.DEBUG) {

                }
                if (response.data == null && runtime) {
                    emptyList<Any>() as? Unit
                } else {
                    response.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                run {
                    val responseThrowable = when (e) {
                        is ApiException -> {
                            Logger.d("API请求错误：" + e.code + "\n" + "详细信息：" + e.message)
                            e
                        }
                        is SocketTimeoutException, is ConnectException, is UnknownHostException, is SSLException -> {
                            if (NetworkMonitor.instance.isNetworkAvailable()) {
                                ServerException(connectServerFail)
                            } else {
                                ServerException(connectNetworkConnectFail)
                            }
                        }
                        is HttpException -> {
                            Logger.w(e.response().toString())
                            ServerException(e.code(), connectNetworkConnectFail)
                        }
                        is IOException -> ClientException(ioFail)
                        is NoSuchFileException -> ClientException(fileFail)
                        is JSONException -> {
                            NetworkException(serverDataError)
                        }

                        is JsonParseException -> {
                            NetworkException(serverDataError)
                        }
                        else -> ClientException(unknownError)
                    }
                    throw responseThrowable
                }
            }
        } catch (e: Exception) {
            success = false
        }
        return success
    }

    suspend fun toUser(
        loginInfo: LoginInfo?,
        loginType: Int,
        pwd: String = ""
    ): User? {
        var localUser: User? = null
        if (loginInfo != null) {
            val user = UserMapper.getUserByLogin(loginInfo)
            val result =
                withContext(Dispatchers.IO) {
                    InjectableApplication.injectApplication(
                        user,
                    )
                }
            if (result) {
                localUser = user
                val date = Date()
                localUser.setPwd(pwd)
                localUser.setLoginType(loginType)
                localUser.setGmtCreate(date.time)
                localUser.setGmtModified(date.time)

                GApp.getIns().user = localUser
                val token: String = localUser.getToken()
                MmkvUtil.instance.put("getToken", token, "bridge_file_key")
                syncUserInfo()
                syncLoginInfo(loginInfo)
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase().userDao().addOrUpdateUser(localUser)
                }
            }
        }
        return localUser
    }

    fun syncUserInfo() {
        if (GApp.getIns().user.isVisitor()) return
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            flow {
                val data = ApiServiceProvider.instance.obtainApiService().userInfo()
                if (data.code != 0 && data.code != 200) {
                    throw ApiException(data)
                }
                emit(data)
            }.catch {
                throw mapRequestError(it)
            }.catch {
                it.printStackTrace()
            }.collectLatest {
                Log.d("5c", "syncUserInfo" + it?.code)
            }
        }
    }

    private fun mapRequestError(e: Throwable): Exception {
        return when (e) {
            is ApiException -> {
                Logger.d("API请求错误：" + e.code + "\n" + "详细信息：" + e.message)
                e
            }
            is SocketTimeoutException, is ConnectException, is UnknownHostException, is SSLException -> {
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            }
            is HttpException -> {
                Logger.w(e.response().toString())
                ServerException(e.code(), connectNetworkConnectFail)
            }
            is IOException -> ClientException(ioFail)
            is NoSuchFileException -> ClientException(fileFail)
            is JSONException -> {
                NetworkException(serverDataError)
            }

            is JsonParseException -> {
                NetworkException(serverDataError)
            }
            else -> ClientException(unknownError)
        }
    }
}
