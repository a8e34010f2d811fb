/*
 * Forwards each answer's text from a flow to the popup's guide; it is skipped while popup.speaking
 * is true, and a null message, text or guide is ignored.
 */
package app.assistant.mini

import com.meltelor.danaai.module.assistant.entity.ChatMessage
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AnswerCollector(
    private val popup: MiniAssistantPopup,
) : FlowCollector<ChatMessage?> {
    override suspend fun emit(value: ChatMessage?) {
        if (!popup.speaking) {
            value?.msg?.let { msg ->
                Timber.tag("COMMON_AWAKEN_TAG").d("回答结果：$msg ")
                popup.guide?.answer(msg)
            }
        }
    }
}
