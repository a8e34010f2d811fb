package app.assistant2

import kotlinx.coroutines.flow.collectLatest

internal class InstructSampleObserver(private val manager: AssistantUserDataManager) {

    // Collects the sample list without acting on its items.
    suspend fun observe() {
        // This call returns only when the flow completes or the coroutine is cancelled.
        manager.assistantConfigRepository.getInstructSampleList(false).collectLatest { }
    }
}
