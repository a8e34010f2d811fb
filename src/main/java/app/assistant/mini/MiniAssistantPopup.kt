package app.assistant.mini

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import assistant2.AssistantViewType
import assistant2.DevicePopup
import assistant2.HeadsetPopup
import assistant2.PopupView
import assistant2.WaitPopup
import com.alritro.repository.mvp.base.BaseActivity
import com.meltelor.danaai.databinding.ActiveHomeMiniAssistantBinding
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.ConfigHolder
import timber.log.Timber
import music.MusicAuthManager

// Mini assistant popup.
class MiniAssistantPopup(
    private val activity: BaseActivity,
    private val container: LinearLayout,
    var onDismissListener: () -> Unit = {},
) {
    /**
     * Activity-scoped, so this view model survives configuration changes.
     */
    val assistantViewModel: AssistantViewModel by activity.viewModels()
    val mainViewModel: NewMainViewModel by activity.viewModels()

    val binding: ActiveHomeMiniAssistantBinding =
        ActiveHomeMiniAssistantBinding.inflate(LayoutInflater.from(activity), container, true)

    // The listening/answer view; created on the first assistant type.
    var guide: WaitPopup? = null

    // True while the welcome prologue is spoken; it is not interruptible.
    var speaking: Boolean = false

    // Flags set when the matching view type becomes the active one.
    var awakenPending: Boolean = false
    var connectedPending: Boolean = false
    var switchPending: Boolean = false
    var lowBatteryPending: Boolean = false

    // Set when the user was sent to the music app to grant authorization.
    private var pendingMusicAuth: Boolean = false

    // The view now in llItemContainer and the type it shows.
    private var popup: PopupView? = null
    private var shownType: AssistantViewType? = null

    // A pending delayed view change; cancelled by any newer type.
    private var speakJob: Job? = null
    private val observeJobs = mutableListOf<Job>()

    init {
        // The binding's first pass sets the close button's listener from its onClick variable, which nothing sets;
        // it runs now, so that the listener set here stays.
        binding.executePendingBindings()
        binding.ivWindowClose.setOnClickListener { dismiss() }
        binding.llInterrupt.setOnClickListener { assistantViewModel.stopCurrentAction() }
        observeViewModel()
    }

    private fun clearActiveState() {
        cancelSpeakJob()
        awakenPending = false
        connectedPending = false
        switchPending = false
        lowBatteryPending = false
    }

    fun cancelSpeakJob() {
        speakJob?.cancel()
        speakJob = null
    }

    // Puts the view for the type into the item container.
    fun handleState(type: AssistantViewType) {
        val next: PopupView? = when (type) {
            AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE, AssistantViewType.VIEW_TYPE_SWITCH_DEVICE ->
                mainViewModel.blueDeviceInfo.value?.let { DevicePopup(it).init(activity, { dismiss() }, { dismiss() }) }
            AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY -> HeadsetPopup(
                HashMap<String, Any>().apply {
                    BLEGlobalManager.getCurrDeviceNotifyData().forEach { (key, value) -> value?.let { put(key, it) } }
                },
            ).init(activity, {}, { dismiss() })
            else -> guide ?: WaitPopup().init(activity, { cancelSpeakJob() }, { dismiss() }).also { guide = it }
        }
        shownType = type
        if (next === popup) return
        popup?.onDismiss()
        popup = next
        binding.llItemContainer.removeAllViews()
        next?.let { binding.llItemContainer.addView(it.view) }
    }

    private fun isDeviceType(type: AssistantViewType?) = type == AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE ||
            type == AssistantViewType.VIEW_TYPE_SWITCH_DEVICE || type == AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY

    // A device popup stays its full time before an assistant view replaces it.
    private fun showDelay(type: AssistantViewType): Long =
        if (isDeviceType(shownType) && !isDeviceType(type)) ConfigHolder.DelayConfig.switchToAssistantDelay else 0L

    // The pending device or awaken view is shown once the assistant is connected, then the
    // welcome starts.
    fun showConnectedState() = showThenInit(AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE)

    fun showSwitchDevice() = showThenInit(AssistantViewType.VIEW_TYPE_SWITCH_DEVICE)

    fun showLowBattery() = showThenInit(AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY)

    fun showAwakenState() = showThenInit(AssistantViewType.VIEW_TYPE_AWAKEN)

    private fun showThenInit(type: AssistantViewType) {
        clearActiveState()
        handleState(type)
        mainViewModel.activeAssistantInit()
    }

    private fun showAssistantInit() {
        speaking = true
        showDelayed(AssistantViewType.VIEW_TYPE_ASSISTANT_INIT)
    }

    private fun showAssistantSpeak() {
        handleState(AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK)
    }

    private suspend fun showAssistantWait() {
        delay(showDelay(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT))
        handleState(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT)
    }

    // Waits the delay for the given type off the main thread, then shows it on the main thread.
    private fun showDelayed(type: AssistantViewType) {
        val block: suspend CoroutineScope.() -> Unit = {
            delay(showDelay(type))
            withContext(Dispatchers.Main) {
                handleState(type)
            }
        }
        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // show is then never called.
        speakJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            block(this)
        }
    }

    private fun observeViewModel() {
        // Subscribed at once, while the popup is built: every state after it reaches the popup in order.
        observeJobs += activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            assistantViewModel.assistantState.collect { AssistantStateLambda(this@MiniAssistantPopup)(it) }
        }
        observeJobs += activity.lifecycleScope.launch {
            assistantViewModel.answerText.collect(AnswerCollector(this@MiniAssistantPopup))
        }
        observeJobs += activity.lifecycleScope.launch {
            assistantViewModel.questionText.collect(ListeningCollector(this@MiniAssistantPopup))
        }
        observeJobs += activity.lifecycleScope.launch {
            assistantViewModel.finishPage.collectLatest { dismissed ->
                if (dismissed) {
                    dismiss()
                }
            }
        }
        observeJobs += activity.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new type arrives, so a suspended
            // showAssistantWait gives way to the newer type.
            mainViewModel.popActiveType.collectLatest { type ->
                Timber.tag("TAG_ASSISTANT").d("popActiveType \uff1a$type")
                clearActiveState()
                // Device and awaken types only set a flag, assistant types are shown at once, and
                // any other type is ignored.
                when (type) {
                    AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE -> connectedPending = true
                    AssistantViewType.VIEW_TYPE_SWITCH_DEVICE -> switchPending = true
                    AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY -> lowBatteryPending = true
                    AssistantViewType.VIEW_TYPE_AWAKEN -> awakenPending = true
                    AssistantViewType.VIEW_TYPE_ASSISTANT_INIT -> showAssistantInit()
                    AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT -> showAssistantWait()
                    AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK -> showAssistantSpeak()
                    else -> {}
                }
            }
        }
        observeJobs += activity.lifecycleScope.launch {
            assistantViewModel.showQQAuth.collectLatest { needAuth ->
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
        observeJobs.forEach { it.cancel() }
        cancelSpeakJob()
        popup?.onDismiss()
        binding.userSpeakAnim.stopWaveAnim()
        binding.assistantSpeakAnim.stopWaveAnim()
        container.removeView(binding.root)
        assistantViewModel.pageFinish()
        onDismissListener()
    }
}
