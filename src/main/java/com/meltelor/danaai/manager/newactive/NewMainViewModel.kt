/*
 * Holds the main screen's assistant state as StateFlows for the UI: the assistant popup type, the
 * Bluetooth device shown with it, a device-switch flag, the signed-in user's app config, OTA
 * firmware and the selected tab. Most popup changes go through emitActiveType, which sets the
 * device before the type inside one coroutine. The awaken path reads the current type to choose
 * between interrupting a spoken answer, doing nothing, or raising a new awaken popup. Other calls
 * pass through to the assistant data manager, the firmware fetcher or MMKV storage.
 */
package com.meltelor.danaai.manager.newactive

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.MainUIState
import com.meltelor.danaai.entity.OtaFirmware
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppConfig
import com.meltelor.danaai.request.local.db.appConfigDao
import com.google.gson.Gson
import com.alritro.repository.util.StringUtils
import app.util4.MmkvUtil
import app.assistant2.AssistantManager
import app.assistant2.AssistantUserDataManager
import assistant2.AssistantViewType
import home.FirmwareFetcher
import errorlog.LoggingExceptionHandler
import config.ConfigHolder
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewMainViewModel(
    private val context: Context,
    private val repository: AssistantManager,
    private val userDataRepository: AssistantUserDataManager,
    private val mainRepository: FirmwareFetcher
) : BaseViewModel() {

    /**
     * Filled by the init collector with a copy of each config row for the current user, and stays
     * null while no user id is available.
     */
    private val appConfigFlow = MutableStateFlow<AppConfig?>(null)

    // 唤起助手类型
    private val activeTypeFlow: MutableStateFlow<AssistantViewType?> = MutableStateFlow(null)

    // 蓝牙设备信息
    private val blueDeviceInfoFlow: MutableStateFlow<BlueDeviceInfo?> = MutableStateFlow(null)

    // 切换设备
    private val switchDeviceFlow = MutableStateFlow(false)

    private val otaFirmwareFlow = MutableStateFlow<OtaFirmware?>(null)

    // Tab状态
    private val uiStateFlow = MutableStateFlow(MainUIState())
    val uiState: StateFlow<MainUIState> = uiStateFlow

    // 创建时读取一次是否需要连接设备
    private val needConnectDevice = userDataRepository.isNeedConnectDevice()

    init {
        // 监听当前用户的应用配置
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false) + Dispatchers.IO) {
            // With no user or user id, nothing is collected and appConfigFlow stays null.
            GApp.getIns().user?.userId?.let {
                // collectLatest drops work on an older row when a newer one arrives, so
                // appConfigFlow ends on the latest config.
                appConfigDao.getAppConfig(it).collectLatest {
                    Timber.d("getAppConfig: $it")
                    appConfigFlow.emit(it?.copy())
                }
            }
        }
    }

    val popActiveType: StateFlow<AssistantViewType?> get() = activeTypeFlow
    val appConfig: StateFlow<AppConfig?> get() = appConfigFlow
    val blueDeviceInfo: StateFlow<BlueDeviceInfo?> get() = blueDeviceInfoFlow
    /**
     * These getters call userDataRepository on every access instead of caching a result.
     */
    val exampleQuestionList get() = userDataRepository.getExampleQuestionList()
    val gifState get() = userDataRepository.getGifState()
    val otaFirmware: StateFlow<OtaFirmware?> get() = otaFirmwareFlow
    val remoteSceneDenoise get() = userDataRepository.getRemoteSceneDenoise()
    val isNeedConnectDevice get() = needConnectDevice
    val switchDevice: StateFlow<Boolean> get() = switchDeviceFlow
    val tipsWord get() = userDataRepository.getTipsWord()

    /**
     * The device is emitted before the type, so a collector reacting to the new type can already
     * read the matching device. StateFlow ignores a value equal to the current one, so emitting
     * the same type twice notifies collectors only once.
     */
    fun emitActiveType(viewType: AssistantViewType?, bleDevice: BlueDeviceInfo?) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            blueDeviceInfoFlow.emit(bleDevice)
            activeTypeFlow.emit(viewType)
        }
    }

    fun activeAssistantInit() {
        // 聊天状态初始化
        this.emitActiveType(
            viewType = AssistantViewType.VIEW_TYPE_ASSISTANT_INIT,
            bleDevice = BLEGlobalManager.getLatestDevice()
        )
    }

    fun activeAssistantSpeak() {
        // 聊天状态响应中
        this.emitActiveType(
            viewType = AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK,
            bleDevice = BLEGlobalManager.getLatestDevice()
        )
    }

    fun activeAssistantWait() {
        // 聊天状态监听中
        this.emitActiveType(
            viewType = AssistantViewType.VIEW_TYPE_ASSISTANT_WAIT,
            bleDevice = BLEGlobalManager.getLatestDevice()
        )
    }

    /**
     * Null type means idle and raises VIEW_TYPE_AWAKEN. SPEAK stops the answer and moves to WAIT.
     * Any other non-null type is left unchanged, so a call during INIT does nothing.
     */
    fun activeAwakenAssistant(context: Context) {
        if (this.popActiveType.value != null) {
            if (this.popActiveType.value == AssistantViewType.VIEW_TYPE_ASSISTANT_SPEAK) {
                Timber.tag("COMMON_AWAKEN_TAG").d("activeAwakenAssistant 打断助手说话")
                // 聊天状态时，打断音频播放
                repository.stopAnswer()
                // 打断后，进入监听状态
                this.activeAssistantWait()
            }
        } else {
            // 空闲状态，唤起AI助手
            this.emitActiveType(
                viewType = AssistantViewType.VIEW_TYPE_AWAKEN,
                bleDevice = BLEGlobalManager.getLatestDevice()
            )
        }
    }

    fun activeConnectedView(info: BlueDeviceInfo) {
        // 连接成功, 展示已连接设备
        this.emitActiveType(
            viewType = AssistantViewType.VIEW_TYPE_CONNECTED_DEVICE,
            bleDevice = info
        )
    }

    fun activeLowBattery(info: BlueDeviceInfo) {
        // 低电量提示
        this.emitActiveType(
            viewType = AssistantViewType.VIEW_TYPE_DEVICE_LOW_BATTERY,
            bleDevice = info
        )
    }

    /**
     * The flag stays true until switchDeviceHandled clears it. A second switch before that reset
     * emits an equal value, which StateFlow does not deliver again.
     */
    fun activeSwitchDeviceView(info: BlueDeviceInfo) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Set in its own coroutine, separate from the type change emitted below.
            switchDeviceFlow.emit(true)
        }
        this.emitActiveType(
            viewType = AssistantViewType.VIEW_TYPE_SWITCH_DEVICE,
            bleDevice = info
        )
    }

    /** Called once the switch has been acted on, so the next switch is seen again. */
    fun switchDeviceHandled() {
        // Setting false lets the next true count as a change that collectors receive.
        switchDeviceFlow.value = false
    }

    /**
     * Unlike activeAwakenAssistant, this stops the answer and enters WAIT whatever the current
     * type is.
     */
    fun awakenEarPhoneAssistant(context: Context) {
        repository.stopAnswer()
        // 打断后，进入监听状态
        this.activeAssistantWait()
    }


    // 初始化合成音色
    fun initVoiceOptions() {
        // Saved as JSON under voiceOptions only when no value is stored yet, so existing options
        // are kept. chatModel is overwritten on every call.
        val voiceOptions: Map<String, String> = mapOf(
            "length_scale" to "1.0",
            "speakerFix" to "18",
            "speakerEn" to "15"
        )
        MmkvUtil.put("chatModel", "4", "bridge_file_key")
        if (StringUtils.isEmpty(
                MmkvUtil.get(
                    "voiceOptions",
                    "",
                    "bridge_file_key"
                )
            )
        ) {
            MmkvUtil
                .put(
                    "voiceOptions",
                    Gson().toJson(voiceOptions),
                    "bridge_file_key"
                )
        }
    }

    fun doFilterSampleGroup() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            userDataRepository.doFilterSampleGroup()
        }
    }

    fun initAppConfig() {
        // Voice options are written before the data manager's own config init runs.
        this.initVoiceOptions()
        userDataRepository.initAppConfig()
    }

    suspend fun initSuspend(coroutineScope: CoroutineScope) {
        userDataRepository.initSuspend(coroutineScope, true)
    }

    // 拉取固件包
    fun pullFirmwarePackage(bleDevice: BlueDeviceInfo?, version: String) {
        // A null device skips the fetch, and otaFirmwareFlow keeps its previous value.
        if (bleDevice != null) {
            viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                mainRepository.pullFirmwarePackage(
                    companyId = bleDevice.companyId,
                    modelId = bleDevice.manageId,
                    deviceMac = bleDevice.macAddress,
                    deviceFlashId = bleDevice.macAddress2,
                    currentVersion = version
                ).catch {
                    // Any error from the fetch flow is turned into null, which clears both
                    // firmware holders instead of throwing.
                    emit(null)
                }.collectLatest {
                    // The shared config holder and the flow are updated together, so both report
                    // the same firmware.
                    ConfigHolder.DelayConfig.otaFirmware = it
                    otaFirmwareFlow.value = it
                }
            }
        }
    }

    fun refreshDistributionConfig(bleDeviceInfo: BlueDeviceInfo?) {
        userDataRepository.refreshDistributionConfig(bleDeviceInfo)
    }

    fun resetActiveType() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Clearing the type to null sends activeAwakenAssistant back to its idle branch.
            activeTypeFlow.emit(null)
        }
    }

    fun switchTab(tab: String) {
        // update replaces the state atomically and changes only the tab, keeping the other
        // MainUIState fields.
        uiStateFlow.update {
            it.copy(currentTab = tab)
        }
    }
}
