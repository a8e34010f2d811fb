/*
 * Stand-in for the upgrade manager of the JieLi (杰理) Bluetooth OTA SDK, which no registry serves
 * (the vendor ships it as an AAR only). Own code with the members the app calls: it feeds the
 * firmware file to the earphone in chunks over the link the subclass provides and reports progress
 * from the earphone's answers.
 *
 * Frames (own format; the app's AA 55 frames never start with these bytes):
 *   app -> earphone   START  01 | size(4, LE)
 *                     DATA   02 | offset(4, LE) | bytes (at most mtu - 3 - 5)
 *                     END    03 | crc32 of the whole file (4, LE)
 *                     CANCEL 04
 *   earphone -> app  01|02|03 | status (0 = taken; anything else fails the upgrade)
 * The next frame goes out only when the earphone has taken the last one. Other data is ignored.
 */
package otamanager

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import otacallback.BleConnectCallback
import otacallback.OtaListener
import otaerror.OtaException

abstract class BluetoothOtaManager(context: Context) {

    protected val context: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArrayList<BleConnectCallback>()
    private val option = OtaOption()

    private var listener: OtaListener? = null
    private var device: BluetoothDevice? = null
    private var firmware: ByteArray = ByteArray(0)
    private var offset = 0
    private var chunkSize = 0
    private var mtu = DEFAULT_MTU

    @Volatile
    private var running = false

    /** The device the link is open to, or null. */
    abstract fun getConnectedDevice(): BluetoothDevice?

    /** Writes one frame to the device; false when it could not be written. */
    abstract fun sendDataToDevice(device: BluetoothDevice, data: ByteArray): Boolean

    fun getBluetoothOption(): OtaOption = option

    fun registerBluetoothCallback(callback: BleConnectCallback?) {
        if (callback != null) callbacks.addIfAbsent(callback)
    }

    fun unregisterBluetoothCallback(callback: BleConnectCallback?) {
        callbacks.remove(callback)
    }

    fun isOTA(): Boolean = running

    @Synchronized
    fun startOTA(listener: OtaListener) {
        if (running) {
            post { listener.onError(OtaException(OtaException.ERR_IN_PROGRESS, "ota is running")) }
            return
        }
        val target = getConnectedDevice()
        if (target == null) {
            post { listener.onError(OtaException(OtaException.ERR_NO_DEVICE, "no connected device")) }
            return
        }
        val data = option.getFirmwareFilePath()?.let { runCatching { File(it).readBytes() }.getOrNull() }
        if (data == null || data.isEmpty()) {
            post { listener.onError(OtaException(OtaException.ERR_FILE, "can't read firmware file ${option.getFirmwareFilePath()}")) }
            return
        }
        this.listener = listener
        device = target
        firmware = data
        offset = 0
        chunkSize = mtu - 3 - DATA_HEADER
        running = true
        post { listener.onStartOTA() }
        send(byteArrayOf(CMD_START) + le32(data.size))
    }

    @Synchronized
    fun cancelOTA() {
        if (!running) return
        device?.let { sendDataToDevice(it, byteArrayOf(CMD_CANCEL)) }
        val l = finish()
        post { l?.onCancelOTA() }
    }

    @Synchronized
    open fun release() {
        finish()
        callbacks.clear()
    }

    /** The subclass hands on what the device sent. */
    @Synchronized
    protected fun onReceiveDeviceData(device: BluetoothDevice?, data: ByteArray?) {
        if (!running || data == null || data.size < 2) return
        val cmd = data[0]
        if (cmd != CMD_START && cmd != CMD_DATA && cmd != CMD_END) return
        if (data[1].toInt() != 0) {
            fail(OtaException.ERR_DEVICE, "device refused frame $cmd, status ${data[1]}")
            return
        }
        when (cmd) {
            CMD_START -> sendChunk()
            CMD_DATA -> {
                offset = minOf(offset + chunkSize, firmware.size)
                val progress = offset * 100f / firmware.size
                val l = listener
                post { l?.onProgress(TYPE_FIRMWARE, progress) }
                if (offset < firmware.size) {
                    sendChunk()
                } else {
                    val crc = CRC32().apply { update(firmware) }.value.toInt()
                    send(byteArrayOf(CMD_END) + le32(crc))
                }
            }
            CMD_END -> {
                val l = finish()
                post { l?.onStopOTA() }
            }
        }
    }

    /** The subclass tells of link changes; a drop fails a running upgrade. */
    protected fun onBtDeviceConnection(device: BluetoothDevice?, status: Int) {
        post { callbacks.forEach { it.onConnection(device, status) } }
        if (status != CONNECTION_OK) {
            synchronized(this) {
                if (running) fail(OtaException.ERR_DISCONNECTED, "device disconnected")
            }
        }
    }

    /** The subclass tells of the link's MTU; it sizes the chunks of the next upgrade. */
    protected fun onMtuChanged(mtu: Int) {
        this.mtu = mtu
    }

    private fun sendChunk() {
        val end = minOf(offset + chunkSize, firmware.size)
        send(byteArrayOf(CMD_DATA) + le32(offset) + firmware.copyOfRange(offset, end))
    }

    private fun send(frame: ByteArray) {
        val target = device
        if (target == null || !sendDataToDevice(target, frame)) {
            fail(OtaException.ERR_SEND, "can't write to device")
        }
    }

    private fun fail(code: Int, message: String) {
        val l = finish()
        post { l?.onError(OtaException(code, message)) }
    }

    private fun finish(): OtaListener? {
        val l = listener
        running = false
        listener = null
        firmware = ByteArray(0)
        return l
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    private fun le32(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    companion object {
        const val CONNECTION_DISCONNECT = 0
        const val CONNECTION_OK = 1
        const val CONNECTION_FAILED = 2

        const val TYPE_FIRMWARE = 1

        const val CMD_START: Byte = 0x01
        const val CMD_DATA: Byte = 0x02
        const val CMD_END: Byte = 0x03
        const val CMD_CANCEL: Byte = 0x04

        private const val DATA_HEADER = 5
        private const val DEFAULT_MTU = 23
    }
}
