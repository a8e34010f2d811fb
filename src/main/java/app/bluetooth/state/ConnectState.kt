package app.bluetooth.state

import com.meltelor.platform.dbluetooth.DBluetoothConnectState
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.protocol.BLEEvent

/**
 * Steps of one earphone connection, as the connect flow emits them.
 */
sealed class ConnectState {

    /** The connection attempt has begun. */
    object StartedState : ConnectState()

    data class ErrorState(val code: Int, val message: String) : ConnectState()

    data class BluetoothStateChanged(val state: DBluetoothConnectState) : ConnectState()

    /** A query to send to [device] once connected, after [delay] ms. */
    data class SendBleEvent(val device: DBluetoothDevice, val event: BLEEvent, val delay: Long) : ConnectState()

    /** The GATT link can be read and written. */
    object ReadWriteReady : ConnectState()
}
