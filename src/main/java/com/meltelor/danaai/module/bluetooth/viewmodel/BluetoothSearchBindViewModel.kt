/*
 * Works out what a Bluetooth search-and-bind screen should show, as a pair of a state code and a
 * list of devices to display. reFreshPageState emits code 1, waits, then emits the result of
 * processPageState. processPageState checks the adapter and permissions before reading the
 * connected devices. Those devices are split by name against BLEGlobalManager's normal-model list
 * and narrowed to unbound ones with getNotBindList. Each split ends either in startScan (code 22,
 * empty list) or in processNormalDevices (code 25 with converted devices). Which split runs
 * depends on whether blueDeviceInfo is null, accepted by isDanaBLE, or neither.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.annotation.RequiresPermission
import androidx.lifecycle.viewModelScope
import app.auth.DeviceBindRepository
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class BluetoothSearchBindViewModel(val repository: DeviceBindRepository) :
    BaseBluetoothViewModel(repository) {

    /**
     * Starts a scan only for devices whose name is not a normal model; the scan is limited to the
     * type code of deviceInfo. It returns 22 when startScan was called, 18 when every such device
     * is already bound, and 25 with an empty list when none of the connected devices qualifies.
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun scanBleDevices(
        connectedDevice: List<BluetoothDevice>,
        deviceInfo: BlueDeviceInfo
    ): Pair<Byte, List<DBluetoothDevice>> {
        if (connectedDevice.isNotEmpty()) {
            val dnaBleList = arrayListOf<BluetoothDevice>()
            for (device in connectedDevice) {
                // A device counts here only if its exact name is absent from allNormalTypeModel,
                // so a null name also passes.
                if (!BLEGlobalManager.instance.allNormalTypeModel.contains(device.name)) {
                    dnaBleList.add(device)
                }
            }
            Timber.d("processBLEScan : $dnaBleList")
            if (dnaBleList.isNotEmpty()) {
                val unConnectedDevice = getNotBindList(dnaBleList)
                if (unConnectedDevice.isNotEmpty()) {
                    // 只扫描与当前设备类型码一致的设备
                    val filterTypeCode = BLEGlobalManager.instance.allTypeCodes.filter {
                        it == deviceInfo.deviceCode
                    }
                    // filterTypeCode holds deviceInfo.deviceCode once for each time allTypeCodes
                    // contains it. For example, codes [a, b] with deviceCode b give [b], while an
                    // unknown code gives an empty filter.
                    startScan(unConnectedDevice, filterTypeCode)
                    return 22.toByte() to emptyList()
                } else {
                    return 18.toByte() to emptyList()
                }
            } else {//不包含dnaBLE
                return 25.toByte() to emptyList()
            }
        }
        // Reached only when connectedDevice is empty, because every non-empty path returns above;
        // processPageState already returns 18 before calling this with an empty list.
        return 18.toByte() to connectedDevice.toNormalDBluetoothDevice()
    }

    /**
     * Used when no device info is selected: scans for any type code, while unbound normal-model
     * devices are listed directly. Code 24 means nothing unbound was found in the groups that were
     * present.
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun scanCommonDevices(connectedDevice: List<BluetoothDevice>): Pair<Byte, List<DBluetoothDevice>> {
        //先过滤出普通蓝牙设备
        val normalDevices = arrayListOf<BluetoothDevice>()
        for (device in connectedDevice) {
            if (BLEGlobalManager.instance.allNormalTypeModel.contains(device.name)) {
                normalDevices.add(device)
            }
        }
        //过滤出非普通蓝牙设备
        val filterBleDevices = connectedDevice.minus(normalDevices.toSet())
        Timber.d("processCommonScan : $filterBleDevices")
        //判空处理
        if (filterBleDevices.isNotEmpty() && normalDevices.isNotEmpty()) {
            val notConnectedBleDevices = getNotBindList(filterBleDevices)
            val notConnectedNormalDevices = getNotBindList(normalDevices)
            // When both groups have unbound devices, the normal ones are passed to startScan with
            // the BLE ones, so the result is 22 rather than 25.
            return if (notConnectedBleDevices.isNotEmpty() && notConnectedNormalDevices.isNotEmpty()) {
                startScan(
                    notConnectedBleDevices,
                    BLEGlobalManager.instance.allTypeCodes,
                    notConnectedNormalDevices
                )
                22.toByte() to emptyList()
            } else if (notConnectedBleDevices.isNotEmpty()) {
                startScan(notConnectedBleDevices, BLEGlobalManager.instance.allTypeCodes)
                22.toByte() to emptyList()
            } else if (notConnectedNormalDevices.isNotEmpty()) {
                return processNormalDevices(notConnectedNormalDevices)
            } else {
                24.toByte() to emptyList()
            }
        } else if (filterBleDevices.isNotEmpty()) {//只有扫描到DNA_BLE设备
            val notConnectedBleDevices = getNotBindList(filterBleDevices)
            return if (notConnectedBleDevices.isNotEmpty()) {
                startScan(notConnectedBleDevices, BLEGlobalManager.instance.allTypeCodes)
                22.toByte() to emptyList()
            } else {
                24.toByte() to emptyList()
            }
        } else {//**扫描到普通蓝牙设备
            // Also reached with an empty connectedDevice, since both groups are then empty.
            val notConnectedNormalDevices = getNotBindList(normalDevices)
            return if (notConnectedNormalDevices.isNotEmpty()) {
                processNormalDevices(notConnectedNormalDevices)
            } else {
                24.toByte() to emptyList()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun processNormalDevices(notConnectedDevices: List<BluetoothDevice>): Pair<Byte, List<DBluetoothDevice>> {
        Timber.d("processNormalBluetooth : $notConnectedDevices")
        val normalDevices = notConnectedDevices.toNormalDBluetoothDevice()
        return 25.toByte() to normalDevices
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun scanByDeviceModel(
        connectedDevice: List<BluetoothDevice>,
        deviceInfo: BlueDeviceInfo
    ): Pair<Byte, List<DBluetoothDevice>> {
        val normalDevices = arrayListOf<BluetoothDevice>()
        for (device in connectedDevice) {
            // Matching is by exact name equality with deviceModel; type codes are not used on this
            // path.
            if (deviceInfo.deviceModel == device.name) {
                normalDevices.add(device)
            }
        }
        //判空处理
        if (normalDevices.isNotEmpty()) {
            val notBindList = getNotBindList(normalDevices)
            val deviceIdList = arrayListOf<BluetoothDevice>()
            if (notBindList.isNotEmpty()) {
                notBindList.forEach {
                    // Names are checked again on the list returned by getNotBindList, so only
                    // exact model matches are converted.
                    if (it.name == deviceInfo.deviceModel) {
                        deviceIdList.add(it)
                    }
                }
                // If no name matches after the second check, this still returns 25, with the
                // conversion of an empty list.
                return processNormalDevices(deviceIdList)
            } else {
                return 24.toByte() to emptyList()
            }
        } else {
            return 24.toByte() to emptyList()
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun processPageState(): Pair<Byte, List<DBluetoothDevice>> {
        val bleGlobalManager = BLEGlobalManager.instance
        return when {
            !bleGlobalManager.isBluetoothEnable() -> 16.toByte() to emptyList()

            !bleGlobalManager.hasAllBluetoothPermission() -> 17.toByte() to emptyList()

            else -> {
                val connectedDevice = DBluetoothManager.getNormalConnectedDevice()
                if (connectedDevice.isEmpty()) {
                    Timber.d("pairList isEmpty")
                    18.toByte() to emptyList()
                } else {
                    val deviceInfo = blueDeviceInfo
                    if (deviceInfo == null) {
                        scanCommonDevices(connectedDevice)
                    } else {
                        if (bleGlobalManager.isDanaBLE(deviceInfo)) {
                            scanBleDevices(connectedDevice, deviceInfo)
                        } else {
                            scanByDeviceModel(connectedDevice, deviceInfo)
                        }
                    }
                }
            }
        }
    }

    override fun reFreshPageState() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Code 1 is emitted first so collectors see an interim state during the 200 ms delay
            // and the device lookup.
            _pageState.emit(1.toByte() to emptyList())
            delay(200)
            _pageState.emit(processPageState())
        }
    }
}
