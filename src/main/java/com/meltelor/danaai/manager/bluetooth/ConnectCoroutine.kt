/*
 * Suspending extension that passes a connection request to BLEGlobalManager.connectInScope and
 * uses the calling coroutine scope as the scope the connection runs in.
 */
package com.meltelor.danaai.manager.bluetooth

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.connectCoroutine(
    info: BlueDeviceInfo,
    device: DBluetoothDevice,
    listener: DBluetoothConnectListener?,
    timeout: Long
) {
    // PairCheckHandler calls connectInScope with only four arguments, but this call also passes
    // the timeout and a trailing true.
    BLEGlobalManager.connectInScope(
        this,
        info,
        device,
        listener,
        timeout,
        true
    )
}
