/*
 * Runs a Bluetooth LE firmware update and reports its progress as OtaStateEvent values on
 * otaStateMLD. preStartOTA marks the global manager as updating, stops its connection, waits,
 * builds an OtaImpl with a ConnectionCallback, and reconnects through BleConnectHelper. startOTA
 * needs a connected device and no update already running, then sets the firmware path and starts
 * the update with an OtaCallback. That callback turns every update event into a state event.
 * otaImpl is created only in preStartOTA, so preStartOTA must run before startOTA.
 */
package com.meltelor.danaai.module.main.ota.demo

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import ble.BleConnectHelper
import ble.OtaImpl
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import kotlinx.coroutines.delay
import timber.log.Timber
import otacallback.BleConnectCallback
import otacallback.OtaListener
import otaerror.OtaException
import otastate.OtaErrorEvent
import otastate.OtaProgressEvent
import otastate.OtaReconnectEvent
import otastate.OtaStartEvent
import otastate.OtaStateEvent

class OTAViewModel : BaseViewModel() {

    /**
     * Both fields are null until preStartOTA runs. destroy uses them to cancel the update,
     * unregister the callback and release the updater.
     */
    private var otaImpl: OtaImpl? = null
    private var otaCallback: BleConnectCallback? = null

    private val otaState = MutableLiveData<OtaStateEvent>()
    val otaStateMLD: MutableLiveData<OtaStateEvent> get() = otaState

    fun createConnectionCallback(): ConnectionCallback = ConnectionCallback()

    /**
     * The update is cancelled and the callback removed before the link is dropped. The global OTA
     * flag is cleared last, so the manager is told the update is over only after the connection is
     * torn down.
     */
    fun destroy() {
        cancelOtaIfRunning()
        otaImpl?.unregisterBluetoothCallback(otaCallback)
        otaImpl?.release()
        BleConnectHelper.getInstance().disconnectBleDevice()
        BleConnectHelper.getInstance().destroy()
        BLEGlobalManager.instance.setOTAState(false)
    }

    fun isConnected(): Boolean {
        return BleConnectHelper.getInstance().connectedBtGatt != null
    }

    fun isOTA(): Boolean {
        return otaImpl != null && otaImpl?.isOTA() == true
    }

    private fun cancelOtaIfRunning() {
        if (isOTA()) {
            otaImpl?.cancelOTA()
        }
    }

    /**
     * The global manager has to stop its own connection first, so that only BleConnectHelper holds
     * the link during the update.
     */
    suspend fun preStartOTA() {
        BLEGlobalManager.instance.apply {
            setOTAState(true)
            stopConnect()
        }

        // Pause 3 seconds between stopping the connection and reconnecting
        delay(3000L)

        val context = GApp.getIns()
        otaImpl = OtaImpl(context)
        otaCallback = createConnectionCallback()
        otaImpl?.registerBluetoothCallback(otaCallback)

        BleConnectHelper.getInstance().doConnect()
    }

    /**
     * Posts error code 1 when no device is connected and code 2 when an update is already running;
     * in both cases nothing is started.
     */
    fun startOTA(filePath: String) {
        Timber.tag(TAG).d("startOTA , file path = $filePath")
        val targetDevice = BleConnectHelper.getInstance().connectedDevice ?: run {
            Timber.tag(TAG).w("startOTA : no connected device.")
            otaState.value = OtaErrorEvent(null, 1, "Device is disconnect")
            return
        }

        if (otaImpl != null && otaImpl?.isOTA() == true) {
            otaState.value = OtaErrorEvent(targetDevice, 2, "Ota is running.")
            return
        }

        // The firmware path is set on the updater's option before startOTA so the update reads
        // this file.
        val option = otaImpl?.getBluetoothOption()
        option?.setFirmwareFilePath(filePath)
        otaImpl?.startOTA(OtaCallback(targetDevice, this))
    }


    /**
     * On a connection report with status 0 or 2, this disconnects whenever BleConnectHelper still
     * holds a device.
     */
    class ConnectionCallback : BleConnectCallback() {
        override fun onConnection(device: BluetoothDevice?, status: Int) {
            Timber.tag(TAG).e("onConnection device : $device, status : $status")
            if ((status == 0 || status == 2) &&
                BleConnectHelper.getInstance().connectedDevice != null
            ) {
                BleConnectHelper.getInstance().disconnectBleDevice()
            }
        }
    }

    /**
     * Assigning value on LiveData is a main-thread call, so these listener methods are expected to
     * run on the main thread.
     */
    class OtaCallback(val device: BluetoothDevice?,
                      val viewModel: OTAViewModel) : OtaListener {
        override fun onNeedReconnect(addr: String?, isNewReconnectWay: Boolean) {
            val stateEvent: OtaStateEvent = OtaReconnectEvent(device, addr, isNewReconnectWay)
            viewModel.otaStateMLD.value = stateEvent
        }

        override fun onStartOTA() {
            val stateEvent: OtaStateEvent = OtaStartEvent(device)
            viewModel.otaStateMLD.value = stateEvent
        }

        override fun onProgress(type: Int, progress: Float) {
            val stateEvent: OtaStateEvent = OtaProgressEvent(device, type, progress)
            viewModel.otaStateMLD.value = stateEvent
        }

        /**
         * A finished update is reported as an OtaErrorEvent with code 0. The disconnect waits 500
         * ms, so the completion event is posted before the link drops.
         */
        override fun onStopOTA() {
            val stateEvent: OtaStateEvent = OtaErrorEvent(device, 0, "ota complete")
            viewModel.otaStateMLD.value = stateEvent

            Handler(Looper.getMainLooper()).postDelayed({
                // 断开连接
                BleConnectHelper.getInstance().disconnectBleDevice()
            }, 500)
        }

        override fun onCancelOTA() {
            // Cancellation uses code 0xFFFFF, which keeps it apart from completion, code 0.
            val stateEvent: OtaStateEvent = OtaErrorEvent(device, 0xFFFFF, "ota update cancel")
            viewModel.otaStateMLD.value = stateEvent
        }

        /**
         * A null error posts no event, but the device is disconnected in every case.
         */
        override fun onError(error: OtaException?) {
            error?.let {
                val subCode = it.subCode
                val message = it.message
                val stateEvent: OtaStateEvent = OtaErrorEvent(device, subCode, message)
                viewModel.otaStateMLD.value = stateEvent
            }
            BleConnectHelper.getInstance().disconnectBleDevice()
        }

    }

    companion object {
        private val TAG = OTAViewModel::class.java.simpleName
    }
}
