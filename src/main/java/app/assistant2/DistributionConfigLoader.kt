/*
 * Resolves the distribution config for the given device info through the manager's
 * getRealDistributionConfig flow, returning its first value, or null if none is emitted.
 */
package app.assistant2

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.DistributionConfig
import kotlinx.coroutines.flow.firstOrNull

class DistributionConfigLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean,
    private val deviceInfo: BlueDeviceInfo
) {
    suspend operator fun invoke(): DistributionConfig? {
        return manager.getRealDistributionConfig(isOnline, deviceInfo)
            .firstOrNull()
    }
}
