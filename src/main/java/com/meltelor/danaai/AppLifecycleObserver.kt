/*
 * Reacts to app-wide lifecycle events: stopping marks a reconnect as pending and cancels the
 * notification with id 11111. The next resume reconnects the latest BLE device when a reconnect is
 * pending, all Bluetooth permissions are granted and the device is not connected. Destroy tears
 * down MusicAuthManager.
 */
package com.meltelor.danaai

import android.annotation.SuppressLint
import android.app.NotificationManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import permission.BluetoothPermissionHelper
import music.MusicAuthManager

class AppLifecycleObserver : DefaultLifecycleObserver {

    // 应用进入后台后置为 true，回到前台时触发重连
    var pendingReconnect: Boolean = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pendingReconnect = true
        // The safe call skips the cancel when the system returns no NotificationManager.
        GApp.getIns().getSystemService(NotificationManager::class.java)?.cancel(11111)
    }

    @SuppressLint("MissingPermission")
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pendingReconnect) {
            // Cleared before any check, so a resume without a stop in between makes no second
            // attempt, even when permissions are missing.
            pendingReconnect = false
            // 主动重连最近连接的设备
            if (BluetoothPermissionHelper.hasAllBluetoothPermission(GApp.getIns())) {
                BLEGlobalManager.latestDevice?.let {
                    if (!it.connected) {
                        BLEGlobalManager.passiveConnection(GApp.getIns(), it)
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MusicAuthManager.destroy()
        super.onDestroy(owner)
    }


}
