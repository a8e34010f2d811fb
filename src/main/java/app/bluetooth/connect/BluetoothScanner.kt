/*
 * Wraps a callback-driven Bluetooth scan in a cold Flow of ScanEvent values. Each collection
 * starts DBluetoothManager.scan with a listener that turns its start, result, finish and error
 * callbacks into events. Finish, error and, in onlyOne mode, the first result close the channel.
 * When the channel closes or the collector cancels, awaitClose stops the scan using the handle
 * that scan returned.
 */
package app.bluetooth.connect

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.annotation.RequiresPermission
import app.bluetooth.scan.ScanEvent
import timber.log.Timber
import app.util3.JsonUtils
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothScanListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BluetoothScanner {
  /**
   * Every collection starts a separate scan. delayTime is passed unchanged as the last argument of
   * DBluetoothManager.scan.
   */
  @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT])
  fun scanAsFlow(
    context: Context,
    preConvertDevices: List<BluetoothDevice>,
    typeCodes: List<String>,
    onlyOne: Boolean = false,
    delayTime: Long = 3000
  ): Flow<ScanEvent> = callbackFlow {
    val scan = DBluetoothManager.scan(context, preConvertDevices, typeCodes, object : DBluetoothScanListener {
      override fun onStart() {
        Timber.d("scanBle onStart")
        // The callbacks cannot suspend, so trySend is used. A send that fails after the channel
        // has closed is simply dropped.
        trySend(ScanEvent.ScanStarted)
      }

      override fun onScanResult(data: List<DBluetoothDevice>) {
        Timber.d("scanBle onScanResult: %s", JsonUtils.toJson(data))
        // In onlyOne mode the first batch is reported as Finished and the flow ends, so any later
        // callbacks go nowhere.
        if (onlyOne) {
          trySend(ScanEvent.Finished(data))
          close() // 手动关闭 Flow
        } else {
          trySend(ScanEvent.ScanFound(data))
        }
      }

      override fun onFinish(data: List<DBluetoothDevice>) {
        Timber.d("scanBle onFinish")
        trySend(ScanEvent.Finished(data))
        close()
      }

      override fun onError(code: Int, message: String) {
        Timber.d("scanBle onError: $code $message")
        trySend(ScanEvent.Error(code, message))
        // Errors arrive as an event rather than as an exception, so collectors see the flow
        // complete normally.
        close()
      }
    }, delayTime)

    // Flow 关闭或取消时停止扫描
    awaitClose {
      Timber.d("scanBle flow cancelled, stopping scan...")
      // This also runs after onFinish or onError has closed the channel, so stopScan can be called
      // on a scan that has already ended.
      DBluetoothManager.stopScan(scan)
    }
  }
}
