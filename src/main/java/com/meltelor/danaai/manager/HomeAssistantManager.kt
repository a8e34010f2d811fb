/*
 * Bridges the home screen and the assistant: it shows and closes a MiniAssistantPopup, starts or
 * stops the wake-word service, and raises battery, connection and device-switch prompts. On
 * construction it observes the activity lifecycle and launches two collectors on the shared
 * MainViewModel. popActiveType opens or closes the popup, and switchDevice moves the home tab to
 * "tws". Lifecycle callbacks replay the awaken setting on resume, cancel pending awaken work on
 * pause, and close the popup on stop. Device prompts go through the view model when the
 * "assistantPopFlag" preference is true; otherwise they go through BLEGlobalManager's own windows.
 */
package com.meltelor.danaai.manager

import android.Manifest
import android.os.Build
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.launch.AssistantLaunchParams
import config.ConfigHolder
import timber.log.Timber
import permission.PermissionCallback
import app.util4.MmkvUtil
import assistant.MiniAssistantPopup
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.awaken.AwakenManager
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.active.MainViewModel
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.alritro.repository.mvp.base.BaseActivity
import assistant2.AssistantViewType
import errorlog.LoggingExceptionHandler
import home.MainHomeController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页封装助手管理
 */
class HomeAssistantManager(
    val activity: MainActivity,
    val mainHomeUIManger: MainHomeController,
    //助手弹出视图容器
    private val llAssistantContainer: LinearLayout
) : DefaultLifecycleObserver {

    /**
     * Scoped to the activity through viewModels(), so it is the same instance the activity gets;
     * it is resolved lazily on first use inside the init coroutine.
     */
    private val viewModel: MainViewModel by activity.viewModels()

    //显示助手窗口
    private var assistantWindow: MiniAssistantPopup? = null

    private var assistantActive = false

    // 开始监听助手是否被激活
    private var awakenEnabled = false

    /**
     * Holds the single pending delayed updateAwakenService run, and cancelAwakenJob clears it;
     * launchAwaken always cancels the old job before storing a new one.
     */
    private var awakenJob: Job? = null

    init {
        //监听首页生命周期，监听助手是否被激活
        activity.lifecycle.addObserver(this)
        AwakenManager.registerAwaken(activity)
        //监听去等待启动
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            launch {
                // collectLatest cancels the previous block when a new value arrives, and null
                // values are ignored. If a popup already exists while the activity is on top,
                // neither branch matches and nothing happens here.
                getMainViewModel().popActiveType.collectLatest {
                    it?.let { viewType ->
                        when {
                            assistantWindow == null && AssistantLaunchParams.instance
                                .isTopActivity(activity) -> assistantWindow = MiniAssistantPopup(
                                activity,
                                llAssistantContainer,
                            ) {
                                // The field is cleared before closeWindowAssistant, so that
                                // method's dismiss() call finds null and does not dismiss the
                                // popup a second time; it still resets the active type.
                                Timber.tag("COMMON_AWAKEN_TAG").d("onDismiss $assistantWindow")
                                assistantWindow = null
                                closeWindowAssistant()
                            }
                            !AssistantLaunchParams.instance.isTopActivity(activity) -> {
                                Timber.tag("COMMON_AWAKEN_TAG").d("不在首页不可激活助手:$assistantActive")
                                // Closing also calls resetActiveType, so a request raised while
                                // another activity is on top is dropped rather than kept for
                                // later.
                                closeWindowAssistant()
                            }
                        }
                    }
                }
            }
            launch {
                getMainViewModel().switchDevice.collectLatest {
                    if (it) {
                        mainHomeUIManger.switchTab("tws")
                    }
                }
            }
        }
    }

    private fun cancelAwakenJob() {
        awakenJob?.cancel()
        awakenJob = null
    }

    fun activeAssistantWait() = getMainViewModel().activeAssistantWait()

    private fun getMainViewModel() = viewModel

    // 云端助手是否在预加载中
    fun isAssistantPre(): Boolean {
        // Any of these four view types counts as the pre-loading state, not only the init type.
        return getMainViewModel().popActiveType.value == AssistantViewType.VIEW_TYPE_ASSISTANT_INIT
                || getMainViewModel().popActiveType.value == AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY
                || getMainViewModel().popActiveType.value == AssistantViewType.VIEW_TYPE_SWITCH_DEVICE
                || getMainViewModel().popActiveType.value == AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE
    }

    // 云端助手是否在监听中
    fun isAssistantWait(): Boolean {
        return getMainViewModel().popActiveType.value == AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT
    }

    // 是否正在显示助手弹窗
    fun isShowWindowAssistant(): Boolean {
        return assistantWindow != null
    }

    fun awakenAssistant() {
        getMainViewModel().activeAwakenAssistant(activity)
    }

    //监听设备的电量变化
    fun checkLowBattery(){
        // With a popup showing, shouldNotifyLowBattery is not reached, so no threshold is marked
        // as shown and it can still fire later.
        if (assistantWindow != null) {
            return
        }
        val bleGlobalManager = BLEGlobalManager.instance
        val deviceInfo = bleGlobalManager.latestDevice ?: return
        val deviceNotifyData = bleGlobalManager.currDeviceNotifyData
        // A reading that is missing or not a Byte becomes -1 and is filtered out. For left 30,
        // right 25 and holder missing, the level is 25; if all three are missing, the level is -1,
        // which shouldNotifyLowBattery rejects.
        val leftEerBattery = (deviceNotifyData["leftEerValue"] as? Byte)?.toInt() ?: -1
        val rightEerBattery = (deviceNotifyData["rightEerValue"] as? Byte)?.toInt() ?: -1
        val batteryHolderValue = (deviceNotifyData["batteryHolderValue"] as? Byte)?.toInt() ?: -1
        val batteryLevel = listOf(leftEerBattery, rightEerBattery, batteryHolderValue)
            .filter { it != -1 }
            .minOrNull() ?: -1
        // Thresholds are recorded as shown whichever prompt path runs below.
        if (shouldNotifyLowBattery(deviceInfo.deviceUnionId, batteryLevel)) {
            val assistantPopFlag = isAssistantPopEnabled()
            if (assistantPopFlag){
                getMainViewModel().activeLowBattery(deviceInfo)
            }else BLEGlobalManager.instance.showLowBattery(activity, deviceNotifyData)
        }
    }

    /**
     * Overrides nothing, so the notification permission result is handled only by
     * PermissionCallback's default members.
     */
    private class PostNotificationCallback : PermissionCallback {}

    // 检测助手开关是否监听
    fun launchAwaken(enable: Boolean) {
        // The flag is stored so onResume can replay it. Cancelling first debounces rapid toggles:
        // within 500 ms only the last call reaches updateAwakenService.
        awakenEnabled = enable
        cancelAwakenJob()
        awakenJob = activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Only the wait runs on IO; updateAwakenService then runs back on the lifecycleScope
            // dispatcher.
            withContext(Dispatchers.IO) {
                delay(500)
            }
            updateAwakenService()
        }
    }

    private fun updateAwakenService() {
        if (!awakenEnabled) {
            AwakenManager.stopAwakenService(activity)
            requestNotificationPermission()
        } else if ((activity as? BaseActivity)?.isRequestPermission != true) {
            activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, object :
                PermissionCallback {
                override fun onRequestPermissionSuccess() {
                    // Starting only when the service is not running avoids a duplicate start. If
                    // RECORD_AUDIO is denied, neither the service nor the notification request is
                    // started.
                    if (!AwakenManager.isServiceRunning(activity)) {
                        Timber.tag("COMMON_AWAKEN_TAG").d("startAwakenService")
                        AwakenManager.startAwakenService(activity)
                    }
                    requestNotificationPermission()
                }
            })
        }
    }

    private fun requestNotificationPermission() {
        // The preference is written before the request, so the prompt appears at most once even if
        // it is denied, and only on Android 13 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !MmkvUtil.instance.get("request_notification_permission", false)
        ) {
            MmkvUtil.instance.put("request_notification_permission", true)
            activity.doPermissionRequest(
                Manifest.permission.POST_NOTIFICATIONS,
                PostNotificationCallback()
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops a pending awaken update from toggling the service while paused; onResume launches
        // it again with the stored flag.
        cancelAwakenJob()
        super.onPause(owner)
    }

    fun closeWindowAssistant() {
        assistantWindow?.dismiss()
        assistantWindow = null
        // Runs even when no popup exists, so the view model's active type is always cleared.
        getMainViewModel().resetActiveType()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        closeWindowAssistant()
    }

    /**
     * 云端助手的生命周期
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        launchAwaken(awakenEnabled)
        // onStop already closes the popup, so this branch is reached only when resuming from a
        // pause without a stop, and only while no music is playing.
        if (isShowWindowAssistant() && !GApp.ins.isPlayMusic) {
            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
                // 初始化麦克风采集数据
                getMainViewModel().startPhoneRecord(activity)
            }
        }
    }

    /**
     * 触发云端助手
     */
    fun awakenEarPhoneAssistant(){
        getMainViewModel().awakenEarPhoneAssistant(activity)
    }

    /**
     * Lives only as long as this manager. It grows by one key per device and threshold, for
     * example "abc" with 20 giving "abclowBattery20".
     */
    private val shownLowBatteryKeys = mutableListOf<String>()
    private fun buildLowBatteryKey(deviceUnionId: String, threshold: Int): String = "$deviceUnionId" + "lowBattery" + threshold
    // 同一设备的每个低电量阈值只提醒一次
    private fun shouldNotifyLowBattery(deviceUnionId: String, batteryLevel: Int): Boolean {
        // Example with thresholds [20, 10]: a level of 15 exceeds only 20, which is marked, so it
        // notifies. A later level of 5 adds 10 and notifies again, and a repeated 5 finds both
        // marked and returns false. Comparison is strict, so a level equal to a threshold does not
        // trigger it.
        if (batteryLevel !in 0..100) return false
        val thresholds = ConfigHolder.DelayConfig.lowBatteryWarningThreshold
        val actualShowThresholds = thresholds
            .filter { it > batteryLevel }
            .filterNot { shownLowBatteryKeys.contains(buildLowBatteryKey(deviceUnionId, it)) }
        actualShowThresholds.forEach { shownLowBatteryKeys.add(buildLowBatteryKey(deviceUnionId, it)) }
        return actualShowThresholds.isNotEmpty()
    }

    fun showConnectedWindow(deviceInfo: BlueDeviceInfo?){
        // Prompts are skipped while a popup is showing or when there is no device.
        if (assistantWindow == null && deviceInfo != null){
            val assistantPopFlag = isAssistantPopEnabled()
            if (assistantPopFlag){
                getMainViewModel().activeConnectedView(deviceInfo)
            }else BLEGlobalManager.instance.showConnectedWindow(activity, deviceInfo)
        }
    }

    private fun isAssistantPopEnabled() = MmkvUtil.instance.get("assistantPopFlag", false)

    fun showSwitchDeviceView(deviceInfo: BlueDeviceInfo?, onClick: () -> Unit ){
        if (assistantWindow == null && deviceInfo != null){
            val assistantPopFlag = isAssistantPopEnabled()
            if (assistantPopFlag){
                getMainViewModel().activeSwitchDeviceView(deviceInfo)
            }else BLEGlobalManager.instance.showSwitchDeviceWindow(activity, deviceInfo, onClick)
        }
    }

    /**
     * Does nothing when no popup is showing.
     */
    fun resetAssistantGif(){
        assistantWindow?.resetAssistantGif()
    }


}
