/*
 * Creates a new BluetoothDeviceMatcher on each call, wrapping the bluetoothManager held by
 * BLEGlobalManager.
 */
package com.meltelor.danaai.manager.bluetooth

import app.bluetooth.connect.BluetoothDeviceMatcher

fun provideBluetoothDeviceMatcher(): BluetoothDeviceMatcher {
    return BluetoothDeviceMatcher(BLEGlobalManager.bluetoothManager)
}
