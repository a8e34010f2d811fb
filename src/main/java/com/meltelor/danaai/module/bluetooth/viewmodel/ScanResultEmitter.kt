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
                // Each found batch replaces the list, so deviceList holds only the latest batch.
                model.deviceList.clear()
                model.deviceList.addAll(value.devices)
                model.emitDeviceList(23, value.devices, knownDevices)
            }
            is ScanEvent.Error -> {
                model.deviceList.clear()
                // On error, observers get an empty result before the scan is stopped.
                model.emitDeviceList(25, emptyList(), knownDevices)
                model.stopScan()
            }
            is ScanEvent.Finished -> {
                // Finished leaves deviceList empty; the final devices reach observers only
                // through value.devices.
                model.deviceList.clear()
                model.emitDeviceList(25, value.devices, knownDevices)
            }
        }
    }
}
