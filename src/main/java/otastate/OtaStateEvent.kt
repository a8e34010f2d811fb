package otastate

import android.bluetooth.BluetoothDevice

/**
 * What a firmware update reports to its screen. [state] tells the kind:
 * 0 result (error, or code 0 when done), 1 start, 2 progress, 3 reconnect.
 */
open class OtaStateEvent(val state: Int, val device: BluetoothDevice?)

class OtaErrorEvent(device: BluetoothDevice?, val code: Int, val message: String?) : OtaStateEvent(0, device)

class OtaStartEvent(device: BluetoothDevice?) : OtaStateEvent(1, device)

class OtaProgressEvent(device: BluetoothDevice?, val type: Int, val progress: Float) : OtaStateEvent(2, device)

class OtaReconnectEvent(
    device: BluetoothDevice?,
    val reconnectAddress: String?,
    val isNewReconnectWay: Boolean
) : OtaStateEvent(3, device)
