/*
 * Shows a plain toast with the enter-phone-or-email prompt string.
 */
package com.meltelor.danaai.module.login.retrieve

import com.meltelor.danaai.R

fun ShowErrorToastCoroutine(activity : ResetPwdActivity){

    activity.showCommonToast(activity.getString(R.string.text_enter_phone_or_email))
}
