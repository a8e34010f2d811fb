/*
 * Stand-in for the link-event callback of the JieLi (杰理) Bluetooth OTA SDK, which no registry
 * serves: only the members the app calls. Every call arrives on the main thread.
 */
package otacallback

import android.bluetooth.BluetoothDevice

abstract class BleConnectCallback {
    /**
     * The upgrade link changed: [status] is BluetoothOtaManager.CONNECTION_DISCONNECT (0),
     * CONNECTION_OK (1) or CONNECTION_FAILED (2).
     */
    open fun onConnection(device: BluetoothDevice?, status: Int) {}
}
