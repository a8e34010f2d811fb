/*
 * Decides from a pairing check whether to continue a connection and which path to take. It is
 * invoked with whether the device is BLE, whether it is connected and the list of paired devices.
 * When a branch matches, it launches work on BLEGlobalManager.scope with Dispatchers.Default and
 * returns true; otherwise it returns false. An unconnected BLE device goes through a scan limited
 * to info.deviceCode, while a connected non-BLE device is wrapped as a DBluetoothDevice and
 * connected directly.
 */
package com.meltelor.danaai.manager.bluetooth

import android.bluetooth.BluetoothDevice
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PairCheckHandler(
    private val info: BlueDeviceInfo,
    private val listener: DBluetoothConnectListener?,
    private val bindFlag: Boolean,
    private val timeout: Long
) : (Boolean, Boolean, List<BluetoothDevice>) -> Boolean {
    override fun invoke(
        isBle: Boolean,
        isConnected: Boolean,
        pairDevices: List<BluetoothDevice>
    ): Boolean {
        Timber.d("checkPair  isBle:$isBle  isConnected:$isConnected  pairDevices:$pairDevices")
        when {
            // For example, isBle true, isConnected false and two paired devices lead to a scan,
            // while an empty list always gives false whatever the flags are.
            isBle && !isConnected && pairDevices.isNotEmpty() -> {
                BLEGlobalManager.scope.launch(Dispatchers.Default) {
                    BLEGlobalManager.startScan(
                        this,
                        info,
                        pairDevices,
                        listOf(info.deviceCode),
                        listener,
                        bindFlag,
                        timeout
                    )
                }
                // Returns true immediately after launching, before the scan has run, so the caller
                // only learns that work has started.
                return true
            }
            !isBle && isConnected && pairDevices.isNotEmpty() -> {
                // Only the first paired device is used, and the empty string and false are fixed
                // values on this path.
                val device = DBluetoothDevice(
                    pairDevices[0],
                    info.pairAddress,
                    info.physicalAddress,
                    info.name,
                    info.deviceImg,
                    info.deviceModel,
                    "",
                    info.macAddress,
                    info.macAddress2,
                    false,
                    info.bluetoothProtocol
                )
                BLEGlobalManager.scope.launch(Dispatchers.Default) {
                    // This call passes neither timeout nor bindFlag, so those fields play no part
                    // in this branch.
                    BLEGlobalManager.connectInScope(
                        this,
                        info,
                        device,
                        listener
                    )
                }
                return true
            }
            else -> return false
        }
    }
}
