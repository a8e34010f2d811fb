/*
 * Handles a failed bind: emits a page state pairing a fixed byte code with the device, cancels the
 * bind job, stops connecting and hides loading; only an ApiException is also shown and reported.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import app.net.response.ApiException
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * 绑定失败时更新页面状态并断开连接，接口异常时提示并上报
 */
private suspend fun BindFailureHandler(
    collector: FlowCollector<Any>,
    throwable: Throwable,
    viewModel: BaseBluetoothViewModel,
    device: DBluetoothDevice,
    reportCode: String,
    reportFrom: String
) {

    viewModel._pageState.emit(Pair(34.toByte(), listOf(device)))
    viewModel.closeBindJob()
    BLEGlobalManager.instance.stopConnect()
    viewModel.hideLoading()
    if (throwable is ApiException) {
        val errorMessage = throwable.message
        viewModel.showError(errorMessage)
        // A null message is reported as an empty string.
        viewModel.preReportBindException(device, errorMessage ?: "", reportCode, reportFrom)
    }

}
