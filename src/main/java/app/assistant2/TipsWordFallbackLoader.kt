package app.assistant2

import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.module.assistant.entity.TipsWord
import kotlinx.coroutines.flow.firstOrNull

class TipsWordFallbackLoader(
    private val manager: AssistantUserDataManager,
    private val gif: DistributionGif?
) {
    suspend operator fun invoke(): TipsWord? {
        // Loads the character setting first; its value is not needed here
        manager.assistantConfigRepository
            .getCharacterSetting(false, gif)
            .firstOrNull()
        // Both calls pass false where TipsWordLoader passes isOnline.
        return manager.assistantConfigRepository
            .getInstructSampleList(false)
            .firstOrNull()
    }
}
