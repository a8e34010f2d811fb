/*
 * Backs an account-management screen by tracking which sub-page is shown and the current User, and
 * forwarding password checks, phone changes and email changes to UserAccountRepository. Each
 * action launches a coroutine in viewModelScope with a LoggingExceptionHandler and hands the
 * caller's callbacks to the repository. When a phone or email change succeeds, the new value is
 * written into the app-wide GApp user and saved to the local database on Dispatchers.IO before the
 * caller's onSuccess runs. queryUser refreshes the user flow from the repository.
 */
package com.meltelor.danaai.request.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.UserAccountRepository
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.meltelor.danaai.request.local.db.userDao
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class ManagerAccountViewModel(private val repository: UserAccountRepository) : BaseViewModel() {
    private val _currPage = MutableStateFlow(Page.HOME)
    val currPage: StateFlow<Page> get() = _currPage
    /**
     * Starts from the app-wide user object held by GApp, so it reflects that instance until
     * queryUser or changeEmail emits another value.
     */
    private val _user = MutableStateFlow<User>(GApp.getIns().user)
    val user: StateFlow<User> get() = _user
    fun verifyUserPassword(
        password: String,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // Exceptions thrown in this coroutine go to LoggingExceptionHandler, while the callbacks
        // pass through unchanged, so the repository decides when each one fires.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            repository.verifyUserPassword(
                password,
                onSuccess = onSuccess,
                onError = onError,
                onComplete = onComplete
            )
        }
    }

    fun editPersonPhone(
        user: User,
        code: String,
        phone: String,
        onSuccess: ((kotlin.Unit) -> Unit)? = null,
        onError: ((Exception?) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            repository.editPersonPhone(
                code,
                phone,
                onSuccess = {
                    viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        // Both the shared GApp user and the passed-in user get the new phone, but
                        // _user is not emitted here, unlike in changeEmail.
                        GApp.getIns().user.phone = phone
                        user.phone = phone
                        withContext(Dispatchers.IO) {
                            // The passed-in user, not the GApp instance, is the object persisted.
                            AppDatabase.getDatabase().userDao().update(user)
                        }
                        // The caller gets Unit, not whatever the repository passed to its success
                        // callback.
                        onSuccess?.invoke(Unit)
                    }
                },
                onError = onError,
                onComplete = onComplete
            )
        }
    }

    fun getPhoneChangeCode(
        mobile: String,
        capCode: String = "",
        capToken: String = "",
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            repository.getPhoneChangeCode(
                mobile,
                capCode,
                capToken,
                onSuccess,
                onError,
                onComplete
            )
        }
    }

    fun queryUser() {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            // The username is read once, at call time. collectLatest keeps this coroutine alive
            // while the flow emits, so each call adds another collector. Null emissions are
            // skipped.
            repository.queryByUsername(_user.value.userName).collectLatest {
                it?.let {
                    _user.emit(it)
                }
            }
        }
    }

    fun getChangeEmailCode(
        email: String,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            repository.getChangeEmailCode(email, onSuccess, onError, onComplete)
        }
    }

    fun changeEmail(
        email: String,
        code: String,
        onSuccess: ((Any) -> Unit)? = null,
        onError: ((Exception?) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            repository.changeEmail(email, code, onSuccess = {
                viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    GApp.getIns().user.email = email
                    // This is the same object just mutated. If _user already holds that instance,
                    // StateFlow sees an equal value and collectors are not notified by the emit
                    // below.
                    val user = GApp.getIns().user
                    withContext(Dispatchers.IO) {
                        userDao.update(user)
                    }
                    _user.emit(user)
                    onSuccess?.invoke(Unit)
                }
            }, onError, onComplete)
        }
    }

    fun setPage(page: Page) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            // StateFlow keeps only the latest page, and setting the page it already holds does not
            // notify collectors.
            _currPage.emit(page)
        }
    }

    /**
     * HOME is the initial page.
     */
    enum class Page {
        HOME, CHANGE_PHONE, CHANGE_EMAIL
    }
}
