package app.bluetooth.scan

import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice

/**
 * Steps of one earphone scan, as the scan flow emits them.
 */
sealed class ScanEvent {

    object ScanStarted : ScanEvent()

    /** A batch of devices found while the scan goes on. */
    data class ScanFound(val devices: List<DBluetoothDevice>) : ScanEvent()

    /** The scan is over; [devices] is the last result. */
    data class Finished(val devices: List<DBluetoothDevice>) : ScanEvent()

    data class Error(val code: Int, val message: String) : ScanEvent()
}
