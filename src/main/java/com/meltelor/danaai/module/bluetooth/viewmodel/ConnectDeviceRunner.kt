/*
 * Suspends until the view model's connectDevice call for the given device returns.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice

/**
 * 用于执行挂起函数的包装器
 */
private suspend fun ConnectDeviceRunner(
    viewModel: BaseBluetoothViewModel,
    device: DBluetoothDevice
) {
    viewModel.connectDevice(device)
}
