/*
 * Holds the assistant popup state as flows: the active view type, the Bluetooth device shown with
 * it, and a switch-device flag, plus two lists of suggested questions. Every popup change goes
 * through setActiveView, and the active* helpers choose a view type and take the device from
 * BLEGlobalManager. The other methods send an intent with a numeric taskType to HandleTaskService,
 * which does the actual work.
 */
package com.meltelor.danaai.manager.active

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.service.HandleTaskService
import assistant2.AssistantViewType
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel : BaseViewModel() {
    // 记录当前的类型
    private val _popActiveType = MutableStateFlow<AssistantViewType?>(null)
    /**
     * Read-only view of the popup type; null means no popup is active.
     */
    val popActiveType: StateFlow<AssistantViewType?> get() = _popActiveType
    // 蓝牙设备
    private val _blueDeviceInfo = MutableStateFlow<BlueDeviceInfo?>(null)
    val blueDeviceInfo: StateFlow<BlueDeviceInfo?> get() = _blueDeviceInfo
    // 切换设备
    private val _switchDevice = MutableStateFlow(false)
    val switchDevice: StateFlow<Boolean> get() = _switchDevice
    // 聊天提示问题
    val questions1 = mutableListOf<String>()
    // 聊天提示问题
    val questions2 = mutableListOf<String>()
    init {
        initQuestions()
    }

    /**
     * 设置需要激活的弹窗
     */
    fun setActiveView(viewType: AssistantViewType?, deviceInfo: BlueDeviceInfo?) {
        // Runs in a coroutine, so the state changes after this call returns. The device is set
        // before the type, so an observer of the type change reads a matching blueDeviceInfo.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _blueDeviceInfo.emit(deviceInfo)
            _popActiveType.emit(viewType)
        }
    }

    /**
     * 激活初始化助手
     */
    fun activeAssistantInit() {
        setActiveView(AssistantViewType.VIEW_TYPE_ASSISTANT_INIT, BLEGlobalManager.instance.latestDevice)
    }

    /**
     * 激活正在说话
     */
    fun activeAssistantSpeak() {
        setActiveView(AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK, BLEGlobalManager.instance.latestDevice)
    }

    /**
     * 激活等待介入
     */
    fun activeAssistantWait() {
        setActiveView(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT, BLEGlobalManager.instance.latestDevice)
    }

    /**
     * 唤醒助手
     */
    fun activeAwakenAssistant(ctx: Context) {
        // No popup shows the awaken view. While the assistant is speaking, the press interrupts it
        // and switches to wait. Any other active type leaves the state as it is.
        if (popActiveType.value == null) {
            setActiveView(AssistantViewType.VIEW_TYPE_AWAKEN, BLEGlobalManager.instance.latestDevice)
        } else {
            if (popActiveType.value == AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK) {
                Timber.tag("COMMON_AWAKEN_TAG").d("activeAwakenAssistant 打断助手说话")
                // 助手正在回答,这里自动打断助手的回答
                doStopAll(ctx)
                // After doStopAll sends its stop intent, the popup moves to wait so the user can
                // speak again.
                setActiveView(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT, BLEGlobalManager.instance.latestDevice)
            }
        }
    }

    fun activeConnectedView(deviceInfo: BlueDeviceInfo) {
        setActiveView(AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE, deviceInfo)
    }

    fun activeLowBattery(deviceInfo: BlueDeviceInfo) {
        setActiveView(AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY, deviceInfo)
    }

    /**
     * Clears the switch flag and sets the switch view in two separate launches, not in one
     * coroutine.
     */
    fun activeSwitchDeviceView(deviceInfo: BlueDeviceInfo) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _switchDevice.emit(false)
        }
        setActiveView(AssistantViewType.VIEW_TYPE_SWITCH_DEVICE, deviceInfo)
    }

    /**
     * 耳机助手唤醒
     */
    fun awakenEarPhoneAssistant(ctx: Context) {
        // Unlike activeAwakenAssistant, this stops everything no matter which view is active.
        doStopAll(ctx)
        // 切换到等待状态
        setActiveView(AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT, BLEGlobalManager.instance.latestDevice)
    }

    /**
     * Appends to the lists, so a second call would duplicate every entry.
     */
    fun initQuestions() {
        questions1.addAll(mutableListOf("今天天气怎么样？", "我想和Peter聊天。"))
        questions2.addAll(mutableListOf("帮我打开耳机翻译。。", "帮我打开书记记录。"))
    }

    /**
     * 手机录音
     */
    fun startPhoneRecord(ctx: Context) {
        // The taskType 6 intent is sent only when GApp.ins.isBleChat is false; otherwise nothing
        // happens.
        if (!GApp.ins.isBleChat) {
            val intent = Intent(ctx, HandleTaskService::class.java)
            intent.putExtra("taskType", 6)
            HandleTaskService.startTaskService(ctx, intent)
        }
    }

    /**
     * 销毁Xz websocket
     */
    fun destroyXzWebsocket(ctx: Context) {
        val intent = Intent(ctx, HandleTaskService::class.java)
        intent.putExtra("taskType", 15)
        HandleTaskService.startTaskService(ctx, intent)
    }

    /**
     * 停止所有意图
     */
    fun doStopAll(ctx: Context) {
        // Sends taskType 2. activeAwakenAssistant and awakenEarPhoneAssistant also use this before
        // switching to wait.
        val intent = Intent(ctx, HandleTaskService::class.java)
        intent.putExtra("taskType", 2)
        HandleTaskService.startTaskService(ctx, intent)
    }

    /**
     * 销毁VAD
     */
    fun destroyVad(ctx: Context) {
        val intent = Intent(ctx, HandleTaskService::class.java)
        intent.putExtra("taskType", 19)
        HandleTaskService.startTaskService(ctx, intent)
    }

    /**
     * 初始化VAD
     */
    fun initVad(ctx: Context) {
        val intent = Intent(ctx, HandleTaskService::class.java)
        intent.putExtra("taskType", 18)
        HandleTaskService.startTaskService(ctx, intent)
    }

    fun resetActiveType() {
        // Resetting to null lets the next activeAwakenAssistant call show the awaken view again.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) { _popActiveType.emit(null) }
    }

    // 释放提示资源
    fun doReleaseTips(ctx: Context) {
        val intent = Intent(ctx, HandleTaskService::class.java)
        intent.putExtra("taskType", 22)
        HandleTaskService.startTaskService(ctx, intent)
    }
}
