/*
 * Works out the state of the auto-bind page as a byte code paired with a device list.
 * reFreshPageState emits code 1 with an empty list, waits, then emits the result of
 * processPageState. processPageState checks whether Bluetooth is enabled, then permissions, then
 * the normally connected devices, and hands a non-empty device list to selectPairDevices. That
 * method branches on the last device and the bound devices, and falls back to handleNormalDevices
 * or handleUnboundDevices. handleUnboundDevices also starts a scan before it returns.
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

/**
 * <pre>
 * description : 自动绑定页面viewModel
 * </pre>
 */
class BluetoothAutoBindViewModel(val repository: DeviceBindRepository) : BaseBluetoothViewModel(repository) {

    /**
     * 处理页面选选逻辑
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun selectPairDevices(
        latestDevice: BlueDeviceInfo?,
        pairList: List<BluetoothDevice>
    ): Pair<Byte, List<DBluetoothDevice>> {
        if (latestDevice != null) {
            // The find result becomes a boolean: it is true when any paired device matches the
            // last device under isSameDevice, and false when none does.
            val isBind =
                pairList.find { BLEGlobalManager.instance.isSameDevice(latestDevice, it) }
                    ?.let { true } ?: false
            if (isBind) {
                return Pair(24.toByte(), emptyList())
            }
            // 获取未连接设备列表
            val notBindList = getNotBindList(pairList)
            // Bound paired devices are those not in notBindList. For example, with pairList [A, B]
            // and notBindList [B], bindList is [A].
            val bindList = pairList.minus(notBindList.toSet())
            // Only the first bound device is returned, with code 24.
            if (bindList.isNotEmpty()) {
                return Pair(
                    24.toByte(),
                    listOf(
                        bindList[0].toDBluetoothDevice(
                            BLEGlobalManager.instance.getAllBindDevice().first {
                                // first needs a bound-device record that isSameDevice matches with
                                // bindList[0]. If there is none, first throws
                                // NoSuchElementException.
                                BLEGlobalManager.instance.isSameDevice(it, bindList[0])
                            })
                    )
                )
            }
            //上次连接的设备不存在 显示普通连接列表 或 未连接列表
            val normalConnectedList = notBindList.filter {
                // Keeps unbound devices whose name is in the normal-type model list. Devices of
                // that kind take priority over the plain unbound list.
                it.name in BLEGlobalManager.instance.getAllNormalTypeModel()
            }
            return if (normalConnectedList.isNotEmpty()) {
                handleNormalDevices(normalConnectedList)
            } else {
                handleUnboundDevices(notBindList)
            }
        }
        // 上次没有绑定的设备
        val normalConnectedList = pairList.filter {
            it.name in BLEGlobalManager.instance.getAllNormalTypeModel()
        }
        return if (normalConnectedList.isNotEmpty()) {
            handleNormalDevices(normalConnectedList)
        } else {
            handleUnboundDevices(pairList)
        }
    }

    /**
     * 处理未连接设备情况
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun handleUnboundDevices(
        notBindList: List<BluetoothDevice>
    ): Pair<Byte, List<DBluetoothDevice>> {
        //判断配对的设备是否有未连接的设备
        return if (notBindList.isNotEmpty()) {
            // 启动扫描
            startScan(
                notBindList,
                BLEGlobalManager.instance.getAllTypeCodes(),
                onlyOne = true
            )
            // The scan is started as a side effect, and the same devices come back with code 22.
            Pair(
                22.toByte(),
                notBindList.toNormalDBluetoothDevice()
            )
        } else {
            // An empty list gives code 18, the same code processPageState returns for no paired
            // devices and no last device.
            Pair(18.toByte(), emptyList())
        }
    }

    /**
     * 处理普通连接列表
     */
    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun handleNormalDevices(filterList: List<BluetoothDevice>):
            Pair<Byte, List<DBluetoothDevice>> = Pair(
        32.toByte(),
        filterList.toNormalDBluetoothDevice()
    )

    /**
     * 重写刷新函数
     */
    override fun reFreshPageState() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Emitting code 1 first means collectors see this interim state before the computed
            // one, 200 ms later.
            _pageState.emit(Pair(1.toByte(), emptyList()))
            //延时
            delay(200L)
            _pageState.emit(processPageState())
        }
    }

    /**
     * 处理页面状态数据
     */
    @SuppressLint("MissingPermission")
    override suspend fun processPageState(): Pair<Byte, List<DBluetoothDevice>> {
        val bleManager = BLEGlobalManager.instance
        val latestDevice = bleManager.getLatestDevice()
        // The enabled check runs before the permission check, so a disabled adapter gives 16 even
        // when permissions are missing. With a last device, either check gives 24.
        if (!bleManager.isBluetoothEnable()) {
            return if (latestDevice == null) Pair(
                16.toByte(),
                emptyList()
            )
            else Pair(24.toByte(), emptyList())
        }
        if (!bleManager.hasAllBluetoothPermission()) {
            return if (latestDevice == null) Pair(
                17.toByte(),
                emptyList()
            )
            else Pair(24.toByte(), emptyList())
        }
        // Only devices from DBluetoothManager's normally connected list go into the selection
        // logic.
        val pairList = DBluetoothManager.getNormalConnectedDevice()
        when {
            pairList.isEmpty() -> {
                Timber.d("pairList isEmpty")
                return if (latestDevice == null) Pair(
                    18.toByte(),
                    emptyList()
                ) else Pair(24.toByte(), emptyList())
            }

            else -> {
                // By this point Bluetooth is on, permissions are held and pairList is non-empty.
                return selectPairDevices(latestDevice, pairList)
            }
        }
    }

}
