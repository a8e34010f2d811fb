/*
 * Keeps one process-wide GATT link for the users that register a LinkListener. doConnect connects
 * to the last known device's address. The callback then requests an MTU, discovers services, picks
 * the write characteristic and turns on notifications through the CCCD. Only after that descriptor
 * write does it set connectedDevice and connectedBtGatt and report STATUS_CONNECTED, and writeData
 * works only in that state. A disconnect, whether asked for or reported by the stack, closes the
 * GATT, clears all link state and tells listeners.
 */
package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The BLE link a firmware upgrade runs on: a GATT connection of its own to the earphone that was
 * connected last, on the service of the app's link (write ae01, notify ae02).
 */
@SuppressLint("MissingPermission")
class BleConnectHelper private constructor() {

    /** What the link tells its users; calls come on the Bluetooth binder thread. */
    interface LinkListener {
        /**
         * status is one of STATUS_CONNECTED, STATUS_DISCONNECTED or STATUS_FAILED; device is null
         * only when doConnect had no usable address.
         */
        fun onConnection(device: BluetoothDevice?, status: Int)
        /**
         * Called only when the MTU request succeeded; setup goes on to service discovery either
         * way.
         */
        fun onMtuChanged(mtu: Int)
        fun onData(device: BluetoothDevice?, data: ByteArray?)
    }

    /**
     * Copy-on-write lets binder-thread callbacks iterate while users add or remove listeners;
     * addIfAbsent keeps one entry per listener.
     */
    private val listeners = CopyOnWriteArrayList<LinkListener>()
    /**
     * The GATT from the last connectGatt, held from the start of connecting; connectedBtGatt is
     * set only once notifications are on.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Set in onServicesDiscovered; writeData needs both this and connectedBtGatt.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null

    /** The device and its GATT, set once the link is ready to carry data. */
    var connectedDevice: BluetoothDevice? = null
        private set
    var connectedBtGatt: BluetoothGatt? = null
        private set

    fun addListener(listener: LinkListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: LinkListener) {
        listeners.remove(listener)
    }

    fun doConnect() {
        val context = GApp.getIns()
        val address = BLEGlobalManager.latestDevice?.physicalAddress
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        // No adapter, or a missing or malformed address: listeners get STATUS_FAILED with a null
        // device at once, on the caller's thread rather than the binder thread.
        if (adapter == null || address.isNullOrEmpty() || !android.bluetooth.BluetoothAdapter.checkBluetoothAddress(address)) {
            Timber.tag(TAG).w("doConnect : no device to connect, address = $address")
            listeners.forEach { it.onConnection(null, STATUS_FAILED) }
            return
        }
        // Any earlier GATT is closed before it is replaced, since only one is tracked.
        gatt?.close()
        gatt = adapter.getRemoteDevice(address).connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun writeData(data: ByteArray): Boolean {
        // Returns false before the link is ready or after reset; true only means the stack
        // accepted the write request.
        val g = connectedBtGatt ?: return false
        val characteristic = writeCharacteristic ?: return false
        // WRITE_TYPE_DEFAULT is a write with response, so the device acknowledges each frame.
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        characteristic.value = data
        return g.writeCharacteristic(characteristic)
    }

    fun disconnectBleDevice() {
        val g = gatt ?: return
        // The device is read before reset so listeners still learn which one dropped.
        val device = g.device
        g.disconnect()
        g.close()
        reset()
        listeners.forEach { it.onConnection(device, STATUS_DISCONNECTED) }
    }

    /**
     * Unlike disconnectBleDevice, this tells no listener and drops them all.
     */
    fun destroy() {
        gatt?.close()
        reset()
        listeners.clear()
    }

    private fun reset() {
        gatt = null
        writeCharacteristic = null
        connectedDevice = null
        connectedBtGatt = null
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            Timber.tag(TAG).d("onConnectionStateChange status = $status, newState = $newState")
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Setup step 1 raises the MTU; discovery starts only from its answer, since GATT
                // requests run one at a time.
                g.requestMtu(MTU)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop after onDescriptorWrite counts as a disconnect, a drop during setup as a
                // failure.
                val wasReady = connectedBtGatt != null
                g.close()
                reset()
                listeners.forEach { it.onConnection(g.device, if (wasReady) STATUS_DISCONNECTED else STATUS_FAILED) }
            }
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) listeners.forEach { it.onMtuChanged(mtu) }
            // Step 2 runs even when the MTU request failed, leaving the default MTU.
            g.discoverServices()
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            // The first UUID wins when both services exist; the same write and notify UUIDs are
            // looked up in either.
            val service = g.getService(SERVICE_UUID) ?: g.getService(SERVICE_UUID_2)
            val write = service?.getCharacteristic(WRITE_UUID)
            val notify = service?.getCharacteristic(NOTIFY_UUID)
            val descriptor = notify?.getDescriptor(CCCD_UUID)
            // Without the write characteristic and the notify characteristic's CCCD, the device is
            // dropped through disconnectBleDevice, which reports STATUS_DISCONNECTED.
            if (write == null || descriptor == null) {
                Timber.tag(TAG).w("onServicesDiscovered : no OTA service on ${g.device}")
                disconnectBleDevice()
                return
            }
            writeCharacteristic = write
            // setCharacteristicNotification only routes notifications inside the app; the CCCD
            // write asks the device to send them.
            g.setCharacteristicNotification(notify, true)
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            g.writeDescriptor(descriptor)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // The descriptor write's answer ends setup; from here writeData and connectedDevice
            // are live.
            connectedDevice = g.device
            connectedBtGatt = g
            listeners.forEach { it.onConnection(g.device, STATUS_CONNECTED) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (characteristic.uuid == NOTIFY_UUID) {
                val data = characteristic.value
                listeners.forEach { it.onData(g.device, data) }
            }
        }
    }

    companion object {
        private const val TAG = "BleConnectHelper"
        private const val MTU = 517

        const val STATUS_DISCONNECTED = 0
        const val STATUS_CONNECTED = 1
        const val STATUS_FAILED = 2

        private val SERVICE_UUID = UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb")
        private val SERVICE_UUID_2 = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb")
        private val WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb")
        private val NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb")
        private val CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Volatile so the unlocked first check sees a fully built instance; the second check
         * inside the lock keeps it to one instance.
         */
        @Volatile
        private var instance: BleConnectHelper? = null

        @JvmStatic
        fun getInstance(): BleConnectHelper =
            instance ?: synchronized(this) { instance ?: BleConnectHelper().also { instance = it } }
    }
}
