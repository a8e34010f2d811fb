/*
 * After a successful password change, shows a success toast, closes the activity, then hides the
 * keyboard.
 */
package com.meltelor.danaai.module.login.retrieve

import com.meltelor.danaai.R
import com.alritro.repository.util.KeyboardUtils

fun FinishWithSuccessCoroutine(activity : ResetPwdActivity){
    activity.showCommonToastSuccess(activity.getString(R.string.password_modification_successful))
    activity.finish()
    KeyboardUtils.hideSoftInput(activity)



}
