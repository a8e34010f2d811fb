/*
 * Decides whether a remembered device record matches a live Bluetooth device or another record,
 * and reports what matches among the devices currently connected. Every comparison branches on
 * isDanaBLE, which needs both a type recognised by DBluetoothManager and a non-empty deviceCode.
 * Each isSameDevice overload tries a fixed sequence of address comparisons and stops at the first
 * success. Every comparison also demands a non-empty value, so two blank fields never count as a
 * match. checkPair fetches connected devices, matches them through the BluetoothDevice overload
 * and passes the outcome to a caller block, returning that block's result.
 */
package app.bluetooth.connect

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import androidx.annotation.RequiresPermission
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import timber.log.Timber
import permission.BluetoothPermissionHelper

class BluetoothDeviceMatcher constructor(private val bluetoothManager: BluetoothManager) {
    /**
     * A null or an empty deviceCode both count as absent, so a record of a Dana BLE type without a
     * code goes through the generic matching branches.
     */
    private fun hasDeviceCode(device: BlueDeviceInfo): Boolean = !device.deviceCode.isNullOrEmpty()

    fun hasAllBluetoothPermission() = BluetoothPermissionHelper.hasAllBluetoothPermission(
        GApp.getIns()
    )

    /**
     * A null adapter, as on hardware without Bluetooth, yields false instead of throwing.
     */
    fun isBluetoothEnable() = bluetoothManager.adapter?.isEnabled == true

    /**
     * This needs the adapter to be on, every permission BluetoothPermissionHelper requires (fine
     * location included) and a remembered device.
     */
    fun isBluetoothEnableConnection(lastDevice: BlueDeviceInfo?) =
        isBluetoothEnable() && hasAllBluetoothPermission() && lastDevice != null

    fun isDanaBLE(info: BlueDeviceInfo?) =
        info != null && DBluetoothManager.isDanaBLE(info.deviceType) && hasDeviceCode(
            info
        )

    fun isGlasses(info: BlueDeviceInfo?) =
        "BLE_glasses" == info?.deviceType

    /**
     * For Dana BLE records the order is: BLE address, then sn1/sn2 in either order, then pair
     * address, then the pair address with colons removed against either mac field. Other records
     * compare the device's BLE and pair addresses against both the physical and the pair address.
     */
    fun isSameDevice(blueDeviceInfo: BlueDeviceInfo?, device: DBluetoothDevice?): Boolean {
        if (blueDeviceInfo == null || device == null) return false
        if (isDanaBLE(blueDeviceInfo)) {
            // 优先匹配BLE地址
            var match = blueDeviceInfo.physicalAddress == device.bleMac &&
                    blueDeviceInfo.physicalAddress.isNotEmpty()
            // 匹配sn1和sn2
            if(!match) match = blueDeviceInfo.macAddress == device.sn1 && blueDeviceInfo.macAddress2 == device.sn2 && (blueDeviceInfo.macAddress.isNotEmpty() || blueDeviceInfo.macAddress2.isNotEmpty())
            // The crossed order covers a device that reports its two serials swapped relative to
            // the stored macAddress and macAddress2.
            if(!match) match = blueDeviceInfo.macAddress == device.sn2 && blueDeviceInfo.macAddress2 == device.sn1 && (blueDeviceInfo.macAddress.isNotEmpty() || blueDeviceInfo.macAddress2.isNotEmpty())
            // 直接匹配pairAddress
            if (!match) match = blueDeviceInfo.pairAddress == device.pairMac && blueDeviceInfo.pairAddress.isNotEmpty()
            // 配对地址去除冒号后与macAddress匹配
            if (!match) match = device.pairMac.replace(":", "").let {
                // Colons are stripped because the mac fields are stored without separators. For
                // example, "11:22" becomes "1122" and matches a record whose macAddress2 is
                // "1122".
                formattedMac ->
                (formattedMac == blueDeviceInfo.macAddress || formattedMac == blueDeviceInfo.macAddress2) &&
                        formattedMac.isNotEmpty()
            }
            return match
        } else {
            // 匹配BLE地址
            var match = device.bleMac == blueDeviceInfo.physicalAddress &&
                    device.bleMac.isNotEmpty()
            // 匹配BLE地址与设备pairAddress
            if (!match) match = device.bleMac == blueDeviceInfo.pairAddress &&
                    device.bleMac.isNotEmpty()
            // 匹配pairAddress（经典蓝牙地址）
            if (!match) match = device.pairMac == blueDeviceInfo.pairAddress &&
                    device.pairMac.isNotEmpty()
            // 匹配pairAddress与信息设备physicalAddress
            if (!match) match = device.pairMac == blueDeviceInfo.physicalAddress &&
                    device.pairMac.isNotEmpty()
            return match
        }
    }

    /**
     * A platform BluetoothDevice exposes only one address, so that single value is checked against
     * each stored field in turn; it is nullable, hence isNullOrEmpty.
     */
    fun isSameDevice(blueDeviceInfo: BlueDeviceInfo?, device: BluetoothDevice?): Boolean {
        if (blueDeviceInfo == null || device == null) return false
        if (isDanaBLE(blueDeviceInfo)) {
            // 匹配BLE地址
            var match = blueDeviceInfo.physicalAddress == device.address &&
                    blueDeviceInfo.physicalAddress.isNotEmpty()
            // 匹配蓝牙地址
            if(!match) match = blueDeviceInfo.macAddress == device.address && blueDeviceInfo.macAddress2 == device.address && !device.address.isNullOrEmpty()
            if(!match) match = blueDeviceInfo.macAddress == device.address && blueDeviceInfo.macAddress2 == device.address && !device.address.isNullOrEmpty()
            // 匹配pairAddress
            if (!match) match = blueDeviceInfo.pairAddress == device.address && !device.address.isNullOrEmpty()
            // 蓝牙地址去除冒号后与macAddress匹配
            if (!match) match = device.address?.replace(":", "").let { macAddress ->
                !macAddress.isNullOrEmpty() && (macAddress == blueDeviceInfo.macAddress ||
                        macAddress == blueDeviceInfo.macAddress2)
            }
            return match
        } else {
            // 匹配经典蓝牙地址
            var match = device.address == blueDeviceInfo.physicalAddress &&
                    !device.address.isNullOrEmpty()
            if (!match) match = device.address == blueDeviceInfo.pairAddress &&
                    !device.address.isNullOrEmpty()
            return match
        }
    }

    /**
     * Two records can match only when both are Dana BLE or both are not; a mixed pair falls
     * through to false.
     */
    fun isSameDevice(info1: BlueDeviceInfo?, info2: BlueDeviceInfo?): Boolean {
        if (info1 == null || info2 == null) return false
        val isDanaBLE1 = isDanaBLE(info1)
        val isDanaBLE2 = isDanaBLE(info2)
        if (isDanaBLE1 && isDanaBLE2) {
            // 优先匹配mac1和mac2
            var match = info1.macAddress == info2.macAddress &&
                    info1.macAddress2 == info2.macAddress2 &&
                    info1.macAddress.isNotEmpty()
            // 交叉匹配mac1和mac2
            if(!match) match = info1.macAddress == info2.macAddress2 && info1.macAddress2 == info2.macAddress && info1.macAddress.isNotEmpty()
            // 再匹配physicalAddress
            if(!match) match = info1.physicalAddress == info2.physicalAddress && info1.physicalAddress.isNotEmpty()
            // 再匹配pairAddress
            if (!match) match = info1.pairAddress == info2.pairAddress &&
                    info1.pairAddress.isNotEmpty()
            return match
        } else if (!isDanaBLE1 && !isDanaBLE2) {
            // 匹配两个普通设备
            var match = info1.physicalAddress == info2.physicalAddress &&
                    info1.physicalAddress.isNotEmpty()
            if (!match) match = info1.pairAddress == info2.pairAddress &&
                    info1.pairAddress.isNotEmpty()
            // Generic records compare their mac fields crosswise, so a value stored as macAddress
            // in one record and macAddress2 in the other still matches.
            if (!match) match = (info1.macAddress == info2.macAddress ||
                    info1.macAddress == info2.macAddress2) &&
                    info1.macAddress.isNotEmpty()
            if (!match) match = (info1.macAddress2 == info2.macAddress ||
                    info1.macAddress2 == info2.macAddress2) &&
                    info1.macAddress2.isNotEmpty()
            // These cross checks cover one record holding an address as its pair address while the
            // other holds it as its physical address.
            if (!match) match = info1.pairAddress == info2.physicalAddress &&
                    info1.pairAddress.isNotEmpty()
            if (!match) match = info1.physicalAddress == info2.pairAddress &&
                    info1.physicalAddress.isNotEmpty()
            return match
        }
        return false
    }

    @RequiresPermission(
        allOf = [
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        ]
    )
    /**
     * The block receives whether lastDevice is Dana BLE, a connected flag and the matched devices.
     * Its returned Boolean becomes the result of checkPair.
     */
    fun checkPair(
        lastDevice: BlueDeviceInfo,
        block: (isDanaBLE: Boolean,
                   isAlreadyConnected: Boolean, matchedDevices: List<BluetoothDevice>) -> Boolean
    ): Boolean {

        // 从已连接的设备中查找与上次连接设备匹配的设备
        val bluetoothDevices = DBluetoothManager.getNormalConnectedDevice()
        Timber.d("isBluetoothEnable  checkPair：" + bluetoothDevices.size)
        // With no connected devices the block always gets false for isDanaBLE, even when
        // lastDevice is a Dana BLE record.
        return if (bluetoothDevices.isNotEmpty()) {
            if (isDanaBLE(lastDevice)) {
                var matchedDevice =
                    bluetoothDevices.find { isSameDevice(lastDevice, it) }
                // The name fallback applies only when exactly one connected device shares the
                // name. Zero or two or more same-named devices leave matchedDevice null.
                if (matchedDevice == null) {
                    // 按名称匹配，仅有唯一同名设备时采用
                    val lastConnectDevices = arrayListOf<BluetoothDevice>()
                    bluetoothDevices.forEach { device ->
                        if (device.name == lastDevice.name) lastConnectDevices.add(device)
                    }
                    if (lastConnectDevices.size == 1) {
                        matchedDevice = lastConnectDevices.first()
                    }
                }
                if (matchedDevice != null) {
                    // isAlreadyConnected here passes on the stored lastDevice.connected flag, not
                    // the fact that a device was found.
                    block(true, lastDevice.connected, listOf(matchedDevice))
                } else {
                    block(true, false, emptyList())
                }
            } else {
                val matchedDevice =
                    bluetoothDevices.find { isSameDevice(lastDevice, it) }
                // For non-Dana records isAlreadyConnected simply means a connected device matched.
                block(false, matchedDevice != null, if (matchedDevice == null) emptyList() else listOf(matchedDevice))
            }
        } else {
            // 没有已连接的设备
            block(false, false, emptyList())
        }
    }
}
