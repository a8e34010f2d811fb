package app.assistant.mini

import assistant2.AssistantViewType
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the given scope and always moves the popup to the wait view type.
 */
class WaitStateLambdaB(
    private val popup: MiniAssistantPopup,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Forward the call to the actual method
        popup.handleState(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT)
    }
}
