package app.assistant2

import kotlinx.coroutines.flow.collectLatest

internal class InstructMappingObserver(private val manager: AssistantUserDataManager) {

    suspend fun observe() {
        // collectLatest cancels work on an older list once a newer one arrives.
        manager.assistantConfigRepository.getInstructMappingList(false).collectLatest(MappingListCollector())
    }
}
