/*
 * Drives a three-step password reset: the current step lives in a StateFlow, and each repository
 * call is wrapped so the screen receives a Flow<Boolean>. Null inputs are turned into empty
 * strings before they reach the repository. Every call result passes through normalProcess, which
 * reports errors, hides loading and reduces each value to success or failure.
 */
package com.meltelor.danaai.request.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.LoginRepository
import app.net.response.ApiException
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.request.local.db.User
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ResetPasswordModel(private val repository: LoginRepository) : BaseViewModel() {

    enum class Page {
        INPUT_PHONE, // 输入手机号界面
        INPUT_CODE, // 输入验证码界面
        SET_PWD // 设置密码界面
    }

    /**
     * 重置页面状态
     */
    private val _currPage = MutableStateFlow(Page.INPUT_PHONE)
    /**
     * Read-only view of the current step. Setting the same page again produces no new value.
     */
    val currPage: StateFlow<Page>
        get() = _currPage

    /**
     * 使用账号和密码登录
     */
    suspend fun login(account: String?, psd: String?): Flow<User> =
        repository.doLogin(account.orEmpty(), psd.orEmpty(), "")

    /**
     * 切换重置页面的当前页
     */
    fun setPage(page: Page) {
        // The step changes asynchronously, so currPage may still hold the old page when setPage
        // returns.
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _currPage.emit(page)
        }
    }

    suspend fun getMobileEmailCode(linkNumber: String?): Flow<Boolean> =
        repository.getMobileEmailCode(linkNumber.orEmpty()).normalProcess()

    suspend fun checkAccount(linkNumber: String?): Flow<Boolean> =
        repository.checkAccount(linkNumber.orEmpty()).normalProcess()

    suspend fun checkResetPassword(linkNumber: String?, smsCode: String?): Flow<Boolean> =
        repository.checkResetPassword(linkNumber.orEmpty(), smsCode.orEmpty()).normalProcess()

    suspend fun changePwd(
        linkNumber: String?,
        smsCode: String?,
        pwd1: String?,
        pwd2: String?
    ): Flow<Boolean> =
        repository.changePwd(linkNumber.orEmpty(), smsCode.orEmpty(), pwd1.orEmpty(), pwd2.orEmpty()).normalProcess()

    /**
     * 出错时提示并发出 false，正常结果映射为 true
     */
    private fun Flow<Any?>.normalProcess(): Flow<Boolean> =
        catch {
            // An ApiException shows its own message. Any other error is reported as a network
            // failure.
            when (it) {
                is ApiException -> showError(it.message)
                else -> showNetworkFail()
            }
            // The failed upstream ends with this single false value.
            emit(false)
        }.onEach {
            // This step comes after catch, so the error's false also hides loading.
            hideLoading()
        }.map {
            // A value of type Unit maps to true. The false from catch is a Boolean, so it maps to
            // false. So does any Boolean the repository emits.
            it !is Boolean
        }
}
