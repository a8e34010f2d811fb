/*
 * Logs a debug message on each call and does nothing else.
 */
package app.auth

import com.alritro.repository.util.LogUtils2

class SwitchPersonalTenantAction {
    suspend operator fun invoke(lesseeId: Any) {
        LogUtils2.d("换到个人租户")
    }

}
