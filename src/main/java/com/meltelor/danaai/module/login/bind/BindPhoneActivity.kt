/*
 * Links a phone number to a sign-in: the user requests a verification code for the typed number,
 * then sends the number, the code and an open ID from the launching intent to the repository.
 * initBinding sets this activity as the click handler and calls setupListeners, which builds the
 * countdown timer and the watchers that gate the bind button. A successful code request starts the
 * countdown. A successful bind posts the returned User on the default EventBus and closes the
 * screen, and onDestroy cancels the timer.
 */
package com.meltelor.danaai.module.login.bind

import com.meltelor.danaai.BaseVBActivity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityBindPhoneBinding
import com.alritro.repository.util.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import app.auth.LoginRepository
import com.meltelor.danaai.request.local.db.User
import errorlog.LoggingExceptionHandler
import event.EventMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.net.response.ApiException
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class BindPhoneActivity : Hilt_BindPhoneActivity<ActivityBindPhoneBinding>() {
    @Inject
    lateinit var repository: LoginRepository

    private var countDownTimer: CountDownTimer? = null

    fun setupListeners() {
        // Created here but started only when a code request succeeds; it runs 60 s and ticks every
        // 1000 ms. On each tick the button is disabled and shows whole seconds left, so 59000 ms
        // shows "59s". onFinish re-enables the button and restores its colour and label.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                mBinding.tvAuthCode.setTextColor(
                    ContextCompat.getColor(applicationContext, R.color.color_theme)
                )
                mBinding.tvAuthCode.setText(R.string.text_get_auth_code)
                mBinding.tvAuthCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvAuthCode.setTextColor(
                    ContextCompat.getColor(applicationContext, R.color.color_tips)
                )
                mBinding.tvAuthCode.text = "${millisUntilFinished / 1000}s"
                mBinding.tvAuthCode.isEnabled = false
            }

        }

        // Both watchers use the same check and read both fields, so editing either one
        // re-evaluates the button. The button is enabled only when both fields are non-empty;
        // format is not checked here, only in onNoDoubleClick.
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.btnBinding.isEnabled =
                    !(mBinding.etAuthCode.text.isNullOrEmpty() || mBinding.etPhone.text.isNullOrEmpty())
            }
        })

        mBinding.etAuthCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.btnBinding.isEnabled =
                    !(mBinding.etAuthCode.text.isNullOrEmpty() || mBinding.etPhone.text.isNullOrEmpty())
            }

        })

    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.ivBack -> {
                finish()
            }

            mBinding.tvAuthCode -> {
                // Trimmed before checking; the empty check comes first so an empty field and a
                // malformed number get different toasts.
                val phone = mBinding.etPhone.text.toString().trim()
                if (StringUtils.isEmpty(phone)) {
                    showCommonToast(getString(R.string.text_empty_mobile))
                    return
                }
                if (!StringUtils.isPhoneNo(phone)) {
                    showCommonToast(getString(R.string.text_wrong_mobile))
                    return
                }
                // Runs in lifecycleScope, so the request is cancelled if the activity is
                // destroyed. On success the countdown starts; on failure an ApiException shows its
                // own message and any other error shows the generic network failure.
                lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    repository.getBindMobileEmailCode(
                        phone,
                        { countDownTimer?.start() },
                        {
                            if (it is ApiException) {
                                showCommonToast(it.message)
                            } else {
                                showNetworkFail()
                            }
                        })
                }
            }

            mBinding.btnBinding -> {
                val phone = mBinding.etPhone.text.toString().trim()
                val authCode = mBinding.etAuthCode.text.toString().trim()
                if (StringUtils.isEmpty(phone)) {
                    showCommonToast(getString(R.string.text_empty_mobile))
                    return
                }
                if (!StringUtils.isPhoneNo(phone)) {
                    showCommonToast(getString(R.string.text_wrong_mobile))
                    return
                }
                if (StringUtils.isEmpty(authCode)) {
                    showCommonToast(getString(R.string.text_empty_valid_code))
                    return
                }
                // If the code button's text equals the no_response string, the user is asked to
                // fetch a code first and nothing is sent.
                if (getString(R.string.no_response) == mBinding.tvAuthCode.text.toString()) {
                    showCommonToast(getString(R.string.require_get_validate_code))
                    return
                }
                lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    // The "obj" extra must be present; the !! throws inside the coroutine when it
                    // is missing.
                    val openId = intent.getStringExtra("obj")!!
                    // On error the message is shown and null is emitted, so the collector still
                    // runs but does nothing, and the screen stays open for another try.
                    repository.wechatLogin(openId, authCode, phone).catch<User?> {
                        if (it is ApiException) {
                            showCommonToast(it.message)
                        } else {
                            showNetworkFail()
                        }
                        emit(null)
                    }.collectLatest {
                        // Only a non-null User is wrapped in a Bundle, posted as EventMessage 1000
                        // and followed by finish().
                        it?.let {
                            val bundle = Bundle()
                            bundle.putParcelable("obj", it)
                            val message = EventMessage(1000)
                            message.bundle = bundle
                            EventBus.getDefault().post(message)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun CoroutineScope.initObserve() {
    }

    /**
     * setupListeners creates the timer here. It has to run before any code-button click, or
     * countDownTimer?.start() would find null and skip the countdown.
     */
    override fun ActivityBindPhoneBinding.initBinding() {
        onClick = this@BindPhoneActivity
        setupListeners()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching views after destroy. Setting the field to
        // null drops the timer reference.
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
