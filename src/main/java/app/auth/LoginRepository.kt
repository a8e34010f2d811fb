/*
 * Wraps the login, registration, verification-code and password endpoints of the API service, and
 * returns each reply either as a Flow or through a pair of callbacks. Most requests check the
 * reply code: 0 and 200 pass, and any other code becomes ApiException. Thrown errors go through a
 * when-table that builds ServerException, ClientException or NetworkException from RequestHelper
 * messages. Login flows end in toUser, which stamps the mapped User, makes it the app-wide user,
 * stores its token, starts detached sync jobs and saves it locally. The internal classes at the
 * end hold the same steps as standalone flow, collector, catch-handler and callback pieces.
 */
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
import timber.log.Timber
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
import app.audio.CryptoUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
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
import com.google.gson.JsonSyntaxException
import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import app.net.response.ApiResponse

/**
 * Extends RequestHelper to reuse handResponse and the message fields (connectServerFail, ioFail,
 * serverDataError and others) that the error mapping passes to the exception types. It keeps no
 * state of its own; the login outcome lives in GApp's user, MMKV and the local database.
 */
class LoginRepository : RequestHelper() {


    /**
     * Sends account, password, equipment id and the device's unique id. A reply code other than 0
     * or 200, for example 401, becomes ApiException. Because catch sits before map, only request
     * and reply errors are remapped. The map step runs toUser with login type 1 and the plain
     * password, so the password is kept on the stored user. If toUser yields null, !! throws
     * NullPointerException, which reaches the collector unmapped.
     */
    suspend fun doLogin(account: String, pwd: String, equipmentId: String): Flow<User> {
        // The flow is cold: nothing is sent until it is collected, and each new collection sends
        // the request again.
        return flow {
            val loginResponse = ApiServiceProvider.instance.obtainApiService()
                .doLogin(account, pwd, equipmentId, DeviceUtils.getUniqueDeviceId())
            if (loginResponse.code != 0 && loginResponse.code != 200) {
                throw ApiException(loginResponse)
            }
            // data may be null; toUser then returns null, and the !! in map throws.
            emit(loginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 1, pwd)!! }
    }

    /**
     * Callback variant: handResponse gets the reply and chooses between onSuccess with the
     * LoginInfo and onError. No user is built or stored here. Both callbacks are optional, so with
     * a null onError a failure is only printed.
     */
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
            // Rethrowing cancellation lets the calling coroutine stop normally instead of
            // reporting the cancel as a login error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            val throwable = mapRequestError(e)
            onError?.invoke(throwable)
        }

    }

    /**
     * Reads the visitor id once and builds the request map before the flow exists. The timestamp
     * is therefore fixed at call time and stays the same on every collection of the returned flow.
     */
    suspend fun visitorLogin(): Flow<User> {
        val visitorId = VisitorIdProvider.visitorUserId
        val params = mapOf(
            "visitorId" to visitorId,
            "timestamp" to System.currentTimeMillis()
        )
        // onEach runs after catch and only for a successful emission, so the cache id is stored
        // only when the server accepted the login. The visitor id then also becomes the pwd saved
        // by toUser with login type 4.
        return flow {
            val loginResponse = ApiServiceProvider.instance.obtainApiService()
                .visitorLogin(CryptoUtils.encrypt(Gson().toJson(params)))
            if (loginResponse.code != 0 && loginResponse.code != 200) {
                throw ApiException(loginResponse)
            }
            emit(loginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .onEach { VisitorIdProvider.setCacheId(visitorId) }
            .map { loginInfo -> toUser(loginInfo, 4, visitorId)!! }
    }

    /**
     * Flow overload with a required sms code and link number. Unlike the callback overload, it
     * builds and stores the user through toUser with login type 2 and an empty password.
     */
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


    /**
     * Captcha fields default to empty strings. uuid defaults to the device's unique id, evaluated
     * on each call that omits it. toUser gets login type 3 and the default empty pwd.
     */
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

    /**
     * Exchanges an access token for login info and builds the user with login type 5 and an empty
     * password.
     */
    suspend fun oneKeyLogin(mAccessToken: String): Flow<User> {

        return flow {
            val oneKeyLoginResponse = ApiServiceProvider.instance.obtainApiService()
                .oneKeyLogin(
                    token = mAccessToken
                )
            if (oneKeyLoginResponse.code != 0 && oneKeyLoginResponse.code != 200) {
                throw ApiException(oneKeyLoginResponse)
            }
            emit(oneKeyLoginResponse.data)
        }.catch { exception -> throw mapRequestError(exception) }
            .map { loginInfo -> toUser(loginInfo, 5)!! }

    }

    /**
     * Registers by email and emits the whole reply, not its data; no user is created.
     */
    suspend fun emailRegister(
        email: String,
        code: String,
        realName: String,
        pwd: String,
        mobile: String?,
        mobileCode: String?,
    ): Flow<Any?> {
        return flow {
            // mobile and mobileCode are added only when non-null. For example, with a mobile given
            // and mobileCode null, the body has five keys: email, code, realname, password and
            // mobile.
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService().emailRegister(
                    mapOf("email" to email, "code" to code, "realname" to realName, "password" to pwd) +
                        listOfNotNull(mobile?.let { "mobile" to it }, mobileCode?.let { "mobileCode" to it })
                )
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }
            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }
    }

    /**
     * Sends both password entries to the server as pwd and rppwd without comparing them locally,
     * then emits the whole reply.
     */
    suspend fun changePwd(
        linkNumber: String,
        smsCode: String,
        pwd1: String,
        pwd2: String,
    ): Flow<Any?> {
        return flow<Any?> {
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService().changePwd(
                    linkNumber = linkNumber,
                    smsCode = smsCode,
                    pwd = pwd1,
                    rppwd = pwd2
                )
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }

            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }

    }

    suspend fun getAllUser(): Flow<List<User>> {
        // If the DAO flow fails, catch emits one empty list and the flow completes instead of
        // throwing. map { it } passes each list through unchanged.
        return AppDatabase.getDatabase().userDao().getAllUser().catch { emit(mutableListOf()) }.map { it }
    }

    /**
     * Checks a code against a link number and emits the whole reply; errors are mapped like the
     * other flows.
     */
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


    /**
     * Sends the fixed scene value "change_password", the same value getMobileEmailCode sends when
     * requesting a code.
     */
    suspend fun checkResetPassword(linkNumber: String, smsCode: String): Flow<Any?> {
        return flow {
            val emailRegisterResponse =
                ApiServiceProvider.instance.obtainApiService()
                    .checkResetPassword(linkNumber, smsCode, "change_password")
            if (emailRegisterResponse.code != 0 && emailRegisterResponse.code != 200) {
                throw ApiException(emailRegisterResponse)
            }
            emit(emailRegisterResponse)
        }.catch { exception -> throw mapRequestError(exception) }

    }

    /**
     * Requests a code for a link number under scene "change_password"; sendEmailCode makes the
     * same call.
     */
    suspend fun getMobileEmailCode(linkNumber: String): Flow<Any?> {
        return flow {
            val emailCodeResponse = ApiServiceProvider.instance.obtainApiService()
                .getMobileEmailCode(linkNumber, "change_password")
            if (emailCodeResponse.code != 0 && emailCodeResponse.code != 200) {
                throw ApiException(emailCodeResponse)
            }
            emit(emailCodeResponse)
        }.catch { exception -> throw mapRequestError(exception) }
    }


    /**
     * Emits the reply for the link number; any non-success code reaches the collector as
     * ApiException.
     */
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

    /**
     * Calls the same endpoint as getMobileEmailCode, but with scene "open_id_login", and reports
     * through callbacks instead of a flow.
     */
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
            if (e is CancellationException) throw e
            e.printStackTrace()
            val responseThrowable = mapRequestError(e)
            onError?.invoke(responseThrowable)
        }
    }


    /**
     * Callback variant: handResponse chooses between onSuccess and onError. Thrown errors other
     * than cancellation are printed, mapped and passed to onError.
     */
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
            if (e is CancellationException) throw e
            e.printStackTrace()
            val responseThrowable = mapRequestError(e)
            onError?.invoke(responseThrowable)
        }

    }

    /**
     * Requests a code for the given email address and emits the whole reply.
     */
    suspend fun getEmailCode(email: String): Flow<Any?> {
        return flow {
            val emailCodeResponse = ApiServiceProvider.instance.obtainApiService()
                .getEmailCode(email)
            if (emailCodeResponse.code != 0 && emailCodeResponse.code != 200) {
                throw ApiException(emailCodeResponse)
            }
            emit(emailCodeResponse)
        }.catch { exception -> throw mapRequestError(exception) }


    }

    /**
     * On success the callback receives Unit, so the reply data is dropped. Captcha fields default
     * to empty strings.
     */
    suspend fun getSmsCode(
        mobile: String,
        capCode: String = "",
        capToken: String = "",
        success: ((Unit) -> Unit)? = null,
        error: ((Exception) -> Unit)? = null
    ) {
        try {
            val smsCodeResponse =
                ApiServiceProvider.instance.obtainApiService()
                    .getSmsCode(mobile, capCode, capToken)
            handResponse(smsCodeResponse, {
                success?.invoke(Unit)
            }) {
                error?.invoke(it)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            val responseThrowable = mapRequestError(e)
            error?.invoke(responseThrowable)
        }
    }


    /**
     * Fire-and-forget: each call creates a new scope with its own SupervisorJob on the IO
     * dispatcher, tied to no caller, so the caller neither waits nor sees failures. A null
     * loginInfo returns from the flow before anything is emitted, so nothing is uploaded and
     * nothing is logged.
     */
    fun syncLoginInfo(loginInfo: LoginInfo?) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            flow<String?> {
                DistributionUploadFlow(loginInfo ?: return@flow).invoke(this)
            }.catch {
                // The first catch maps the error and rethrows it. The second catch receives that
                // mapped exception and only prints it, so no exception escapes launch.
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
    suspend fun migrateBlueDevices(username: String): Boolean {
        // Starts as true and is cleared only by the outer catch, so the result is false exactly
        // when the request or its error mapping threw.
        var success = true
        val blueDevices = ArrayList<String>()
        // Reads the current app user's bound devices synchronously; orEmpty turns a null result
        // into an empty list. Each device adds both id and id2, so two devices put four entries in
        // the request.
        val localBlueDevices = AppDatabase.getDatabase()
            .blueDeviceDao().getAllBingBlueDeviceSync(GApp.getIns().user.userId).orEmpty()
        localBlueDevices.forEach {
            blueDevices.add(it.id)
            blueDevices.add(it.id2)
        }
        try {
            try {
                val response =
                    ApiServiceProvider.instance.obtainApiService().migratingVisitorInfo(
                        VisitorInfoRequest(blueDevices, username)
                    )
                if (response.code != 0 && response.code != 200) {
                    throw ApiException(response)
                }
                val isList =
                    kotlin.Unit::class.isSubclassOf(kotlin.collections.List::class)
                if (DebugFlags.DEBUG) {

                }
                if (response.data == null && isList) {
                    emptyList<Any>() as? Unit
                } else {
                    response.data
                }
            } catch (e: Exception) {
                // This catch maps the error the way mapRequestError does and rethrows it. The
                // outer catch only turns the result into false, so the mapped exception is at most
                // logged, never returned.
                if (e is CancellationException) throw e
                e.printStackTrace()
                run {
                    // Branch order matters: NoSuchFileException and the socket and SSL exceptions
                    // are all IOException subtypes. They must come before the IOException branch
                    // to get their own messages.
                    val responseThrowable = when (e) {
                        is ApiException -> {
                            Timber.d("API请求错误：" + e.code + "\n" + "详细信息：" + e.message)
                            e
                        }
                        is SocketTimeoutException, is ConnectException, is UnknownHostException, is SSLException -> {
                            // NetworkMonitor picks the message: connectServerFail when a network
                            // is available, connectNetworkConnectFail when the device is offline.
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
                        is IOException -> ClientException(ioFail)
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
            // Cancellation is rethrown at both levels, so a cancelled caller is not reported as a
            // failed migration.
            if (e is CancellationException) throw e
            success = false
        }
        return success
    }

    /**
     * Returns null when loginInfo is null or ResetCacheIdCoroutine returns false. Otherwise it
     * returns the mapped user after making it the app-wide user. The login flows call it through
     * !!, so a null result there ends the flow with NullPointerException.
     */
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
                    // Runs on the IO dispatcher and gates everything below: a false result leaves
                    // GApp's user, the stored token and the database untouched.
                    ResetCacheIdCoroutine(user, this@LoginRepository).invoke()
                }
            if (result) {
                localUser = user
                // One Date supplies both timestamps, so gmtCreate equals gmtModified on every
                // login.
                val date = Date()
                localUser.pwd = pwd
                localUser.loginType = loginType
                localUser.gmtCreate = date.time
                localUser.gmtModified = date.time

                // Must come before syncUserInfo, which reads the user name and visitor state from
                // GApp's user rather than from a parameter.
                GApp.getIns().user = localUser
                val token: String = localUser.token.orEmpty()
                // A null token is stored as an empty string under the key "getToken" in the
                // "bridge_file_key" store.
                MmkvUtil.instance.put("getToken", token, "bridge_file_key")
                // Both sync calls launch their own coroutines and return at once, so the local
                // save below does not wait for them.
                syncUserInfo()
                syncLoginInfo(loginInfo)
                withContext(Dispatchers.IO) {
                    SaveVisitorCleanupAndUser(localUser).invoke()
                }
            }
        }
        return localUser
    }

    /**
     * Does nothing for visitors. For other users it launches a detached IO job that queries the
     * server by user name, passing the current time in milliseconds as a string. Errors are mapped
     * and then printed by the second catch; a success only logs the reply code.
     */
    fun syncUserInfo() {
        if (GApp.getIns().user.isVisitor()) return
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            flow {
                val data = ApiServiceProvider.instance.obtainApiService()
                    .queryByUsername(GApp.getIns().user.userName, System.currentTimeMillis().toString())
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

    /**
     * Turns any throwable into one of the API exception types. ApiException passes through after
     * logging, socket and SSL failures become ServerException, HttpException keeps its status
     * code, and JSON errors become NetworkException. Anything unmatched, including plain runtime
     * errors, becomes ClientException(unknownError). The IOException branch must stay below the
     * more specific IOException subtypes above it.
     */
    private fun mapRequestError(e: Throwable): Exception {
        return when (e) {
            is ApiException -> {
                Timber.d("API请求错误：" + e.code + "\n" + "详细信息：" + e.message)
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
                Timber.w(e.response().toString())
                // For example, an HTTP 500 reply becomes ServerException(500,
                // connectNetworkConnectFail).
                ServerException(e.code(), connectNetworkConnectFail)
            }
            is NoSuchFileException -> ClientException(fileFail)
            is IOException -> ClientException(ioFail)
            is JSONException -> {
                NetworkException(serverDataError)
            }

            is JsonParseException -> {
                NetworkException(serverDataError)
            }
            else -> ClientException(unknownError)
        }
    }


    /**
     * Non-suspending version of authCodeLogin with every argument required; it creates a fresh
     * RequestHelper only for its message fields. Unlike mapRequestError, its catch prints every
     * error first, turns socket and HTTP failures into NetworkException and turns JSON errors into
     * ServerException. toUser gets login type 1 with the mobile code as pwd, whereas authCodeLogin
     * uses type 3 with an empty password.
     */
    fun loginByAuthCode(
        mobile: String,
        mobileCode: String,
        capCode: String,
        capToken: String,
        uuid: String,
    ): Flow<User>{
       val requestHelper = RequestHelper()
       return flow<LoginInfo?> {
           val response = ApiServiceProvider.obtainApiService()
               .authCodeLogin(mobile, mobileCode, capCode, capToken, uuid)
           if (response.code != 0 && response.code != 200) {
               throw ApiException(response)
           }
           val isList = LoginInfo::class.isSubclassOf(List::class)
           // 调试开关检查（无额外操作）
           if (DebugFlags.DEBUG) {
           }
           if (response.data == null && isList) {
               emit(Collections.EMPTY_LIST as? LoginInfo)
           } else {
               emit(response.data)
           }
       }
           .catch { throwable ->
               throwable.printStackTrace()
               // JsonSyntaxException is the only Gson parse error with a branch here; other
               // JsonParseException subtypes fall through to unknownError.
               val exception: ApiException = when (throwable) {
                   is ApiException -> {
                       Timber.d("API\u8bf7\u6c42\u9519\u8bef\uff1a${throwable.code}\n\u8be6\u7ec6\u4fe1\u606f\uff1a${throwable.message}")
                       throwable
                   }
                   is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                       if (NetworkMonitor.isNetworkAvailable()) NetworkException(requestHelper.connectServerFail)
                       else NetworkException(requestHelper.connectNetworkConnectFail)
                   is HttpException -> {
                       Timber.w(throwable.response().toString())
                       // An HTTP status such as 404 is kept as the exception's code, alongside the
                       // connection message.
                       NetworkException(throwable.code(), requestHelper.connectNetworkConnectFail)
                   }
                   is NoSuchFileException -> ClientException(requestHelper.fileFail)
                   is IOException -> ClientException(requestHelper.IOFail)
                   is JSONException -> ServerException(requestHelper.serverDataError)
                   is JsonSyntaxException -> ServerException(requestHelper.serverDataError)
                   else -> ClientException(requestHelper.unknownError)
               }
               throw exception
           }
           .map { loinInfo ->
               loinInfo?.userInfo?.userName = loinInfo?.userInfo?.userName
               toUser(loinInfo, 1, mobileCode)!!
           }
    }

    /**
     * 发送邮箱验证码
     * @param email 邮箱地址
     * @return Flow<Any?> 发送结果Flow
     */
    fun sendEmailCode(email: String): Flow<Any?> {
        // Sends the same request as getMobileEmailCode, with scene "change_password". Unlike that
        // method, it emits response.data instead of the whole reply and maps errors with the
        // NetworkException-first table.
        val requestHelper = RequestHelper()
        return flow<Any?> {
            val response = ApiServiceProvider.obtainApiService()
                .getMobileEmailCode(email, "change_password")
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // Any is not a subtype of List, so isList is false and the else branch always emits
            // response.data, null included.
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
            // Same mapping as in loginByAuthCode; keep the branches in this order.
            val exception: ApiException = when (throwable) {
                is ApiException -> {
                    Timber.d("API\u8bf7\u6c42\u9519\u8bef\uff1a${throwable.code}\n\u8be6\u7ec6\u4fe1\u606f\uff1a${throwable.message}")
                    throwable
                }
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                    if (NetworkMonitor.isNetworkAvailable()) NetworkException(requestHelper.connectServerFail)
                    else NetworkException(requestHelper.connectNetworkConnectFail)
                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    NetworkException(throwable.code(), requestHelper.connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(requestHelper.fileFail)
                is IOException -> ClientException(requestHelper.IOFail)
                is JSONException -> ServerException(requestHelper.serverDataError)
                is JsonSyntaxException -> ServerException(requestHelper.serverDataError)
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
        // Positional call to changePwd, so the arguments map to linkNumber, smsCode, pwd and rppwd
        // in that order. Unlike changePwd, it emits the reply data rather than the whole reply.
        val requestHelper = RequestHelper()
        return flow<Any?> {
            val response = ApiServiceProvider.obtainApiService()
                .changePwd(phone, code, password, confirmPassword)
            if (response.code != 0 && response.code != 200) {
                throw ApiException(response)
            }
            // isList is false here too, so the reply data is emitted as is.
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
                    Timber.d("API\u8bf7\u6c42\u9519\u8bef\uff1a${throwable.code}\n\u8be6\u7ec6\u4fe1\u606f\uff1a${throwable.message}")
                    throwable
                }
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                    if (NetworkMonitor.isNetworkAvailable()) NetworkException(requestHelper.connectServerFail)
                    else NetworkException(requestHelper.connectNetworkConnectFail)
                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    NetworkException(throwable.code(), requestHelper.connectNetworkConnectFail)
                }
                is NoSuchFileException -> ClientException(requestHelper.fileFail)
                is IOException -> ClientException(requestHelper.IOFail)
                is JSONException -> ServerException(requestHelper.serverDataError)
                is JsonSyntaxException -> ServerException(requestHelper.serverDataError)
                else -> ClientException(requestHelper.unknownError)
            }
            throw exception
        }
    }
}

/** 将请求过程中的异常转换为统一的业务异常后抛出 */
internal class FlowErrorHandler(private val requestHelper: RequestHelper) {
  /**
   * Always throws. Its two parameters match the receiver and argument of a Flow.catch block. Its
   * table follows mapRequestError, with JSONException and JsonSyntaxException sharing one
   * NetworkException branch.
   */
  suspend operator fun invoke(value: FlowCollector<Any?>, error: Throwable) {
    error.printStackTrace()
    throw when (error) {
      is ApiException -> {
        Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
        error
      }

      is UnknownHostException,
      is ConnectException,
      is SocketTimeoutException,
      is SSLException -> {
        if (NetworkMonitor.isNetworkAvailable()) ServerException(requestHelper.connectServerFail)
        else ServerException(requestHelper.connectNetworkConnectFail)
      }

      is HttpException -> {
        Timber.w(error.response().toString())
        ServerException(error.code(), requestHelper.connectNetworkConnectFail)
      }

      is NoSuchFileException -> ClientException(requestHelper.fileFail)
      is IOException -> ClientException(requestHelper.ioFail)
      is JSONException, is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
      else -> ClientException(requestHelper.unknownError)
    }
  }
}

/** 记录缓存 id，并把登录信息转换为用户 */
internal class CachedUserFlow(
  private val flow: Flow<Any?>,
  private val cacheId: String,
  private val loginRepository: LoginRepository
) : Flow<User> {
  /**
   * Each collection collects the wrapped flow once, passing every value through a new
   * CachedUserCollector, so upstream work reruns for each collector.
   */
  override suspend fun collect(collector: FlowCollector<User>) {
    flow.collect(CachedUserCollector(collector, cacheId, loginRepository))
  }
}

/**
 * Receives values typed Any? and casts them to LoginInfo?; a non-null value of another type throws
 * ClassCastException.
 */
internal class CachedUserCollector(
  private val collector: FlowCollector<User>,
  private val cacheId: String,
  private val loginRepository: LoginRepository
) : FlowCollector<Any?> {
  /**
   * The cache id is stored before toUser runs, so it is kept even when toUser returns null and !!
   * throws. toUser is called with login type 9 and an empty password.
   */
  override suspend fun emit(value: Any?) {
    val loginInfo = value as LoginInfo?
    VisitorIdProvider.setCacheId(cacheId)
    // 用户名同时作为用户 id
    loginInfo?.userInfo?.id = loginInfo?.userInfo?.userName
    loginInfo?.userInfo?.userName = loginInfo?.userInfo?.userName
    collector.emit(loginRepository.toUser(loginInfo, 9)!!)
  }
}

/** 出错时发出空的用户列表 */
internal class EmptyUserListFlow {
  /**
   * Ignores the error and emits one fresh empty mutable list. Its parameters match a Flow.catch
   * block, like the catch in getAllUser.
   */
  suspend operator fun invoke(value: FlowCollector<List<User>>, error: Throwable) {
    val users = mutableListOf<User>()
    value.emit(users)
  }
}

/** 过滤掉游客用户 */
internal class NonVisitorFlow(private val flow: Flow<List<User>>) : Flow<List<User>> {
  /**
   * Collects the wrapped flow through a NonVisitorCollector, so every list it sends is filtered on
   * the way.
   */
  override suspend fun collect(collector: FlowCollector<List<User>>) {
    flow.collect(NonVisitorCollector(collector))
  }
}

internal class NonVisitorCollector(
  private val collector: FlowCollector<List<User>>
) : FlowCollector<List<User>> {
  /**
   * Builds a new list for each emission and keeps the original order. For example, [visitor A,
   * user B] becomes [B], and a list of only visitors still emits an empty list.
   */
  override suspend fun emit(value: List<User>) {
    val result = mutableListOf<User>()
    value.forEach { user ->
      if (!user.isVisitor()) result.add(user)
    }
    collector.emit(result)
  }
}

/** 发起微信登录请求并发出登录信息 */
internal class WechatLoginFlow(
  private val openId: String,
  private val mobileCode: String,
  private val mobile: String
) {
  /**
   * Throws ApiException for codes other than 0 and 200. When data is null both branches emit null,
   * so the emitted value always equals response.data.
   */
  suspend operator fun invoke(collector: FlowCollector<LoginInfo?>) {
    val response = ApiServiceProvider.obtainApiService().wechatLogin(openId, mobileCode, mobile)
    if (response.code != 0 && response.code != 200) throw ApiException(response)
    val isList = LoginInfo::class.isSubclassOf(List::class)
    // 读取调试开关，不影响结果
    DebugFlags.DEBUG
    if (response.data == null && isList) collector.emit(
      null
    )
    else collector.emit(response.data)
  }
}

/** 登录流程中的异常转换 */
internal class LoginErrorHandler3(private val requestHelper: RequestHelper) {
  /**
   * Same table as FlowErrorHandler, for collectors of LoginInfo?. It always throws, so nothing is
   * ever emitted to the collector.
   */
  suspend operator fun invoke(value: FlowCollector<LoginInfo?>, error: Throwable) {
    error.printStackTrace()
    throw when (error) {
      is ApiException -> {
        Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
        error
      }

      is UnknownHostException,
      is ConnectException,
      is SocketTimeoutException,
      is SSLException -> {
        if (NetworkMonitor.isNetworkAvailable()) ServerException(requestHelper.connectServerFail)
        else ServerException(requestHelper.connectNetworkConnectFail)
      }

      is HttpException -> {
        Timber.w(error.response().toString())
        ServerException(error.code(), requestHelper.connectNetworkConnectFail)
      }

      is NoSuchFileException -> ClientException(requestHelper.fileFail)
      is IOException -> ClientException(requestHelper.ioFail)
      is JSONException, is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)
      else -> ClientException(requestHelper.unknownError)
    }
  }
}

/** 把响应数据交给回调 */
internal class CallbackInvoker(
  private val response: ApiResponse<Any?>,
  private val callback: ((Any?) -> Unit)?
) {
  /**
   * Any is not a subtype of List, so isList is false and the callback receives response.data, null
   * included. A null callback means nothing runs.
   */
  suspend operator fun invoke() {
    val isList = Any::class.isSubclassOf(List::class)
    // 读取调试开关，不影响结果
    DebugFlags.DEBUG
    if (response.data == null && isList) callback?.invoke(
      emptyList<Any?>()
    )
    else callback?.invoke(response.data)
  }
}
