/*
 * Copies the signed-in user's stored profile into the in-memory user, refreshes the language and
 * device caches, and renews the access token when it is near or past expiry. loadTokenAndRefresh
 * runs on the activity's lifecycleScope. It calls refreshTokenIfNeeded, reports onFail or
 * onRefresh through the PageStateCallback, and with forceRefresh goes on into loadInitialData,
 * which reports onInitLoad. Both paths read and write the shared user held by GApp and save it
 * back through the user DAO.
 */
package app.login

import app.language.LanguageCacheManager
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.alritro.repository.mvp.base.BaseActivity
import androidx.lifecycle.lifecycleScope
import app.auth.SplashRepository
import app.util3.BooleanConstants
import app.util4.MmkvUtil
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class InitialDataLoader {

    suspend fun loadInitialData(flow: Flow<User>, listener: PageStateCallback) {
        try {
            //缓存用户信息到ui
            val firstUser = flow.firstOrNull() // 获取Flow中的第一个值
            if (firstUser != null) {
                // Only these six profile fields are copied; the token, expiry and id fields on the
                // in-memory user keep their current values.
                val u = GApp.getIns().user
                u.email = firstUser.email
                u.phone = firstUser.phone
                u.realName = firstUser.realName
                u.sex = firstUser.sex
                u.avatar = firstUser.avatar
                u.birthday = firstUser.birthday

                withContext(Dispatchers.Default) {
                    // The whole in-memory user is written back, not firstUser, so the saved row
                    // also carries its current token fields.
                    AppDatabase.getDatabase().userDao().update(GApp.getIns().user)
                }
            }

            //获取所有语言列表
            LanguageCacheManager.getAllLanguage()
            //刷新设备信息配置项
            BLEGlobalManager.refreshAllDeviceCfg()
            // 刷新已绑定设备列表数据（确保最新）
            BLEGlobalManager.refreshAllBindDevice()

        } catch (e: Exception) {
            // Any exception skips the remaining steps; for example, a failing language fetch skips
            // both device refreshes.
            e.printStackTrace()
        }
        // This call sits outside the try, so onInitLoad is reported even when loading failed.
        listener.onInitLoad()
    }

    /**
     * Renews the access token when it is due (the rule SplashViewModel uses) and reports onRefresh,
     * or onFail when the renewal fails. With [forceRefresh] the user's data is then loaded again
     * from the server ([loadInitialData], which ends with onInitLoad).
     */
    fun loadTokenAndRefresh(activity: BaseActivity, forceRefresh: Boolean, listener: PageStateCallback) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val user = GApp.getIns().user
            // A missing user or a failed renewal ends here with onFail, and onRefresh is not
            // reported.
            if (user == null || !refreshTokenIfNeeded(user)) {
                listener.onFail()
                return@launch
            }
            listener.onRefresh()
            if (forceRefresh) {
                // The stored row is looked up by userName, and nulls are dropped so that
                // loadInitialData sees only real users.
                loadInitialData(SplashRepository().queryByUsername(user.userName).filterNotNull(), listener)
            }
        }
    }

    private suspend fun refreshTokenIfNeeded(user: User): Boolean {
        val now = System.currentTimeMillis()
        // Renewal is due only while the refresh token is still valid. In the pro environment it is
        // due once the access token has under 24 hours left: an expiresAt two hours ahead gives
        // 7,200,000 < 86,400,000, so it is due. Elsewhere it is due only once expiresAt has
        // passed. An expired refresh token makes due false, so the method returns true with
        // nothing changed.
        val due = user.refreshTokenExpires - now > 0 && if (BooleanConstants.isProEnvironment) user.expiresAt - now < 24 * 60 * 60 * 1000L else user.expiresAt < now
        if (!due) return true
        // catch turns a failing request into null, so firstOrNull gives null and the method
        // returns false instead of throwing.
        val entity = SplashRepository().refreshToken(user.refreshToken).catch { emit(null) }.firstOrNull() ?: return false
        user.userId = entity.userId
        user.token = entity.access_token
        user.refreshToken = entity.refresh_token
        // expires_in is taken as seconds: a value of 7200 sets expiresAt to now + 7,200,000 ms.
        user.expiresAt = System.currentTimeMillis() + entity.expires_in * 1000
        // The new access token is also stored under a fixed key and file name.
        MmkvUtil.instance.put("getToken", user.token, "bridge_file_key")
        GApp.getIns().setUser(user)
        withContext(Dispatchers.IO) {
            AppDatabase.getDatabase().userDao().update(user)
        }
        return true
    }

}
