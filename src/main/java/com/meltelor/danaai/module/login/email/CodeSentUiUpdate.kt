/*
 * Switches the registration screen to its code-sent state: it clears focus from both fields,
 * blocks resending, shows a send-code tip, sets the resend text to 60 and opens the password step.
 */
package com.meltelor.danaai.module.login.email

import com.meltelor.danaai.R
import com.meltelor.danaai.request.repository.EmailRegisterViewModel

suspend fun EmailRegisterActivity.CodeSentUiUpdate(codeSent: Boolean, activity: EmailRegisterActivity) {
        // When codeSent is false nothing changes: no tip, no countdown, and the page stays.
        if (codeSent) {
                activity.mBinding.etEmail.clearFocus()
                activity.mBinding.etPwd.clearFocus()

                activity.canResend = false
                activity.viewModel.showTips(0 to activity.getString(R.string.send_code))
                activity.updateResendText(60)
                // With a null timer the text still reads 60 but nothing counts down.
                activity.countDownTimer?.start()
                activity.viewModel.setPage(EmailRegisterViewModel.RegisterStep.SET_PWD)
        }
}
