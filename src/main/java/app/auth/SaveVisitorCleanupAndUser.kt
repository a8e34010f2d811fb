/*
 * Deletes every visitor row from the user table. Then it updates the given user if a row with its
 * userName exists, or inserts it otherwise.
 */
package app.auth

import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User

internal class SaveVisitorCleanupAndUser(
    private val user: User
) {

    suspend fun invoke() {
        // 删除游客数据
        val userDao = AppDatabase.getDatabase().userDao()
        userDao.getAllUsers()?.filter { it.isVisitor() }?.apply {
            userDao.delete(*toTypedArray())
        }
        if (userDao.getUser(user.userName) != null) {
            userDao.update(user)
        } else {
            userDao.insert(user)
        }
    }
}
