/*
 * Runs a screen where the user enters a phone number or email, asks for a verification code and
 * types a password twice, each field with its own show/hide toggle. initBinding builds a 60-second
 * countdown, and the code request starts it only when the view model reports success. initData
 * wires the code button and both eye buttons, so it depends on mBinding already being inflated.
 * The view model is scoped to the host activity, and onDestroy cancels the timer.
 */
package com.meltelor.danaai.module.login.email

import android.os.CountDownTimer
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.net.response.ApiException
import com.meltelor.danaai.BaseBindFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentEmailSetpwdBinding
import com.meltelor.danaai.request.repository.EmailRegisterViewModel
import com.alritro.repository.util.StringUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.OnNoDoubleClickListener

class EmailSetpwdFragment : BaseBindFragment<FragmentEmailSetpwdBinding>() {
    private var pwd1Visible = false
    private var pwd2Visible = false
    private var countDownTimer: CountDownTimer? = null
    private val viewModel by activityViewModels<EmailRegisterViewModel>()
    override fun FragmentEmailSetpwdBinding.initBinding() {
        click = this@EmailSetpwdFragment
        // The timer runs 60 000 ms and ticks every 1000 ms. It is only created here; the success
        // callback in initData is what starts it.
        countDownTimer =
            object : CountDownTimer(60 * 1000L, 1000) {

                override fun onFinish() {
                    mBinding.tvAuthCode.setTextColor(
                        ContextCompat.getColor(
                            this@initBinding.root.context,
                            R.color.txt_focused_20
                        )
                    )
                    mBinding.tvAuthCode.setText(R.string.get_verify_code)
                    mBinding.tvAuthCode.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvAuthCode.setTextColor(
                        ContextCompat.getColor(
                            this@initBinding.root.context,
                            R.color.login_txt_edit_hint_grey
                        )
                    )
                    // Integer division truncates, so 59 400 ms left shows as 59 seconds.
                    mBinding.tvAuthCode.text =
                        getString(R.string.resend_timer, millisUntilFinished / 1000)
                    // The button stays disabled while the countdown runs, so no second code can be
                    // requested until onFinish enables it again.
                    mBinding.tvAuthCode.isEnabled = false
                }
            }
    }

    override fun CoroutineScope.initObserve() {


    }

    override fun initData() {
        mBinding.tvAuthCode.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The field accepts either a phone number or an email. Empty input gets one toast,
                // input that is neither format gets another, and only other input sends the
                // request.
                val phone = mBinding.etPhone.text.toString().trim()
                if (StringUtils.isEmpty(phone)) {
                    showCommonToast(getString(R.string.phone_tip))
                } else if (!StringUtils.isPhoneNo(phone) && !StringUtils.isValidEmail(phone)
                ) {
                    showCommonToast(getString(R.string.phone_format_tip))
                } else {
                    // The request runs in lifecycleScope, so it is cancelled when the fragment's
                    // lifecycle is destroyed. Exceptions that escape the coroutine go to
                    // LoggingExceptionHandler.
                    lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        viewModel.getEmailRegisterPhoneCode(
                            phone,
                            {
                                countDownTimer?.start()
                            },
                            {
                                // An ApiException shows its own message, or an empty string if the
                                // message is null; any other failure shows the generic network
                                // message.
                                if (it is ApiException) {
                                    showCommonToast(it.message.orEmpty())
                                } else {
                                    showNetworkFail()
                                }
                            }
                        )
                    }
                }
            }

        })

        bindPwd1Toggle()
        bindPwd2Toggle()
    }

    override fun onNoDoubleClick(v: View) {

    }

    /**
     * Each tap switches between masked and visible password input types and swaps the eye icon.
     * pwd1Visible starts false, so the first tap reveals the text.
     */
    private fun bindPwd1Toggle() {
        mBinding.ivEye.setOnClickListener {
            if (pwd1Visible) {
                mBinding.ivEye.setImageResource(R.drawable.ic_close_eye)
                mBinding.etPwd1.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                pwd1Visible = false
            } else {
                mBinding.ivEye.setImageResource(R.drawable.ic_open_eye)
                mBinding.etPwd1.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                pwd1Visible = true
            }
            // Keep the cursor at the end of the text after the input type changes.
            mBinding.etPwd1.setSelection(mBinding.etPwd1.text?.length ?: 0)
        }
    }

    /**
     * Works the same way as the first toggle but uses its own flag, so the two fields show or hide
     * independently.
     */
    private fun bindPwd2Toggle() {
        mBinding.ivEye2.setOnClickListener {
            if (pwd2Visible) {
                mBinding.ivEye2.setImageResource(R.drawable.ic_close_eye)
                mBinding.etPwd2.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                pwd2Visible = false
            } else {
                mBinding.ivEye2.setImageResource(R.drawable.ic_open_eye)
                mBinding.etPwd2.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                pwd2Visible = true
            }
            mBinding.etPwd2.setSelection(mBinding.etPwd2.text?.length ?: 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks from updating the views after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }


}
