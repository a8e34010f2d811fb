/*
 * Every callback has an empty default body, so implementers override only the start,
 * read/write-ready, state-change or error events they need.
 */
package com.meltelor.platform.dbluetooth.intef

import com.meltelor.platform.dbluetooth.DBluetoothConnectState

/**
 * Bluetooth connection listener.
 */
interface DBluetoothConnectListener {
    fun onStart() {}

    fun onReadWriteReady() {}

    fun onBluetoothStateChange(state: DBluetoothConnectState) {}

    fun onError(code: Int, message: String) {}

}
