/*
 * Emits a failure page state for the device, hides loading, then shows and reports the bind error.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice

/**
 * 更新页面状态后提示绑定错误并上报
 */
private suspend fun BingErrorReporter(
    viewModel: BaseBluetoothViewModel,
    device: DBluetoothDevice,
    errorInfo: Array<String>
) {
    viewModel._pageState.emit(Pair(34.toByte(), listOf(device)))
    viewModel.hideLoading()
    viewModel.showBingError(device, errorInfo)
    // errorInfo needs at least three entries, else indexing throws.
    viewModel.preReportBindException(device, errorInfo[2], viewModel.clientId, viewModel.bindInfo)
}
