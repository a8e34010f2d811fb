/*
 * Gives the UI one singleton entry point for Bluetooth work. Connecting, disconnecting, sending,
 * scanning and notification listeners are all passed on to a single shared BluetoothController.
 * Connected-device queries are answered here directly, through the system BluetoothManager for
 * GATT links and through reflection on adapter and device methods for classic links. A scan
 * returns an id, and that same id must be handed back to stopScan. The remaining methods are
 * stateless helpers: decoding a packet number, switching the adapter on or off, and matching a
 * device-type string.
 */
package com.meltelor.platform.dbluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.intef.DBluetoothScanListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent

/**
 * 配合UI对蓝牙进行连接
 */
object DBluetoothManager {

    /**
     * lazy creates the controller on first use, synchronized by default, and every method then
     * shares that same instance and its state.
     */
    private val controller by lazy { BluetoothController() }

    /**
     * 连接设备
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun connectBle(
        context: Context,
        device: DBluetoothDevice,
        listener: DBluetoothConnectListener,
        delayTime: Long = 10000L
    ) {
        // delayTime is passed through unchanged; it is 10000 unless the caller supplies another
        // value.
        val bleControl = controller
        bleControl.connect(context, device, listener, delayTime)
    }


    /**
     * 断开设备
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun disconnect(device: DBluetoothDevice) {
        controller.disconnect(device)
    }

    /**
     *获取所有连接设备 Gatt层+Klass层
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun getAllConnectedDevice(context: Context): MutableList<BluetoothDevice> {
        // Classic devices are added first, then GATT devices. The list is not de-duplicated, so a
        // device found by both queries appears twice.
        val deviceList = mutableListOf<BluetoothDevice>()
        val normalConnectedDevice = getNormalConnectedDevice() //klass层经典连接
        if (normalConnectedDevice.isNotEmpty()) {
            deviceList.addAll(normalConnectedDevice)
        }
        val bleConnectedDevice = getBleConnectedDevice(context) //gatt层ble连接
        if (bleConnectedDevice.isNotEmpty()) {
            deviceList.addAll(bleConnectedDevice)
        }
        return deviceList
    }


    /**
     * 获得GATT连接设备
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun getBleConnectedDevice(bleContext: Context): List<BluetoothDevice> {
        // Any exception, such as a missing permission, yields an empty list, so callers cannot
        // tell a failure apart from having no connected devices.
        return try {
            (bleContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).getConnectedDevices(
                BluetoothProfile.GATT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }

    /**
     * 主动获取Gatt客户端
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun getBluetoothGatt(device: DBluetoothDevice): BluetoothGatt? {
        return controller.getBluetoothGatt(device)
    }

    /**
     * 获得经典连接设备
     */
    @SuppressLint("NewApi")
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun getNormalConnectedDevice(): MutableList<BluetoothDevice> {
        val deviceSet = mutableListOf<BluetoothDevice>()
        // With no adapter this is null. The reflective invoke below then throws, the catch absorbs
        // it, and the result is an empty list.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        try {
            // getConnectionState is not in the public SDK, so it is called through reflection. The
            // bonded devices are only examined when the adapter reports STATE_CONNECTED.
            val method = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
            method.isAccessible = true
            val quality = method.invoke(bluetoothAdapter) as Int
            if (quality == BluetoothAdapter.STATE_CONNECTED) {
                val bondedDevices = bluetoothAdapter.bondedDevices
                // return@forEach only skips the current device; the loop continues with the next
                // bonded one.
                run {
                    bondedDevices.forEach {
                        val name = it.name
                        //跳过无名称设备
                        if (name.isNullOrEmpty()) {
                            return@forEach
                        }
                        //反射判断设备是否已连接
                        val method = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                        method.isAccessible = true
                        val isConnected = method.invoke(it) as Boolean
                        if (isConnected) {
                            // Accepts the classic, dual and LE types, which leaves out only
                            // DEVICE_TYPE_UNKNOWN.
                            if (it.type == BluetoothDevice.DEVICE_TYPE_CLASSIC || it.type == BluetoothDevice.DEVICE_TYPE_DUAL || it.type == BluetoothDevice.DEVICE_TYPE_LE) {
                                deviceSet.add(it)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception partway through the loop returns the devices already collected rather
            // than an empty list.
            e.printStackTrace()
        }
        return deviceSet
    }

    /**
     * 发送指令
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun sendEventToBle(
        device: DBluetoothDevice,
        action: BLEEvent,
        byteArray: ByteArray = ByteArray(0)
    ) {
        // action selects the command; the payload defaults to an empty array.
        controller.sendDataToBle(device, action, byteArray)
    }

    /**
     * Overload with no BLEEvent, for sending raw bytes only.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun sendEventToBle(
        device: DBluetoothDevice,
        byteArray: ByteArray = ByteArray(0)
    ) {
        controller.sendDataToBle(device, byteArray)
    }

    /**
     * Reads a little-endian 16-bit number from the first two bytes and ignores any later bytes.
     * For example, [0x34, 0x12] gives 0x1200 or 0x34 = 0x1234 = 4660. Masking with 0xff prevents
     * sign extension, so byte -1 counts as 255. Fewer than two bytes gives 0.
     */
    fun getPackNum(sortBytes: ByteArray): Int {
        if (sortBytes.size < 2) return 0
        val num1: Int = sortBytes[1].toInt() and 0xff shl 8
        val num2: Int = sortBytes[0].toInt() and 0xff
        return num1 or num2
    }

    /**
     * 主动开关蓝牙
     */
    fun toggleBluetooth(context: Context, enable: Boolean) {
        // On API 33 and above this only opens the system Bluetooth settings for the user. Below
        // that it calls enable or disable directly. Nothing happens if the adapter is already in
        // the requested state.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            return
        } else {
            if (enable) {
                if (!bluetoothAdapter.isEnabled) {
                    // 蓝牙未打开，尝试打开蓝牙
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    } else {
                        bluetoothAdapter.enable()
                    }
                }
            } else {
                if (bluetoothAdapter.isEnabled) {
                    // 蓝牙已打开，尝试关闭蓝牙
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    } else {
                        bluetoothAdapter.disable()
                    }
                }
            }
        }
    }

    /**
     * 判断此设备是否已经连接
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun isConnectedDevice(context: Context, device: BluetoothDevice): Boolean {
        // Matches by address against the merged classic and GATT list, so each call repeats both
        // queries, including the reflection.
        return getAllConnectedDevice(context).firstOrNull { device.address == it.address } != null
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun isConnectedDevice(context: Context, address: String): Boolean {
        return getAllConnectedDevice(context).firstOrNull { address == it.address } != null
    }

    /**
     * 判断是否为Dana_BLE设备
     */
    fun isDanaBLE(deviceType: String?): Boolean {
        // Case-insensitive substring match: "xdana_ble2" gives true, while null or empty gives
        // false.
        return deviceType.isNullOrEmpty().not() && deviceType?.contains(
            "Dana_BLE", true
        ) == true
    }


    /**
     * 扫描手环设备
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    fun scan(
        context: Context,
        preConvertDevices: List<BluetoothDevice>,
        typeCodes: List<String>,
        listener: DBluetoothScanListener,
        delayTime: Long = 3000L
    ): Long {
        // The filter list is passed empty. The returned id is the one stopScan expects.
        val otherFilter = mutableListOf<ScanFilter>()
        //如果有，可以在这里加入过滤条件
        return controller.scan(
            context,
            preConvertDevices,
            typeCodes,
            otherFilter,
            listener,
            delayTime
        )
    }

    /**
     * 停止扫描,如果有需要，可以直接调用这个方法
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    fun stopScan(scanId: Long) {
        // scanId must be the value returned by scan.
        controller.stopScan(scanId)
    }


    /**
     * 蓝牙状态监听
     */
    fun registerNotificationListener(listener: DBluetoothNotificationListener) {
        // Pair this with unregisterNotificationListener, passing the same listener instance.
        controller.registerNotificationListener(listener)
    }

    fun unregisterNotificationListener(listener: DBluetoothNotificationListener) {
        controller.unregisterNotificationListener(listener)
    }


}
