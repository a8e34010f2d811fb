/*
 * Tracks headset state that arrives in Bluetooth notification responses and publishes it as
 * StateFlows. Once registerBluetoothListener is called, the listener routes each BLEEvent. State
 * bytes are parsed into a keyed map, function config goes to FuncConfig, EQ and key-map payloads
 * go to their own flows, and the software revision becomes a dotted string. Each parsed state map
 * is stored in stateInfo, emitted on deviceStateFlow, and followed by an EventBus post when the
 * last device is connected. Updates keep arriving until unregisterBluetoothListener is called.
 */
package app.bluetooth.connect

import android.annotation.SuppressLint
import event.EventMessage
import timber.log.Timber
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus

class DeviceStateManager(
    val funcConfig: FuncConfig,
    val connectControl: BleConnectManager,
) {
    companion object {
        private const val TAG = "BluetoothInfoControl"
    }

    /**
     * Only the revision stored at parse time goes into the state map, so a revision that arrives
     * later shows up only on the next state parse.
     */
    var deviceSoftVersion: String? = null
        private set

    /**
     * Holds the same mutable map that formatBLEDeviceState returns, while the flow carries a copy
     * of it.
     */
    var stateInfo: Map<String, Any> = LinkedHashMap()
        private set
    /**
     * The initial value is built at construction, so its connectState reflects BLEGlobalManager at
     * that moment.
     */
    private val deviceStateFlow = MutableStateFlow<Map<String, Any>>(getDefaultDeviceState())
    /**
     * Seeds the custom EQ flow. It is cloned, so the public array and the flow's first value are
     * separate arrays.
     */
    val defaultEQArr: ByteArray = byteArrayOf(32, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    private val customEQArrFlow = MutableStateFlow(defaultEQArr.clone())
    /**
     * Stays null until the first QUERY_SWITCH_KEY_MAP response arrives.
     */
    private val keyConfigFlow = MutableStateFlow<ByteArray?>(null)

    fun getCurrNotifyStateInfo() = stateInfo
    fun getDeviceStateInfo(): StateFlow<Map<String, Any>> = deviceStateFlow

    fun getCustomEQArr(): StateFlow<ByteArray> = customEQArrFlow
    fun getKeyConfig(): StateFlow<ByteArray?> = keyConfigFlow


    private val bluetoothListener = object : DBluetoothNotificationListener {
        override fun onStart() {
        }

        override fun onError(code: Int, errorMessage: String) {
            // 错误回调
        }

        @SuppressLint("MissingPermission")
        override fun onResponse(event: BLEEvent, data: ByteArray) {
            Timber.d("$TAG eventName:${event.name}")
            when (event) {
                BLEEvent.QUERY_HEADSET_STATE -> {
                    formatBLEDeviceState(data)
                }

                BLEEvent.QUERY_FUNC_CONFIG -> {
                    funcConfig.parseFuncConfig(data)
                    // A null last-device info counts as not connected, so nothing is posted in
                    // that case.
                    if ((connectControl.getLastBlueDeviceInfo()?.connected == true)) {
                        EventBus.getDefault().post(EventMessage(1010))
                    }
                }

                BLEEvent.NOTIFY_DEVICE_CHECK -> {
                    // The payload is echoed back to the device under the same event.
                    connectControl.sendEventToBle(BLEEvent.NOTIFY_DEVICE_CHECK, data)
                }

                BLEEvent.QUERY_EQ_MODE -> { // 自定义EQ回调以0x20开头
                    // size > 11 requires at least 12 bytes, the same length as defaultEQArr.
                    if (data.isNotEmpty() && data[0] == 0x20.toByte() && data.size > 11) {
                        customEQArrFlow.tryEmit(data)
                    }
                }

                BLEEvent.SET_EQ_MODE -> {
                    if (data.isNotEmpty()) {
                        // Any non-empty reply triggers a fresh state query, so eqModel in the
                        // state map is refreshed through the QUERY_HEADSET_STATE branch.
                        BLEGlobalManager.instance.sendEventToBle(BLEEvent.QUERY_HEADSET_STATE)
                        if (data[0] == 0x20.toByte() && data.size > 11) {
                            customEQArrFlow.tryEmit(data)
                        }
                    }
                }

                BLEEvent.QUERY_SWITCH_KEY_MAP -> {
                    // There is no length check. ByteArray equality is by reference, so every new
                    // array counts as a change for the StateFlow.
                    keyConfigFlow.tryEmit(data)
                }

                BLEEvent.QUERY_SOFT_REVISION -> {
                    // Masking reads each byte as unsigned. For example, bytes 1, 2, 0xFF give
                    // "1.2.255".
                    deviceSoftVersion = data.joinToString(".") { (it.toInt() and 0xFF).toString() }
                    Timber.d("$TAG QUERY_SOFT_REVISION  deviceSoftVersion:$deviceSoftVersion")
                }

                else -> {

                }
            }
        }
    }

    fun registerBluetoothListener() {
        DBluetoothManager.registerNotificationListener(bluetoothListener)
    }

    fun unregisterBluetoothListener() {
        DBluetoothManager.unregisterNotificationListener(bluetoothListener)
    }

    fun resetDeviceSoftVersion() {
        deviceSoftVersion = null
    }

    /**
     * Starts from the defaults, so fields missing from a short payload revert to defaults rather
     * than keeping earlier values. For example, [0x11, 15, 80] gives headsetState 1, maxVolume 15
     * and leftEerValue 80, and every other field keeps its default.
     */
    fun formatBLEDeviceState(data: ByteArray): MutableMap<String, Any> {
        val retMap = getDefaultDeviceState()
        if (data.isNotEmpty()) {
            // Any other first byte leaves headsetState at 0.
            when (data[0]) {
                1.toByte() -> {
                    retMap["headsetState"] = 2  // 有线模式
                }

                0x10.toByte() -> {
                    retMap["headsetState"] = 3  // 充电模式
                }

                0x11.toByte() -> {
                    retMap["headsetState"] = 1  // 蓝牙模式
                }
            }
            if (data.size > 1) {
                // There is no range check here, and the value is stored as a signed Byte.
                retMap["maxVolume"] = data[1]  // 最大音量
            }
            // Bytes are signed, so raw values 0x80 to 0xFF are negative and fail the range check,
            // leaving the -1 default in place.
            if (data.size > 2 && data[2] in 0..100) {
                retMap["leftEerValue"] = data[2] // 左耳电量 [0-100]还有其他异常返回数据
            }
            if (data.size > 3 && data[3] in 0..100) {
                retMap["rightEerValue"] = data[3] // 右耳电量 [0-100]还有其他异常返回数据
            }
            if (data.size > 4 && data[4] in 0..100) {
                retMap["batteryHolderValue"] = data[4] // 充电仓电量 [0-100]还有其他异常返回数据
            }
            if (data.size > 5) {
                retMap["eqModel"] = data[5] // EQ模式
            }
            if (data.size > 6) {
                val anc = data[6]
                // Only the first element of the returned pair is kept, stored as its value.
                val ret = funcConfig.getCurrentModeAndLevel(anc).first.value
                retMap["denoiseModel"] = ret  // ANC 参考 ANC_MODE
            }
        }
        retMap["deviceSoftVersion"] = deviceSoftVersion ?: ""
        stateInfo = retMap
        // toMap emits a copy, so later changes to retMap or stateInfo do not alter the value
        // already in the flow.
        deviceStateFlow.tryEmit(retMap.toMap())
        if (connectControl.getLastBlueDeviceInfo()?.connected == true) {
            EventBus.getDefault().post(EventMessage(1010))
        }
        return retMap
    }

    /**
     * Level fields default to -1 as Bytes and modes default to 0. connectState is the only key
     * that no notification sets; it is read from BLEGlobalManager on every call.
     */
    fun getDefaultDeviceState(): MutableMap<String, Any> {
        val isDefaultConnected = BLEGlobalManager.instance.getLatestDevice()?.connected == true
        val retMap = mutableMapOf<String, Any>(
            "connectState" to isDefaultConnected,
            "headsetState" to 0,
            "maxVolume" to (-1).toByte(),
            "leftEerValue" to (-1).toByte(),
            "rightEerValue" to (-1).toByte(),
            "batteryHolderValue" to (-1).toByte(),
            "eqModel" to 0,
            "denoiseModel" to 0,
            "deviceSoftVersion" to "",
        )
        return retMap
    }


    fun resetLastBlueDeviceState() {
        // Clears the version, then republishes the defaults, which also re-reads connectState.
        deviceSoftVersion = ""
        getDefaultDeviceState().let {
            stateInfo = it
            deviceStateFlow.tryEmit(it.toMap())
        }
    }
}
