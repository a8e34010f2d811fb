/*
 * Returns the company id of the first distribution config the manufacturer repository emits, or
 * null when it emits no config.
 */
package app.assistant2

import kotlinx.coroutines.flow.firstOrNull

class CompanyIdLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean
) {
    suspend operator fun invoke(): String? {
        val config = manager.manufacturerRepository.getDistributionConfig(isOnline)
            .firstOrNull()
        return config?.companyId
    }
}
