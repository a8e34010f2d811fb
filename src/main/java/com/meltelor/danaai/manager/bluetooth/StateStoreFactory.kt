/*
 * Creates a DeviceStateManager from BLEGlobalManager's functionConfig and connectManager, both
 * read at the time of each call.
 */
package com.meltelor.danaai.manager.bluetooth

import app.bluetooth.connect.DeviceStateManager

fun provideDeviceStateManager(): DeviceStateManager {
    return DeviceStateManager(
        BLEGlobalManager.functionConfig,
        BLEGlobalManager.connectManager
    )
}
