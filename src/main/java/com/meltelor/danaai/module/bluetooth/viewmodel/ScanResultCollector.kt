/*
 * Runs a scan through BLEGlobalManager with the given device and name filters and skipFilter flag,
 * handing each ScanEvent to a ScanResultEmitter that updates the model's deviceList and emits it
 * with knownDevices.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import android.bluetooth.BluetoothDevice
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager

class ScanResultCollector(
    private val filterDevices: List<BluetoothDevice>,
    private val filterNames: List<String>,
    private val skipFilter: Boolean,
    private val model: BaseBluetoothViewModel,
    private val knownDevices: List<BluetoothDevice>
) {
    suspend fun run() {
        // collect suspends run until the scan flow completes.
        BLEGlobalManager.instance.scanResult(
            GApp.getIns(),
            filterDevices,
            filterNames,
            skipFilter,
            10_000L
        ).collect(ScanResultEmitter(model, knownDevices))
    }
}
