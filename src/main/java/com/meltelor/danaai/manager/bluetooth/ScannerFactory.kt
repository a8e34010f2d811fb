/*
 * Builds a DeviceBindRepository from the bluetoothHelper and connectManager that BLEGlobalManager
 * holds at the moment of each call.
 */
package com.meltelor.danaai.manager.bluetooth

import app.bluetooth.connect.DeviceBindRepository

fun provideDeviceBindRepository(): DeviceBindRepository {
    return DeviceBindRepository(
        BLEGlobalManager.bluetoothHelper,
        BLEGlobalManager.connectManager
    )
}
