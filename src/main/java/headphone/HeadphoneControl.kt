/*
 * Turns headphone feature requests into events sent through BLEGlobalManager. Each open or close
 * method checks that the latest device is connected and that the feature is supported, then sends
 * one event and returns true. Otherwise it sends nothing and returns false. The three
 * noise-control methods share the SET_ANC_MODE event and differ only in a one-byte payload. The
 * find and SOOT_CLEANING pairs send separate open and close events with no payload.
 */
package headphone

import android.Manifest
import androidx.annotation.RequiresPermission
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.protocol.BLEEvent

object HeadphoneControl {

    /**
     * Exposes the singleton as a static field, so Java callers can write
     * HeadphoneControl.instance.
     */
    @JvmField
    val instance: HeadphoneControl = this

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun openANC(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        if (currentDevice?.connected == true && isSupportANC()) {
            ble.sendEventToBle(BLEEvent.SET_ANC_MODE, byteArrayOf(0x21.toByte()))
            return true
        }
        return false
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun openANCTransparent(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        if (currentDevice?.connected == true && isSupportANC()) {
            ble.sendEventToBle(BLEEvent.SET_ANC_MODE, byteArrayOf(0x22.toByte()))
            return true
        }
        return false
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun closeANC(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        if (currentDevice?.connected == true && isSupportANC()) {
            // Same checks as openANC; only the mode byte in the payload differs.
            ble.sendEventToBle(BLEEvent.SET_ANC_MODE, byteArrayOf(0x20.toByte()))
            return true
        }
        return false
    }

    /**
     * Reads the manager's flag on every call, so the answer follows whatever device state the
     * manager holds at that moment.
     */
    fun isSupportANC(): Boolean {
        val ble = BLEGlobalManager
        return ble.isSupportANC
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun openFindHeadphones(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        // Gated by isSupportFind, independent of the ANC flag.
        if (currentDevice?.connected == true && ble.isSupportFind()) {
            ble.sendEventToBle(BLEEvent.FIND_HEADPHONES_OPEN)
            return true
        }
        return false
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun closeFindHeadphones(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        if (currentDevice?.connected == true && ble.isSupportFind()) {
            ble.sendEventToBle(BLEEvent.FIND_HEADPHONES_CLOSE)
            return true
        }
        return false
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun openClear(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        // Gated by isSupportClear. closeClear uses the same checks, so both calls return false
        // together when the device is disconnected.
        if (currentDevice?.connected == true && ble.isSupportClear()) {
            ble.sendEventToBle(BLEEvent.SOOT_CLEANING_OPEN)
            return true
        }
        return false
    }

    @RequiresPermission(allOf = [Manifest.permission.BLUETOOTH_CONNECT])
    fun closeClear(): Boolean {
        val ble = BLEGlobalManager
        val currentDevice = ble.latestDevice
        if (currentDevice?.connected == true && ble.isSupportClear()) {
            ble.sendEventToBle(BLEEvent.SOOT_CLEANING_CLOSE)
            return true
        }
        return false
    }
}
