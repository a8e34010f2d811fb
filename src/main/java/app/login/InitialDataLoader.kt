package app.login

import app.language.LanguageCacheManager
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.User
import com.alritro.repository.mvp.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class InitialDataLoader {

    /**
     * Takes only the first user. firstOrNull waits for that first emission or for the flow to end,
     * so a flow that never emits holds up every later step.
     */
    suspend fun loadInitialData(flow: Flow<User>, listener: PageStateCallback) {
        try {
            //缓存用户信息到ui
            val firstUser = flow.firstOrNull() // 获取Flow中的第一个值
            // On an empty flow this is null. The cached user is left unchanged, but the language
            // and device refreshes still run.
            if (firstUser != null) {
                val u = GApp.getIns().getUser()
                u.setEmail(firstUser.email)
                u.setPhone(firstUser.phone)
                u.setRealName(firstUser.realName)
                u.setSex(firstUser.sex)
                u.setAvatar(firstUser.avatar)
                u.setBirthday(firstUser.birthday)

                withContext(Dispatchers.Default) {
                    // This saves the merged global user rather than firstUser, so fields not
                    // copied above keep their cached values.
                    AppDatabase.getDatabase().userDao().update(GApp.getIns().getUser())
                }
            }

            //获取所有语言列表
            LanguageCacheManager.getAllLanguage()
            //刷新设备信息配置项
            BLEGlobalManager.refreshAllDeviceCfg()
            // 刷新已绑定设备列表数据（确保最新）
            BLEGlobalManager.refreshAllBindDevice()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits outside the try, so the callback fires even when a step throws. A throw skips
        // every step after it.
        listener.onInitLoad()
    }

    fun loadTokenAndRefresh(activity: BaseActivity, forceRefresh: Boolean, listener: PageStateCallback) {
    }

}
