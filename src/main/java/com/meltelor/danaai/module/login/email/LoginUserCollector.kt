package com.meltelor.danaai.module.login.email

import app.util4.MmkvUtil
import com.meltelor.danaai.request.local.db.User

internal suspend fun EmailRegisterActivity.LoginUserCollector(activity: EmailRegisterActivity, user: User) {
        return activity.run {
                // Saves the logged-in flag as every other login path does; the splash reads it.
                MmkvUtil.put("is_login", true, "file_settings")
                // The emitted user is not read; navigation runs from initAPPData's callback.
                viewModel.initAPPData { LoginSuccessNavigator(activity) }
        }
}
