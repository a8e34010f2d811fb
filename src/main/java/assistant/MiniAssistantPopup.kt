/*
 * Inflates the assistant layout into the given container and swaps a device, battery or assistant
 * view into its item container as the state changes. State arrives two ways: collecting
 * MainViewModel.popActiveType drives activeTypeHandler, and EventBus messages with code -100 drive
 * resultHandler, which mostly calls MainViewModel methods. At most one pending job holds a delayed
 * state change, and every new active type cancels it, so only the latest state is applied.
 * handlePopState is the one place that changes views and must run on the main thread, which is why
 * delayed updates switch back to Dispatchers.Main. dismiss releases the registration, the
 * collection and the pending job before removing the layout.
 */
package assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import assistant2.AssistantViewType
import com.bumptech.glide.Glide
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.DialogActiveHomeAssistantBinding
import com.meltelor.danaai.manager.active.MainViewModel
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import config.ConfigHolder
import device.dialog.AssistantWaitPopup
import device.dialog.DeviceInfoPopup
import device.dialog.HeadsetStatusPopup
import device.dialog.Popup
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The assistant popup shown in the home page's container: it follows MainViewModel's active type
 * and the assistant events (EventMessage -100) that HandleTaskService posts.
 */
class MiniAssistantPopup(
    private val activity: MainActivity,
    private val container: LinearLayout,
    private val onDismiss: () -> Unit,
) {
    /**
     * Resolved lazily through the activity, so it is the activity-scoped instance.
     */
    private val viewModel: MainViewModel by activity.viewModels()

    /**
     * Inflated with attachToParent true, so the root joins the container at construction; dismiss
     * removes it again.
     */
    private val binding: DialogActiveHomeAssistantBinding =
        DialogActiveHomeAssistantBinding.inflate(LayoutInflater.from(activity), container, true)

    // The listening/answer view; created on the first assistant state.
    private var waitPopup: AssistantWaitPopup? = null

    // The view now in llItemContainer, and the state it shows.
    private var popup: Popup? = null
    /**
     * Read by getStateDelay to decide whether a device view must stay up; null until the first
     * state is shown.
     */
    private var popState: AssistantViewType? = null

    // A pending delayed state change; any new active type cancels it.
    private var pendingStateJob: Job? = null
    /**
     * Cancelled by dismiss so no further active types reach this instance after it is removed.
     */
    private var observeJob: Job? = null

    /**
     * The EventBus registration made here is paired with the unregister in dismiss, so the popup
     * must be dismissed to stop receiving events and collecting states.
     */
    init {
        binding.ivWindowClose.setOnClickListener { dismiss() }
        // Tapping the interrupt control stops the answer and goes back to listening.
        binding.llInterrupt.setOnClickListener { getMainViewModel().awakenEarPhoneAssistant(activity) }
        resetAssistantGif()
        EventBus.getDefault().register(this)
        // collectLatest cancels the handler still running for the previous value, so a WAIT
        // handler suspended in its delay is dropped when SPEAK arrives.
        observeJob = activity.lifecycleScope.launch {
            getMainViewModel().popActiveType.collectLatest { activeTypeHandler(it) }
        }
    }

    private fun getMainViewModel() = viewModel

    /**
     * Delivered on the main thread; messages with another code or no bundle are ignored, and the
     * bundle's eventType int picks the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage) {
        val data = event.bundle
        if (event.code == -100 && data != null) {
            // Launched in the activity's lifecycleScope, which resultHandler passes on to
            // restartPopState for its job.
            activity.lifecycleScope.launch { resultHandler(data.getInt("eventType"), data, activity) }
        }
    }

    // Puts the view for the state into the item container.
    private fun handlePopState(state: AssistantViewType) {
        // Device states need blueDeviceInfo; with no value, next is null and the item container
        // ends up empty. All non-device states reuse one AssistantWaitPopup, created on first use,
        // whose first callback cancels the pending state job.
        val next: Popup? = when (state) {
            AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE, AssistantViewType.VIEW_TYPE_SWITCH_DEVICE ->
                getMainViewModel().blueDeviceInfo.value?.let {
                    DeviceInfoPopup(it).init(activity, { dismiss() }, { dismiss() })
                }
            AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY ->
                HeadsetStatusPopup(notifyData()).init(activity, {}, { dismiss() })
            else -> waitPopup ?: AssistantWaitPopup().init(activity, { cancelPendingStateJob() }, { dismiss() })
                .also { waitPopup = it }
        }
        popState = state
        binding.userSpeakAnim.stopWaveAnim()
        binding.assistantSpeakAnim.stopWaveAnim()
        // Only WAIT shows the user wave, and only SPEAK shows the assistant wave and the interrupt
        // control; both waves are stopped first so a repeated SPEAK restarts its wave.
        binding.userSpeakAnim.visibility =
            if (state == AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT) View.VISIBLE else View.INVISIBLE
        binding.assistantSpeakAnim.visibility =
            if (state == AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK) View.VISIBLE else View.INVISIBLE
        binding.llInterrupt.visibility = binding.assistantSpeakAnim.visibility
        if (state == AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK) binding.assistantSpeakAnim.startWaveAnim()
        // Going from INIT to WAIT keeps the same wait popup, so only the animations above change
        // and the container is left as it is.
        if (next === popup) return
        popup?.onDismiss()
        popup = next
        binding.llItemContainer.removeAllViews()
        next?.getView()?.let { binding.llItemContainer.addView(it) }
    }

    // The notify data without its missing readings.
    private fun notifyData(): Map<String, Any> =
        HashMap<String, Any>().apply {
            // Null readings are skipped because the map holds non-null values only.
            BLEGlobalManager.instance.currDeviceNotifyData.forEach { (key, value) -> value?.let { put(key, it) } }
        }

    private fun isDeviceState(state: AssistantViewType?) = state == AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE ||
            state == AssistantViewType.VIEW_TYPE_SWITCH_DEVICE || state == AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY

    // A device popup stays its full time before an assistant state replaces it.
    private fun getStateDelay(state: AssistantViewType): Long =
        if (isDeviceState(popState) && !isDeviceState(state)) ConfigHolder.DelayConfig.switchToAssistantDelay else 0L

    /**
     * Cancelling stops a delayedStateUpdate before it reaches handlePopState; nulling the field
     * makes later calls do nothing.
     */
    private fun cancelPendingStateJob() {
        pendingStateJob?.cancel()
        pendingStateJob = null
    }

    // A device or awaken view is shown, then the assistant is started.
    private fun showConnectedDevice() = showThenInit(AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE)

    private fun showSwitchDevice() = showThenInit(AssistantViewType.VIEW_TYPE_SWITCH_DEVICE)

    private fun showLowBattery() = showThenInit(AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY)

    private fun showAwakenState() = showThenInit(AssistantViewType.VIEW_TYPE_AWAKEN)

    /**
     * The view is applied synchronously before activeAssistantInit is called.
     */
    private fun showThenInit(state: AssistantViewType) {
        applyState(state)
        getMainViewModel().activeAssistantInit()
    }

    // Shows the init view once the device popup's time is over, and starts the phone recording that
    // connects the assistant.
    private fun showInitState() {
        // Runs on IO only for the delay; delayedStateUpdate switches to Main for the view change.
        // Recording starts at once, not after the delay.
        pendingStateJob = activity.lifecycleScope.launch(Dispatchers.IO) { delayedStateUpdate(AssistantViewType.VIEW_TYPE_ASSISTANT_INIT) }
        getMainViewModel().startPhoneRecord(activity)
    }

    /**
     * Runs inside the collector rather than as pendingStateJob, so the next active type cancels it
     * through collectLatest; waitUserSpeak is called only after the view is shown.
     */
    private suspend fun runWaitLoop() {
        delayedStateUpdate(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT)
        waitPopup?.waitUserSpeak()
    }

    private fun showSpeakState() {
        applyState(AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK)
    }

    // Back to listening: the wait state and a new phone recording.
    private fun restartPopState(scope: CoroutineScope) {
        cancelPendingStateJob()
        pendingStateJob = scope.launch {
            getMainViewModel().activeAssistantWait()
            getMainViewModel().startPhoneRecord(activity)
        }
    }

    private fun onAnswer(text: String) {
        waitPopup?.answer(text)
        getMainViewModel().activeAssistantSpeak()
    }

    /**
     * Falls back to floatball when NewMainViewModel has no gif icon; otherwise Glide loads an
     * address built from the app's API proxy with the icon as a query value, showing floatball
     * while loading and on error.
     */
    fun resetAssistantGif() {
        val icon = activity.viewModels<NewMainViewModel>().value.gifState.value?.icon
        if (icon == null) {
            binding.ivRobot.setImageResource(R.mipmap.floatball)
            return
        }
        val url = GApp.getIns().apiProxyDefault + "/studio/meta-human-api/file/downloadFile?containAttachment=true&fileUrl=$icon"
        Glide.with(binding.ivRobot).load(url).placeholder(R.mipmap.floatball).error(R.mipmap.floatball)
            .into(binding.ivRobot)
    }

    /**
     * Unregistering and cancelling come first so no event or state acts on a removed view;
     * doStopAll runs before the owner's onDismiss callback.
     */
    fun dismiss() {
        EventBus.getDefault().unregister(this)
        observeJob?.cancel()
        cancelPendingStateJob()
        popup?.onDismiss()
        binding.userSpeakAnim.stopWaveAnim()
        binding.assistantSpeakAnim.stopWaveAnim()
        container.removeView(binding.root)
        getMainViewModel().doStopAll(activity)
        onDismiss()
    }

    private fun applyState(state: AssistantViewType) {
        handlePopState(state)
    }

    /**
     * With a zero delay from getStateDelay, the view changes as soon as the Main dispatcher runs
     * the block.
     */
    private suspend fun delayedStateUpdate(state: AssistantViewType) {
        delay(getStateDelay(state))
        withContext(Dispatchers.Main) {
            handlePopState(state) // Switch views back to the main thread
        }
    }

    private suspend fun activeTypeHandler(activeType: AssistantViewType?) {
        Timber.tag("COMMON_AWAKEN_TAG").d("popActiveType ：${activeType}")
        // A null or unlisted type only cancels the pending change and leaves the current view in
        // place.
        cancelPendingStateJob()

        when (activeType) {
            AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE -> showConnectedDevice()
            AssistantViewType.VIEW_TYPE_SWITCH_DEVICE -> showSwitchDevice()
            AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY -> showLowBattery()
            AssistantViewType.VIEW_TYPE_AWAKEN -> showAwakenState()
            AssistantViewType.VIEW_TYPE_ASSISTANT_INIT -> showInitState()
            AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT -> runWaitLoop()
            AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK -> showSpeakState()

            else -> {  }
        }
    }

    private fun activateWaitState() {
        handlePopState(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT)
    }

    // Handles a notification by its code and the data bundle that came with it.
    private fun CoroutineScope.resultHandler(eventType: Int, data: Bundle, activity: MainActivity) {
        // Event codes 8, 10, 17 and 20 all end in onAnswer: 8 and 10 with the bundle's data text
        // (empty when absent), 17 with a string resource and 20 with empty text.
        when (eventType) {
            0 -> {
                // A code of 200 moves the assistant to waiting; any other code restarts listening
                // through restartPopState.
                val isWebsocketConnectSuccess = data.getInt("code") == 200
                if (isWebsocketConnectSuccess) {
                    Timber.tag("COMMON_AWAKEN_TAG").d("WEBSOCKET_CONNECT_STATUS")
                    getMainViewModel().activeAssistantWait()
                } else {
                    restartPopState(this)
                }
            }

            1 -> {
                // The pending job is cancelled so a delayed state change cannot replace the live
                // transcript in the wait popup.
                if (GApp.getIns().dataStr.isNotEmpty()) {
                    cancelPendingStateJob()
                    Timber.tag("COMMON_AWAKEN_TAG").d("识别结果：${GApp.getIns().dataStr}")
                    waitPopup?.listening(GApp.getIns().dataStr)
                }
            }

            8 -> {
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
                // The user wave follows isSpeech only while speakState is 1; otherwise the flag is
                // ignored.
                if (GApp.getIns().speakState == 1) {
                    if (isSpeech) {
                        binding.userSpeakAnim.startWaveAnim() // Start the wave animation
                    } else {
                        binding.userSpeakAnim.stopWaveAnim() // Stop the wave animation
                    }
                }
            }

            19 -> {
                Timber.tag("COMMON_AWAKEN_TAG").d("TEXT_TO_SPEECH_FINISH")
                // Speech playback has finished, so listening starts again with a new wait state
                // and phone recording.
                restartPopState(this)
            }

            20 -> {
                onAnswer("")
            }
        }
    }
}
