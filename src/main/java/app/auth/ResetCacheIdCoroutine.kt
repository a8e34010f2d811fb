/*
 * For a non-visitor user with a cached visitor id, clears that id and returns the result of
 * migrating devices to the user's name; otherwise it returns true.
 */
package app.auth

import app.login.VisitorIdProvider
import com.meltelor.danaai.request.local.db.User

internal class ResetCacheIdCoroutine(
    private val user: User,
    private val repository: LoginRepository
) {

    suspend fun invoke(): Boolean {
        // 非游客登录时清除缓存id
        if (!user.isVisitor()) {
            val instance = VisitorIdProvider
            if (instance.getCacheId().isNotEmpty()) {
                // The id is cleared before migrating, so it stays empty even if migration returns
                // false.
                instance.setCacheId("")
                return repository.migrateBlueDevices(user.userName)
            }
        }
        return true
    }
}
