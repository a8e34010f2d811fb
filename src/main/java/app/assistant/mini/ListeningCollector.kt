/*
 * Forwards each non-null message text from a flow to the popup guide's listening call, first
 * cancelling the popup's speak job; a null message or text changes nothing.
 */
package app.assistant.mini

import com.meltelor.danaai.module.assistant.entity.ChatMessage
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ListeningCollector(
    private val popup: MiniAssistantPopup,
) : FlowCollector<ChatMessage?> {
    override suspend fun emit(value: ChatMessage?) {
        value?.msg?.let { msg ->
            popup.cancelSpeakJob()
            Timber.tag("COMMON_AWAKEN_TAG").d("识别结果：$msg")
            popup.guide?.listening(msg)
        }
    }
}
