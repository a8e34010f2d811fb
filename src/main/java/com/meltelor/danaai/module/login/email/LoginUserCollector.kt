package com.meltelor.danaai.module.login.email

import com.meltelor.danaai.request.local.db.User

internal suspend fun EmailRegisterActivity.LoginUserCollector(activity: EmailRegisterActivity, user: User) {
        return activity.run {
                // The emitted user is not read; navigation runs from initAPPData's callback.
                viewModel.initAPPData { LoginSuccessNavigator(activity) }
        }
}
