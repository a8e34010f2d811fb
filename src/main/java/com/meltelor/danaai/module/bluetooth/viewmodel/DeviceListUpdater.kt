package com.meltelor.danaai.module.bluetooth.viewmodel

import android.bluetooth.BluetoothDevice

class DeviceListUpdater(
    private val model: BaseBluetoothViewModel,
    private val knownDevices: List<BluetoothDevice>
) {
    suspend fun run() {
        // Reports the current deviceList, then empties the list for the next scan.
        model.emitDeviceList(25, model.deviceList, knownDevices)
        model.deviceList.clear()
    }
}
