package com.meltelor.danaai.module.login.retrieve

import com.meltelor.danaai.R
import com.meltelor.danaai.request.viewmodel.ResetPasswordModel
import com.alritro.repository.util.KeyboardUtils
import kotlin.jvm.internal.Ref

suspend fun CodeSentCoroutine(codeSent: Ref.BooleanRef, activity: ResetPwdActivity) {

    // When no code was sent, nothing happens: no tip, timer or page change.
    if (codeSent.element) {
        activity.mBinding.etPhone.clearFocus()
        // Cleared before the timer starts, so the resend state matches the running countdown.
        activity.resendFinished = false
        activity.getResetModel().showTips(Pair(0, activity.getString(R.string.verification_code_has_sent)))
        activity.updateResendButton(60L)
        activity.resendTimer?.start()
        activity.getResetModel().setPage(ResetPasswordModel.Page.INPUT_CODE)
        KeyboardUtils.hideSoftInput(activity)
    }


}
