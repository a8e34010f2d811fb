/*
 * Once a code has been sent, moves the reset screen to code entry: shows a tip, starts the resend
 * countdown, switches the page and hides the keyboard.
 */
package com.meltelor.danaai.module.login.retrieve

import com.meltelor.danaai.R
import com.meltelor.danaai.request.viewmodel.ResetPasswordModel
import com.alritro.repository.util.KeyboardUtils

suspend fun CodeSentCoroutine(codeSent: Boolean, activity: ResetPwdActivity) {

    // When codeSent is false nothing happens, and the current page stays.
    if (codeSent) {
        activity.mBinding.etPhone.clearFocus()
        activity.resendFinished = false
        activity.resetModel.showTips(Pair(0, activity.getString(R.string.verification_code_has_sent)))
        activity.updateResendButton(60L)
        activity.resendTimer?.start()
        activity.resetModel.setPage(ResetPasswordModel.Page.INPUT_CODE)
        KeyboardUtils.hideSoftInput(activity)
    }


}
