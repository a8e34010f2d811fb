/*
 * Fetches the remote scene denoise settings for the device's company id, returning the first value
 * of the denoise repository's flow, or null.
 */
package app.assistant2

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.SceneDenoiseEntity
import kotlinx.coroutines.flow.firstOrNull

class SceneDenoiseLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean,
    private val deviceInfo: BlueDeviceInfo
) {
    suspend operator fun invoke(): SceneDenoiseEntity? {
        return manager.denoiseRepository
            .getRemoteSceneDenoise(isOnline, deviceInfo.companyId)
            .firstOrNull()
    }
}
