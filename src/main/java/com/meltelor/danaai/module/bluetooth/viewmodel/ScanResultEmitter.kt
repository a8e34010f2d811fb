package com.meltelor.danaai.module.bluetooth.viewmodel

import android.bluetooth.BluetoothDevice
import app.bluetooth.scan.ScanEvent
import kotlinx.coroutines.flow.FlowCollector

class ScanResultEmitter(
    private val model: BaseBluetoothViewModel,
    private val knownDevices: List<BluetoothDevice>
) : FlowCollector<ScanEvent> {
    override suspend fun emit(value: ScanEvent) {
        when (value) {
            is ScanEvent.ScanStarted -> { }
            is ScanEvent.ScanFound -> {
                // Each found batch replaces the list, so foundDevices holds only the latest batch.
                model.foundDevices.clear()
                model.foundDevices.addAll(value.devices)
                model.notifyScanResult(23, value.devices, knownDevices)
            }
            is ScanEvent.Error -> {
                model.foundDevices.clear()
                // On error, observers get an empty result before the scan is stopped.
                model.notifyScanResult(25, emptyList(), knownDevices)
                model.stopScan()
            }
            is ScanEvent.Finished -> {
                // Finished leaves foundDevices empty; the final devices reach observers only
                // through value.devices.
                model.foundDevices.clear()
                model.notifyScanResult(25, value.devices, knownDevices)
            }
        }
    }
}
