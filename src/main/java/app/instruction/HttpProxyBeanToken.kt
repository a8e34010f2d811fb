/*
 * Splits text into UTF-8 packets and sends them over BLE as this class's AnswerDispatcher
 * implementation. The dispatch methods pick the event, sendPackets sends each chunk in order, and
 * toPacketChunks prefixes every chunk with a two-byte sequence number.
 */
package app.instruction

import android.Manifest
import androidx.annotation.RequiresPermission
import app.assistant.voice.AnswerDispatcher
import timber.log.Timber
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.protocol.BLEEvent

class HttpProxyBeanToken: AnswerDispatcher {

    /**
     * 送单词拆包处理 
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun sendPackets(text: String, event: BLEEvent) {
        val packets = toPacketChunks(text)
        for ((i, packet) in packets.withIndex()) {
            Timber.d("包序号 $i: ${packet.joinToString(" ") { "%02X".format(it) }}")
            BLEGlobalManager.sendEventToBle(event, packet)
        }
    }

    /**
     * chunkSize limits body bytes only, so each packet is at most chunkSize + 2 bytes; chunks may
     * split a multi-byte UTF-8 character.
     */
    fun toPacketChunks(text: String, chunkSize: Int = 160): List<ByteArray> {
        val rawBytes = text.toByteArray(Charsets.UTF_8)
        val total = rawBytes.size
        val packets = mutableListOf<ByteArray>()

        // Empty text still yields one packet holding only the two zero bytes.
        if (total <= chunkSize) {
            return listOf(byteArrayOf(0x00, 0x00) + rawBytes)
        }

        var seq = 0
        var start = 0
        while (start < total) {
            // For 400 bytes this gives bodies of 160, 160 and 80 with sequences 0, 1 and 2.
            val end = minOf(start + chunkSize, total)
            val body = rawBytes.copyOfRange(start, end)

            // High byte first, so sequence 258 becomes 0x01 0x02.
            val packet = byteArrayOf(
                ((seq shr 8) and 0xFF).toByte(), // 序号高位
                (seq and 0xFF).toByte()          // 序号低位
            ) + body

            packets.add(packet)
            seq++
            start = end
        }

        return packets
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override fun dispatchAsr(text: String) = sendPackets(text, BLEEvent.TEXT_ORIGINAL)

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override fun dispatchAnswer(text:String) = sendPackets(text, BLEEvent.TEXT_TARGET)

}
