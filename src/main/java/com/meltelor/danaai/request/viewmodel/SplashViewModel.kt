/*
 * The splash screen's view model loads the stored login user, the current location and the version
 * info in parallel, then reports through state flows either that checks ended or which update to
 * show. When the settings login flag is set, it refreshes the access token if needed and clears
 * the flag if that fails. It then loads user data and pulls the remote profile into the database.
 * mUser is emitted last, with either the stored user or User.default. Smaller helpers send a
 * launch report and check for a connected Bluetooth device.
 */
package com.meltelor.danaai.request.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.AppEntity
import com.meltelor.danaai.entity.VersionInfo
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.alritro.repository.base.BaseApplication
import errorlog.LoggingExceptionHandler
import permission.BluetoothPermissionHelper
import timber.log.Timber
import app.util3.BooleanConstants
import app.util4.MmkvUtil
import app.auth.SplashRepository
import app.assistant2.AssistantUserDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class SplashViewModel(
    private val repository: SplashRepository,
    val userDataRepository: AssistantUserDataManager
) : BaseViewModel() {

    /**
     * Set to -1 only when a token refresh fails; isUpdateTokenFail reads it.
     */
    private var updateTokenResult = 0

    /**
     * A null version ends the check. Null comes both when there is no update and when the version
     * request failed, because its errors are caught as null.
     */
    private suspend fun checkUpdateVersion(updateVersion: VersionInfo?) {
        if (updateVersion == null) {
            _checkEnd.emit(true)
        } else {
            _showUpdate.emit(updateVersion)
        }
    }

    /**
     * Returns early when GApp.ins.user is null. The profile pull runs in its own coroutine, so
     * initAPPData does not wait for it.
     */
    private suspend fun iniUserData() {
        val user = GApp.ins.user ?: return
        //初始化用户数据
        userDataRepository.iniUserData()

        //拉取远程的用户信息并且保存到本地
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            updateUserInfo(repository.queryByUsername(user.userName))
        }
    }

    /**
     * Refresh only while the refresh token is still valid. For example, in production with
     * expiresAt 10 hours ahead, 10h < 24h gives true; elsewhere it is true only once expiresAt has
     * passed.
     */
    private fun isNeedRefreshToken(mUser: User): Boolean {
        // In production the token is refreshed a day before it expires
        return mUser.refreshTokenExpires - System.currentTimeMillis() > 0 && if (BooleanConstants.isProEnvironment) {
            mUser.expiresAt - System.currentTimeMillis() < 24 * 60 * 60 * 1000L
        } else {
            mUser.expiresAt < System.currentTimeMillis()
        }
    }

    /**
     * Only the first emitted value is used, and null leaves the user unchanged. Errors from the
     * flow or the database update are printed and swallowed.
     */
    private suspend fun updateUserInfo(userFlow: Flow<User?>) {
        try {
            val user = userFlow.firstOrNull() ?: return
            GApp.ins.user.apply {
                email = user.email
                phone = user.phone
                realName = user.realName
                sex = user.sex
                avatar = user.avatar
                birthday = user.birthday
            }.also { AppDatabase.getDatabase().userDao().update(GApp.ins.user) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when no refresh is needed or the refresh succeeded. Returns false when the
     * request failed (caught as null) or yielded nothing.
     */
    private suspend fun updateUserToken(user: User): Boolean {
        //过期时间
        if (!isNeedRefreshToken(user)) return true
        //请求解析刷新token
        val refreshToken = user.refreshToken
        val entity = repository.refreshToken(refreshToken)
            .catch {
                it.printStackTrace()
                emit(null)
            }.firstOrNull()
        entity?.also {
            Timber.d("loadTokenAndRefresh :$it")
            GApp.ins.user.apply {
                userId = it.userId
                token = it.access_token
                this.refreshToken = it.refresh_token
                // expires_in is in seconds, so 7200 puts expiresAt two hours from now in
                // milliseconds.
                expiresAt = System.currentTimeMillis() + it.expires_in * 1000
            }.also {
                // The new token is also stored in MMKV under "getToken", apart from the database
                // row.
                MmkvUtil.instance.put("getToken", it.token, "bridge_file_key")
                GApp.ins.user = it
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase().userDao().update(GApp.ins.user)
                }
            }
        }
        return entity != null
    }

    private val _checkEnd = MutableStateFlow(false)
    val mCheckEnd: StateFlow<Boolean> get() = _checkEnd

    private val _showUpdate = MutableStateFlow<VersionInfo?>(null)
    val mShowUpdate: StateFlow<VersionInfo?> get() = _showUpdate

    private val _user = MutableStateFlow<User?>(null)
    val mUser: StateFlow<User?> get() = _user

    fun initAPPData() {
        // Dispatched (not run at once on the main thread), so a screen that asks for the data in its onCreate is
        // listening before the result comes, even when the three loads end before awaitAll.
        viewModelScope.launch(Dispatchers.Main + LoggingExceptionHandler(-1, "", false)) {
            val allResult = listOf(
                async(Dispatchers.IO) { repository.getLoginUser() },
                async(Dispatchers.IO) { userDataRepository.getCurrentLocation() },
                async(Dispatchers.IO) { repository.checkVersion().catch { emit(null) }.firstOrNull() }
            ).awaitAll()
            // Results are cast by their position in the list. The location at index 1 is not read
            // here.
            val localUser = allResult[0] as? User
            val versionInfo = allResult[2] as? VersionInfo
            checkUpdateVersion(versionInfo)
            // The flag is read again after the refresh, because a failed refresh clears it. User
            // data is then loaded only with a usable token.
            if (MmkvUtil.instance.get("is_login", false, "file_settings")) {
                localUser?.also {
                    updateUserToken(it).apply {
                        if (!this) {
                            updateTokenResult = -1
                            MmkvUtil.instance.put("is_login", false, "file_settings")
                        }
                    }
                }
                if (MmkvUtil.instance.get("is_login", false, "file_settings")) {
                    iniUserData()
                }
            }
            // Emitted after the version check and token handling, so an observer of mUser sees the
            // user only once those steps are done.
            if (localUser == null) _user.emit(User.default)
            else _user.emit(localUser)
        }
    }


    @SuppressLint("MissingPermission")
    fun isAutoBind(context: Context): Boolean {
        // Without the Bluetooth permissions it returns false and does not query devices.
        if (BluetoothPermissionHelper.hasAllBluetoothPermission(context)) {
            val longBondedDevice =
                DBluetoothManager.getNormalConnectedDevice().isNotEmpty()
            return longBondedDevice
        }
        return false
    }

    fun isUpdateTokenFail(): Boolean = updateTokenResult < 0
    /**
     * Fire-and-forget on viewModelScope; failures go to the LoggingExceptionHandler.
     */
    fun startUpReport() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val launchAppEntity = AppEntity.getLaunchAppEntity(BaseApplication.instance)
            repository.startUpReport(launchAppEntity)
        }
    }
}
