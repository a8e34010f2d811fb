/*
 * Computes CRC-16/XMODEM checksums and checks a received frame against the byte-swapped checksum
 * carried in its bytes 2–3.
 */
package com.meltelor.platform.dbluetooth.utils

// CRC数据校验工具
object CRCDataValidateUtils {
    // CRC-16-XMODEM 位数据验证
    fun crc16XModem(data: ByteArray): Int {
        var crc = 0x0000;
        val polynomial = 0x1021;

        data.forEach { byte ->
            crc = crc xor (byte.toInt() and 0xFF shl 8)
            for (i in 0 until 8) {
                crc = if (crc and 0x8000 != 0) {
                    (crc shl 1) xor polynomial
                } else {
                    crc shl 1
                }
            }
        }

        return crc and 0xFFFF
    }

    // 反转高八位校验位
    fun reverseHighCrcBytes(crc: Int): Int {
        val lower = (crc and 0xFF)
        val upper = (crc and 0xFF00) shr 8
        return (lower shl 8) or upper
    }

    // 反转低八位校验位
    fun reverseLowCrcBytes(crc: Int): Int {
        val lowerByte = crc and 0xFF
        val higherByte = crc shr 8 and 0xFF
        return (lowerByte shl 8) or higherByte
    }

    // 验证接受到的数据帧
    fun validateReceivedFrame(receivedFrame: ByteArray): Boolean {
        if (receivedFrame.size < 8) {
            return false
        }

        // 提取帧中的CRC校验位和参与校验的数据
        val frameCrc = receivedFrame.copyOfRange(2, 4) // 帧中携带的CRC
        val crcInput = receivedFrame.copyOfRange(4, receivedFrame.size) // 参与CRC计算的数据部分

        // The swap puts the low byte first. A computed 0x1234 becomes 0x3412, so a valid frame
        // carries 0x34 then 0x12 in bytes 2 and 3.
        val reversedCrc = reverseLowCrcBytes(crc16XModem(crcInput))

        // 按计算结果生成预期的CRC字节
        val expectedCrc = byteArrayOf(
            (reversedCrc shr 8).toByte(),
            (reversedCrc and 0xFF).toByte(),
        )

        return frameCrc.contentEquals(expectedCrc)
    }
}
