/*
 * Picks devices out of BLE scan results by reading the manufacturer-specific (type 0xFF) block of
 * the raw advertisement. processDanaBle walks the advertisement's length-prefixed structures to
 * that block and passes its offset to filterDevice. filterDevice reads a type code, a version and
 * two equal-length hardware identifiers, then builds a DBluetoothDevice whose pairing address
 * comes from the candidate list. A parse failure, an unmatched type code or a missing 0xFF block
 * yields null.
 */
package com.meltelor.platform.dbluetooth.utils

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice

object BluetoothDeviceUtils {

    /**
     * index points at the block's length byte. The payload sliced below starts after the length
     * and type bytes, so it holds dataLength - 1 bytes.
     */
    private fun filterDevice(
        index: Int,
        bytes: ByteArray,
        bluetoothDevice: BluetoothDevice,
        likeness: List<BluetoothDevice>,
        deviceName: String,
        softwareTypes: List<String>
    ): DBluetoothDevice? {
        val dataIndex = index + 2

        val dataLength = bytes[index]

        try {
            // 提炼蓝牙数据
            val data = bytes.copyOfRange(dataIndex, index + dataLength + 1)

            if (data.size > 1) {
                if (data.size >= 16) {
                    // Bytes 0–3 are the type code and bytes 4–5 the version, both read as UTF-8
                    // text. The rest splits into two halves of (size - 6) / 2 bytes: with 18 bytes
                    // the identifiers are bytes 6–11 and 12–17, and with 19 the last byte is
                    // ignored.
                    val softwareType = String(data.copyOfRange(0, 4), Charsets.UTF_8)
                    val bluetoothVersion = String(data.copyOfRange(4, 6), Charsets.UTF_8)

                    if (softwareTypes.contains(softwareType)) {
                        // 截取数据前半段的地址
                        val oneKeyMac =
                            toHexString(data.copyOfRange(6, (data.size - 6) / 2 + 6)).replace(" ", "")
                        // 截取数据后半段的地址
                        val baseMac =
                            toHexString(data.copyOfRange(
                                (data.size - 6) / 2 + 6,
                                ((data.size - 6) / 2) * 2 + 6
                            )).replace(" ", "")
                        // 地址相似
                        val likenessItem = likeness.find { item ->
                            val temMac = item.address.replace(":", "")
                            temMac == oneKeyMac || temMac == baseMac
                        }

                        // The candidate whose colon-free address equals either identifier becomes
                        // the pairing address; otherwise the first candidate is used. An empty
                        // list throws here, and the catch turns that into null.
                        var macAdd = likenessItem?.address ?: likeness[0].address

                        val danaDevice = DBluetoothDevice(
                            bleDevice = bluetoothDevice,
                            pairMac = macAdd,
                            bleMac = bluetoothDevice.address,
                            deviceModel = deviceName,
                            icon = "",
                            name = deviceName,
                            deviceCode = softwareType,
                            sn1 = oneKeyMac,
                            sn2 = baseMac,
                            isDanaBle = true,
                            version = bluetoothVersion
                        )

                        return danaDevice
                    } else if (softwareTypes.isEmpty()) {
                        // With no type codes given, any type code is accepted, but the payload
                        // must also pass the checks below.
                        val bluetoothVersion = String(data.copyOfRange(4, 6), Charsets.UTF_8)

                        // 截取数据前半段的地址
                        val oneKeyMac =
                            toHexString(data.copyOfRange(6, (data.size - 6) / 2 + 6)).replace(" ", "")
                        // 截取数据后半段的地址
                        val baseMac =
                            toHexString(data.copyOfRange(
                                (data.size - 6) / 2 + 6,
                                ((data.size - 6) / 2) * 2 + 6
                            )).replace(" ", "")


                        // Passes only when the version text parses as an integer, both identifiers
                        // have the same hex length, and neither identifier, after its first three
                        // hex characters, ends in four or more '0' characters.
                        if (isNumeric(bluetoothVersion)
                            && oneKeyMac.length == baseMac.length
                            && !(oneKeyMac.substring(3, oneKeyMac.length).endsWith("000000")
                                    || oneKeyMac.substring(3, oneKeyMac.length).endsWith("00000")
                                    || oneKeyMac.substring(3, oneKeyMac.length).endsWith("0000")
                                    || baseMac.substring(3, baseMac.length).endsWith("000000")
                                    || baseMac.substring(3, baseMac.length).endsWith("00000")
                                    || baseMac.substring(3, baseMac.length).endsWith("0000"))
                        ) {
                            // 地址相似
                            val likenessItem = likeness.find { item ->
                                val temMac = item.address.replace(":", "")
                                temMac == oneKeyMac || temMac == baseMac
                            }

                            var macAdd = likenessItem?.address ?: likeness[0].address

                            val danaDevice = DBluetoothDevice(
                                bleDevice = bluetoothDevice,
                                pairMac = macAdd,
                                bleMac = bluetoothDevice.address,
                                deviceModel = deviceName,
                                icon = "",
                                name = deviceName,
                                deviceCode = softwareType,
                                sn1 = oneKeyMac,
                                sn2 = baseMac,
                                isDanaBle = true,
                                version = bluetoothVersion
                            )

                            return danaDevice
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while slicing or parsing, such as a length that runs past the array,
            // makes the advertisement count as not matching.
            return null
        }

        return null
    }

    // 检测字符串是否为数字
    private fun isNumeric(str: String): Boolean {
        if (str.toIntOrNull() != null) {
            return true
        } else {
            return false
        }
    }

    // 字节数组转Hex字符串
    private fun toHexString(bytes: ByteArray): String {
        // Each byte becomes two uppercase hex digits, joined by spaces. A byte 0xFF gives "FF",
        // which is how processDanaBle recognises the type byte.
        return bytes.joinToString(" ") { "%02X".format(it) }
    }

    // 处理蓝牙扫描广播进行初始化筛选
    fun processDanaBle(
        scanRecord: ScanRecord?,
        scanDevice: BluetoothDevice,
        likenessList: List<BluetoothDevice>,
        deviceName: String,
        typeCodes: List<String>
    ): DBluetoothDevice? {
        if (scanRecord != null) {
            // 获取广播信息
            val scanRecordBytes = scanRecord.bytes
            if (scanRecordBytes != null && scanRecordBytes.isNotEmpty()) {
                var typeID = ""
                var index = 0
                // Each structure is a length byte, a type byte and length - 1 data bytes, so the
                // next structure starts length + 1 bytes later. For 02 01 06 05 FF ..., type 01 at
                // index 0 moves index to 3, where type FF stops the loop. The bound keeps index +
                // 1 inside the array.
                while (typeID != "FF" && index >= 0 && index <= scanRecordBytes.size - 2) {
                    typeID = toHexString(
                        scanRecordBytes.copyOfRange(
                            index + 1,
                            index + 1 + 1
                        )
                    )
                    if (typeID != "FF") {
                        // Masking reads the length as 0–255 rather than as a signed byte.
                        val indexLength = scanRecordBytes[index].toInt() and 0xFF
                        index += indexLength + 1
                    }
                }

                // 0xFF 为厂商自定义数据类型
                if (typeID == "FF") {
                    return filterDevice(index, scanRecordBytes, scanDevice, likenessList, deviceName, typeCodes)
                }
            }
        }
        return null
    }

}
