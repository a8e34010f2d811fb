/*
 * Drives the phone login screen, where a user enters a phone number, requests an SMS code and logs
 * in with it, or picks the one-key, password, language, WeChat or no-code-help routes from the
 * same view. Clicks arrive through onNoDoubleClick, which validates the fields and then calls the
 * repository directly for SMS sending and code login, or the view model for one-key login. A
 * successful code, one-key or event-delivered login stores the user on the app object, sets
 * is_login in file_settings and runs initAPPData, then opens either the auto-bind screen or a
 * fresh main task before finishing. The 60-second countdown built in initBinding is shared state:
 * it is started only after a code is sent and cancelled in onDestroy.
 */
package com.meltelor.danaai.module.login.auth

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityAuthCodeBinding
import com.meltelor.danaai.dialog.ChangeLanguageDialog
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity
import com.meltelor.danaai.module.feedback.NoAuthCodeReceivedActivity
import com.meltelor.danaai.request.local.db.User
import com.meltelor.danaai.request.viewmodel.LoginViewModel
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.AppStateUtils
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.StringUtils
import com.alritro.repository.util.ToastUtils
import app.audio.AgreementNavigator
import app.audio.WeChatShare
import dagger.hilt.android.AndroidEntryPoint
import app.login.LoginDialogHelper
import app.login.OneKeyLoginHelper
import app.net.response.ApiException
import app.util4.MmkvUtil
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest
import event.EventMessage

@AndroidEntryPoint
class AuthCodeLoginActivity : Hilt_AuthCodeLoginActivity<ActivityAuthCodeBinding>() {

    /**
     * Supplies both the repository used directly for SMS and code login and the flows observed in
     * initObserve.
     */
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Null until initBinding builds it; start and cancel are null-safe calls, so a click before
     * binding starts nothing.
     */
    private var countDownTimer: CountDownTimer? = null

    private val countryCode = ""
    private val inviteCode = ""

    private val oneKeyHelper = OneKeyLoginHelper()

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.ivBack -> finish()
            mBinding.tvAuthCode -> {
                // The predicate trim drops every char up to and including space, control chars
                // too, so a value pasted with a trailing newline is checked without it.
                val phone = mBinding.etPhone.text.toString().trim { it <= ' ' }
                when {
                    // Checks run in order and stop at the first failure, so an empty field gets
                    // common_56 rather than the format message.
                    StringUtils.isEmpty(phone) -> showCommonToast(getString(R.string.common_56))
                    !StringUtils.isPhoneNo(phone) -> showCommonToast(getString(R.string.common_60))
                    else -> {
                        // Moving focus to the code field fires onAuthCodeFocusChanged, which swaps
                        // the input background and shows the tip.
                        mBinding.etPhone.clearFocus()
                        mBinding.etAuthCode.requestFocus()

                        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            showProgressDialog(getString(R.string.common_9), false)
                            // Only a successful send starts the countdown and enables the
                            // no-code-received link; on error the button stays clickable so the
                            // user can retry at once. ApiException messages are shown as they are,
                            // anything else as a generic network failure.
                            viewModel.repository.getSmsCode(phone, success = {
                                hideProgressDialog()
                                countDownTimer?.start()
                                mBinding.tvNoAuthCodeReceived.isEnabled = true
                                mBinding.tvNoAuthCodeReceived.setTextColor(resources.getColor(R.color.no_auth_code_received_text))
                            }, error = {
                                hideProgressDialog()
                                when (it) {
                                    is ApiException -> showCommonToast(it.message)
                                    else -> showNetworkFail()
                                }

                            })
                        }
                    }
                }
            }

            // The button is enabled only when both fields are non-empty, but these checks run
            // again on trimmed text, so whitespace-only input still reaches a toast.
            mBinding.btnLogin -> {
                val phone = mBinding.etPhone.text.toString().trim { it <= ' ' }
                val authCode = mBinding.etAuthCode.text.toString().trim { it <= ' ' }
                val isAgreeProtocol = mBinding.cbProtocol.isChecked
                when {
                    StringUtils.isEmpty(phone) -> showCommonToast(getString(R.string.common_56))
                    !StringUtils.isPhoneNo(phone) -> showCommonToast(getString(R.string.common_60))
                    StringUtils.isEmpty(authCode) -> showCommonToast(getString(R.string.common_7))

                    // The countdown only ever writes seconds or common_1 into this label, so a
                    // match means it still holds text it got outside the timer, and login is
                    // refused with common_6.
                    getString(R.string.common_38) == mBinding.tvAuthCode.text.toString() -> showCommonToast(
                        getString(R.string.common_6)
                    )

                    else -> {
                        // Without the protocol ticked, code login asks for consent in a dialog and
                        // continues on confirmation instead of refusing.
                        if (isAgreeProtocol) {
                            doAuthCodeLogin(phone, authCode, countryCode, inviteCode)
                        } else {
                            showProtocolDialogAndLogin()
                        }
                    }
                }
            }
            // Shows progress first; initOneKeySdk must register its result callback before
            // loginOneKey starts the flow. The dialog is hidden by that callback on failure, or by
            // the mLoginUser observer once a result arrives.
            mBinding.llOneKey -> {
                showProgressDialog(resources.getString(R.string.common_31), false)
                initOneKeySdk()
                loginOneKey()
            }

            mBinding.llPwdLogin -> {
                LoginDialogHelper
                    .startAccountLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            mBinding.llLanguage -> {
                showLanguageDialog()
            }

            mBinding.llWechat -> {
                // Unlike code login, this route just toasts and stops when the protocol is
                // unticked rather than offering the consent dialog.
                if (mBinding.cbProtocol.isChecked) {

                    WeChatShare.getInstance().wechatAuthLogin()
                } else {
                    showCommonToast(getString(R.string.common_308))
                }
            }

            mBinding.tvNoAuthCodeReceived -> {
                val intent = Intent(this, NoAuthCodeReceivedActivity::class.java)
                // Passes the raw, untrimmed phone text, which may be empty.
                intent.putExtra("account", mBinding.etPhone.text?.toString())
                intent.putExtra("isPhoneAuthCode", true)
                startActivity(intent)
            }


        }
    }

    private fun loginOneKey() {
        oneKeyHelper.login(this, false)
    }

    override fun ActivityAuthCodeBinding.initBinding() {
        onClick = this@AuthCodeLoginActivity
        val displayMetrics = resources.displayMetrics
        // The header height is 0.22167487 of the screen height in dp, converted back to px; e.g.
        // an 800 dp tall screen gives about 177.3 dp. Width is the full screen width in px.
        val imageViewHeight = DensityUtil.px2dp(displayMetrics.heightPixels) * 0.22167487f
        ivHeadBg.layoutParams.width = displayMetrics.widthPixels
        ivHeadBg.layoutParams.height = DensityUtil.dp2px(imageViewHeight)

        Glide.with(this@AuthCodeLoginActivity).load(R.drawable.login_bg1).into(ivHeadBg)
        // Starts disabled; the two text watchers below are the only places that enable it again.
        btnLogin.isEnabled = false
        // 60000 ms with 1000 ms ticks. onTick shows whole seconds left by integer division, e.g.
        // 45300 ms shows 45s, and keeps the label disabled; onFinish restores the common_1 text,
        // colour and clickability.
        countDownTimer = object : CountDownTimer((1000 * 60).toLong(), 1000) {
            /**
             * 倒计时
             * @param l
             */
            override fun onTick(l: Long) {
                tvAuthCode.setTextColor(ContextCompat.getColor(applicationContext, R.color.main_bg_color_999))
                tvAuthCode.text = (l / 1000).toString() + "s"
                tvAuthCode.isEnabled = false
            }

            /**
             * 倒计时结束
             */
            override fun onFinish() {
                tvAuthCode.setTextColor(ContextCompat.getColor(applicationContext, R.color.main_bg_color))
                tvAuthCode.setText(R.string.common_1)
                tvAuthCode.isEnabled = true
            }
        }

        // Caps input at 11 characters; the content is still checked by isPhoneNo on click.
        etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        //国内显示一键登录，海外隐藏
        if (AppLanguageManager.isChineseConfig) {
            llOneKey.visibility = View.VISIBLE
        } else {
            llOneKey.visibility = View.GONE
        }

        // Stays disabled until the first successful SMS send enables it.
        mBinding.tvNoAuthCodeReceived.isEnabled = false
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Both watchers apply the same rule on untrimmed text, so the button follows
                // whichever field changed last: enabled only when neither field is empty.
                btnLogin.isEnabled = !(etAuthCode.text.isNullOrEmpty() || etPhone.text.isNullOrEmpty())
            }
        })
        etAuthCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                btnLogin.isEnabled = !(etAuthCode.text.isNullOrEmpty() || etPhone.text
                    .isNullOrEmpty()
                        )
            }
        })
        etAuthCode.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onAuthCodeFocusChanged(this@initBinding, v, hasFocus)
        }

        // Hidden when the checked package is not installed, so the auth call is offered only
        // alongside that app.
        mBinding.llWechat.visibility =
            if (AppStateUtils.isAppInstalled("com.tencent.mm")) View.VISIBLE else View.GONE

        setupAgreementText()
    }

    /**
     * 验证码输入框焦点变化
     * @param binding
     * @param v
     * @param hasFocus
     */
    private fun onAuthCodeFocusChanged(binding: ActivityAuthCodeBinding, v: View?, hasFocus: Boolean) {
        // The hint is cleared while focused and restored to common_7 on blur; the tip below is
        // visible only while focused.
        if (hasFocus) {
            mBinding.rlInputAuthCode.setBackgroundResource(R.drawable.icon_input_focus)
            binding.etAuthCode.hint = ""
        } else {
            mBinding.rlInputAuthCode.setBackgroundResource(R.drawable.icon_input_unfocus)
            binding.etAuthCode.hint = getString(R.string.common_7)
        }
        mBinding.tvInputAuthCodeTip.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    /**
     * 验证码登陆
     * @param phone
     * @param authCode
     * @param countryCode
     * @param inviteCode
     */
    private fun doAuthCodeLogin(phone: String, authCode: String, countryCode: String, inviteCode: String) {
        // Errors go through catch, which hides the progress dialog and toasts; catch ends the
        // flow, so collectLatest gets nothing after a failure.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            showProgressDialog(getString(R.string.common_31), false)
            viewModel.repository.authCodeLogin(phone, authCode).catch {
                hideProgressDialog()
                when (it) {
                    is ApiException -> showCommonToast(it.message)
                    else -> showNetworkFail()
                }

            }.collectLatest {
                // A null user is treated as a failure and shown as a system exception. A non-null
                // user runs the same steps as onLoginSuccess inline, with navigation inside
                // initAPPData's callback.
                if (it != null) {
                    GApp.getIns().setUser(it)
                    MmkvUtil.put("is_login", true, "file_settings")
                    //登录成功后初始化应用数据
                    viewModel.initAPPData {
                        showCommonToastSuccess(getString(R.string.common_11))
                        if (viewModel.isAutoBind(this@AuthCodeLoginActivity)) {
                            BluetoothAutoBindActivity.start(this@AuthCodeLoginActivity)
                        } else {
                            val intent = Intent(this@AuthCodeLoginActivity, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops every activity in the task, so back
                            // from the main screen does not return to login.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                        }
                        finish()
                    }
                } else {
                    showSystemException()
                }
                // Runs for both branches right after initAPPData is called, not from inside its
                // callback.
                hideProgressDialog()
            }
        }
    }

    private fun setupAgreementText() {
        val fullText = getString(R.string.common_93)
        val spannableString = SpannableStringBuilder(fullText)

        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementNavigator.jumpUserServiceAgreement(this@AuthCodeLoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(baseAct, R.color.color_2676FF)
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementNavigator.jumpPrivacyPolicy(this@AuthCodeLoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(applicationContext, R.color.color_2676FF)
                ds.isUnderlineText = false
            }
        }
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the tap flash.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        // common_93 must hold at least one 《》 pair. The first pair, brackets included via the +1
        // end, becomes the user-agreement link and the last pair the privacy link; with only one
        // pair both spans cover the same text.
        val startIndex1 = fullText.indexOf('《')
        val endIndex1 = fullText.indexOf('》')

        val startIndex2 = fullText.lastIndexOf('《')
        val endIndex2 = fullText.lastIndexOf('》')

        spannableString.setSpan(userAgreementSpan, startIndex1, endIndex1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacySpan, startIndex2, endIndex2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvAgreement.text = spannableString
    }

    private fun initOneKeySdk() {
        // A null result hides the progress dialog and toasts common_30; a non-null one goes to
        // viewModel.oneKeyLogin, whose outcome arrives through mLoginUser.
        oneKeyHelper.initSdk(this, false) { otPhoneResult: String? ->
            if (otPhoneResult != null) {
                viewModel.oneKeyLogin(otPhoneResult)
            } else {
                hideProgressDialog()
                showCommonToast(getString(R.string.common_30))
            }
        }
    }

    override fun CoroutineScope.initObserve() {
        launch {
            // The first emitted value is skipped, so a value already held when collection starts
            // triggers neither navigation nor a toast; only later emissions count.
            viewModel.mLoginUser.collectIndexed { index, value ->
                if (index > 0) {
                    if (value != null) {
                       onLoginSuccess(value)
                    } else {
                        showCommonToast(getString(R.string.common_440))
                    }
                    hideProgressDialog()
                }
            }
        }
        launch {
            // Any error emission hides the progress dialog; a null one shows no toast.
            viewModel.mError.collectLatest {
                it?.let { it1 -> showCommonToast(it1) }
                hideProgressDialog()
            }
        }
        launch {
            // Only the first element of the pair is read; true shows a dialog with an empty
            // message.
            viewModel.mLoading.collectLatest {
                if (it.first) {
                    showProgressDialog("", false)
                } else {
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * Shared by the one-key observer and the event path; navigation and finish wait for
     * initAPPData's callback.
     */
    private fun onLoginSuccess(value: User) {
        GApp.getIns().setUser(value)
        MmkvUtil.put("is_login", true, "file_settings")
        viewModel.initAPPData {
            showCommonToastSuccess(getString(R.string.common_11))
            if (viewModel.isAutoBind(this)) {
                BluetoothAutoBindActivity.start(this)
            } else {
                val intent =
                    Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            finish()
        }
    }

    private fun showLanguageDialog() {
        val changeLanguageDialog = ChangeLanguageDialog(false)
        changeLanguageDialog.show(supportFragmentManager, changeLanguageDialog.tag)
    }

    private fun showProtocolDialogAndLogin() {
        LoginDialogHelper.showProtocolDialog(this, null, {
            mBinding.cbProtocol.isChecked = true
            // Re-reads both fields when the user confirms instead of reusing the values validated
            // on click.
            val phone = mBinding.etPhone.text.toString().trim { it <= ' ' }
            val authCode = mBinding.etAuthCode.text.toString().trim { it <= ' ' }
            doAuthCodeLogin(phone, authCode, countryCode, inviteCode)
        }, false)
    }

    override fun onEventMainThread(event: EventMessage) {
        super.onEventMainThread(event)
        // Code 1000 carries a User under the key obj in the event bundle and reuses
        // onLoginSuccess.
        if (event.code == 1000) {
            val user = event.bundle?.getParcelable<Parcelable>("obj") as? User
            onLoginSuccess(user!!)
        }
    }

    override fun onDestroy() {
        // Releases the one-key helper and stops the countdown so its ticks no longer write to
        // tvAuthCode after destruction.
        oneKeyHelper.onDestroy()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onBackPressedCallback() {
        // Dismisses any toast still showing before the default back handling runs.
        ToastUtils.cancel()
        super.onBackPressedCallback()
    }
}
