/*
 * Fetches one assistant face entity by taking the first emission of the config repository's
 * face-list flow, or null if it emits none.
 */
package app.assistant2

import com.meltelor.danaai.entity.AssistantFaceEntity
import kotlinx.coroutines.flow.firstOrNull

class AssistantFaceListLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean
) {
    suspend operator fun invoke(): AssistantFaceEntity? {
        return manager.assistantConfigRepository
            .getAssistantFaceList(isOnline, false)
            .firstOrNull()
    }
}
