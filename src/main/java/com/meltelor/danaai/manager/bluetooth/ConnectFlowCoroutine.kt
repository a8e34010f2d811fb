/*
 * Runs a connection as a flow from BLEGlobalManager.connectFlow, using the application instance
 * from GApp, and passes each emitted ConnectState on to the optional listener. The function
 * suspends until the flow completes, so the caller's coroutine stays occupied for the whole
 * connection.
 */
package com.meltelor.danaai.manager.bluetooth

import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import app.bluetooth.state.ConnectState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.connectFlowCoroutine(
    info: BlueDeviceInfo,
    device: DBluetoothDevice,
    timeout: Long,
    bindFlag: Boolean,
    listener: DBluetoothConnectListener?
) {
    BLEGlobalManager.connectFlow(
        GApp.getIns(),
        info,
        device,
        timeout,
        bindFlag
    ).collect {
        // Only four state types reach the listener, and any other ConnectState is dropped. With a
        // null listener, every state is still collected but has no effect.
        when (it) {
            is ConnectState.StartedState -> listener?.onStart()
            is ConnectState.ErrorState -> listener?.onError(it.code, it.message)
            is ConnectState.BluetoothStateChanged -> listener?.onBluetoothStateChange(it.state)
            is ConnectState.ReadWriteReady -> listener?.onReadWriteReady()
            else -> {}
        }
    }
}
