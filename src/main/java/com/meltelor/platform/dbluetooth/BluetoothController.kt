/*
 * Runs Bluetooth LE scanning, connection and data exchange for devices identified by their MAC
 * address. A scan starts the platform scanner, collects converted devices into one map shared by
 * all running scans, and ends after a delay or on failure through stopScan, which reports the
 * collected list. A connect arms a timeout job and opens a GATT link. The connection callbacks
 * then request an MTU, discover services and enable notifications on the read characteristic; a
 * successful descriptor write signals that data can flow. Incoming notifications go to every
 * registered notification listener, and outgoing bytes are written to the write characteristic of
 * whichever of the two known services the device offers.
 */
package com.meltelor.platform.dbluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.intef.DBluetoothScanListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.meltelor.platform.dbluetooth.utils.BLEEventDataUtils
import com.meltelor.platform.dbluetooth.utils.BluetoothDeviceUtils
import com.meltelor.platform.dbluetooth.utils.DBleDataFormatUtils

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All per-scan state is keyed by the scan id, and all per-connection state by the device MAC, so
 * several scans and several connections can be open at once.
 */
class BluetoothController {
    /**
     * Refreshed from the system service on every scan() call; stopScan reads it to decide whether
     * the radio scan may be stopped.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Fetched from the adapter on the first scan() that finds one and reused after that; while it
     * is null, startScan and stopScan calls are skipped through the safe calls.
     */
    private var mScanner: BluetoothLeScanner? = null

    /**
     * SupervisorJob keeps one failing scan or timeout job from cancelling the others. Timeout
     * jobs are launched on Dispatchers.IO; scan jobs stay on the main dispatcher.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.Main +
                CoroutineName("BluetoothController") +
                BleCoroutineExceptionHandler(1)
    )

    /**
     * Parses notification frames that start with the frame header and may produce reply bytes,
     * which processReceivedData writes back to the same device.
     */
    private val dataFormatUtils = DBleDataFormatUtils()

    /**
     * Builds the outgoing bytes for a BLEEvent in sendDataToBle; an empty result means nothing is
     * written.
     */
    private val eventDataUtils = BLEEventDataUtils()

    /**
     * With the default 10000 ms from connect, a link that has not reached onMtuChanged within ten
     * seconds is reported as failed and torn down; cancelling this job in the MTU or discovery
     * path is what marks the connection as timely.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    private fun createConnectJob(device: DBluetoothDevice, delayTime: Long): Job {
        return scope.launch(Dispatchers.IO) {
            delay(delayTime)
            // The listener is looked up before disconnect, because disconnect removes it from the
            // map.
            connectListeners[device.bleMac]?.onError(-1, "Connection timed out")
            disconnect(device)
        }
    }

    /**
     * Entries are added by scan() and removed only by stopScan, so their count tells stopScan
     * whether any scan is still running.
     */
    private val scanListeners: MutableMap<Long, DBluetoothScanListener> = mutableMapOf()

    /**
     * Builds one callback per scan; it captures the scan id, so results and failures reach only
     * that scan's listener even while other scans run.
     */
    private fun createScanCallback(
        scanId: Long,
        preConvertDevices: List<BluetoothDevice>,
        typeCodes: List<String>,
        context: Context,
    ) =
        object : ScanCallback() {

            // Batched results are only logged; no device from them is stored or reported.
            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                LogUtils.d(TAG, "onBatchScanResults results :$results")
                super.onBatchScanResults(results)
            }

            @SuppressLint("MissingPermission")
            override fun onScanFailed(errorCode: Int) {
                // The error is reported first; stopScan then sends onFinish with the devices found
                // so far and removes the listener.
                scanListeners[scanId]?.onError(
                    errorCode,
                    context.getString(R.string.bluetooth_scan_failed)
                )
                stopScan(scanId)
            }

            @SuppressLint("MissingPermission")
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val bleDevice = result.device
                val deviceName = bleDevice.name
                // Devices that advertise no name are dropped, since both the name match below and
                // the conversion depend on it.
                if (deviceName.isNullOrEmpty()) {
                    return
                }
                LogUtils.d(TAG, "onScanResult result deviceName:$deviceName")
                // Only the known devices whose name equals the advertised name are offered to the
                // converter as candidates.
                val preDevices = preConvertDevices.filter {
                    it.name == deviceName
                }
                // A null result means the advert did not convert to a device, and nothing is
                // stored or reported.
                BluetoothDeviceUtils.processDanaBle(
                    result.scanRecord,
                    bleDevice,
                    preDevices,
                    deviceName,
                    typeCodes
                )?.let {
                    // 保存
                    scannedDevicesByMac[it.bleMac] = it
                    // Each callback sends the whole accumulated list, which also holds devices
                    // stored by other scans running at the same time.
                    scanListeners[scanId]?.onScanResult(scannedDevicesByMac.map { it.value })
                }
            }

        }

    /**
     * Runs on the main dispatcher: starts the radio scan, waits delayTime milliseconds (3000 by
     * default from scan), and then ends the scan the same way a manual stop does.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_SCAN)
    private fun createScanJob(
        context: Context,
        scanId: Long,
        filters: List<ScanFilter>,
        scanCallback: ScanCallback,
        delayTime: Long,
    ): Job {
        return scope.launch {
            val scanSettings = ScanSettings.Builder()
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            // Aggressive matching with low-latency mode favours finding devices quickly over power
            // use during the short scan window.
            mScanner?.startScan(filters, scanSettings, scanCallback)
            delay(delayTime)
            LogUtils.d(TAG, "扫描时间结束")
            // The emptiness check covers the shared map, so devices found by a parallel scan keep
            // this scan from reporting an error.
            if (scannedDevicesByMac.isEmpty()) {
                scanListeners[scanId]?.onError(
                    -1,
                    context.getString(R.string.bluetooth_scan_failed)
                )
            }
            // stopScan cancels this same job as its very last step, so nothing inside it is
            // skipped.
            stopScan(scanId)
        }
    }

    /**
     * Holds each scan's callback so stopScan can hand the exact object back to the scanner.
     */
    private val scanCallbacks = mutableMapOf<Long, ScanCallback>()

    /**
     * Holds each scan's timer job so that stopping a scan early also cancels its pending timeout.
     */
    private val scanJobs = mutableMapOf<Long, Job>()

    /**
     * Shared by every running scan and cleared when the last running scan stops. Because it is keyed by address,
     * repeated adverts from one device replace its entry instead of adding duplicates.
     */
    internal val scannedDevicesByMac = mutableMapOf<String, DBluetoothDevice>() // Mac为Key

    /**
     * A present entry means a link was opened for that MAC; connect then only swaps the listener.
     * Entries are removed by disconnect or by a STATE_DISCONNECTED callback.
     */
    private var mBluetoothGatts: MutableMap<String, BluetoothGatt> = ConcurrentHashMap() // Mac为Key

    /**
     * One pending timeout per MAC, cancelled once the link reaches service discovery or is torn
     * down.
     */
    private var connectJobs: MutableMap<String, Job> = ConcurrentHashMap() // Mac为Key

    /**
     * Replaced on every connect call for the same MAC, so only the latest listener gets connection
     * events.
     */
    private var connectListeners: MutableMap<String, DBluetoothConnectListener> = ConcurrentHashMap()

    /**
     * Data received from every connected device goes to all listeners here; the copy-on-write list
     * lets callbacks iterate while other threads register or unregister.
     */
    private var notificationListeners = CopyOnWriteArrayList<DBluetoothNotificationListener>()

    companion object {
        private const val TAG = "DanaBle"
        // Either of the two service UUIDs is accepted; sendData tries this one first.
        private val DANA_BLE_UUID = UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb")
        private val DANA_BLE_UUID_2 = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb")
        private val DANA_BLE_WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb")
        private val DANA_BLE_READ_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb")
        // This is the standard Client Characteristic Configuration descriptor, written to switch
        // notifications on.
        private val DANA_BLE_NOTIFICATION_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * When a link for the MAC already exists, the new listener simply replaces the old one and
     * gets no onStart or state replay. Otherwise the listener gets onStart, the timeout job is
     * armed, and connectGatt opens a direct (non-auto) LE link whose callbacks drive the rest of
     * the setup.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    fun connect(
        context: Context,
        device: DBluetoothDevice,
        listener: DBluetoothConnectListener,
        delayTime: Long = 10000L,
    ) {
        if (mBluetoothGatts.containsKey(device.bleMac)) {
            connectListeners[device.bleMac] = listener
            return
        }
        connectListeners[device.bleMac] = listener
        connectListeners[device.bleMac]?.onStart()
        val gattCallBack =
            object : BluetoothGattCallback() {

                @SuppressLint("MissingPermission")
                override fun onConnectionStateChange(
                    gatt: BluetoothGatt,
                    status: Int,
                    newState: Int,
                ) {
                    LogUtils.d(TAG, "Connected to GATT status :$status   newState :$newState")
                    processConnectionStateChange(newState, device, gatt)
                }

                @SuppressLint("MissingPermission")
                override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                    // isSetMtu returns true for every code, so this branch runs on every MTU
                    // callback, whatever its status.
                    if (device.name.isAB() || isSetMtu(device.deviceCode)) {
                        connectJobs.remove(device.bleMac)?.cancel()
                        gatt.discoverServices()
                    }
                }

                @SuppressLint("MissingPermission")
                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    processServicesDiscovered(status, gatt, device)
                }

                override fun onDescriptorWrite(
                    gatt: BluetoothGatt?,
                    descriptor: BluetoothGattDescriptor?,
                    status: Int,
                ) {
                    // The only descriptor write issued is the notification enable in
                    // processServicesDiscovered, so a successful write signals that traffic can start.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connectListeners[device.bleMac]?.onReadWriteReady()
                    } else {
                        connectListeners[device.bleMac]?.onError(
                            status,
                            "Enabling notifications failed with status: $status"
                        )
                    }
                }

                @SuppressLint("MissingPermission")
                override fun onCharacteristicChanged(
                    gatt: BluetoothGatt?,
                    characteristic: BluetoothGattCharacteristic?,
                ) {
                    LogUtils.d(TAG, "----------------------- Received data ------------------------")
                    // A null characteristic is ignored.
                    characteristic?.let {
                        processReceivedData(it, device)
                    }
                }
            }

        // The timeout is in place before the link can come up, so that onMtuChanged always finds
        // it to cancel (a link that answered first was dropped when its timeout came).
        connectJobs[device.bleMac] = createConnectJob(device, delayTime)
        val gatt = device.bleDevice.connectGatt(
            context,
            false,
            gattCallBack,
            BluetoothDevice.TRANSPORT_LE // 指定使用BLE传输
        )
        // The map takes no null; without a handle the connect job's timeout reports the failure.
        if (gatt != null) mBluetoothGatts[device.bleMac] = gatt
    }

    /**
     * Matches either text anywhere in the name, ignoring case.
     */
    private fun String.isAB() =
        contains("Dana_BLE_AB", ignoreCase = true) || contains("Simon_Test", ignoreCase = true)

    /**
     * Returns true for every type code, which makes every connection request an MTU before service
     * discovery.
     */
    private fun isSetMtu(typeCode: String): Boolean {
        return true
    }

    /**
     * Two upper-case hex digits per byte, separated by spaces; for example bytes 0x0A and -1 give
     * "0A FF".
     */
    private fun ByteArray.toHexString(): String {
        return joinToString(" ") { "%02X".format(it) }
    }

    /**
     * True only for text that parses as an Int: "12" passes, while "1.5", "" and numbers beyond
     * the Int range fail.
     */
    fun isNumeric(input: String) = input.toIntOrNull() != null

    // 返回 Long 值为 scanId
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_SCAN)
    fun scan(
        context: Context,
        preConvertDevices: List<BluetoothDevice>,
        typeCodes: List<String>,
        filters: List<ScanFilter>,
        listener: DBluetoothScanListener,
        delayTime: Long = 3000L,
    ): Long {
        // A disabled adapter ends the call at once with error 11101, an empty onFinish and -1.
        // With no adapter at all the scan still goes ahead: mScanner stays null, no radio scan
        // starts, and the timer ends the scan.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // 检查本机是否支持蓝牙
        bluetoothAdapter = manager.adapter
        val bluetoothAdapter = bluetoothAdapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            listener.onError(11101, context.getString(R.string.check_bluetooth_state))
            listener.onFinish(emptyList())
            return -1
        }
        // The id is the current time in milliseconds; callers pass it back to stopScan.
        val scanId = System.currentTimeMillis()
        scanListeners[scanId] = listener
        if (this.mScanner == null) {
            this.mScanner = bluetoothAdapter?.bluetoothLeScanner
        }
        // The callback is stored before the job starts, so stopScan can always find it even if the
        // scan ends at once.
        createScanCallback(scanId, preConvertDevices, typeCodes, context).apply {
            scanCallbacks[scanId] = this
            scanJobs[scanId] = createScanJob(context, scanId, filters, this, delayTime)
        }
        return scanId
    }

    /**
     * Stops the radio scan only while the adapter is enabled, then sends the scan's listener the
     * devices collected so far. The shared device map is cleared only when no other scan has a
     * listener left, so parallel scans keep their results. A repeated call with the same id finds
     * nothing to report or cancel.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_SCAN)
    fun stopScan(scanId: Long) {
        val bluetoothAdapter = bluetoothAdapter
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            scanCallbacks.remove(scanId)?.let {
                mScanner?.stopScan(it)
            }
        }
        scanListeners[scanId]?.onFinish(scannedDevicesByMac.map { it.value })
        scanListeners.remove(scanId)
        if (scanListeners.isEmpty()) {
            scannedDevicesByMac.clear()
        }
        scanJobs.remove(scanId)?.cancel()
    }

    /**
     * Turns platform connection states into listener callbacks. Only the connected and
     * disconnected states change any internal state; the others just forward a state value.
     */
    @SuppressLint("MissingPermission")
    private fun processConnectionStateChange(
        newState: Int,
        device: DBluetoothDevice,
        gatt: BluetoothGatt,
    ) {
        when (newState) {
            BluetoothGatt.STATE_CONNECTED -> {
                LogUtils.d(TAG, "${device.bleMac} STATE_CONNECTED")
                // 连接到GATT服务器后，调用gatt.discoverServices()来发现服务
                // 链接后 请求MTU
                if (device.name.isAB() || isSetMtu(device.deviceCode)) {
                    // Setup continues in onMtuChanged, which cancels the timeout and starts
                    // service discovery.
                    gatt.requestMtu(517)
                } else {
                    connectJobs.remove(device.bleMac)?.cancel()
                    gatt.discoverServices()
                }
            }

            // The listener is told first and removed last, so it still receives the disconnected
            // state before all per-MAC state is cleared.
            BluetoothGatt.STATE_DISCONNECTED -> {
                // 处理断开连接
                LogUtils.d(TAG, "${device.bleMac} STATE_DISCONNECTED")
                connectListeners[device.bleMac]
                    ?.onBluetoothStateChange(DBluetoothConnectState.STATE_DISCONNECTED)
                mBluetoothGatts.remove(device.bleMac)?.close()
                connectJobs.remove(device.bleMac)?.cancel()
                connectListeners.remove(device.bleMac)
            }

            BluetoothGatt.STATE_CONNECTING -> {
                connectListeners[device.bleMac]
                    ?.onBluetoothStateChange(DBluetoothConnectState.STATE_CONNECTING)
            }

            BluetoothGatt.STATE_DISCONNECTING -> {
                connectListeners[device.bleMac]
                    ?.onBluetoothStateChange(DBluetoothConnectState.STATE_DISCONNECTING)
            }

            else -> {
                connectListeners[device.bleMac]
                    ?.onBluetoothStateChange(DBluetoothConnectState.STATE_ERROR)
            }

        }
    }

    /**
     * Only the read characteristic carries data. A payload shorter than 8 bytes, or one that does
     * not start with the frame header, goes to every listener unchanged as custom data; for
     * example a 5-byte notification is never parsed. Longer framed payloads are passed to the
     * parser.
     */
    @SuppressLint("MissingPermission")
    private fun processReceivedData(
        characteristic: BluetoothGattCharacteristic,
        device: DBluetoothDevice,
    ) {
        val data = characteristic.value
        when (characteristic.uuid) {
            DANA_BLE_READ_UUID -> {
                // 获取到的数据都是从这里拿出来的
                if (data.size < 8) {
                    LogUtils.d(TAG, "Received custom data data")
                    notificationListeners.forEach {
                        it.onResponse(BLEEvent.ACTION_CUSTOM_DATA, data)
                    }
                    return
                }
                // Reading the first two bytes is within range here, because shorter payloads
                // already returned above.
                if (!data.copyOfRange(0, 2)
                        .contentEquals(BLEEventDataUtils.FRAME_HEADER)
                ) {
                    LogUtils.d(TAG, "Received custom data data")
                    notificationListeners.forEach {
                        it.onResponse(BLEEvent.ACTION_CUSTOM_DATA, data)
                    }
                } else {
                    // Replies made by the parser are written back only while the device still has
                    // an open link.
                    dataFormatUtils.handleData(data, notificationListeners) {
                        mBluetoothGatts[device.bleMac]?.let { gatt ->
                            sendData(it, gatt)
                        }
                    }
                }
            }

            DANA_BLE_WRITE_UUID -> {
                LogUtils.d(TAG, "DANA_BLE_WRITE_UUID : ${data.toHexString()}")
            }

            DANA_BLE_NOTIFICATION_UUID -> {
                LogUtils.d(TAG, "DANA_BLE_NOTIFICATION_UUID : ${data.toHexString()}")
            }

            else -> {}
        }
    }

    /**
     * On failure the listener gets an error state and message and the link is torn down. On
     * success the first matching service gets notifications enabled on its read characteristic.
     * STATE_CONNECTED is reported right after the descriptor write is issued, before it completes,
     * so only onReadWriteReady shows that data can flow. With no matching service, or no notify
     * property, STATE_CONNECTED still arrives but onReadWriteReady never does.
     */
    @SuppressLint("MissingPermission")
    private fun processServicesDiscovered(
        status: Int,
        gatt: BluetoothGatt,
        device: DBluetoothDevice,
    ) {
        // 发现了GATT服务器提供的服务，可以从这里获取特征等操作
        if (status != BluetoothGatt.GATT_SUCCESS) {
            connectListeners[device.bleMac]?.onBluetoothStateChange(DBluetoothConnectState.STATE_ERROR)
            connectListeners[device.bleMac]?.onError(
                status,
                "Service discovery failed with status: $status"
            )
            disconnect(device)
            return
        }
        // High connection priority shortens the link's connection interval for faster exchanges.
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        // 只处理第一个匹配的服务
        for (service in gatt.services) {
            val serviceUUID = service.uuid
            LogUtils.d(TAG, "Service UUID: $serviceUUID")
            if (serviceUUID == DANA_BLE_UUID || serviceUUID == DANA_BLE_UUID_2) {
                val characteristic =
                    service.getCharacteristic(DANA_BLE_READ_UUID) // 具体的目的特征uuid ，更具蓝牙文档具体使用
                if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    // The local flag only routes notifications to this client; the descriptor
                    // write below is what asks the device to send them.
                    gatt.setCharacteristicNotification(characteristic, true)
                    val descriptor = characteristic.getDescriptor(DANA_BLE_NOTIFICATION_UUID)
                    descriptor.value =
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE // 启用通知
                    gatt.writeDescriptor(descriptor)
                }
                break
            }
        }
        LogUtils.d(TAG, "connectListeners: ${connectListeners.size}")
        LogUtils.d(TAG, "mBluetoothGatts: ${mBluetoothGatts.size}")
        LogUtils.d(TAG, "connectJobs: ${connectJobs.size}")
        connectListeners[device.bleMac]?.onBluetoothStateChange(DBluetoothConnectState.STATE_CONNECTED)
    }

    /**
     * Adding the same listener twice has no effect, so each registered listener gets each payload
     * once.
     */
    fun registerNotificationListener(listener: DBluetoothNotificationListener) {
        if (!notificationListeners.contains(listener)) {
            notificationListeners.add(listener)
        }
    }

    fun unregisterNotificationListener(listener: DBluetoothNotificationListener) {
        if (notificationListeners.contains(listener)) {
            notificationListeners.remove(listener)
        }
    }

    /**
     * Returns null when the device has no open link.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    fun getBluetoothGatt(device: DBluetoothDevice) = mBluetoothGatts[device.bleMac]

    /**
     * Nothing is sent when the device has no open link or the event encodes to no bytes; the 0 or
     * 1 result of sendData is not passed on.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    fun sendDataToBle(device: DBluetoothDevice, action: BLEEvent, byteArray: ByteArray = ByteArray(0)) {
        mBluetoothGatts[device.bleMac]?.let { mBluetoothGatt ->
            val bytes = eventDataUtils.getEventData(action, byteArray)
            if (bytes.isNotEmpty()) {
                sendData(bytes, mBluetoothGatt)
            }
        }
    }

    /**
     * Sends the bytes unchanged; empty input or a missing link sends nothing.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    fun sendDataToBle(device: DBluetoothDevice, bytes: ByteArray = ByteArray(0)) {
        mBluetoothGatts[device.bleMac]?.let {
            if (bytes.isNotEmpty()) {
                sendData(bytes, it)
            }
        }
    }

    //1 失败 ,0 成功
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    private fun sendData(bytes: ByteArray, mBluetoothGatt: BluetoothGatt): Int {

        LogUtils.d(TAG, "sendDataToBle bytes : ${bytes.toHexString()}")
        val service = mBluetoothGatt.getService(DANA_BLE_UUID)
            ?: mBluetoothGatt.getService(DANA_BLE_UUID_2)
        val characteristic =
            service?.getCharacteristic(DANA_BLE_WRITE_UUID)

        // Any write type other than default becomes no-response, while default is left as it is;
        // when the characteristic is missing the assignment is skipped by the safe call.
        if (characteristic?.writeType != BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) {
            characteristic?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        characteristic?.let {
            it.value = bytes
            val success = mBluetoothGatt.writeCharacteristic(it)
            if (success) {
                mBluetoothGatt.readCharacteristic(it)
            }
            return if (success) {
                LogUtils.d(TAG, "Data sent successfully.")
                0
            } else {
                LogUtils.e(TAG, "Failed to send data.")
                1
            }
        } ?: run {
            LogUtils.e(TAG, "Service or characteristic not found.")
            return 1
        }
    }

    /**
     * Tears down the link and all per-MAC state right away. Exceptions from disconnect or close
     * are swallowed, so the timeout and the listener are still cleared. Because the listener is
     * removed here, a later STATE_DISCONNECTED callback finds no one to notify.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    fun disconnect(device: DBluetoothDevice) {
        // 或者关闭 GATT 服务器
        mBluetoothGatts.remove(device.bleMac)?.apply {
            try {
                disconnect()
                close()
            } catch (e: Exception) {
            }
        }
        connectJobs.remove(device.bleMac)?.cancel()
        connectListeners.remove(device.bleMac)
    }
}
