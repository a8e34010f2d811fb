/*
 * Merges optional settings into the stored app config row for the current user, and does nothing
 * when no user is logged in. It looks up the row by user id. If the row exists, it writes back a
 * copy with only the non-null arguments applied. Otherwise it builds a default row for that user,
 * applies the same arguments and inserts it. It is a suspend function, so it must be called from a
 * coroutine.
 */
package app.auth

import com.meltelor.danaai.GApp
import com.meltelor.danaai.request.local.db.AppConfig
import com.meltelor.danaai.request.local.db.appConfigDao

/**
 * 用于更新数据库中应用配置信息的工具类
 */
class AppConfigUpdater {
    /**
     * 更新应用配置信息
     * 如果配置不存在则创建新配置，如果存在则更新指定字段
     *
     * @param supportSceneDenoise 是否支持场景降噪（可选，不传则保持原值）
     * @param sceneDenoiseState 场景降噪状态（可选，不传则保持原值）
     * @param supportAwaken 是否支持唤醒（可选，不传则保持原值）
     * @param awakenState 唤醒状态（可选，不传则保持原值）
     */
    suspend fun updateAppConfig(
        supportSceneDenoise: Boolean? = null,
        sceneDenoiseState: Boolean? = null,
        supportAwaken: Boolean? = null,
        awakenState: Boolean? = null
    ) {
        // 获取用户ID
        val userId = GApp.ins.user?.userId ?: return
        
        // 检查是否已存在配置
        val existingConfig = appConfigDao.getAppConfigAsync(userId)
        
        // A null argument keeps the stored value, so updateAppConfig(awakenState = true) changes
        // only awakenState.
        if (existingConfig != null) {
            // 如果配置已存在，则更新指定字段
            appConfigDao.update(
                existingConfig.copy(
                    supportSceneDenoise = supportSceneDenoise ?: existingConfig.supportSceneDenoise,
                    sceneDenoiseState = sceneDenoiseState ?: existingConfig.sceneDenoiseState,
                    supportAwaken = supportAwaken ?: existingConfig.supportAwaken,
                    awakenState = awakenState ?: existingConfig.awakenState
                )
            )
        } else {
            // 如果配置不存在，则创建新配置
            val defaultConfig = AppConfig(userId = userId)
            
            // Arguments left null fall back to AppConfig's constructor defaults for a first-time
            // row.
            val newConfig = defaultConfig.copy(
                supportSceneDenoise = supportSceneDenoise ?: defaultConfig.supportSceneDenoise,
                sceneDenoiseState = sceneDenoiseState ?: defaultConfig.sceneDenoiseState,
                supportAwaken = supportAwaken ?: defaultConfig.supportAwaken,
                awakenState = awakenState ?: defaultConfig.awakenState
            )
            
            appConfigDao.insert(newConfig)
        }
    }
}
