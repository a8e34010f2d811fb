/*
 * Creates a BleConnectManager over BLEGlobalManager.bluetoothHelper, a new instance on each call.
 */
package com.meltelor.danaai.manager.bluetooth

import app.bluetooth.connect.BleConnectManager

fun provideBleConnectManager(): BleConnectManager {
    return BleConnectManager(BLEGlobalManager.bluetoothHelper)
}
