/*
 * Turns system Bluetooth broadcasts (link connected, link disconnected, adapter state) into
 * listener callbacks and the changeDevice state flow. The inner receiver, attached by
 * registerReceiver, sends every event to bluetoothStateChange. That method either polls for the
 * connected device on a coroutine and publishes the result, or reports disconnects and
 * adapter-off. While lockStateChange has set isBinding, the flow is skipped and only disconnect
 * callbacks fire. The lock clears itself once no bound devices remain, and unregisterReceiver
 * drops the listener along with the receiver.
 */
package com.meltelor.danaai.manager.bluetooth.control

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.meltelor.platform.dbluetooth.DBluetoothManager
import app.bluetooth.connect.BleConnectManager
import app.bluetooth.connect.DeviceBindRepository
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectReceiverControl(
    private val connectControl: BleConnectManager,
    private val bindDeviceControl: DeviceBindRepository,
) {


    private var listener: ConnectionCallback? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the others started on this scope.
     */
    private var scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + LoggingExceptionHandler(
            10022
        )
    )


    /**
     * The first value tells whether the last event was a connect. On a connect, the second value
     * is null when the device was seen connected and holds the device when it was not.
     */
    val changeDevice = MutableStateFlow<Pair<Boolean, BluetoothDevice?>>(Pair(false, null))

    interface ConnectionCallback {
        fun onPairConnected(
            context: Context,
            changeDevice: BluetoothDevice,
            isPaired: Boolean,
            retry: Boolean,
        )

        fun onDisPairConnected(changeDevice: BluetoothDevice)

        fun unableBluetooth()
    }

    @SuppressLint("MissingPermission")
    fun bluetoothStateChange(
        context: Context,
        changeDevice: BluetoothDevice?,
        isPaired: Boolean,
        retry: Boolean,
        enable: Boolean,
    ) {
        Timber.d("bluetoothState  isBinding：${isBinding}")
        // Unlocked path: the work runs on a Default-dispatcher coroutine, so listener callbacks
        // here arrive off the main thread.
        if (! isBinding) {
            scope.launch(Dispatchers.Default) {
                if (isPaired) {
                    changeDevice?.let { bluetoothDevice ->
                        // Wait up to three times for the device to show up as connected
                        var attempt = 1
                        var connectedDevices = DBluetoothManager.getNormalConnectedDevice()
                        // The list is checked at most four times: once before the loop and after
                        // each of three 500 ms waits. A device that never shows up costs about 1.5
                        // s in total.
                        while (attempt < 4) {
                            if (connectedDevices.map { it.address }
                                    .contains(changeDevice.address)) {
                                break
                            }
                            delay(500L)
                            connectedDevices = DBluetoothManager.getNormalConnectedDevice()
                            attempt++
                        }
                        // onPairConnected is called whether or not the device was found; only the
                        // emitted pair differs.
                        if (connectedDevices.map { it.address }
                                .contains(changeDevice.address)) {
                            this@ConnectReceiverControl.changeDevice.emit(Pair(true, null))
                        } else {
                            this@ConnectReceiverControl.changeDevice.emit(Pair(true, changeDevice))
                        }
                        listener?.onPairConnected(context, bluetoothDevice, isPaired, retry)
                    }
                } else {
                    changeDevice?.let { device ->
                        listener?.onDisPairConnected(device)
                    } ?: run {
                        // With no device, unableBluetooth fires only when enable is false, which
                        // is what the adapter STATE_OFF broadcast passes.
                        if (! enable) {
                            listener?.unableBluetooth()
                        }
                    }
                    // Emitted after the callbacks, carrying the device, or null when the adapter
                    // turned off.
                    this@ConnectReceiverControl.changeDevice.emit(Pair(false, changeDevice))
                }


            }
        } else {
            // Locked path: runs on the caller's thread, emits nothing and ignores connects.
            if (! isPaired && changeDevice != null) {
                listener?.let { listener ->
                    listener.onDisPairConnected(changeDevice)
                }
            }
            // Releases the lock automatically once the repository reports no bound devices.
            if (bindDeviceControl.getAllBindDeviceList().isEmpty()) {
                unLockStateChange()
            }
        }
    }

    fun registerReceiver(context: Context, callback: ConnectionCallback?) {
        this.listener = callback
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(receiver, filter)
    }

    private var isBinding = false

    fun lockStateChange() {
        isBinding = true
    }

    fun unLockStateChange() {
        isBinding = false
    }

    fun unregisterReceiver(context: Context) {
        this.listener = null
        context.unregisterReceiver(receiver)
    }

    private val receiver = BluetoothConnectReceiver()
    inner class BluetoothConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (BluetoothDevice.ACTION_ACL_CONNECTED == action
                || BluetoothDevice.ACTION_ACL_DISCONNECTED == action
            ) {
                // The connect flag becomes isPaired, and ACL events always pass retry true and
                // enable false.
                val connect = BluetoothDevice.ACTION_ACL_CONNECTED == action
                val device = intent.extras?.get(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice?
                bluetoothStateChange(context, device, connect, true, false)
            } else {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR
                )
                // Only STATE_OFF is acted on. Other adapter states, including ERROR for a missing
                // extra, are ignored.
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        bluetoothStateChange(context, null, false, false, false)
                    }
                }
            }
        }
    }
}
