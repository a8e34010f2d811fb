/*
 * Requests a code for the phone or email and hands the first emitted result to the activity's
 * countdown step on Main.
 */
package com.meltelor.danaai.module.login.retrieve

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun VerifyCodeCoroutine(activity: ResetPwdActivity, phoneOrEmail: String) {
    val model = activity.resetModel
    // first() suspends until one value arrives, then stops collecting the flow.
    val it = model.getMobileEmailCode(phoneOrEmail).first()

    withContext(Dispatchers.Main) {
        ResetPwdActivity.CountdownStartCoroutine(it,activity)()
    }



}
