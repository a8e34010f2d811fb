package app.assistant.mini

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import assistant2.AssistantViewType
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import music.MusicAuthManager

// Mini assistant popup.
class MiniAssistantPopup(
    private val activity: ComponentActivity,
) {
    /**
     * Activity-scoped, so this view model survives configuration changes.
     */
    private val assistantViewModel: AssistantViewModel by activity.viewModels()

    // Flags set when the matching view type becomes the active one.
    private var pendingAwaken: Boolean = false
    private var pendingConnectedDevice: Boolean = false
    private var pendingSwitchDevice: Boolean = false
    private var pendingLowBattery: Boolean = false

    // Set when the user was sent to the music app to grant authorization.
    private var pendingMusicAuth: Boolean = false

    var onDismissListener: () -> Unit = {}

    private fun clearActiveState() {
    }

    private fun show(type: AssistantViewType) {
    }

    private fun showDelay(type: AssistantViewType): Long = 0L

    private fun showAssistantInit() {
    }

    private fun showAssistantSpeak() {
    }

    private suspend fun showAssistantWait() {
    }

    // Waits the delay for the given type off the main thread, then shows it on the main thread.
    private fun showDelayed(type: AssistantViewType) {
        val block: suspend CoroutineScope.() -> Unit = {
            delay(showDelay(type))
            withContext(Dispatchers.Main) {
                show(type)
            }
        }
        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // show is then never called.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            block(this)
        }
    }

    private fun observeViewModel() {
        activity.lifecycleScope.launch {
            assistantViewModel.dismissFlow.collectLatest { dismissed ->
                if (dismissed) {
                    dismiss()
                }
            }
        }
        activity.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new type arrives, so a suspended
            // showAssistantWait gives way to the newer type.
            assistantViewModel.activeTypeFlow.collectLatest { type ->
                Logger.tag("TAG_ASSISTANT").d("popActiveType \uff1a$type")
                clearActiveState()
                // Device and awaken types only set a flag, assistant types are shown at once, and
                // any other type is ignored.
                when (type) {
                    AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE -> pendingConnectedDevice = true
                    AssistantViewType.VIEW_TYPE_SWITCH_DEVICE -> pendingSwitchDevice = true
                    AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY -> pendingLowBattery = true
                    AssistantViewType.VIEW_TYPE_AWAKEN -> pendingAwaken = true
                    AssistantViewType.VIEW_TYPE_ASSISTANT_INIT -> showAssistantInit()
                    AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT -> showAssistantWait()
                    AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK -> showAssistantSpeak()
                    else -> {}
                }
            }
        }
        activity.lifecycleScope.launch {
            assistantViewModel.musicAuthFlow.collectLatest { needAuth ->
                if (!needAuth) {
                    // Only a true value raises the authorization dialog.
                    return@collectLatest
                }
                assistantViewModel.resetQQAuth()
                MusicWindowManager.showAuthDialog(
                    activity,
                    { assistantViewModel.cancelContinueExecuteInstruct() },
                    {
                        // Set before leaving for the music app so the next onResume checks the
                        // authorization result.
                        pendingMusicAuth = true
                        MusicAuthManager.openMusicAppAuth()
                    },
                )
            }
        }
    }

    // On return from the music app, continue the instruction only if authorization was granted.
    fun onResume() {
        activity.lifecycleScope.launch {
            // Checked once per return: the flag is cleared after either outcome, so a later resume
            // with no new request cancels instead of continuing.
            if (pendingMusicAuth) {
                if (MusicWindowManager.isAuthMusicApp()) {
                    assistantViewModel.continueExecuteInstruct()
                } else {
                    assistantViewModel.cancelContinueExecuteInstruct()
                }
                pendingMusicAuth = false
            } else {
                // Any resume without a pending authorization cancels the instruction waiting to
                // continue.
                assistantViewModel.cancelContinueExecuteInstruct()
            }
        }
    }

    fun dismiss() {
    }
}
