/*
 * On login failure, hides the loading indicator and closes the screen.
 */
package com.meltelor.danaai.module.login.email

internal suspend fun EmailRegisterActivity.LoginErrorHandler(activity: EmailRegisterActivity) {
        return activity.run {
                viewModel.hideLoading()
                finish()
        }
}
