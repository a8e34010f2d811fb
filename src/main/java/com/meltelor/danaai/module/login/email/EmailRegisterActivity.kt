package com.meltelor.danaai.module.login.email

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityEmailRegisterBinding
import com.meltelor.danaai.request.repository.EmailRegisterViewModel.RegisterStep
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmailRegisterActivity {
    private var mBinding: ActivityEmailRegisterBinding? = null

    private lateinit var viewModel: BaseViewModel

    private var countDownTimer: CountDownTimer? = null
    private var canResend = true

    class AuthCodeWatcher(
        private val authCode: EditText,
        private val activity: EmailRegisterActivity,
        private val index: Int,
        private val list: List<EditText>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // mBinding!! throws if this runs after the binding has been cleared.
            activity.mBinding!!.apply {
                s?.let {
                    // Focus moves forward on any change, including a deletion. The last box keeps
                    // focus.
                    if (index < list.size - 1) {
                        list[index + 1].requestFocus()
                    }
                    // This checks the four boxes by name, not through list, so it only works when
                    // list holds exactly these four.
                    val isAllFilled = listOf(
                        etAuthCode1, 
                        etAuthCode2, 
                        etAuthCode3, 
                        etAuthCode4
                    ).all { !it.text.isNullOrEmpty() }
                    
                    btnComplete.isEnabled = isAllFilled
                    
                    // A paste of several characters into the last box is cut to its first one. The
                    // setText call runs this watcher again with one character, so this pass
                    // returns without auto-submitting.
                    if (index == list.size - 1 && it.length > 1) {
                        list[index].setText(it[0].toString())
                        list[index].setSelection(it[0].toString().length)
                        return
                    } else if (isAllFilled) {
                        btnComplete.performClick()
                    }
                }
                
                // Boxes other than the last lock once they hold a character. The last box stays
                // editable so its text can be replaced.
                if (authCode.id != etAuthCode4.id) {
                    authCode.isEnabled = s.isNullOrEmpty()
                }
            }
        }
    }

    class NextButtonWatcher(
        private val binding: ActivityEmailRegisterBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Both fields are read on every change, so one instance can be attached to either
            // field.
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
    ) {
        suspend fun emit(message: String?) {
            message?.let {
                activity.showCommonToast(it)
            }
        }
    }

    class ErrorToastCollector(
        private val activity: EmailRegisterActivity
    ) {
        suspend fun emit(error: Pair<Int, String>?) {
            error?.let {
                // Only the message is shown; the Int in the pair is ignored.
                activity.showCommonToast(it.second)
            }
        }
    }

    class ProgressDialogCollector(
        private val activity: EmailRegisterActivity
    ) {
        suspend fun emit(progress: Pair<Boolean, String>) {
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
    ) {
        suspend fun emit(step: RegisterStep) {
            activity.mBinding!!.apply {
                // Steps other than REGISTER and SET_PWD hide both panels.
                llInputAccount.visibility = if (step == RegisterStep.REGISTER) View.VISIBLE else View.GONE
                llAuthCode.visibility = if (step == RegisterStep.SET_PWD) View.VISIBLE else View.GONE
                when (step) {
                    RegisterStep.REGISTER -> {
                        tvLogoText.text = activity.getString(R.string.sign_up)
                        activity.clearAuthCodeInputs()
                    }
                    RegisterStep.SET_PWD -> {
                        // Launched on lifecycleScope, so a pending focus request is dropped if the
                        // activity is destroyed during the 300 ms delay.
                        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            delay(300)
                            etAuthCode1.requestFocus()
                        }
                        tvLogoText.text = activity.getString(R.string.set_password)
                        // The predicate trims spaces and control characters from both ends.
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
        suspend fun start() {
            if (!enabled) return

            // Resending is blocked before the timer starts. When countDownTimer is null, resending
            // stays blocked and no countdown runs.
            activity.canResend = false
            activity.viewModel.showTips(Pair(0, activity.getString(R.string.have_resend)))
            // Shows 60 at once, before the timer's first tick.
            activity.updateResendText(60)
            activity.mBinding!!.etAuthCode1.requestFocus()
            activity.countDownTimer?.start()
        }
    }

    private fun clearAuthCodeInputs() {}
    private fun updateResendText(seconds: Long) {}
}
