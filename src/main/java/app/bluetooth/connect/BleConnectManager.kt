/*
 * Tracks one remembered Bluetooth device, connects to a discovered device, and reports progress as
 * a Flow of ConnectState. The stored device record is read from MMKV at construction, and every
 * connect or disconnect update writes it back and pushes a copy into a StateFlow. connect chooses
 * between the callback-driven connectBle path and a check for a device that is already connected;
 * both paths end in sendInitialQueries. sendInitialQueries sets connectedDevice, which the
 * query-sending and GATT helpers need. The flows' awaitClose blocks clear that state again through
 * onDeviceDisconnected.
 */
package app.bluetooth.connect

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Bundle
import androidx.annotation.RequiresPermission
import app.bluetooth.state.ConnectState
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import timber.log.Timber
import app.util4.MmkvUtil
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.platform.dbluetooth.DBluetoothConnectState
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 * checkControl decides which connect path a device takes and whether two device records count as
 * the same device, which gates every connect or disconnect update.
 */
class BleConnectManager(val checkControl: BluetoothDeviceMatcher) {

    // 状态流：当前设备信息
    private val _lastBlueDeviceInfo = MutableStateFlow<BlueDeviceInfo?>(null)

    // 当前设备信息
    private var currentDeviceInfo: BlueDeviceInfo? = null

    // 当前连接的设备
    private var connectedDevice: DBluetoothDevice? = null

    /**
     * Restores the device saved by updateConnectInfo under the same key; a missing entry or
     * unparsable JSON leaves currentDeviceInfo null, so the flow starts with null.
     */
    init {
        val json = MmkvUtil.get("lastConnectBluetoothInfo", "")
        currentDeviceInfo = try {
            Gson().fromJson(json, BlueDeviceInfo::class.java)
        } catch (e: Exception) {
            null
        }
        _lastBlueDeviceInfo.tryEmit(copyCurrentDeviceInfo())
    }

    /**
     * 提供只读的当前设备信息
     */
    fun copyCurrentDeviceInfo(): BlueDeviceInfo? {
        // Hands out a copy built by copyInfo, passing false when connected is null; callers never
        // receive the live currentDeviceInfo that this class mutates.
        return currentDeviceInfo?.copyInfo(currentDeviceInfo?.connected == true)
    }

    /**
     * 提供当前设备信息的副本
     */
    fun getLastBlueDeviceInfo(): BlueDeviceInfo? {
        return copyCurrentDeviceInfo()
    }

    /**
     * Both properties expose the same read-only flow, which updateConnectInfo feeds with a fresh
     * copy on each change.
     */
    val lastBlueDeviceInfo: StateFlow<BlueDeviceInfo?>
        get() = _lastBlueDeviceInfo

    val lastConnectDevice: StateFlow<BlueDeviceInfo?>
        get() = lastBlueDeviceInfo

    /**
     * 尝试连接蓝牙设备
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun connect(
        context: Context,
        connectDeviceInfo: BlueDeviceInfo,
        device: DBluetoothDevice, // 发现的蓝牙设备
        delayTime: Long = 15 * 1000L, // 等待连接的时间
        isBind: Boolean = false
    ): Flow<ConnectState> {
        // Devices that isDanaBLE accepts go through connectBle with the timeout; all others only
        // look for a matching device that is already connected, and delayTime is not used.
        return if (checkControl.isDanaBLE(connectDeviceInfo)) {
            connectDanaBleFlow(
                context,
                connectDeviceInfo,
                device,
                delayTime,
                isBind
            )
        } else {
            connectGeneralFlow(connectDeviceInfo, device, isBind)
        }
    }

    /**
     * 建立普通蓝牙连接
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    private fun connectGeneralFlow(
        info: BlueDeviceInfo,
        device: DBluetoothDevice, // 发现的蓝牙设备
        isBind: Boolean = false
    ): Flow<ConnectState> = callbackFlow {
        // Takes the first device from getNormalConnectedDevice that checkControl treats as the
        // same as info.
        val connectedDevice = DBluetoothManager.getNormalConnectedDevice().firstOrNull {
            checkControl.isSameDevice(info, it)
        }

        // With no match, the collector receives STATE_ERROR and the channel closes, which still
        // runs the awaitClose block below.
        if (connectedDevice == null) {
            val state = DBluetoothConnectState.STATE_ERROR
            onConnectStateChanged(state, info, device)
            send(ConnectState.BluetoothStateChanged(state))
            close()
        } else {
            val state = DBluetoothConnectState.STATE_CONNECTED
            onConnectStateChanged(state, info, device)
            send(ConnectState.BluetoothStateChanged(state))
            // Waits 200 ms after emitting STATE_CONNECTED before queueing the queries and
            // ReadWriteReady.
            delay(200L)
            sendInitialQueries(this@callbackFlow, info, device)
        }

        // Runs when the channel closes or the collector cancels, so the stored device is marked
        // disconnected in both cases.
        awaitClose {
            Timber.d("connectGeneral 断开连接")
            onDeviceDisconnected(info)
        }
    }

    /**
     * 建立BLE蓝牙连接
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    private fun connectDanaBleFlow(
        context: Context,
        info: BlueDeviceInfo,
        device: DBluetoothDevice, // 发现的蓝牙设备
        delayTime: Long = 15 * 1000L,
        isBind: Boolean = false
    ): Flow<ConnectState> = callbackFlow {
        Timber.d("DanaBle connectAsFlow() 开始连接：" + device.bleMac)

        // The listener pushes events with trySend because its callbacks are not suspending; an
        // error or a STATE_DISCONNECTED state ends the flow.
        val connectListener = object : DBluetoothConnectListener {
            override fun onError(code: Int, message: String) {
                trySend(ConnectState.ErrorState(code, message))
                close()
            }

            @SuppressLint("MissingPermission")
            override fun onReadWriteReady() {
                sendInitialQueries(this@callbackFlow, info, device)
            }

            override fun onStart() {
                trySend(ConnectState.StartedState)
            }

            @SuppressLint("MissingPermission")
            override fun onBluetoothStateChange(state: DBluetoothConnectState) {
                onConnectStateChanged(state, info, device, isBind)
                trySend(ConnectState.BluetoothStateChanged(state))
                if (state == DBluetoothConnectState.STATE_DISCONNECTED) {
                    close()
                }
            }
        }

        // The library call returns at once; progress arrives only through connectListener until
        // awaitClose.
        DBluetoothManager.connectBle(context, device, connectListener, delayTime)

        // Cancelling collection also asks the manager to disconnect the device, after the stored
        // record is marked disconnected.
        awaitClose {
            Timber.d("connectBLE cancelled，断开连接")
            onDeviceDisconnected(info)
            DBluetoothManager.disconnect(device)
        }
    }

    /**
     * 蓝牙设备连接成功
     */
    fun onDeviceConnected(blueDeviceInfo: BlueDeviceInfo?, notify: Boolean = true) {
        // 如果当前的设备为当前连接的设备，发送连接成功的消息
        if (checkControl.isSameDevice(
                blueDeviceInfo,
                currentDeviceInfo
            )
        ) {
            // Updates and persists the stored record rather than the argument, so its copy in the
            // StateFlow carries connected true.
            currentDeviceInfo?.connected = true
            updateConnectInfo(currentDeviceInfo)

            // 通知页面更新
            if (notify) {
                // Event 1011 carries the stored record under "bluetooth_info"; with notify false
                // only the persisted state changes.
                EventBus.getDefault().post(EventMessage(1011).apply {
                    bundle = Bundle().apply {
                        putParcelable("bluetooth_info", currentDeviceInfo)
                    }
                })
            }

        }
    }

    /**
     * 断开连接成功
     */
    fun onDeviceDisconnected(blueDeviceInfo: BlueDeviceInfo?, notify: Boolean = true) {
        // Cleared for any call, even when blueDeviceInfo is another device, so later
        // sendEventToBle and getBluetoothGatt calls do nothing until sendInitialQueries runs
        // again.
        connectedDevice = null

        if (checkControl.isSameDevice(blueDeviceInfo, currentDeviceInfo)) {
            currentDeviceInfo?.connected = false
            updateConnectInfo(currentDeviceInfo)
            // 通知页面更新
            if (notify) {
                EventBus.getDefault()
                    .post(EventMessage(1012).apply {
                        bundle = Bundle().apply {
                            putParcelable("bluetooth_info", currentDeviceInfo)
                        }
                    })
            }
        } else if (blueDeviceInfo == null && currentDeviceInfo == null) {// 未连接任何设备
            EventBus.getDefault().post(EventMessage(1012).apply {
                bundle = Bundle().apply {
                    putParcelable("bluetooth_info", currentDeviceInfo)
                }
            })
        }
    }

    /**
     * Overwrites blueDeviceInfo in place with the scanned device's fields and the current user's
     * id.
     */
    fun deviceToBlueDeviceInfo(blueDeviceInfo: BlueDeviceInfo, device: DBluetoothDevice) {
        // deviceCode is blanked for devices that isDanaBLE rejects and kept for the rest.
        if (!checkControl.isDanaBLE(blueDeviceInfo)) {
            blueDeviceInfo.deviceCode = ""
        }
        blueDeviceInfo.name = device.name
        blueDeviceInfo.deviceModel = device.deviceModel
        blueDeviceInfo.macAddress = device.sn1
        blueDeviceInfo.macAddress2 = device.sn2
        blueDeviceInfo.physicalAddress = device.bleMac
        blueDeviceInfo.pairAddress = device.pairMac
        blueDeviceInfo.bluetoothProtocol = device.version
        blueDeviceInfo.userId = GApp.getIns().user.userId
        // Starts as disconnected; only onDeviceConnected on the stored record sets it true.
        blueDeviceInfo.connected = false
    }

    fun getBluetoothDevice(): BluetoothDevice? {
        return connectedDevice?.bleDevice
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun getBluetoothGatt(): BluetoothGatt? {
        // Returns null until sendInitialQueries has stored a device.
        return connectedDevice?.let { DBluetoothManager.getBluetoothGatt(it) }
    }

    /**
     * 发送初始查询事件并标记设备已连接
     */
    private fun sendInitialQueries(
        producerScope: ProducerScope<ConnectState>,
        info: BlueDeviceInfo,
        device: DBluetoothDevice
    ) {
        // Set first so that sendEventToBle works for collectors reacting to the events queued
        // below.
        connectedDevice = device

        // Only devices whose isDanaBle is true get the four query events, each passed with 100L;
        // every device gets ReadWriteReady.
        if (device.isDanaBle) {
            producerScope.trySend(
                ConnectState.SendBleEvent(
                    device,
                    BLEEvent.QUERY_SOFT_REVISION,
                    100L
                )
            )
            producerScope.trySend(
                ConnectState.SendBleEvent(
                    device,
                    BLEEvent.QUERY_HEADSET_STATE,
                    100L
                )
            )
            producerScope.trySend(ConnectState.SendBleEvent(device, BLEEvent.QUERY_FUNC_CONFIG, 100L))

            producerScope.trySend(ConnectState.SendBleEvent(device, BLEEvent.QUERY_EQ_MODE, 100L))
        }

        producerScope.trySend(ConnectState.ReadWriteReady)

        // Marks connected only if info matches the stored device; a connection to another device
        // emits ReadWriteReady but leaves the stored record unchanged.
        onDeviceConnected(info)
    }

    /**
     * 状态改变时回调
     */
    private fun onConnectStateChanged(
        state: DBluetoothConnectState,
        info: BlueDeviceInfo?,
        device: DBluetoothDevice,
        switch: Boolean = false
    ) {
        when (state) {
            DBluetoothConnectState.STATE_INIT -> {
            }

            DBluetoothConnectState.STATE_CONNECTING -> {
            }

            DBluetoothConnectState.STATE_CONNECTED -> {
            }

            DBluetoothConnectState.STATE_DISCONNECTING -> {

            }

            DBluetoothConnectState.STATE_DISCONNECTED -> {
            }

            DBluetoothConnectState.STATE_ERROR -> {

            }

            else -> {

            }
        }
    }

    /**
     * Replaces the stored record, emits a copy to observers and saves it as JSON, in that order; a
     * null info saves Gson's null JSON, which init then reads as no device.
     */
    private fun updateConnectInfo(
        info: BlueDeviceInfo?,
        updateUserIdFun: ((json: String) -> Unit)? = null
    ) {
        currentDeviceInfo = info
        _lastBlueDeviceInfo.tryEmit(copyCurrentDeviceInfo())

        // 保存到本地
        MmkvUtil.put("lastConnectBluetoothInfo", Gson().toJson(currentDeviceInfo))

        // 回调当前设备信息的 JSON
        updateUserIdFun?.invoke(Gson().toJson(currentDeviceInfo))
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun refreshDeviceStateInfo() {
        // 获取设备软件版本
        sendEventToBle(BLEEvent.QUERY_SOFT_REVISION)
        // Each query is spaced 100 ms apart, so the whole refresh takes about 400 ms; with no
        // connected device every send is skipped silently.
        delay(100)

        //获取设备的头戴检测状态
        sendEventToBle(BLEEvent.QUERY_HEADSET_STATE)
        delay(100)

        //获取设备的功能支持配置信息
        sendEventToBle(BLEEvent.QUERY_FUNC_CONFIG)
        delay(100)

        //获取设备的EQ模式
        sendEventToBle(BLEEvent.QUERY_EQ_MODE)
        // The last call repeats QUERY_EQ_MODE with a one-byte payload instead of an empty one.
        delay(100)
        //带参数查询EQ模式
        sendEventToBle(BLEEvent.QUERY_EQ_MODE, byteArrayOf(32))
    }

    fun resetConnectState() {
        // Sets the flag before the disconnect handler, which then persists it and posts 1012.
        currentDeviceInfo?.let {
            it.connected = false
            onDeviceDisconnected(it)
        }
    }

    /**
     * Sends a typed BLE event; the overload further down sends only raw bytes.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun sendEventToBle(action: BLEEvent, byteArray: ByteArray = byteArrayOf()) {
        connectedDevice?.let {
            DBluetoothManager.sendEventToBle(it, action, byteArray)
        }
    }

    /**
     * 切换当前设备：品牌（companyId）改变时发送切换消息，
     * 再按设备的连接状态分发连接或断开事件
     */
    fun switchConnectDevice(blueDeviceInfo: BlueDeviceInfo?, notify: Boolean = true) {
        // Compares companyId, so switching from null to a device with a companyId, or the reverse,
        // also posts event 300.
        if (currentDeviceInfo?.companyId != blueDeviceInfo?.companyId) {
            EventBus.getDefault().post(EventMessage(300).apply {
                bundle = Bundle().apply {
                    putParcelable("bluetooth_info", blueDeviceInfo)
                }
            })
        }

        // Replaced before dispatching, so the following isSameDevice check compares the new device
        // with itself and the connected flag already held by blueDeviceInfo decides which event
        // follows.
        currentDeviceInfo = blueDeviceInfo
        if (blueDeviceInfo?.connected == true) {
            onDeviceConnected(blueDeviceInfo, notify)
        } else {
            onDeviceDisconnected(blueDeviceInfo, notify)
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun sendEventToBle(byteArray: ByteArray = byteArrayOf()) {
        // Like the other overload, this one does nothing when no device is stored in
        // connectedDevice.
        connectedDevice?.let {
            DBluetoothManager.sendEventToBle(it, byteArray)
        }
    }
}
