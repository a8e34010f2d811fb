/*
 * Fetches the distribution GIF from the manufacturer repository, suspending until the flow's first
 * value arrives, or returning null.
 */
package app.assistant2

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.DistributionGif
import kotlinx.coroutines.flow.firstOrNull

class DistributionGifLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean,
    private val deviceInfo: BlueDeviceInfo
) {
    suspend operator fun invoke(): DistributionGif? {
        // Only companyId from deviceInfo reaches the query, together with the online flag.
        return manager.manufacturerRepository
            .getDistributionGif(isOnline, deviceInfo.companyId)
            .firstOrNull()
    }
}
