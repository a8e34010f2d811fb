package assistant

import android.os.Bundle
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import device.dialog.ViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

class MiniAssistantPopup
{

    private fun applyState(state: ViewType) {
        handlePopState(state)
    }

    private suspend fun delayedStateUpdate(state: ViewType) {
        delay(getStateDelay(state))
        // Views may only be touched on the main thread; only the update runs there, after the
        // delay.
        withContext(Dispatchers.Main) {
            handlePopState(state) // Switch views back to the main thread
        }
    }

    private suspend fun activeTypeHandler(activeType: ViewType?) {
        Logger.tag("COMMON_AWAKEN_TAG").d("popActiveType ：${activeType}")
        // The running speak job is cancelled before any view switch so it cannot overwrite the new
        // state.
        cancelSpeakJob()

        // Null or unlisted types leave the view unchanged.
        when (activeType) {
            ViewType.VIEW_TYPE_CONNECTED_DEVICE -> showConnectedDevice()
            ViewType.VIEW_TYPE_SWITCH_DEVICE -> showSwitchDevice()
            ViewType.VIEW_TYPE_DEVICE_LOW_BATTERY -> showLowBattery()
            ViewType.VIEW_TYPE_AWAKEN -> showAwakenState()
            ViewType.VIEW_TYPE_ASSISTANT_INIT -> showInitState()
            ViewType.VIEW_TYPE_ASSISTANT_WAIT -> runWaitLoop()
            ViewType.VIEW_TYPE_ASSISTANT_SPEAK -> showSpeakState()

            else -> {  }
        }
    }

    private fun activateWaitState() {
        handlePopState(ViewType.VIEW_TYPE_ASSISTANT_WAIT)
    }

    // Handles a notification by its code and the data bundle that came with it.
    private fun CoroutineScope.resultHandler(code: Int, data: Bundle, activity: MainActivity) {
        when (code) {
            0 -> {
                // Bundle.getInt returns 0 when "code" is absent, so a missing status counts as a
                // failed connection and restarts the popup.
                val isWebsocketConnectSuccess = data.getInt("code") == 200
                if (isWebsocketConnectSuccess) {
                    Logger.tag("COMMON_AWAKEN_TAG").d("WEBSOCKET_CONNECT_STATUS")
                    getMainViewModel().activeAssistantWait()
                } else {
                    restartPopState(this)
                }
            }

            1 -> {
                // An empty recognition result is dropped and leaves the speak job running.
                if (GApp.getIns().dataStr.isNotEmpty()) {
                    cancelSpeakJob()
                    Logger.tag("COMMON_AWAKEN_TAG").d("识别结果：${GApp.getIns().dataStr}")
                    session?.listening(GApp.getIns().dataStr)
                }
            }

            8 -> {
                // A missing "data" entry gives an empty answer, as code 20 does.
                onAnswer(data.getString("data") ?: "")
            }

            9 -> {
                dismiss()
            }

            10 -> {
                onAnswer(data.getString("data") ?: "")
            }

            17 -> {
                onAnswer(activity.getString(R.string.vad_start_detection_timeout))
            }

            18 -> {
                val isSpeech = data.getBoolean("isSpeech")
                // Voice-activity events only move the wave animation while speakState is 1 and are
                // otherwise ignored.
                if (GApp.getIns().speakState == 1) {
                    if (isSpeech) {
                        binding.userSpeakAnim.startWaveAnim() // Start the wave animation
                    } else {
                        binding.userSpeakAnim.stopWaveAnim() // Stop the wave animation
                    }
                }
            }

            19 -> {
                Logger.tag("COMMON_AWAKEN_TAG").d("TEXT_TO_SPEECH_FINISH")
                restartPopState(this)
            }

            20 -> {
                onAnswer("")
            }
        }
    }




}
