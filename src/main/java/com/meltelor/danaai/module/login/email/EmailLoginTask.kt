/*
 * Signs in a newly registered user: shows a success toast and a loading message, waits half a
 * second, then collects the login flow, passing each user to LoginUserCollector and errors to
 * LoginErrorHandler.
 */
package com.meltelor.danaai.module.login.email

import com.meltelor.danaai.R
import com.alritro.repository.util.KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EmailRegisterActivity.EmailLoginTask(activity: EmailRegisterActivity, emailVal: String, pwdVal: String) {
        return activity.run {
                activity.showCommonToastSuccess(getString(R.string.reg_succ))
                activity.viewModel.showLoading(getString(R.string.registering))
                delay(500)
                // catch ends the flow normally, so the keyboard is still hidden after a failure.
                activity.viewModel.login(emailVal, pwdVal).catch { LoginErrorHandler(activity) }
                        .collectLatest { LoginUserCollector(activity, it) }
                KeyboardUtils.hideSoftInput(this)
        }
}
