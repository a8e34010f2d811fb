/*
 * Runs a two-step email sign-up screen. The first panel collects an email and password, checks
 * them locally, then asks the view model for an email code. The second panel collects a
 * four-character code in four single-character boxes, checks it, registers, and hands off to
 * login. Nested collector classes turn the view model's error, tip, loading and page flows into
 * toasts, a progress dialog and panel switches. A single 60-second CountDownTimer, built in
 * initBinding and cancelled in onDestroy, drives the resend label through updateResendText and the
 * shared canResend flag.
 */
package com.meltelor.danaai.module.login.email

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityEmailRegisterBinding
import com.meltelor.danaai.module.feedback.NoAuthCodeReceivedActivity
import com.meltelor.danaai.request.repository.EmailRegisterViewModel
import com.meltelor.danaai.request.repository.EmailRegisterViewModel.RegisterStep
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.StringUtils
import app.audio.PasswordValidator
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class EmailRegisterActivity : Hilt_EmailRegisterActivity<ActivityEmailRegisterBinding>() {
    /**
     * Built once in initBinding and cancelled and nulled in onDestroy; the safe-call start in
     * CountdownStarter does nothing once it is null.
     */
    internal var countDownTimer: CountDownTimer? = null
    private var passwordVisible = false
    /**
     * Set false on every tick and by CountdownStarter, and set true only when the countdown
     * finishes.
     */
    var canResend = false
    internal val viewModel: EmailRegisterViewModel by viewModels()

    override fun ActivityEmailRegisterBinding.initBinding() {
        click = this@EmailRegisterActivity
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // 设置背景图片尺寸
        ivHeadBg.layoutParams.width = width
        // The header height is the screen height scaled by 0.22167487 after a px-to-dp-to-px round
        // trip. If the two conversions are inverse, a 2000 px tall screen gives about 443 px. The
        // width matches the screen width.
        ivHeadBg.layoutParams.height = DensityUtil.dp2px(
            DensityUtil.px2dp(height) * 0.22167487f)

        Glide.with(this@EmailRegisterActivity).load(R.drawable.bg_task_head).into(ivHeadBg)

        // 设置输入监听
        etEmail.addTextChangedListener(NextButtonWatcher(this))
        etPwd.addTextChangedListener(NextButtonWatcherAlt(this))

        // 设置验证码输入框
        setupAuthCodeInputs()
        // 初始化倒计时器
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                canResend = false
                // Each tick repaints the label grey; onFinish leaves the colour alone and only
                // rebuilds the text.
                tvResend.setTextColor(ContextCompat.getColor(applicationContext, R.color.text_grey))
                updateResendText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                canResend = true
                updateResendText(0)
            }
        }
    }

    private fun setupAuthCodeInputs() {
        val inputs = listOf(
            mBinding.etAuthCode1,
            mBinding.etAuthCode2,
            mBinding.etAuthCode3,
            mBinding.etAuthCode4
        )

        // Every box gets a text watcher and a key listener that share the same ordered list, so
        // index is the box's position and index 3 is the last box.
        inputs.forEachIndexed { index, editText ->
            editText.addTextChangedListener(
                AuthCodeWatcher(editText, this, index, inputs)
            )
            editText.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?) = onAuthCodeKey(editText, index, inputs, v, keyCode, event)
            })
        }
    }

    /**
     * Builds prefix + resend label + "(n)"; for example, seconds = 42 yields "...(42)", and 0
     * drops the suffix. isEnabled is set first because the prefix span reads it when it draws.
     */
    internal fun updateResendText(seconds: Long) {
        mBinding.tvResend.isEnabled = seconds <= 0
        val timeText = if (seconds == 0L) "" else "(${seconds})"
        val text = getString(R.string.resend_code_prefix) + getString(R.string.resend_code) + timeText
        val spannable = SpannableStringBuilder(text)
        // 重新发送文字(inactive时不可点击,active时可点击)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Shows the sending dialog, then runs the code request off the main thread with
                // the same IO-plus-logging context that the Next button uses.
                viewModel.showLoading(getString(R.string.Sending))
                val email = mBinding.etEmail.text.toString().trim()
                this@EmailRegisterActivity.lifecycleScope.launch(
                    Dispatchers.IO + LoggingExceptionHandler(-1, "", false),
                    block = { ScopedBlockRunnerAlt { EmailCodeCheck(this@EmailRegisterActivity, email) }.runIn(this) }
                )
            }
            override fun updateDrawState(ds: TextPaint) { // 去掉下划线
                ds.color = ContextCompat.getColor(this@EmailRegisterActivity, R.color.day_text_blue)
                ds.isUnderlineText = false
            }
        }
        mBinding.tvResend.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvResend.highlightColor = Color.TRANSPARENT

        // The resend span runs from the first occurrence of the resend label to the end of the
        // text, so it also covers the "(n)" countdown suffix.
        spannable.setSpan(clickableSpan, text.indexOf(getString(R.string.resend_code)), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 无验证码文字
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@EmailRegisterActivity, NoAuthCodeReceivedActivity::class.java)
                    val email = mBinding.etEmail.text.toString().trim()
                    intent.putExtra("account", email)
                    intent.putExtra("isPhoneAuthCode", false)
                    startActivity(intent)
                }
                // The prefix is strong blue once tvResend is enabled, meaning the countdown is
                // over, and min grey while it runs.
                override fun updateDrawState(ds: TextPaint) { // 去掉下划线
                    if (mBinding.tvResend.isEnabled) {
                        ds.color = ContextCompat.getColor(this@EmailRegisterActivity, R.color.text_strong_blue)
                    } else {
                        ds.color = ContextCompat.getColor(this@EmailRegisterActivity, R.color.text_min_grey)
                    }
                    ds.isUnderlineText = false
                }
            },
            0,
            getString(R.string.resend_code_prefix).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvResend.text = spannable
    }

    /**
     * Each setText("") re-enters AuthCodeWatcher, which re-enables the first three boxes, disables
     * btnComplete and moves focus forward. Focus therefore ends on the last box. The spannable
     * label is then replaced by the plain inactive string.
     */
    private fun clearAuthCodeInputs() {
        mBinding.tvResend.setTextColor(ContextCompat.getColor(applicationContext, R.color.text_blue))
        mBinding.etAuthCode1.setText("")
        mBinding.etAuthCode2.setText("")
        mBinding.etAuthCode3.setText("")
        mBinding.etAuthCode4.setText("")
        mBinding.tvResend.setText(R.string.resend_code_inactive)
        mBinding.tvResend.isEnabled = true
    }

    /**
     * The four flows are collected concurrently in this scope. collectLatest cancels an unfinished
     * handler when a newer value arrives.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.mError.collectLatest(ToastMessageCollector(this@EmailRegisterActivity))
        }
        launch {
            viewModel.mTips.collectLatest(ErrorToastCollector(this@EmailRegisterActivity))
        }
        launch {
            viewModel.mLoading.collectLatest(ProgressDialogCollector(this@EmailRegisterActivity))
        }
        launch {
            viewModel.currPage.collectLatest(RegisterStateCollector(this@EmailRegisterActivity))
        }
    }

    /**
     * Cancels the timer before tearing down, so a pending tick cannot touch the views after
     * destroy.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        mBinding.etEmail.setText("")
        clearAuthCodeInputs()
        super.onDestroy()
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.llBack -> finish() // 返回按钮
            mBinding.tvAlreadyHaveAccount -> finish() // 已注册-返回登录
            // The checks run in order, and the first failure shows a toast and returns before any
            // loading dialog appears.
            mBinding.btnNext -> {
                val email = mBinding.etEmail.text.toString().trim()
                val pwd = mBinding.etPwd.text.toString().trim()

                if (StringUtils.isEmpty(email)) {
                    showCommonToast(getString(R.string.email_empty_tip))
                    return
                }
                if (!StringUtils.isValidEmail(email)) {
                    showCommonToast(getString(R.string.illegal_email))
                    return
                }
                if(StringUtils.isEmpty(pwd)) {
                    showCommonToast(getString(R.string.pwd_empty_tip))
                    return
                }
                // After trimming, the password must pass PasswordValidator and be 8 to 20
                // characters long, so a 7- or 21-character password is rejected here.
                if (!PasswordValidator.isValidPassword(pwd) || pwd.length < 8 || pwd.length > 20) {
                    showCommonToast(getString(R.string.verify_password_rules))
                    return
                }
                viewModel.showLoading(getString(R.string.Sending))
                // Takes only the first emission of getEmailCode, then passes the result to
                // CodeSentUiUpdate on the main thread.
                suspend fun sendEmailCode() { // 检验成功,发送验证码
                    val result = viewModel.getEmailCode(email).first()
                    withContext(Dispatchers.Main) { CodeSentUiUpdate(result, this@EmailRegisterActivity) }
                }
                // lifecycleScope ties the request to the activity, and the IO dispatcher keeps the
                // network call off the main thread.
                this@EmailRegisterActivity.lifecycleScope.launch(
                    Dispatchers.IO + LoggingExceptionHandler(-1, "", false),
                    block = { ScopedRunner(this) { sendEmailCode() } }
                )
            }
            mBinding.ivEye -> { // 密码眼睛icon按钮控制密码是否显示
                if (passwordVisible) {
                    mBinding.ivEye.setImageResource(R.drawable.ic_eye_open)
                    mBinding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                    passwordVisible = false
                } else {
                    mBinding.ivEye.setImageResource(R.drawable.ic_eye_closed)
                    mBinding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    passwordVisible = true
                }
                //将光标移至文字末尾
                mBinding.etPwd.setSelection(mBinding.etPwd.text?.length?:0)
            }
            mBinding.btnComplete -> {
                val password = mBinding.etPwd.text.toString().trim()
                val email = mBinding.etEmail.text.toString().trim()
                // 拼接验证码
                val verifyCode = mBinding.etAuthCode1.text.toString().trim() +
                        mBinding.etAuthCode2.text.toString().trim() +
                        mBinding.etAuthCode3.text.toString().trim() +
                        mBinding.etAuthCode4.text.toString().trim()
                viewModel.showLoading("")
                // Registers only after the code check returns true, passing the email for both of
                // the first two arguments. On either false result the loading dialog is hidden
                // here. On success it is left to EmailLoginTask.
                suspend fun registerAccount() {
                    val result = viewModel.checkRegisterEmailCode(email, verifyCode).first()
                    if (result) {
                        val registerResult = viewModel.register(email, email, mBinding.etPwd.text.toString().trim(), verifyCode).first()
                        if (registerResult) {
                            withContext(Dispatchers.Main) { EmailLoginTask(this@EmailRegisterActivity, email, password) }
                        } else {
                            viewModel.hideLoading()
                        }
                    } else {
                        viewModel.hideLoading()
                    }
                }
                this@EmailRegisterActivity.lifecycleScope.launch(
                    Dispatchers.IO + LoggingExceptionHandler(-1, "", false),
                    block = { ScopedRunnerCopy(this) { registerAccount() } }
                )
            }
        }
    }

    /**
     * Watches one code box. Any change, including clearing, moves focus to the next box and
     * recomputes whether all four are filled. When they are, btnComplete is clicked automatically.
     */
    class AuthCodeWatcher(
        private val authCode: EditText,
        private val activity: EmailRegisterActivity,
        private val index: Int,
        private val list: List<EditText>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            activity.mBinding!!.apply {
                s?.let {
                    if (index < list.size - 1) {
                        list[index + 1].requestFocus()
                    }
                    val isAllFilled = listOf(
                        etAuthCode1, 
                        etAuthCode2, 
                        etAuthCode3, 
                        etAuthCode4
                    ).all { !it.text.isNullOrEmpty() }
                    
                    btnComplete.isEnabled = isAllFilled
                    
                    // If the last box receives several characters, for example "58", it keeps only
                    // "5". That setText re-enters this watcher with one character, and that nested
                    // pass decides on the auto-submit, so this pass returns early.
                    if (index == list.size - 1 && it.length > 1) {
                        list[index].setText(it[0].toString())
                        list[index].setSelection(it[0].toString().length)
                        return
                    } else if (isAllFilled) {
                        btnComplete.performClick()
                    }
                }
                
                // Boxes 1 to 3 lock while they hold a character and unlock when empty; the last
                // box is never locked. Deleting into a locked box relies on onAuthCodeKey
                // re-enabling it.
                if (authCode.id != etAuthCode4.id) {
                    authCode.isEnabled = s.isNullOrEmpty()
                }
            }
        }
    }

    /**
     * Enables Next only when both email and password are non-empty; NextButtonWatcherAlt repeats
     * the same check for the password field.
     */
    class NextButtonWatcher(
        private val binding: ActivityEmailRegisterBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.btnNext.isEnabled = !binding.etEmail.text.isNullOrEmpty() && 
                                      !binding.etPwd.text.isNullOrEmpty()
        }
    }

    class NextButtonWatcherAlt(
        private val binding: ActivityEmailRegisterBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.btnNext.isEnabled = !binding.etEmail.text.isNullOrEmpty() && 
                                      !binding.etPwd.text.isNullOrEmpty()
        }
    }

    class ToastMessageCollector(
        private val activity: EmailRegisterActivity
    ) : suspend (String?) -> Unit {
        /**
         * Null messages are skipped, so a null emission clears nothing and shows nothing.
         */
        override suspend fun invoke(message: String?) {
            message?.let {
                activity.showCommonToast(it)
            }
        }
    }

    class ErrorToastCollector(
        private val activity: EmailRegisterActivity
    ) : suspend (Pair<Int, String>?) -> Unit {
        /**
         * Only the text half of the pair is shown; the integer is ignored.
         */
        override suspend fun invoke(error: Pair<Int, String>?) {
            error?.let {
                activity.showCommonToast(it.second)
            }
        }
    }

    class ProgressDialogCollector(
        private val activity: EmailRegisterActivity
    ) : suspend (Pair<Boolean, String>) -> Unit {
        /**
         * true shows the dialog with the paired message, and false hides it regardless of the
         * message.
         */
        override suspend fun invoke(progress: Pair<Boolean, String>) {
            if (progress.first) {
                activity.showProgressDialog(progress.second, false)
            } else {
                activity.hideProgressDialog()
            }
        }
    }

    class ScopedBlockRunner(
        private val block: suspend CoroutineScope.() -> Unit
    ) {
        /**
         * Runs the stored block with the given scope as its receiver, so launches inside it join
         * that scope.
         */
        suspend fun runIn(scope: CoroutineScope) {
            scope.block()
        }
    }

    class ScopedBlockRunnerAlt(
        private val block: suspend CoroutineScope.() -> Unit
    ) {
        suspend fun runIn(scope: CoroutineScope) {
            scope.block()
        }
    }

    class RegisterStateCollector(
        private val activity: EmailRegisterActivity
    ) : suspend (RegisterStep) -> Unit {
        /**
         * REGISTER shows only the account panel and SET_PWD only the code panel. Any other step
         * hides both and changes no text.
         */
        override suspend fun invoke(step: RegisterStep) {
            activity.mBinding!!.apply {
                llInputAccount.visibility = if (step == RegisterStep.REGISTER) View.VISIBLE else View.GONE
                llAuthCode.visibility = if (step == RegisterStep.SET_PWD) View.VISIBLE else View.GONE
                when (step) {
                    RegisterStep.REGISTER -> {
                        tvLogoText.text = activity.getString(R.string.sign_up)
                        // Returning to the first step wipes any partly entered code.
                        activity.clearAuthCodeInputs()
                    }
                    RegisterStep.SET_PWD -> {
                        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            // The 300 ms delay runs on lifecycleScope's main dispatcher before box
                            // 1 is focused, so it is dropped if the activity is destroyed first.
                            delay(300)
                            etAuthCode1.requestFocus()
                        }
                        tvLogoText.text = activity.getString(R.string.set_password)
                        // The lambda trims every character at or below a space, so control
                        // characters at the ends are removed as well as spaces.
                        tvAuthCodeAccount.text = etEmail.text.toString().trim { it <= ' ' }
                    }
                    else -> {}
                }
            }
        }
    }

    class CountdownStarter(
        private val enabled: Boolean,
        private val activity: EmailRegisterActivity
    ) {
        /**
         * Does nothing when enabled is false. Otherwise it shows "(60)" at once, so the label is
         * set before the timer's first tick.
         */
        suspend fun start() {
            if (!enabled) return

            activity.canResend = false
            activity.viewModel.showTips(Pair(0, activity.getString(R.string.have_resend)))
            activity.updateResendText(60)
            activity.mBinding!!.etAuthCode1.requestFocus()
            activity.countDownTimer?.start()
        }
    }

    companion object {
        /**
         * Backspace on key-down in an empty box other than the first clears the previous box. For
         * example, with "1","2" entered and the cursor in empty box 3, box 2 is cleared, unlocked
         * and focused. Enabling and focusing come after setText because the watcher that setText
         * triggers moves focus forward. Returning true consumes the key, and every other case
         * returns false so the default delete runs.
         */
        private fun onAuthCodeKey(editText: EditText, index: Int, inputs: List<EditText>, v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event!!.action == KeyEvent.ACTION_DOWN) {
                if (editText.text.isEmpty() && index > 0) {
                    inputs[index - 1].setText("")
                    inputs[index - 1].isEnabled = true
                    inputs[index - 1].requestFocus()
                    return true
                }
                return false
            }
            return false
        }
    }
}
