/*
 * Keeps an activation code and a page state that pairs a byte state with a device list, and binds
 * the first listed device using that code. processPageState checks Bluetooth enablement,
 * permissions, connected devices, supported model names and bound status in that order, and
 * returns the first state that applies. States 23 and 25 are sticky: once reached, both
 * processPageState and reFreshPageState leave them unchanged. reFreshPageState computes the state
 * on the IO dispatcher, and initData can seed state 25 directly with a given device.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import androidx.annotation.RequiresPermission
import androidx.lifecycle.viewModelScope
import app.auth.DeviceBindRepository
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BluetoothAuthCodeViewModel(
    val repository: DeviceBindRepository
) : BaseBluetoothViewModel(repository) {

    private val activationCodeFlow = MutableStateFlow("")

    val activationCode: StateFlow<String> = activationCodeFlow

    private var selectedDevice: DBluetoothDevice? = null

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
    fun bindStandardBluetooth() {

        val code = activationCodeFlow.value

        // Only the first device of the current page list is bound; a null page or an empty list
        // returns without binding and leaves selectedDevice unchanged. The current code is passed
        // twice into the constructor.
        val device = pageState.value?.second?.takeIf {
            it.isNotEmpty()
        }?.get(0)?.let {
            DBluetoothDevice(
                it.bleDevice, it.pairMac, it.bleMac, it.name, it.icon, it.name,
                "", code, code, false, ""
            )
        }?.also {
            this.selectedDevice = it
        } ?: return

        bindQRCodeDevice(device)
    }

    fun initData(device: DBluetoothDevice? = null) {
        device?.let {
            selectedDevice = it
            // Seeding state 25 means later refreshes keep this page and its single device instead
            // of rescanning.
            _pageState.tryEmit(Pair(25.toByte(), listOf(it)))
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun processPageState(): Pair<Byte, List<DBluetoothDevice>> {
        // A null page is treated as state 0 with no devices, which is not sticky, so the checks
        // below run.
        val currentPage = pageState.value ?: Pair(0.toByte(), emptyList())
        // 状态 23、25 时保持当前页面状态
        if (currentPage.first == 23.toByte() ||
            currentPage.first == 25.toByte()
        ) {
            return currentPage
        }
        if (!BLEGlobalManager.instance.isBluetoothEnable()){
            return Pair(16.toByte(), emptyList())
        }
        if (!BLEGlobalManager.instance.hasAllBluetoothPermission()) {
            return Pair(17.toByte(), emptyList())
        }

        val rawConnectedDevices = DBluetoothManager.getNormalConnectedDevice()
        if (rawConnectedDevices.isEmpty()) {
            return Pair(18.toByte(), emptyList())
        }

        // For example, if devices A and B are connected but only B's name is a supported model,
        // only B goes on; if none match, state 19 carries all raw devices.
        val connectedDevices = rawConnectedDevices.filter {
            BLEGlobalManager.instance.getAllNormalTypeModel().contains(it.name)
        }

        if (connectedDevices.isEmpty()) {
            return Pair(
                19.toByte(),
                rawConnectedDevices.toNormalDBluetoothDevice()
            )
        }

        // The devices getNotBindList returns become the list for state 25.
        val notBoundDevices = getNotBindList(connectedDevices)

        return if (notBoundDevices.isEmpty()) {
            // 没有未绑定的设备
            Pair(24.toByte(), emptyList())
        } else {
            Pair(
                25.toByte(),
                notBoundDevices.toNormalDBluetoothDevice()
            )
        }
    }

    override fun reFreshPageState() {
        this.viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            // States 23 and 25 are kept as they are; otherwise state 1 is emitted first and held
            // for at least 200 ms before the computed state replaces it.
            val current = pageState.value
            if (current?.first == 23.toByte() || current?.first == 25.toByte()) {
                return@launch
            }
            _pageState.emit(Pair(1.toByte(), emptyList()))
            delay(200)
            _pageState.emit(processPageState())
        }
    }

    fun setActivationCode(code: String){
        // The code is emitted from a coroutine on viewModelScope, and failures go to
        // LoggingExceptionHandler.
        this.viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            activationCodeFlow.emit(code)
        }
    }
}
