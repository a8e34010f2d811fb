/*
 * Loads the tips word in two sequential steps: first one character setting for the gif, then the
 * first instruct sample list value, or null.
 */
package app.assistant2

import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.module.assistant.entity.TipsWord
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

class TipsWordLoader(
    private val manager: AssistantUserDataManager,
    private val isOnline: Boolean,
    private val gifRef: Ref.ObjectRef<DistributionGif?>
) {
    suspend operator fun invoke(): TipsWord? {
        // The gif is read from the shared ref when invoke runs, so the value stored there before
        // then is the one used.
        val gif = gifRef.element
        // Loads the character setting first; its value is not needed here
        manager.assistantConfigRepository
            .getCharacterSetting(isOnline, gif)
            .firstOrNull()
        return manager.assistantConfigRepository
            .getInstructSampleList(isOnline)
            .firstOrNull()
    }
}
