/*
 * After login, hides loading and opens either the Bluetooth auto-bind screen or the main screen,
 * then finishes this activity on both paths.
 */
package com.meltelor.danaai.module.login.email

import android.content.Intent
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity

internal suspend fun EmailRegisterActivity.LoginSuccessNavigator(activity: EmailRegisterActivity) {
        return activity.run {
                viewModel.hideLoading()
                if (viewModel.isAutoBind(activity)) {
                        BluetoothAutoBindActivity.start(activity)
                } else {
                        val i = Intent(activity, MainActivity::class.java)
                        // These flags clear the old task, so Back cannot return to registration.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(i)
                }
                finish()
        }
}
