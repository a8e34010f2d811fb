/*
 * Runs two code-verified flows through the repository: account logoff and leaving a company. Each
 * flow first requests a code, then checks the entered code, and a returned checkId starts the
 * final call. Results go out through read-only state flows: authCodeStatus for code requests and
 * rejected codes, logoff for the finished logoff, outCompany for the UserInfo returned after
 * leaving, and type for the chosen contact channel. All coroutines run on the IO dispatcher with a
 * LoggingExceptionHandler, and the repository calls pass ApiException messages to showError.
 */
package com.meltelor.danaai.request.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.LogoffRepository
import app.net.response.ApiException
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.UserInfo
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LogoffViewModel(val repository: LogoffRepository) :
    BaseViewModel() {
    /**
     * Contact channel for the codes; the state starts at PHONE.
     */
    enum class Type {
        EMAIL, PHONE
    }

    private val _type: MutableStateFlow<Type> = MutableStateFlow(Type.PHONE)
    private val _authCodeStatus: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _logoff: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _outCompany: MutableStateFlow<UserInfo?> = MutableStateFlow(null)

    fun getLogoffCode(mobile: String? = null, email: String? = null) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            // Reset to false first because a StateFlow drops an emission equal to its current
            // value, so a second successful request would not reach collectors as a new true.
            _authCodeStatus.emit(false)
            hideLoading()
            try {
                repository.getLogoffCode(mobile, email)
                _authCodeStatus.emit(true)
            } catch (e: ApiException) {
                showError(e.message)
            }
        }
    }

    fun getOutCompanyCode(mobile: String? = null, email: String? = null) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _authCodeStatus.emit(false)
            hideLoading()
            try {
                repository.getOutCompanyCode(mobile, email)
                _authCodeStatus.emit(true)
            } catch (e: ApiException) {
                showError(e.message)
            }
        }
    }

    /**
     * Called only from checkOutCompanyCode once a checkId exists; it launches its own coroutine,
     * so its ApiException is handled here and not by the caller's try.
     */
    private fun doOutCompany(checkId: String, code: String, tenantId: String) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            hideLoading()
            try {
                val userInfo = repository.doOutCompany(checkId, code, tenantId)
                _outCompany.emit(userInfo)
            } catch (e: ApiException) {
                showError(e.message)
            }
        }
    }

    fun checkOutCompanyCode(
        code: String,
        tenantId: String,
        mobile: String? = null,
        email: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            hideLoading()
            try {
                val data = repository.checkOutCompanyCode(code, mobile, email)
                // Without a check id the code was not accepted
                val checkId = data?.get("checkId")?.asString
                // When data is null or has no checkId, the rejection is signalled by setting
                // authCodeStatus to false and doOutCompany is never called.
                checkId?.let { doOutCompany(checkId, code, tenantId) } ?: _authCodeStatus.emit(
                    false
                )
            } catch (e: ApiException) {
                showError(e.message)
            }
        }
    }


    private fun doAccountLogoff(checkId: String) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            // Same reset as in getLogoffCode, so a repeated success emits true again.
            _logoff.emit(false)
            hideLoading()
            try {
                repository.doAccountLogoff(checkId)
                // The local user record is removed only after the server call returns; if
                // doAccountLogoff throws, deleteUser is skipped and logoff stays false.
                repository.deleteUser(GApp.getIns().user)
                _logoff.emit(true)
            } catch (e: ApiException) {
                showError(e.message)
            }
        }
    }

    fun checkLogoffCode(
        code: String,
        mobile: String? = null,
        email: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            hideLoading()
            try {
                val data = repository.checkLogoffCode(code, mobile, email)
                // Without a check id the code was not accepted
                val checkId = data?.get("checkId")?.asString
                // A null checkId means rejection, so authCodeStatus goes false; otherwise the
                // logoff runs in a separate coroutine.
                checkId?.let { doAccountLogoff(checkId) } ?: _authCodeStatus.emit(false)
            } catch (e: ApiException) {
                showError(e.message)
            }
        }
    }

    fun setType(type: Type) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _type.emit(type)
        }
    }

    /**
     * Read-only views of the private flows.
     */
    val authCodeStatus: StateFlow<Boolean> get() = _authCodeStatus
    val logoff: StateFlow<Boolean> get() = _logoff
    val outCompany: StateFlow<UserInfo?> get() = _outCompany
    val type: StateFlow<Type> get() = _type
}
