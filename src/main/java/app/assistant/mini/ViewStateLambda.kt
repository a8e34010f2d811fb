package app.assistant.mini

import assistant2.AssistantViewType
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the given scope and applies the view type fixed at construction.
 */
class ViewStateLambda(
    private val popup: MiniAssistantPopup,
    private val viewType: AssistantViewType,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Forward the call to the actual method
        popup.handleState(viewType)
    }
}
