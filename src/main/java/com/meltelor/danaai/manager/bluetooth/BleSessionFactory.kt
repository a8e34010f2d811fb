/*
 * Builds a new DeviceWindowManager on every call and keeps no shared instance.
 */
package com.meltelor.danaai.manager.bluetooth

import app.bluetooth.connect.DeviceWindowManager

fun provideDeviceWindowManager(): DeviceWindowManager {
    return DeviceWindowManager()
}
