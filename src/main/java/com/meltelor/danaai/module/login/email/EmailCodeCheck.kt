/*
 * Requests a code for the given email and takes only the flow's first result, then starts a
 * countdown with it on the main thread.
 */
package com.meltelor.danaai.module.login.email

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun EmailRegisterActivity.EmailCodeCheck(activity: EmailRegisterActivity, emailVal: String) {
        return activity.run {
                // If the flow ends without emitting, first() throws, so no countdown starts.
                activity.viewModel.getEmailCode(emailVal).first().also {
                        withContext(Dispatchers.Main) {
                                EmailRegisterActivity.CountdownStarter(it, activity).start()
                        }
                }
        }
}
