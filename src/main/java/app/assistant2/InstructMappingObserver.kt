package app.assistant2

import com.meltelor.danaai.entity.AIMappingEntity
import kotlinx.coroutines.flow.collectLatest

internal class InstructMappingObserver(private val manager: AssistantUserDataManager) {

    suspend fun observe() {
        // collectLatest cancels work on an older list once a newer one arrives.
        manager.assistantConfigRepository.getInstructMappingList(false).collectLatest(MappingListCollector())
    }
}

/** The list is kept by the repository while the flow maps it; collecting only drives the flow. */
private class MappingListCollector : suspend (List<AIMappingEntity>) -> Unit {
    override suspend fun invoke(list: List<AIMappingEntity>) {}
}
