/*
 * Unbinds a Bluetooth device through BLEGlobalManager behind a loading indicator, reports an error
 * or a success tip, and after success reconnects to the latest device when all Bluetooth
 * permissions are granted.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.DeviceBindRepository
import app.net.response.ApiException
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permission.BluetoothPermissionHelper
import kotlin.random.Random

class AllBluetoothDeviceViewModel(val repository: DeviceBindRepository) :
    BaseViewModel() {

    fun unbindDevice(blueDeviceInfo: BlueDeviceInfo) {
        showLoading("")
        // Exceptions thrown inside the collectLatest block are not handled by catch, which covers
        // only the upstream flow, so they reach LoggingExceptionHandler.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            BLEGlobalManager.unbindDevice(blueDeviceInfo)
                .catch { error ->
                    if (error is ApiException) {
                        // Only ApiException messages are shown, and any other failure just closes
                        // the loading indicator.
                        showError(error.message)
                    }
                    hideLoading()
                }.collectLatest {
                    hideLoading()
                    showTips(Random.nextInt() to GApp.getIns().resources.getString(R.string.unbind_success))

                    // Reconnect to the most recent device once the unbind went through
                    if (BluetoothPermissionHelper.hasAllBluetoothPermission(GApp.getIns())) {
                        // Connecting is stopped first, then connect runs with onlyOne = true, and
                        // a null latestDevice leaves nothing to reconnect.
                        BLEGlobalManager.stopConnect()
                        val device = BLEGlobalManager.latestDevice
                        if (device != null) {
                            BLEGlobalManager.connect(device, onlyOne = true)
                        }
                    }
                }
        }
    }

}
