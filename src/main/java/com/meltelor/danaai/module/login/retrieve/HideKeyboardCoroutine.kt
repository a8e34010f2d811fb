/*
 * Hides the soft keyboard for the given reset-password activity.
 */
package com.meltelor.danaai.module.login.retrieve

import com.alritro.repository.util.KeyboardUtils

fun HideKeyboardCoroutine(activity: ResetPwdActivity){
    KeyboardUtils.hideSoftInput(activity)
}
