/*
 * Suspends until the config repository's instruct-mapping flow emits and returns that first list;
 * a flow that ends without emitting yields null instead.
 */
package app.assistant2

import com.meltelor.danaai.entity.AIMappingEntity
import kotlinx.coroutines.flow.firstOrNull

class InstructMappingOrNullLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean
) {
    suspend operator fun invoke(): List<AIMappingEntity>? {
        return manager.assistantConfigRepository
            .getInstructMappingList(isOnline)
            .firstOrNull()
    }
}
