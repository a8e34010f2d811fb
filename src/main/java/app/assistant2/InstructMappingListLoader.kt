/*
 * Loads the instruct mapping list once, returning the first list the config repository flow emits,
 * or null if that flow completes empty.
 */
package app.assistant2

import com.meltelor.danaai.entity.AIMappingEntity
import kotlinx.coroutines.flow.firstOrNull

class InstructMappingListLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean
) {
    suspend operator fun invoke(): List<AIMappingEntity>? {
        return manager.assistantConfigRepository
           .getInstructMappingList(isOnline)
           .firstOrNull()
    }
}
