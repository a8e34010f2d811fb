package com.meltelor.danaai.manager.bluetooth

import androidx.lifecycle.lifecycleScope
import bluetoothcore.BindDeviceRepository
import bluetoothcore.ConnectManager
import app.bluetooth.state.ConnectState
import app.bluetooth.scan.ScanEvent
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.control.ConnectReceiverControl
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.alritro.repository.mvp.base.BaseActivity
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

/**
 * 蓝牙连接行为(主要是确认动作)全局管理.
 */
object BLEGlobalManager {
    private var mConnectManager: ConnectManager? = null
    val bindDeviceRepository = BindDeviceRepository()
    val deviceStore = BluetoothDeviceStoreExtend()

    val connectReceiverControl: ConnectReceiverControl by lazy {
        ConnectReceiverControl(getConnectManager(), bindDeviceRepository)
    }

    var latestDevice: DBluetoothDevice? = null
        private set

    private var pendingDevice: DBluetoothDevice? = null

    fun getConnectManager(): ConnectManager =
        mConnectManager ?: ConnectManager.getInstance().also { mConnectManager = it }

    fun refreshBindDevices(scope: CoroutineScope) {
        scope.launch {
            bindDeviceRepository.refreshAllBindDevice()
        }
    }

    fun refreshDeviceCfg(scope: CoroutineScope) {
        scope.launch {
            bindDeviceRepository.refreshAllDeviceCfg()
        }
    }

    fun showBondDialog(activity: BaseActivity, info: BlueDeviceInfo) {
    }

    fun reconnectRetry(activity: BaseActivity, info: BlueDeviceInfo) {
        activity.lifecycleScope.launch {
            showBondDialog(activity, info)
        }
    }

    fun createConnectListener(
        showBondOnError: Boolean,
        activity: BaseActivity,
        info: BlueDeviceInfo
    ): DBluetoothConnectListener = object : DBluetoothConnectListener {
        override fun onError(code: Int, message: String) {
            if (showBondOnError) {
                // Failures inside the dialog launch go to LoggingExceptionHandler instead of the
                // scope's default handling.
                activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    showBondDialog(activity, info)
                }
            }
        }

        override fun onReadWriteReady() {}
    }

    fun reConnectWithScope(scope: CoroutineScope, count: Int, info: BlueDeviceInfo) {
        scope.launch {
            var retry = 0
            while (retry < count) {
                // This returns true as soon as a bonded device is found and the connect flow is
                // launched, so retries only cover a missing bonded device. For example, count 3
                // gives up to three lookups with 500 ms between them. A count of 0 or less makes
                // no attempt.
                if (connect(info, isReconnect = true)) {
                    return@launch
                }
                delay(500)
                retry++
            }
        }
    }

    /**
     * The lock is this object and is held only while the bonded device is looked up and the
     * connect flow is launched, not for the whole connection.
     */
    @Synchronized
    fun connect(
        info: BlueDeviceInfo,
        scope: CoroutineScope = MainScope(),
        isReconnect: Boolean = false,
        timeout: Long = 0L
    ): Boolean {
        val device = getConnectManager().getBondedDevice(info) ?: return false
        realConnect(scope, info, device, null, timeout, isReconnect)
        return true
    }

    fun scanAndConnect(
        scope: CoroutineScope,
        info: BlueDeviceInfo,
        listener: DBluetoothConnectListener?,
        timeout: Long
    ) {
        scope.launch {
            getConnectManager().scan(info).collect { event ->
                when (event) {
                    is ScanEvent.Error -> {
                        cancelScan()
                    }
                    is ScanEvent.Finished -> {
                        // The first device in the Finished list is the one connected.
                        realConnect(this@launch, info, event.devices[0], listener, timeout)
                        cancelScan()
                    }
                    else -> {}
                }
            }
        }
    }

    fun realConnect(
        scope: CoroutineScope,
        info: BlueDeviceInfo,
        device: DBluetoothDevice,
        listener: DBluetoothConnectListener?,
        timeout: Long,
        isReconnect: Boolean = false
    ) {
        // Both fields are set before connecting. A later call overwrites latestDevice, so
        // SendEvent steps from an older flow fail the same-device check below and are dropped.
        latestDevice = device
        pendingDevice = device
        getConnectManager().connect(device, listener, timeout, isReconnect)
            .onEach {
                Logger.d(" realConnect StateChanged:$it")
                when (it) {
                    is ConnectState.StateChanged -> it.state.ordinal
                    is ConnectState.SendEvent -> {
                        // Events are sent only while info still matches the most recent device,
                        // each after its own delay.
                        if (deviceStore.isSameDevice(info, latestDevice)) {
                            delay(it.delay)
                            getConnectManager().sendEventToBle(it.event)
                            // the EQ mode query is sent a second time with a payload after the same delay
                            if (it.event == BLEEvent.QUERY_EQ_MODE) {
                                delay(it.delay)
                                getConnectManager().sendEventToBle(it.event, byteArrayOf(0x20))
                            }
                        }
                    }
                    is ConnectState.ReadWriteReady -> connectReceiverControl.unLockStateChange()
                    else -> {}
                }
            }
            .onCompletion {
                // This runs when the flow finishes, fails or is cancelled, so the state lock is
                // always released.
                Logger.d("realConnect onCompletion")
                pendingDevice = null
                resetState()
                connectReceiverControl.unLockStateChange()
                // The connect state is reset only for devices that are not isDanaBle.
                if (!device.isDanaBle) {
                    getConnectManager().resetConnectState()
                }
            }
            .launchIn(scope)
    }

    fun resetState() {
    }

    fun cancelScan() {
        getConnectManager().stopScan()
    }
}
