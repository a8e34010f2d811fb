/*
 * Drives a three-step password reset: the user enters a phone number or email, types a
 * four-character verification code, then sets a new password. Button taps in onNoDoubleClick check
 * the input locally, show loading through ResetPasswordModel and run its suspend calls on
 * Dispatchers.IO, switching to Main for UI follow-ups. initObserve collects the model's page,
 * error, tip and loading flows through small collector classes, which swap the visible container,
 * reset inputs and show toasts or the progress dialog. A 60-second CountDownTimer is built in
 * initBinding, started by CountdownStartCoroutine, and redraws the resend line each second through
 * updateResendButton. Watchers on the four code boxes move focus forward, lock filled boxes and
 * submit once all four hold a character.
 */
package com.meltelor.danaai.module.login.retrieve

import android.content.Intent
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
import com.meltelor.danaai.databinding.ActivitySetPwdBinding
import com.meltelor.danaai.module.feedback.NoAuthCodeReceivedActivity
import com.meltelor.danaai.request.viewmodel.ResetPasswordModel
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.StringUtils

import errorlog.LoggingExceptionHandler

import app.audio.PasswordValidator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class ResetPwdActivity : Hilt_ResetPwdActivity<ActivitySetPwdBinding>() {

    /**
     * Countdown for the resend link. initBinding creates it, CountdownStartCoroutine starts it,
     * and onDestroy cancels and clears it so no tick reaches a destroyed activity.
     */
    internal var resendTimer: CountDownTimer? = null
    /**
     * Set false on every tick and when a countdown starts, and true when the countdown ends.
     */
    internal var resendFinished = false
    /**
     * Whether etPwd1 currently shows plain text; the ivEye branch flips it together with the eye
     * icon and the inputType.
     */
    private var passwordVisible = false

    /**
     * The viewModels delegate scopes the model to this activity and creates it on first access.
     */
    private val viewModel by viewModels<ResetPasswordModel>()

    /**
     * Internal accessor that lets the nested collector and coroutine classes reach the model.
     */
    internal val resetModel: ResetPasswordModel get() = viewModel



    /**
     * Wires the four code boxes in order. The list index each watcher and key listener receives
     * decides which box is previous and which is next.
     */
    private fun setupAuthCodeInputs() {
        val labels = listOf(
            mBinding.etAuthCode1, mBinding.etAuthCode2,
            mBinding.etAuthCode3, mBinding.etAuthCode4
        )
        labels.forEachIndexed { index, et ->
            et.addTextChangedListener(AuthCodeTextWatcher(et, this, index, labels))
            // Backspace on an empty box clears and focuses the previous one
            et.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    et.text.isEmpty() && index > 0) {
                    // The previous box is cleared first. Its watcher then moves focus forward to
                    // this box and re-enables the previous one, so the focus request has to come
                    // last. For example, DEL in empty box 3 clears box 2 and leaves the cursor in
                    // box 2. Returning true consumes the key.
                    labels[index - 1].setText("")
                    labels[index - 1].isEnabled = true
                    labels[index - 1].requestFocus()
                    true
                } else false
            }
        }
    }

    /**
     * Builds the resend line as prefix text plus link text, adds "(n)" while n is non-zero, and
     * enables the view only at zero or below. For example, seconds = 42 gives prefix + link +
     * "(42)" with the view disabled, while 0 gives no suffix and an enabled view.
     */
    internal fun updateResendButton(seconds: Long) {
        mBinding.tvResend.isEnabled = seconds <= 0L

        var content = getString(R.string.lib_resend_code) + getString(R.string.lib_get_auth_code)
        if (seconds != 0L) {
            content += "($seconds)"
        }

        val spanString = SpannableStringBuilder(content)
        // This span runs from the link text to the end, so the countdown suffix is part of the
        // link. Tapping it shows loading and requests a new code for the trimmed account on
        // Dispatchers.IO.
        val resendSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                resetModel.showLoading(getString(R.string.string_loading))
                val phone = mBinding.etPhone.text.toString().trim()
                lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                    VerifyCodeCoroutine(this@ResetPwdActivity, phone)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@ResetPwdActivity, R.color.libColorPrimary)
                ds.isUnderlineText = false
            }
        }

        // LinkMovementMethod sends taps to the ClickableSpans. highlightColor 0 removes the tint
        // shown while a span is pressed.
        mBinding.tvResend.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvResend.highlightColor = 0
        // indexOf is case-sensitive and returns the first match. The link text was appended to
        // content above, so it is always found.
        val linkText = getString(R.string.lib_get_auth_code)
        spanString.setSpan(
            resendSpan, content.indexOf(linkText, 0, false),
            content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The prefix span covers index 0 up to the length of lib_resend_code. It opens
        // NoAuthCodeReceivedActivity with the raw account text and a flag saying whether
        // StringUtils classifies that text as a phone number.
        val iconSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@ResetPwdActivity, NoAuthCodeReceivedActivity::class.java).apply {
                        val account = mBinding.etPhone.text?.toString()
                        putExtra("account", account)
                        putExtra("isPhoneAuthCode", StringUtils.isPhoneNo(account))
                    }
                )
            }

            // The color is chosen at draw time from tvResend's enabled state, so the prefix looks
            // dimmed during the countdown and normal once it ends.
            override fun updateDrawState(ds: TextPaint) {
                if (mBinding.tvResend.isEnabled) {
                    ds.color = ContextCompat.getColor(this@ResetPwdActivity, R.color.libText)
                } else {
                    ds.color = ContextCompat.getColor(this@ResetPwdActivity, R.color.libTextContent)
                }

                ds.isUnderlineText = false
            }
        }

        spanString.setSpan(iconSpan, 0, getString(R.string.lib_resend_code).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvResend.text = spanString
    }

    /**
     * Returns the code boxes and password to empty and restores the plain lib_get_code text, with
     * no spans, in an enabled state. Each setText("") fires the code-box watchers, so focus shifts
     * and btnAuthNext ends up disabled.
     */
    private fun resetInputs() {
        mBinding.tvResend.setTextColor(ContextCompat.getColor(applicationContext, R.color.libTextTitle))
        mBinding.etAuthCode1.setText("")
        mBinding.etAuthCode2.setText("")
        mBinding.etAuthCode3.setText("")
        mBinding.etAuthCode4.setText("")
        mBinding.tvResend.setText(R.string.lib_get_code)
        mBinding.tvResend.isEnabled = true
        mBinding.etPwd1.clearFocus()
        mBinding.etPwd1.setText("")
    }

    /**
     * collectLatest suspends for as long as its flow keeps emitting, so each flow gets its own
     * launch. If they shared one coroutine, a later collector would not start until the earlier
     * flow completed.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            resetModel.mError.collectLatest(ToastMessageCollector(this@ResetPwdActivity))
        }
        launch {
            resetModel.mTips.collectLatest(ErrorPairCollector(this@ResetPwdActivity))
        }
        launch {
            resetModel.mLoading.collectLatest(ProgressStateCollector(this@ResetPwdActivity))
        }
        launch {
            resetModel.currPage.collectLatest(PageStateCollector(this@ResetPwdActivity))
        }
    }

    /**
     * The timer is cancelled before the views are cleared, so no tick calls updateResendButton
     * during teardown. Clearing etPhone also fires PhoneInputWatcher, which disables btnNext.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        mBinding.etPhone.setText("")
        resetInputs()
        super.onDestroy()
    }

    /**
     * Routes taps by comparing the clicked view with each bound view. Every request branch
     * validates input first, then shows loading, then launches its model calls on Dispatchers.IO
     * with LoggingExceptionHandler in the context.
     */
    override fun onNoDoubleClick(v: View) {
        when {
            v == mBinding.llBack -> finish()

            v == mBinding.btnNext -> {
                // The field accepts a phone number or an email. Empty input, and input that
                // neither StringUtils check accepts, is rejected with a toast before any request
                // is made.
                val phone = mBinding.etPhone.text.toString().trim()
                if (StringUtils.isEmpty(phone)) {
                    showCommonToast(getString(R.string.lib_please_input_phone))
                    return
                }
                if (!StringUtils.isPhoneNo(phone) && !StringUtils.isValidEmail(phone)) {
                    showCommonToast(getString(R.string.lib_login_phone_format_error_tip))
                    return
                }
                resetModel.showLoading(getString(R.string.string_loading))
                // Only the first emission of each model flow is used. A code is requested only
                // when checkAccount's first value is true, and the value received is passed to
                // CodeSentCoroutine on Main.
                val checkBlock: suspend CoroutineScope.() -> Unit = {
                    if (resetModel.checkAccount(phone).first()) {
                        resetModel.getMobileEmailCode(phone).first().let {
                            withContext(Dispatchers.Main) { CodeSentCoroutine(it, this@ResetPwdActivity) }
                        }
                    } else {
                        withContext(Dispatchers.Main) { ShowErrorToastCoroutine(this@ResetPwdActivity) }
                    }
                }
                lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                    checkBlock()
                }
            }

            v == mBinding.btnAuthNext -> {
                // The trimmed box contents are joined in order, so a blank box shortens the
                // string. For example, 1, 2, empty, 4 gives "124", which has length 3 and fails
                // the length check.
                val authCode = (mBinding.etAuthCode1.text.toString().trim() +
                        mBinding.etAuthCode2.text.toString().trim() +
                        mBinding.etAuthCode3.text.toString().trim() +
                        mBinding.etAuthCode4.text.toString().trim())
                if (StringUtils.isEmpty(authCode) || authCode.length != 4) {
                    showCommonToast(getString(R.string.lib_please_input_auth_code))
                    return
                }
                val phone = mBinding.etPhone.text.toString().trim()
                resetModel.showLoading("")
                // On a true result the page moves to SET_PWD through the model, and
                // PageStateCollector then swaps the containers.
                val verifyBlock: suspend CoroutineScope.() -> Unit = {
                    if (resetModel.checkResetPassword(phone, authCode).first()) {
                        resetModel.setPage(ResetPasswordModel.Page.SET_PWD)
                        withContext(Dispatchers.Main) { HideKeyboardCoroutine(this@ResetPwdActivity) }
                    }
                }
                lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                    verifyBlock()
                }
            }

            v == mBinding.ivEye -> {
                if (passwordVisible) {
                    mBinding.ivEye.setImageResource(R.drawable.eye)
                    mBinding.etPwd1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordVisible = false
                } else {
                    mBinding.ivEye.setImageResource(R.drawable.eye_slash)
                    mBinding.etPwd1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    passwordVisible = true
                }
                // Changing inputType can move the cursor, so the selection is put back at the end
                // of the current text afterwards.
                mBinding.etPwd1.setSelection(mBinding.etPwd1.text?.length ?: 0)
            }

            v == mBinding.btnComplete -> {
                val password = mBinding.etPwd1.text.toString().trim()
                if (StringUtils.isEmpty(password)) {
                    showCommonToast(getString(R.string.input_new_pwd))
                    return
                }
                // The trimmed value must pass PasswordValidator and also be 8 to 20 characters
                // long inclusive. For example, 8 and 20 pass, while 7 and 21 are rejected.
                if (!PasswordValidator.isValidPassword(password) || password.length < 8 || password.length > 20) {
                    showCommonToast(getString(R.string.lib_pwd_format_tip))
                    return
                }
                val phone = mBinding.etPhone.text.toString().trim()
                // The code is rebuilt from the four boxes the same way as on the code page.
                val authCode = (mBinding.etAuthCode1.text.toString().trim() +
                        mBinding.etAuthCode2.text.toString().trim() +
                        mBinding.etAuthCode3.text.toString().trim() +
                        mBinding.etAuthCode4.text.toString().trim())
                resetModel.showLoading("")
                // The new password is passed for both password arguments. On success
                // FinishWithSuccessCoroutine runs on Main; on a false result loading is hidden
                // here.
                val changeBlock: suspend CoroutineScope.() -> Unit = {
                    if (resetModel.changePwd(phone, authCode, password, password).first()) {
                        withContext(Dispatchers.Main) { FinishWithSuccessCoroutine(this@ResetPwdActivity) }
                    } else {
                        resetModel.hideLoading()
                    }
                }
                lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                    changeBlock()
                }
            }
        }
    }

    /**
     * The header image is sized from the screen. Its height is the screen height in dp times
     * 0.22167487, converted back to pixels, so an 800 dp screen gives about 177 dp. Its width is
     * the full pixel width.
     */
    override fun ActivitySetPwdBinding.initBinding() {
        setClick(this@ResetPwdActivity)
        val displayMetrics = resources.displayMetrics
        val heightDp = DensityUtil.px2dp(displayMetrics.heightPixels) * 0.22167487f
        ivHeadBg.layoutParams.width = displayMetrics.widthPixels
        ivHeadBg.layoutParams.height = DensityUtil.dp2px(heightDp)
        Glide.with(this@ResetPwdActivity).load(R.mipmap.boy_with_laptop).into(ivHeadBg)

        // Built here but not started. Ticks come every 1 s, and millisUntilFinished / 1000
        // truncates, so 59998 ms shows as 59. onFinish passes 0, which drops the suffix and
        // enables the link.
        resendTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                resendFinished = false
                this@initBinding.tvResend.setTextColor(
                    ContextCompat.getColor(applicationContext, R.color.libTextHint)
                )
                updateResendButton(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                resendFinished = true
                updateResendButton(0L)
            }
        }

        // The watcher receives the binding rather than the activity.
        etPhone.addTextChangedListener(PhoneInputWatcher(this))
        setupAuthCodeInputs()
    }

    /**
     * Null values are skipped, so a null emission shows nothing.
     */
    private class ToastMessageCollector(val activity: ResetPwdActivity) : suspend (String?) -> Unit {
        override suspend operator fun invoke(t: String?) {
            t?.let { activity.showCommonToast(it) }
        }
    }
    /**
     * Only the message in the pair is shown; the Int is ignored.
     */
    private class ErrorPairCollector(val activity: ResetPwdActivity) : suspend (Pair<Int, String>?) -> Unit {
        override suspend operator fun invoke(t: Pair<Int, String>?) {
            t?.let { activity.showCommonToast(it.second) }
        }
    }
    /**
     * true shows the dialog with the paired message, and false hides it.
     */
    private class ProgressStateCollector(val activity: ResetPwdActivity) : suspend (Pair<Boolean, String>) -> Unit {
        override suspend operator fun invoke(t: Pair<Boolean, String>) {
            if (t.first) activity.showProgressDialog(t.second,false) else activity.hideProgressDialog()
        }
    }
    //页面展示
    private class PageStateCollector(val activity: ResetPwdActivity) : suspend (ResetPasswordModel.Page) -> Unit {
        /**
         * For the three known pages, exactly one of the three containers is visible. Any other
         * value hides all three and takes the empty else branch.
         */
        override suspend operator fun invoke(t: ResetPasswordModel.Page) {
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
                    // Going back to phone entry clears the code boxes, the password and the resend
                    // line.
                    activity.resetInputs()
                }
                ResetPasswordModel.Page.INPUT_CODE -> {
                    // Focus on the first box is requested 300 ms later in a separate coroutine,
                    // not during this visibility change.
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
                    // Shows the entered account with leading and trailing spaces and control
                    // characters removed.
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
    class CountdownStartCoroutine(val flag:Boolean,val activity: ResetPwdActivity)  {
        /**
         * Does nothing unless flag is true. Otherwise it shows tip17 as a tip, draws the resend
         * line at 60 seconds before the first tick, and starts the timer.
         */
        suspend operator fun invoke() {
            if(!flag){
                return
            }
            activity.resendFinished = false
            activity.resetModel.showTips(Pair(0, activity.getString(R.string.tip17)))
            activity.updateResendButton(60)
            // Null-safe because the timer is only created by initBinding.
            activity.resendTimer?.start()
        }
    }

    /**
     * Enables btnNext whenever etPhone has text, reading the field itself rather than the Editable
     * argument.
     */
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
    /**
     * One watcher per box. index is the box's position in inputs, and the last box is handled
     * separately.
     */
    private class AuthCodeTextWatcher(
        private val input: EditText,
        private val activity: ResetPwdActivity,
        private val index: Int,
        private val inputs: List<EditText>
    ) : TextWatcher {
        /**
         * Runs on every change, deletions included, so clearing a box also moves focus to the next
         * box.
         */
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // 焦点自动跳转
                if (index < inputs.size - 1) {
                    // Every box except the last moves focus one box forward.
                    inputs[index + 1].requestFocus()
                }
                // 按钮状态控制
                val isEnabled = !activity.mBinding.etAuthCode1.text.isNullOrEmpty() &&
                        !activity.mBinding.etAuthCode2.text.isNullOrEmpty() &&
                        !activity.mBinding.etAuthCode3.text.isNullOrEmpty() &&
                        !activity.mBinding.etAuthCode4.text.isNullOrEmpty()

                activity.mBinding.btnAuthNext.isEnabled = isEnabled

                // 最后一格只保留第一个字符
                if (index == inputs.size - 1 && it.length > 1) {
                    // Trimming the last box to one character calls setText, which runs this
                    // watcher again with length 1. That second pass reaches the isEnabled branch
                    // and submits, so returning here keeps the code from being submitted twice.
                    inputs[index].setText(it[0].toString())
                    inputs[index].setSelection(it[0].toString().length)
                    return
                } else if (isEnabled) {
                    // Once every box holds text, btnAuthNext is clicked programmatically, so the
                    // code is submitted without a tap.
                    activity.mBinding.btnAuthNext.performClick()
                }
            }
            // 输入框状态控制
            if (input.id != activity.mBinding.etAuthCode4.id) {
                // Each box except the last is disabled while it holds text and enabled while it is
                // empty. The backspace listener clears the previous box, which unlocks it again.
                input.isEnabled = s.isNullOrEmpty()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
