package com.meltelor.danaai.module.bluetooth.viewmodel

import android.bluetooth.BluetoothDevice

class DeviceListUpdater(
    private val model: BaseBluetoothViewModel,
    private val knownDevices: List<BluetoothDevice>
) {
    suspend fun run() {
        // Reports the current foundDevices, then empties the list for the next scan.
        model.notifyScanResult(25, model.foundDevices, knownDevices)
        model.foundDevices.clear()
    }
}
