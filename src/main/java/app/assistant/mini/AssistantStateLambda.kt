/*
 * Maps each assistant UI state onto the mini popup. Once connected, it shows any pending notice.
 * When recording or an answer starts, it swaps the user and assistant wave animations. After the
 * welcome answer ends, it resumes listening, and it dismisses the popup on finish or error. The
 * popup's speaking flag is the shared state that decides whether guide text, the interrupt control
 * and view-model calls happen.
 */
package app.assistant.mini

import android.view.View
import assistant2.AssistantViewType
import com.meltelor.danaai.module.assistant.entity.AssistantUIState
import timber.log.Timber

class AssistantStateLambda(
    private val popup: MiniAssistantPopup,
) {
    suspend operator fun invoke(state: AssistantUIState?) {
        Timber.tag("TAG_ASSISTANT").d("processAssistantState :$state")
        when (state) {
            AssistantUIState.CONNECTED -> {
                // Each CONNECTED event shows only the first set flag, checked in the order
                // connected, switch, low battery, awaken.
                if (popup.connectedPending) {
                    popup.showConnectedState()
                } else if (popup.switchPending) {
                    popup.showSwitchDevice()
                } else if (popup.lowBatteryPending) {
                    popup.showLowBattery()
                } else if (popup.awakenPending) {
                    popup.showAwakenState()
                }
            }

            AssistantUIState.RECORD_START -> {
                if (!popup.speaking) {
                    popup.guide?.waitUserSpeak()
                }
                // RECORD_START always clears speaking, so a later ANSWER_START shows the interrupt
                // control and calls activeAssistantSpeak.
                popup.speaking = false
                popup.binding.llInterrupt.visibility = View.INVISIBLE
                popup.binding.assistantSpeakAnim.visibility = View.INVISIBLE
                popup.binding.assistantSpeakAnim.stopWaveAnim()
                popup.binding.userSpeakAnim.visibility = View.VISIBLE
                popup.binding.userSpeakAnim.stopWaveAnim()
                popup.binding.userSpeakAnim.startWaveAnim()
                popup.mainViewModel.activeAssistantWait()
            }

            AssistantUIState.ANSWER_START -> {
                if (!popup.speaking) {
                    popup.binding.llInterrupt.visibility = View.VISIBLE
                } else {
                    popup.binding.llInterrupt.visibility = View.INVISIBLE
                }
                popup.binding.userSpeakAnim.visibility = View.INVISIBLE
                popup.binding.userSpeakAnim.stopWaveAnim()
                popup.binding.assistantSpeakAnim.visibility = View.VISIBLE
                popup.binding.assistantSpeakAnim.stopWaveAnim()
                popup.binding.assistantSpeakAnim.startWaveAnim()
                if (!popup.speaking) {
                    popup.mainViewModel.activeAssistantSpeak()
                }
            }

            AssistantUIState.ANSWER_END -> {
                if (popup.speaking) {
                    // The welcome state is closed and listening resumed only when speaking is set
                    // and the active type is the initial view; otherwise ANSWER_END changes
                    // nothing.
                    if (popup.mainViewModel.popActiveType.value == AssistantViewType.VIEW_TYPE_ASSISTANT_INIT) {
                        popup.assistantViewModel.closeMiniAssistantWelcomeState()
                        popup.speaking = false
                        popup.assistantViewModel.continueListening()
                    }
                }
            }

            AssistantUIState.FINISH, AssistantUIState.ERROR -> {
                popup.dismiss()
            }
            else -> {
            }
        }
    }
}
