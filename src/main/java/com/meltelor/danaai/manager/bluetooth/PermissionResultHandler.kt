/*
 * Callback for a yes/no permission answer. On true it asks the activity for the Bluetooth
 * permission set, and once that request succeeds it starts BLEGlobalManager.connectWithDialog with
 * the stored info and withDialog flag.
 */
package com.meltelor.danaai.manager.bluetooth

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.alritro.repository.mvp.base.BaseActivity
import permission.PermissionCallback
import permission.BluetoothPermissionHelper

class PermissionResultHandler(
    private val activity: BaseActivity,
    private val info: BlueDeviceInfo,
    private val withDialog: Boolean
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // A false answer does nothing, and the PermissionCallback overrides only the success case.
        if (granted) {
            activity.doPermissionRequest(BluetoothPermissionHelper.getPermissions(), object : PermissionCallback {
                override fun onRequestPermissionSuccess() {
                    BLEGlobalManager.connectWithDialog(activity, info, withDialog)
                }
            })
        }
    }
}
