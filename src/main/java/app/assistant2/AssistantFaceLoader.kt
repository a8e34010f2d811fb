/*
 * Turns the face-list flow into a one-shot suspend call that returns its first item, or null when
 * the flow completes without emitting.
 */
package app.assistant2

import com.meltelor.danaai.entity.AssistantFaceEntity
import kotlinx.coroutines.flow.firstOrNull

class AssistantFaceLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean
) {
    suspend operator fun invoke(): AssistantFaceEntity? {
        return manager.assistantConfigRepository
            .getAssistantFaceList(isOnline, false)
            .firstOrNull()
    }
}
