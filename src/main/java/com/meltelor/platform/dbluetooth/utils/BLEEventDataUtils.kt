/*
 * Frames outgoing Bluetooth commands. getEventData maps each BLEEvent to a BLEEventData entry and,
 * through getEventBytes or getTextEventBytes, hands its bytes to one of two buildPacket overloads.
 * Every packet is the two-byte FRAME_HEADER, then a two-byte CRC, then a data area that starts
 * with a payload-length byte. The CRC covers only that data area. Command packets carry scene,
 * transaction and action bytes before the payload, while text packets carry only the scene. The
 * instance holds no state, so calls can come in any order.
 */
package com.meltelor.platform.dbluetooth.utils

import com.meltelor.platform.dbluetooth.LogUtils
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.meltelor.platform.dbluetooth.protocol.BLEEventData
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class BLEEventDataUtils {
    companion object{
        /**
         * Constant prefix written first into every packet by both buildPacket overloads; it is not
         * part of the CRC input.
         */
        val FRAME_HEADER = byteArrayOf(0xAA.toByte(), 0x55.toByte())
    }

    /**
     * Splits the data area's checksum into two bytes, low byte first, and keeps only the low 16
     * bits of the returned Int; a CRC of 0x1234 becomes [0x34, 0x12].
     */
    private fun calculateCRC(data: ByteArray): ByteArray {
        val crc = CRCDataValidateUtils.crc16XModem(data)
        return byteArrayOf(
            (crc and 0xFF).toByte(),              // 低8位
            ((crc shr 8) and 0xFF).toByte()      // 高8位
        )
    }

    /**
     * Encrypts the device-check payload with AES in ECB mode without padding, so doFinal only
     * accepts whole 16-byte blocks, and the size cap leaves exactly 16 bytes as the one size that
     * gets encrypted. Input of 1 to 15 bytes makes doFinal throw, which yields an empty array, and
     * empty input also gives an empty result. Only doFinal is inside the try, so a failure in
     * getInstance or init still propagates to the caller.
     */
    private fun encryptRandomData(plaintext: ByteArray): ByteArray {
        return if (plaintext.size <= 16){
            val key = "AES_KEY_16_BYTES".toByteArray()
            val skiSpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, skiSpec)
            try {
                cipher.doFinal(plaintext)
            } catch (e: Exception) {
                byteArrayOf()
            }
        }else{
            // Input longer than one block is not encrypted, and the empty result reaches
            // buildPacket as an empty payload.
            byteArrayOf()
        }
    }
    /**
     * Packs a fixed command with no payload. event.action fills buildPacket's transaction byte and
     * event.option its action byte, so the data area is 00, scene, action, option.
     */
    private fun getEventBytes(event: BLEEventData): ByteArray {
        return buildPacket(event.scene, event.action, event.option, event.data)
    }

    /**
     * Routes text events to the two-field buildPacket, which drops the event's action and option
     * bytes so only the scene and the given text bytes are framed.
     */
    private fun getTextEventBytes(event: BLEEventData,byteArray: ByteArray): ByteArray {
        return buildPacket(event.scene,byteArray)
    }


    // 组装数据包
    fun buildPacket(
        scene: Byte,
        transaction: Byte,
        action: Byte,
        data: ByteArray,
    ): ByteArray {
        // 准备数据区（长度+操作类型+扩展操作类型+业务数据）
        val crcData: ByteArray
        // An empty payload gives a fixed 4-byte data area, so the whole packet is 2 + 2 + 4 = 8
        // bytes: AA 55 crcLo crcHi 00 scene transaction action.
        if (data.isEmpty()) {
            crcData = byteArrayOf(
                0x00,               // 数据长度（仅指业务数据的长度）
                scene,                  // 业务类型
                transaction,                 // 命令类型
                action            // 扩展命令类型
            )
        } else {
            // The data area is one length byte, three command bytes, then the payload; a 3-byte
            // payload gives 7 bytes here and an 11-byte packet.
            crcData = ByteArray(1 + 3 + data.size)
            // The length byte counts only the payload, and toByte keeps only the low 8 bits of the
            // size, so a 300-byte payload is announced as 44 (0x2C) while all 300 bytes are still
            // copied.
            crcData[0] = data.size.toByte() // 数据长度
            crcData[1] = scene      // 业务类型
            crcData[2] = transaction     // 命令类型
            crcData[3] = action         // 扩展命令类型
            // The payload starts at offset 4, after the length, scene, transaction and action
            // bytes.
            System.arraycopy(data, 0, crcData, 4, data.size)      // 业务数据
        }

        // 计算CRC（数据长度+操作类型+扩展操作类型+业务数据）
        val crc = calculateCRC(crcData)

        // 组装完整数据包：帧头+CRC+数据区
        val packet = ByteArray(FRAME_HEADER.size + crc.size + crcData.size)
        // The result places the header at offsets 0-1, the CRC at 2-3 and the data area from 4 on;
        // the CRC was taken over crcData alone, so header bytes never affect it.
        System.arraycopy(FRAME_HEADER, 0, packet, 0, FRAME_HEADER.size)
        System.arraycopy(crc, 0, packet, FRAME_HEADER.size, crc.size)
        System.arraycopy(crcData, 0, packet, FRAME_HEADER.size + crc.size, crcData.size)

        // 打印数据包日志
        LogUtils.d("DanaBle", "SendPacket: ${packet.joinToString(" ") { String.format("0x%02X", it) }}")
        return  packet
    }

    /**
     * Public entry point that selects the predefined BLEEventData for the event and builds its
     * packet. byteArray is used only by SOUND_SET, QUERY_EQ_MODE, SET_ANC_MODE, SET_EQ_MODE,
     * NOTIFY_DEVICE_CHECK and the two text events, and every other branch ignores it. Events
     * without a branch return an empty array without building or logging anything.
     */
    fun getEventData(action: BLEEvent, byteArray: ByteArray):ByteArray{
        return when (action){
            BLEEvent.AUDIO_RECORD_START->{
                getEventBytes(BLEEventData.AUDIO_RECORD_START)
            }
            BLEEvent.AUDIO_RECORD_END->{
                getEventBytes(BLEEventData.AUDIO_RECORD_END)
            }
            BLEEvent.AUDIO_AGENT_START->{
                getEventBytes(BLEEventData.AUDIO_AGENT_START)
            }
            BLEEvent.AUDIO_AGENT_END->{
                getEventBytes(BLEEventData.AUDIO_AGENT_END)
            }
            BLEEvent.AUDIO_SI_START->{
                getEventBytes(BLEEventData.AUDIO_SI_START)
            }
            BLEEvent.AUDIO_SI_END->{
                getEventBytes(BLEEventData.AUDIO_SI_END)
            }
            BLEEvent.AUDIO_LEFT_PCM_START->{
                getEventBytes(BLEEventData.AUDIO_LEFT_PCM_START)
            }
            BLEEvent.AUDIO_LEFT_PCM_END->{
                getEventBytes(BLEEventData.AUDIO_LEFT_PCM_END)
            }
            BLEEvent.AUDIO_RIGHT_PCM_START->{
                getEventBytes(BLEEventData.AUDIO_RIGHT_PCM_START)
            }
            BLEEvent.AUDIO_RIGHT_PCM_END->{
                getEventBytes(BLEEventData.AUDIO_RIGHT_PCM_END)
            }
            BLEEvent.SOUND_SET -> {
                // Uses the payload overload, so the caller's bytes follow the three command bytes;
                // an empty array gives the same 8-byte packet as a payload-less command.
                getEventBytes(BLEEventData.ACTION_SOUND_SET, byteArray)
            }
            BLEEvent.SOUND_MAX -> {
                getEventBytes(BLEEventData.ACTION_SOUND_MAX)
            }
            BLEEvent.SOUND_MIN -> {
                getEventBytes(BLEEventData.ACTION_SOUND_MIN)
            }
            BLEEvent.SOUND_DECREASE -> {
                getEventBytes(BLEEventData.ACTION_SOUND_DECREASE)
            }
            BLEEvent.SOUND_INCREASE -> {
                getEventBytes(BLEEventData.ACTION_SOUND_INCREASE)
            }
            BLEEvent.FIND_HEADPHONES_OPEN -> {
                getEventBytes(BLEEventData.ACTION_FIND_HEADPHONES_OPEN)
            }
            BLEEvent.FIND_HEADPHONES_CLOSE -> {
                getEventBytes(BLEEventData.ACTION_FIND_HEADPHONES_CLOSE)
            }
            BLEEvent.SOOT_CLEANING_OPEN -> {
                getEventBytes(BLEEventData.ACTION_SOOT_CLEANING_OPEN)
            }
            BLEEvent.SOOT_CLEANING_CLOSE -> {
                getEventBytes(BLEEventData.ACTION_SOOT_CLEANING_CLOSE)
            }
            BLEEvent.GAME_MODE_OPEN -> {
                getEventBytes(BLEEventData.ACTION_GAME_MODE_OPEN)
            }
            BLEEvent.GAME_MODE_CLOSE -> {
                getEventBytes(BLEEventData.ACTION_GAME_MODE_CLOSE)
            }
            BLEEvent.QUERY_ELECTRICITY -> {
                getEventBytes(BLEEventData.ACTION_QUERY_ELECTRICITY)
            }
            BLEEvent.QUERY_DEVICE_CODE -> {
                getEventBytes(BLEEventData.ACTION_QUERY_DEVICE_CODE)
            }
            BLEEvent.QUERY_HEADSET_STATE -> {
                getEventBytes(BLEEventData.ACTION_QUERY_HEADSET_STATE)
            }
            BLEEvent.QUERY_MAC_ADDRESS -> {
                getEventBytes(BLEEventData.ACTION_QUERY_MAC_ADDRESS)
            }
            BLEEvent.QUERY_FUNC_CONFIG -> {
                getEventBytes(BLEEventData.ACTION_QUERY_FUNC_CONFIG)
            }
            BLEEvent.QUERY_EQ_MODE -> {
                getEventBytes(BLEEventData.ACTION_QUERY_EQ_MODE, byteArray)
            }
            BLEEvent.QUERY_ANC_MODE -> {
                getEventBytes(BLEEventData.ACTION_QUERY_ANC_MODE)
            }
            BLEEvent.SET_ANC_MODE -> {
                getEventBytes(BLEEventData.ACTION_SET_ANC_MODE,byteArray)
            }
            BLEEvent.SET_EQ_MODE -> {
                getEventBytes(BLEEventData.ACTION_SET_EQ_MODE,byteArray)
            }
            BLEEvent.QUERY_SWITCH_KEY_MAP -> {
                getEventBytes(BLEEventData.ACTION_QUERY_SWITCH_KEY_MAP)
            }
            BLEEvent.QUERY_AUTH_METHOD -> {
                getEventBytes(BLEEventData.ACTION_QUERY_AUTH_METHOD)
            }
            BLEEvent.QUERY_MAKER_ID -> {
                getEventBytes(BLEEventData.ACTION_QUERY_MAKER_ID)
            }
            BLEEvent.QUERY_CLIENT_ID -> {
                getEventBytes(BLEEventData.ACTION_QUERY_CLIENT_ID)
            }
            BLEEvent.QUERY_PRODUCT_ID -> {
                getEventBytes(BLEEventData.ACTION_QUERY_PRODUCT_ID)
            }
            BLEEvent.QUERY_SOFT_REVISION -> {
                getEventBytes(BLEEventData.ACTION_QUERY_SOFT_REVISION)
            }
            BLEEvent.QUERY_PROTOCOL_REVISION -> {
                getEventBytes(BLEEventData.ACTION_QUERY_PROTOCOL_REVISION)
            }
            BLEEvent.NOTIFY_DEVICE_CHECK -> {
                // The caller's bytes are encrypted before framing. Any input other than exactly 16
                // bytes leaves the payload empty, so the packet falls back to the 8-byte form.
                val encryptBytes = encryptRandomData(byteArray)
                getEventBytes(BLEEventData.ACTION_NOTIFY_DEVICE_CHECK,encryptBytes)
            }
            BLEEvent.BOX_PAGE_STATE->{
                getEventBytes(BLEEventData.ACTION_QUERY_AI_STATE)
            }
            BLEEvent.BOX_PAGE_IN->{
                getEventBytes(BLEEventData.ACTION_AI_PAGE_IN)
            }
            BLEEvent.BOX_PAGE_OUT->{
                getEventBytes(BLEEventData.ACTION_AI_PAGE_OUT)
            }
            BLEEvent.BOX_ASSISTANT_START->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_START)
            }
            BLEEvent.BOX_ASSISTANT_END->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_END)
            }
            BLEEvent.BOX_ASSISTANT_STATICAL->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_STATICAL)
            }
            BLEEvent.BOX_ASSISTANT_RECORDING->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_RECORDING)
            }
            BLEEvent.BOX_ASSISTANT_THINKING->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_THINKING)
            }
            BLEEvent.BOX_ASSISTANT_ANSWERING->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_ANSWERING)
            }
            BLEEvent.BOX_ASSISTANT_ONLY_SHOW->{
                getEventBytes(BLEEventData.ACTION_BOX_ASSISTANT_ONLY_SHOW)
            }
            BLEEvent.BOX_TRANSLATION_START->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_START)
            }
            BLEEvent.BOX_TRANSLATION_END->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_END)
            }
            BLEEvent.BOX_TRANSLATION_STATICAL->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_STATICAL)
            }
            BLEEvent.BOX_TRANSLATION_RECORDING->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_RECORDING)
            }
            BLEEvent.BOX_TRANSLATION_THINKING->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_THINKING)
            }
            BLEEvent.BOX_TRANSLATION_ANSWERING->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_ANSWERING)
            }
            BLEEvent.BOX_TRANSLATION_ONLY_SHOW->{
                getEventBytes(BLEEventData.ACTION_BOX_TRANSLATION_ONLY_SHOW)
            }
            BLEEvent.BOX_TO_TRANSLATION->{
                getEventBytes(BLEEventData.ACTION_BOX_TO_TRANSLATION)
            }
            BLEEvent.BOX_TO_ASSISTANT->{
                getEventBytes(BLEEventData.ACTION_BOX_TO_ASSISTANT)
            }
            // Text events use the shorter frame with no transaction or action byte, so the text
            // bytes start right after the scene byte.
            BLEEvent.TEXT_ORIGINAL->{
                getTextEventBytes(BLEEventData.ACTION_TEXT_ORIGINAL,byteArray)
            }
            BLEEvent.TEXT_TARGET->{
                getTextEventBytes(BLEEventData.ACTION_TEXT_TARGET,byteArray)
            }
            else -> {
                // The explicit return leaves getEventData with an empty array, which callers
                // receive for any unhandled event.
                return byteArrayOf()
            }
        }

    }

    /**
     * Uses the same field mapping as the payload-less getEventBytes, but the given bytes become
     * the payload and set the length byte.
     */
    private fun getEventBytes(event: BLEEventData,byteArray: ByteArray): ByteArray {
        return buildPacket(event.scene, event.action, event.option,byteArray)
    }

    // 组装文本数据包
    private fun buildPacket(
        scene: Byte,
        data: ByteArray,
    ): ByteArray {
        // 准备数据区（长度+业务类型+业务数据）
        val crcData: ByteArray
        // Empty text gives a 2-byte data area (00, scene) and a 6-byte packet: AA 55 crcLo crcHi
        // 00 scene.
        if (data.isEmpty()) {
            crcData = byteArrayOf(
                0x00,               // 数据长度（仅指业务数据的长度）
                scene                  // 业务类型
            )
        } else {
            // The data area is one length byte, one scene byte, then the text; 5 text bytes give a
            // 7-byte data area and an 11-byte packet.
            crcData = ByteArray(1 + 1 + data.size)
            // As in the command packet, toByte keeps only the low 8 bits of the size, so text
            // longer than 255 bytes is announced with a wrapped length.
            crcData[0] = data.size.toByte() // 数据长度
            crcData[1] = scene      // 业务类型
            System.arraycopy(data, 0, crcData, 2, data.size)      // 业务数据
        }

        // 计算CRC（数据长度+业务类型+业务数据）
        val crc = calculateCRC(crcData)

        // 组装完整数据包：帧头+CRC+数据区
        val packet = ByteArray(FRAME_HEADER.size + crc.size + crcData.size)
        // Uses the same header, CRC and data layout as the command packet, with the data area at
        // offset 4 and the text at offset 6.
        System.arraycopy(FRAME_HEADER, 0, packet, 0, FRAME_HEADER.size)
        System.arraycopy(crc, 0, packet, FRAME_HEADER.size, crc.size)
        System.arraycopy(crcData, 0, packet, FRAME_HEADER.size + crc.size, crcData.size)

        // 打印数据包日志
        LogUtils.d("DanaBle", "SendTextPacket: ${packet.joinToString(" ") { String.format("0x%02X", it) }}")
        return packet
    }

}
