/*
 * Exposes the logged-in user and the list of saved users to the UI as read-only StateFlows, filled
 * by collecting the repository's flows in viewModelScope. Both login paths emit the resulting user
 * into the same login flow, or null after a failure. The user list is filled by one job that each
 * refresh cancels and restarts, and a deletion starts that refresh after its database write. It
 * also reports whether a Bluetooth device is already connected and hands user-data initialization
 * to the data manager.
 */
package com.meltelor.danaai.request.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.assistant2.AssistantUserDataManager
import app.auth.LoginRepository
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.meltelor.platform.dbluetooth.DBluetoothManager
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import permission.BluetoothPermissionHelper

class LoginViewModel(val repository: LoginRepository,
                     val userDataRepository: AssistantUserDataManager): BaseViewModel() {
    private val _loginUser = MutableStateFlow<User?>(null)
    private val _allUser = MutableStateFlow<List<User>>(ArrayList())
    /**
     * Kept so getAllUser can cancel the previous collector; without this each call would add
     * another collector writing into the same list.
     */
    private var allUserJob: Job? = null
    val mAllUser: StateFlow<List<User>>
        get() = _allUser
    val mLoginUser: StateFlow<User?>
        get() = _loginUser

    fun doLogin(account: String, pwd:String, registrationId: String) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            showLoading("")
            // On failure the message is shown and null is emitted, so observers see the login user
            // cleared instead of a stale value.
            repository.doLogin(account, pwd, registrationId).catch<User?> {
                showError(it.message)
                emit(null)
            }.collect{
                _loginUser.emit(it)
                // Also runs for the null emitted on failure, so the loading indicator is hidden on
                // both success and error.
                hideLoading()
            }
        }
    }

    fun oneKeyLogin(mAccessToken: String) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Unlike doLogin, a failure here shows no error and no loading; observers only receive
            // null.
            repository.oneKeyLogin(mAccessToken).catch<User?> {
                emit(null)
            }.collect{
                _loginUser.emit(it)
            }
        }
    }

    fun getAllUser() {
        allUserJob?.cancel()
        allUserJob = viewModelScope.launch (LoggingExceptionHandler(-1, "", false)){
            repository.getAllUser().collectLatest {
                _allUser.emit(it)
            }
        }
    }

    fun deleteUser(userName: String){
        viewModelScope.launch (LoggingExceptionHandler(-1, "", false)){
            // The delete runs on the IO dispatcher, and getAllUser is called only after it
            // returns, so the refresh starts once the row is gone.
            withContext(Dispatchers.IO){
                AppDatabase.getDatabase().userDao().deleteByUserName(userName)
            }
            getAllUser()
        }
    }

    @SuppressLint("MissingPermission")
    fun isAutoBind(context: Context): Boolean{
        // The permission check short-circuits, so connected devices are queried only when every
        // Bluetooth permission is granted.
        return BluetoothPermissionHelper.hasAllBluetoothPermission(context) &&
                DBluetoothManager.getNormalConnectedDevice().isNotEmpty()
    }

    fun initAPPData(loadFinish: ()->Unit){
        userDataRepository.iniUserData(loadFinish)
    }
}
