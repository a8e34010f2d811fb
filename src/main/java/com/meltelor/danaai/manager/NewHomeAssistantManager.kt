/*
 * Connects the main activity's home screen to the voice assistant. It follows the activity
 * lifecycle, switches the wake-word service on or off, and shows or closes a mini assistant popup.
 * The popup is driven by NewMainViewModel's popActiveType flow, which the init block collects: a
 * non-null type opens the popup when none is open and the activity is on top, and
 * closeWindowAssistant dismisses it and resets that type. Device events (connected, switch, low
 * battery) go through the view model when the stored assistantPopFlag is set, or else fall back to
 * BLEGlobalManager's own windows.
 */
package com.meltelor.danaai.manager

import android.Manifest
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import assistant2.AssistantViewType
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.awaken.AwakenManager
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel
import com.alritro.repository.mvp.base.BaseActivity
import config.ConfigHolder
import errorlog.LoggingExceptionHandler
import home.MainHomeController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.launch.AssistantLaunchParams
import permission.PermissionCallback
import app.assistant.mini.MiniAssistantPopup
import app.util4.MmkvUtil

class NewHomeAssistantManager(private val activity: MainActivity, private val mainHomeUIManger: MainHomeController) :
    DefaultLifecycleObserver {

    /**
     * Clears the handle as well as cancelling, so a later launchAwaken or onPause never acts on a
     * finished or stale job.
     */
    private fun cancelAwakenJob() {
        awakenJob?.cancel()
        awakenJob = null
    }

    /**
     * Both view models come lazily from the activity's own store and factory, so they are the
     * instances the activity holds for these classes.
     */
    private val newMainVm by ViewModelLazy(
        NewMainViewModel::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { activity.defaultViewModelProviderFactory },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    )

    private val assistantVm by ViewModelLazy(
        AssistantViewModel::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { activity.defaultViewModelProviderFactory },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    )

    /**
     * Registering here makes onPause, onResume and onStop below follow the activity. The two
     * collectors run in the activity's lifecycle scope, so they end with it.
     */
    init {
        activity.lifecycle.addObserver(this)
        AwakenManager.registerAwaken(activity)

        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            launch {
                newMainVm.popActiveType.collectLatest {
                    // A null type is ignored. While a popup is open, new non-null types on the top
                    // activity change nothing, because only the first branch creates a popup.
                    when {
                        it != null -> {
                            if (assistantWindow == null && AssistantLaunchParams.isTopActivity(activity)) {
                                // The popup is the main page's entry: its welcome speaks the prologue.
                                getAssistantViewModel().initPre(false, 0, "from_main")
                                // The dismiss callback clears the reference before closing, so the
                                // view model's active type is reset however the popup goes away.
                                assistantWindow = MiniAssistantPopup(activity, mainHomeUIManger.llAssistantContainer) {
                                    Timber.tag("COMMON_AWAKEN_TAG").d("onDismiss $assistantWindow")
                                    assistantWindow = null
                                    closeWindowAssistant()
                                }
                                // Started once the popup hears the assistant's states, so a quick answer is not missed.
                                getAssistantViewModel().startAssistant(true)
                            } else if (!AssistantLaunchParams.isTopActivity(activity)) {
                                // Off the main page the request is refused, and
                                // closeWindowAssistant resets the active type.
                                Timber.tag("COMMON_AWAKEN_TAG").d("不在首页不可激活助手:${awakenState}")
                                closeWindowAssistant()
                            }
                        }
                    }
                }
            }

            launch {
                newMainVm.switchDevice.collectLatest {
                    // Only true is acted on: the home switches to the tws tab, and then the view
                    // model is told the request was handled.
                    if (it) {
                        mainHomeUIManger.switchTab("tws")
                        newMainVm.switchDeviceHandled()
                    }
                }
            }
        }
    }

    /**
     * The last requested wake-word state. onResume passes it back to launchAwaken.
     */
    private var awakenEnabled = false

    fun launchAwaken(enable: Boolean) {
        awakenEnabled = enable
        cancelAwakenJob()
        // The 500 ms delay debounces toggles, because each call cancels the previous job. For
        // example, launchAwaken(true) followed 100 ms later by launchAwaken(false) applies only
        // false.
        awakenJob = activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            withContext(Dispatchers.IO) {
                delay(500)
            }
            updateAwakenService()
        }
    }

    private fun updateAwakenService() {
        if (awakenEnabled) { // 开关是打开的
            // No request starts while the activity reports one in progress. A non-BaseActivity
            // gives null here, which also goes ahead. The service starts only after the microphone
            // permission is granted, and only if it is not already running.
            if ((activity as? BaseActivity)?.isRequestPermission() != true) {
                activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO,
                    object : PermissionCallback {
                        override fun onRequestPermissionSuccess() {
                            if (!AwakenManager.isServiceRunning(activity)) {
                                Timber.tag("COMMON_AWAKEN_TAG").d("startAwakenService")
                                AwakenManager.startAwakenService(activity)
                            }
                            requestNotificationPermission()
                        }
                    })
            }
        } else {
            AwakenManager.stopAwakenService(activity)
            requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        // Android 13+ 需要通知栏权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val targetFlagKey = "request_notification_permission"
        // The flag is written before asking, so the notification permission is requested at most
        // once while the stored flag stays true, even if the user denies it.
        val isRequested = MmkvUtil.get(targetFlagKey, false)
        if (!isRequested) {
            MmkvUtil.put(targetFlagKey, true)
            activity.doPermissionRequest(Manifest.permission.POST_NOTIFICATIONS, object : PermissionCallback {
            })
        }
    }

    /**
     * Read only by the log line in the popActiveType collector.
     */
    private var awakenState = false
    /**
     * Set when the popup is created and cleared on dismiss or close. Several entry points below
     * return early while it is set.
     */
    var assistantWindow: MiniAssistantPopup? = null
    var awakenJob: Job? = null

    fun activeAssistantWait() {
        getNewMainViewModel().activeAssistantWait()
    }

    fun awakenAssistant() {
        getNewMainViewModel().activeAwakenAssistant(activity)
    }

    fun awakenEarPhoneAssistant() {
        getNewMainViewModel().awakenEarPhoneAssistant(activity)
    }

    fun isShowWindowAssistant(): Boolean {
        return assistantWindow != null
    }

    /**
     * True for the pre-conversation types (init, low battery, switch device, connected device).
     * False when no type is active.
     */
    fun isAssistantPre(): Boolean {
        return getNewMainViewModel().popActiveType.value?.let {
            it == AssistantViewType.VIEW_TYPE_ASSISTANT_INIT ||
                    it == AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY ||
                    it == AssistantViewType.VIEW_TYPE_SWITCH_DEVICE ||
                    it == AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE
        } ?: false
    }

    fun isAssistantWait(): Boolean {
        return getNewMainViewModel().popActiveType.value?.let {
            it == AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT
        } ?: false
    }

    fun getAssistantViewModel(): AssistantViewModel {
        return assistantVm
    }

    /**
     * Keys of thresholds already announced, per device. They are held only in memory, so a new
     * manager instance warns again.
     */
    private val shownLowBatteryKeys = mutableListOf<String>()

    /**
     * For example, device "A1" with threshold 20 gives "A1lowBattery20".
     */
    private fun buildLowBatteryKey(deviceId: String, threshold: Int): String {
        return "$deviceId" + "lowBattery" + "$threshold"
    }

    // 电量低于某个档次后，如果该档次未弹过，则返回true。否则返回false
    private fun markLowBatteryThresholds(deviceId: String, level: Int): Boolean {
        // Levels out of range never warn, including the -1 that checkLowBattery passes when no
        // level is known.
        if (level !in 0..100) return false

        val thresholds = ConfigHolder.DelayConfig.lowBatteryWarningThreshold
        // Example with thresholds 20 and 10: level 15 marks 20 and returns true. A later level of
        // 8 marks only 10 and returns true. Level 15 again finds nothing new and returns false.
        val notShownThresholds = thresholds
            .filter { it > level && !shownLowBatteryKeys.contains(buildLowBatteryKey(deviceId, it)) }

        notShownThresholds.forEach { shownLowBatteryKeys.add(buildLowBatteryKey(deviceId, it)) }

        return notShownThresholds.isNotEmpty()
    }

    /**
     * Ignored while a popup is open or when there is no device.
     */
    fun showConnectedWindow(blueDeviceInfo: BlueDeviceInfo?) {
        if (assistantWindow != null) return
        if (blueDeviceInfo == null) return
        if (isAssistantPopEnabled()) {
            getNewMainViewModel().activeConnectedView(blueDeviceInfo)
        } else {
            BLEGlobalManager.showConnectedWindow(activity, blueDeviceInfo)
        }
    }

    /**
     * Routed the same way as showConnectedWindow. onClick is passed only to the BLEGlobalManager
     * window.
     */
    fun showSwitchDeviceView(blueDeviceInfo: BlueDeviceInfo?, onClick: () -> Unit) {
        if (assistantWindow != null) return
        if (blueDeviceInfo == null) return
        if (isAssistantPopEnabled()) {
            getNewMainViewModel().activeSwitchDeviceView(blueDeviceInfo)
        } else {
            BLEGlobalManager.showSwitchDeviceWindow(activity, blueDeviceInfo, onClick)
        }
    }

    /**
     * Defaults to false, so with no stored flag the BLEGlobalManager windows are used.
     */
    private fun isAssistantPopEnabled() = MmkvUtil.get("assistantPopFlag", false)

    fun checkLowBattery() {
        if (assistantWindow != null) return
        val blueDeviceInfo = BLEGlobalManager.getLatestDevice() ?: return

        val currDeviceNotifyData = BLEGlobalManager.getCurrDeviceNotifyData()
        // Takes the lowest of the left earbud, right earbud and case levels and skips entries that
        // are absent or not Bytes. For example, 30, 12 and a missing value give 12, and all
        // missing gives -1.
        val batteryLevel = listOf(
            (currDeviceNotifyData["leftEerValue"] as? Byte)?.toInt() ?: -1,
            (currDeviceNotifyData["rightEerValue"] as? Byte)?.toInt() ?: -1,
            (currDeviceNotifyData["batteryHolderValue"] as? Byte)?.toInt() ?: -1,
        ).filter { it != -1 }
            .minOrNull() ?: -1

        val shouldNotifyLowBattery = markLowBatteryThresholds(blueDeviceInfo.deviceUnionId, batteryLevel)

        if (shouldNotifyLowBattery) {
            if (isAssistantPopEnabled()) {
                getNewMainViewModel().activeLowBattery(blueDeviceInfo)
            } else {
                BLEGlobalManager.showLowBattery(activity, currDeviceNotifyData)
            }
        }
    }

    fun getNewMainViewModel(): NewMainViewModel {
        return newMainVm
    }

    /**
     * Stops a pending awaken update while paused. onResume starts a fresh one with the saved
     * state.
     */
    override fun onPause(owner: LifecycleOwner) {
        cancelAwakenJob()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        launchAwaken(awakenEnabled)
        if (isShowWindowAssistant()) {
            // Recording resumes only while a popup is open and no music is playing.
            if (!GApp.getIns().isPlayMusic()) {
                getAssistantViewModel().resumeRecording()
            }
        }
    }

    /**
     * Leaving the foreground closes the popup and resets the active type.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        closeWindowAssistant()
    }

    /**
     * Works with no popup open as well, and then still resets the active type. The popup's dismiss
     * callback also reaches this method.
     */
    fun closeWindowAssistant() {
        assistantWindow?.dismiss()
        assistantWindow = null
        getNewMainViewModel().resetActiveType()
    }
}
