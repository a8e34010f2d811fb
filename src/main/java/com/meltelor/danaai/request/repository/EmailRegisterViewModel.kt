/*
 * Backs the email registration screen: it holds the current step and turns the email-code,
 * code-check and register calls into Flow<Boolean> results. Each of these calls builds a cold flow
 * that does nothing until it is collected. booleanProcess then stacks three layers on it: catch
 * turns a failure into an error prompt plus false, LoadingHidingFlow hides loading before every
 * item, and NotBooleanFlow maps each item to true unless it is a Boolean. Login and the phone-code
 * request go straight to LoginRepository.
 */
package com.meltelor.danaai.request.repository

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.assistant2.AssistantUserDataManager
import app.auth.EmailCodeFlow
import app.auth.EmailRegisterFlow
import app.auth.LoginRepository
import app.auth.RegisterEmailCodeFlow
import app.net.response.ApiException
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.request.local.db.User
import com.meltelor.platform.dbluetooth.DBluetoothManager
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import permission.BluetoothPermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailRegisterViewModel(
    val repository: LoginRepository,
    val userDataRepository: AssistantUserDataManager
) : BaseViewModel() {

    /** 注册页面的步骤：填写账号密码，输入邮箱验证码 */
    enum class RegisterStep { REGISTER, SET_PWD }

    private val _currPage = MutableStateFlow(RegisterStep.REGISTER)
    val currPage: StateFlow<RegisterStep>
        get() = _currPage

    fun setPage(step: RegisterStep) {
        // A StateFlow drops a value equal to its current one, so setting the same step twice
        // notifies collectors only once.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) { _currPage.emit(step) }
    }

    /** 发送注册邮箱验证码，成功为 true */
    fun getEmailCode(email: String): Flow<Boolean> =
        flow<Any?> { with(EmailCodeFlow(email)) { this@flow.invoke() } }.booleanProcess()

    /** 校验注册邮箱验证码，成功为 true */
    fun checkRegisterEmailCode(email: String, code: String): Flow<Boolean> =
        flow<Any?> { RegisterEmailCodeFlow(email, code)(this) }.booleanProcess()

    /** 邮箱注册，成功为 true */
    fun register(email: String, realname: String, password: String, code: String): Flow<Boolean> =
        flow<Any?> { EmailRegisterFlow(email, code, realname, password)(this) }.booleanProcess()

    suspend fun getEmailRegisterPhoneCode(
        phone: String,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) = repository.getEmailRegisterPhoneCode(phone, onSuccess, onError)

    /** 注册成功后用邮箱和密码登录 */
    suspend fun login(email: String, pwd: String): Flow<User> = repository.doLogin(email, pwd, "")

    /**
     * The lint warning is suppressed because the device query runs only after the permission
     * check. && stops at a missing permission, so the result is then false.
     */
    @SuppressLint("MissingPermission")
    fun isAutoBind(context: Context): Boolean {
        return BluetoothPermissionHelper.hasAllBluetoothPermission(context) &&
                DBluetoothManager.getNormalConnectedDevice().isNotEmpty()
    }

    fun initAPPData(loadFinish: suspend () -> Unit) {
        userDataRepository.iniUserData(loadFinish)
    }

    /** 出错时提示并发出 false，每项发出前隐藏加载 */
    private fun Flow<Any?>.booleanProcess(): Flow<Boolean> = NotBooleanFlow(LoadingHidingFlow(catch {
        // An ApiException shows its own message, and any other exception shows the generic network
        // failure.
        if (it is ApiException) showError(it.message) else showNetworkFail()
        // catch only sees exceptions from upstream, and this false replaces the error so the
        // collector finishes normally.
        emit(false)
    }, this@EmailRegisterViewModel))
}

/** 在给定的协程作用域中执行挂起代码块 */
internal class ScopedCoroutineBlock(private val block: suspend CoroutineScope.() -> Unit) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = coroutineScope.block()
}

/** 对发射值的结果进行转换，只要不是Boolean类型，就转成true. */
class NotBooleanFlow(private val flow: Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(NotBooleanCollector(collector))
}

class NotBooleanCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {
    /**
     * Any Boolean, true or false, becomes false, and anything else, including Unit or null,
     * becomes true. A false emitted by catch therefore stays false.
     */
    override suspend fun emit(value: T) = collector.emit(value !is Boolean)
}

/** 每发射一项前先通知ViewModel隐藏加载状态 */
internal class LoadingHidingFlow(
    private val flow: Flow<*>,
    private val model: EmailRegisterViewModel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(LoadingHidingCollector(collector, model))
}

private class LoadingHidingCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: EmailRegisterViewModel
) : FlowCollector<T> {
    /**
     * Runs once per item, so a flow that completes without emitting never hides the loading state.
     */
    override suspend fun emit(value: T) {
        model.hideLoading()
        collector.emit(value)
    }
}
