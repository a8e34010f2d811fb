/*
 * Completion callback for a connect job. It logs that the job finished and reports error 10001 to
 * the listener, but only when binding is in progress and BLEGlobalManager flags a disconnect
 * during the bind.
 */
package com.meltelor.danaai.manager.bluetooth

import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import timber.log.Timber

class ConnectJobCompletionHandler(private val bindFlag: Boolean, private val listener: DBluetoothConnectListener?) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Timber.d("connectJob invokeOnCompletion")
        // The cause e is never inspected, so the result depends only on these two flags.
        if (bindFlag && BLEGlobalManager.bindDisconnected) {
            listener?.onError(10001, "绑定过程关闭设备")
        }
    }
}
