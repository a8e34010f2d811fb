package com.meltelor.danaai.module.login.retrieve

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivitySetPwdBinding
import com.meltelor.danaai.request.viewmodel.ResetPasswordModel
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ResetPwdActivity : BaseActivity<ActivitySetPwdBinding>(){
    override val mBinding: ActivitySetPwdBinding by lazy { ActivitySetPwdBinding.inflate(layoutInflater) }
    private val resetModel by viewModels<ResetPasswordModel>()

    private val authInputs by lazy {
        listOf(
            mBinding.etAuthCode1,
            mBinding.etAuthCode2,
            mBinding.etAuthCode3,
            mBinding.etAuthCode4
        )
    }

    private var resendTimer: CountDownTimer? = null
    private var resendFinished = false

    override fun initView() {
        routerSkipFirstActivity(null, true)
        initListeners()
        initObservers()
        // Must run after initObservers; see the resendTimer check captured there.
        initAuthCodeInputs()
    }

    private fun initListeners() {
        // 返回按钮
        mBinding.ivBack.setOnClickListener {
            handleBack()
        }
        // 手机号输入控制"下一步"按钮
        mBinding.etPhone.addTextChangedListener(PhoneInputWatcher(mBinding))
        // 手机号输入 : 下一步
        mBinding.btnNext.click {
            // Tapping is possible once the phone field is non-empty, and the number is checked as
            // a mobile number only here.
            if(!AppUtils.isMobile(mBinding.etPhone.text.toString())){
                baseViewModel.showTips(Pair(0,getString(R.string.tip_rpd_1)))
            }else{
                resetModel.sendCode()
            }
        }
        // 验证码输入: 上一步
        mBinding.btnAuthBack.setOnClickListener {
            resetModel.goBack()
            resetInputs()
        }
        // 验证码输入: 下一步
        mBinding.btnAuthNext.setOnClickListener {
            // Joins the four boxes in order, for example "1", "2", "3", "4" gives "1234".
            val code = authInputs.joinToString("") { it.text.toString() }.trim()
            resetModel.verifyCode(code)
        }
        // 验证码输入: 重新发送
        mBinding.btnResendCode.setOnClickListener {
            // Until onFinish runs, a tap only disables the button and shows a toast. sendCode is
            // not called again.
            if(resendFinished){
                resetModel.sendCode()
            }else{
                mBinding.btnResendCode.isEnabled = false
                showCommonToast(getString(R.string.tip_rpd_2))
            }
        }
        mBinding.btnComplete.setOnClickListener {
            resetModel.setNewPwd(mBinding.etCno.text.toString(),mBinding.etPwd.text.toString())
        }
    }

    private fun initObservers() {
        lifecycleScope.launch(LoggingExceptionHandler(R.string.some_error_has_occurred.toInt(), TAG,true)) {
            // The flag captures whether resendTimer was null at this moment. initView calls
            // initObservers before initAuthCodeInputs creates the timer, so the flag is true here;
            // reversing that order would make every countdown a no-op.
            val countdownStart = CountdownStartCoroutine(resendTimer==null,this@ResetPwdActivity)
            launch {
                // collectLatest cancels handling of the previous value whenever a new one arrives.
                resetModel.toastMessage.collectLatest { ToastMessageCollector(this@ResetPwdActivity)(it) }
            }
            launch {
                resetModel.errorPair.collectLatest { ErrorPairCollector(this@ResetPwdActivity)(it) }
            }
            launch {
                resetModel.progressState.collectLatest { ProgressStateCollector(this@ResetPwdActivity)(it) }
            }
            launch {
                resetModel.pageState.collectLatest { PageStateCollector(this@ResetPwdActivity)(it) }
            }
            launch {
                resetModel.resendCodeFlow.collectLatest { countdownStart(it) }
            }
            launch {
                resetModel.setNewPwdFlow.collectLatest{
                    router(this@ResetPwdActivity, null, RouterConfig.Login, false)
                    // Clears every activity in the task after opening Login, so Back cannot return
                    // to this flow.
                    finishAffinity()
                }
            }
            launch {
                resetModel.verifyCodeFlow.collectLatest {
                    // Waits 300 ms before filling etCno after verification; the focus request for
                    // the code page waits the same 300 ms.
                    delay(300)
                    setBinding()
                }
            }
        }
    }

    private class ToastMessageCollector(val activity: ResetPwdActivity)  {
        suspend operator fun invoke(t: String?) {
            t?.let { activity.showCommonToast(it) }
        }
    }
    private class ErrorPairCollector(val activity: ResetPwdActivity)  {
        suspend operator fun invoke(t: Pair<Int, String>?) {
            t?.let { activity.showCommonToast(it.second) }
        }
    }
    private class ProgressStateCollector(val activity: ResetPwdActivity)  {
        suspend operator fun invoke(t: Pair<Boolean, String>) {
            if (t.first) activity.showProgressDialog(t.second,false) else activity.hideProgressDialog()
        }
    }
    //页面展示
    private class PageStateCollector(val activity: ResetPwdActivity)  {
        suspend operator fun invoke(t: ResetPasswordModel.Page) {
            // 切换层级可见性
            activity.mBinding.llInputAccount.visibility =
                if (t == ResetPasswordModel.Page.INPUT_PHONE) View.VISIBLE else View.GONE
            activity.mBinding.llAuthCode.visibility =
                if (t == ResetPasswordModel.Page.INPUT_CODE) View.VISIBLE else View.GONE
            activity.mBinding.resetCl.visibility =
                if (t == ResetPasswordModel.Page.SET_PWD) View.VISIBLE else View.GONE
            // 标题与输入框重置
            when (t) {
                ResetPasswordModel.Page.INPUT_PHONE -> {
                    activity.mBinding.tvLogoText.text = activity.getString(R.string.enter_your_phone_number)
                    activity.resetInputs()
                }
                ResetPasswordModel.Page.INPUT_CODE -> {
                    activity.lifecycleScope.launch(
                        LoggingExceptionHandler(
                            -1,
                            "",false
                        )
                    ) {
                        delay(300)
                        activity.mBinding.etAuthCode1.requestFocus()
                    }
                    activity.mBinding.tvLogoText.text = activity.getString(R.string.enter_auth_code)
                    // Trims spaces and control characters before showing the number on the code
                    // page.
                    activity.mBinding.tvAuthCodeAccount.text = activity.mBinding.etPhone.text.toString().trim { it <= ' ' }
                }
                ResetPasswordModel.Page.SET_PWD -> {
                    activity.mBinding.tvLogoText.text = activity.getString(R.string.set_new_password)
                }
                else -> {}
            }
        }
    }
    /** 重新获取验证码倒计时 */
    private class CountdownStartCoroutine(val flag:Boolean,val activity: ResetPwdActivity)  {
        suspend operator fun invoke(t: Long) {
            // A false flag skips the whole step: no tip, no button update, no timer start.
            if(!flag){
                return
            }
            activity.resendFinished = false
            activity.baseViewModel.showTips(Pair(0, activity.getString(R.string.tip17)))
            // Shows 60 straight away, because the timer's first onTick arrives just under a minute
            // out, for example 59999 / 1000 = 59.
            activity.updateResendButton(60)
            // Null-safe because the timer is only created by initAuthCodeInputs.
            activity.resendTimer?.start()
        }
    }


    private fun resetInputs() {
        mBinding.etPhone.text = null
        authInputs.forEach { it.text = null }
        mBinding.btnNext.isEnabled = false
        mBinding.btnComplete.isEnabled = false

    }

    private fun setBinding(){
        mBinding.etCno.setText((resetModel.verifyCode as MutableLiveData<ResetCodeEntity>).value?.cno)
        // Once filled, etCno cannot take focus or a long press, so the value stays as loaded.
        mBinding.etCno.isFocusable = false
        mBinding.etCno.isLongClickable = false
        mBinding.etCno.setBackgroundResource(R.drawable.et_sender_no_f5)
    }
    /** 点击返回，根据当前页决定返回哪里 */
    private fun handleBack() {
        // Back depends on the current page. From the phone page it leaves for Login, and from the
        // later pages it steps back one page in the model.
        when (resetModel.pageState.value) {
            ResetPasswordModel.Page.INPUT_PHONE -> {
                router(this, null, RouterConfig.Login, false)
                finish()
            }
            ResetPasswordModel.Page.INPUT_CODE -> resetModel.goBack()
            ResetPasswordModel.Page.SET_PWD -> {
                resetModel.goBack()
                mBinding.etPwd.text = null
                mBinding.etPwdAgain.text = null
            }
            else -> finish()
        }
    }
    private fun initAuthCodeInputs() {
        authInputs.forEachIndexed { index, input ->
            input.addTextChangedListener(AuthCodeTextWatcher(input, this, index, authInputs))
            input.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty box clears the previous box and moves focus back to it.
                    // The handler still returns false, so normal key handling goes on.
                    if (index > 0 && input.text.isNullOrEmpty()) {
                        authInputs[index - 1].setText("")
                        authInputs[index - 1].requestFocus()
                        input.isEnabled = true
                    }
                    false
                } else {
                    false
                }
            }
        }
        // 60 s total with 1 s ticks. onTick passes whole seconds left, and onFinish is the only
        // place that sets resendFinished back to true.
        resendTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateResendButton(millisUntilFinished / 1000)
            }
            override fun onFinish() {
                updateResendButton(0)
                resendFinished = true
            }
        }
    }
    private fun updateResendButton(countdown: Long) {
        val btn = mBinding.btnResendCode
        // 直接传秒数给管理器让其自动格式化
        btn.updateTime(countdown.toLong())
        // Zero or less re-enables the button. This covers onFinish and undoes the disable done on
        // an early tap.
        if (countdown <= 0) {
            btn.isEnabled = true
            btn.setTextColor(getColor(R.color.text_blue))
        } else {
            btn.isEnabled = false
            btn.setTextColor(getColor(R.color.text_light))
        }
    }


    private class PhoneInputWatcher(private val binding: ActivitySetPwdBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.btnNext.isEnabled = !binding.etPhone.text.isNullOrEmpty()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {}
    }
    private class AuthCodeTextWatcher(
        private val input: EditText,
        private val activity: ResetPwdActivity,
        private val index: Int,
        private val inputs: List<EditText>
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // 焦点自动跳转
                if (index < inputs.size - 1) {
                    inputs[index + 1].requestFocus()
                }
                // 按钮状态控制
                val isEnabled = !activity.mBinding.etAuthCode1.text.isNullOrEmpty() &&
                        !activity.mBinding.etAuthCode2.text.isNullOrEmpty() &&
                        !activity.mBinding.etAuthCode3.text.isNullOrEmpty() &&
                        !activity.mBinding.etAuthCode4.text.isNullOrEmpty()

                activity.mBinding.btnComplete.isEnabled = isEnabled

                // 最后一格只保留第一个字符
                if (index == inputs.size - 1 && it.length > 1) {
                    inputs[index].setText(it[0].toString())
                    inputs[index].setSelection(it[0].toString().length)
                    return
                } else if (isEnabled) {
                    activity.mBinding.btnAuthNext.performClick()
                }
            }
            // 输入框状态控制
            if (input.id != activity.mBinding.etAuthCode4.id) {
                input.isEnabled = s.isNullOrEmpty()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
