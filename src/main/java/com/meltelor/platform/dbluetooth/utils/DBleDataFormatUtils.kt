/*
 * Decodes incoming BLE frames and passes the results to notification listeners as BLEEvent values,
 * each with an optional byte payload. handleData is the only public entry point. It reads the
 * scene byte at index 5 and sends WAKE frames through a CRC check to formatAudioState, SYS frames
 * to formatSystemState and AI_PAGE frames to formatAIPageState. AUDIO_COLLECT frames go to
 * processAudio, but only while isRecording is true. Start and end states in the audio and
 * assistant handlers set and clear that flag, so audio is forwarded only after a start frame.
 * processAudio records the sequence numbers of failed frames in retryAudioList and asks for them
 * again through the retry callback.
 */
package com.meltelor.platform.dbluetooth.utils

import android.annotation.SuppressLint
import com.meltelor.platform.dbluetooth.LogUtils
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.meltelor.platform.dbluetooth.protocol.BLEEventData
import com.meltelor.platform.dbluetooth.protocol.BLEScene
import com.meltelor.platform.dbluetooth.protocol.BLETransaction
import java.util.concurrent.CopyOnWriteArrayList

/**
 * BLE数据格式化工具类.
 * 用于处理和格式化通过BLE接收到的各种类型的数据，
 * 包括音频状态、系统状态、AI页面状态等。
 *
 */
class DBleDataFormatUtils {
    // 跟踪当前是否正在录音
    private var isRecording = false

    // BLE事件数据处理工具
    private val eventDataUtils: BLEEventDataUtils = BLEEventDataUtils()

    // 重传音频数据包列表
    private val retryAudioList = CopyOnWriteArrayList<Int>()

    /**
     * 格式化AI页面状态数据.
     * 处理BOX助手、翻译和AI页面相关的状态更新。
     *
     * @param receivedData 接收到的字节数组数据
     * @param notificationListeners 通知监听器列表
     */
    private fun formatAIPageState(
        receivedData: ByteArray,
        notificationListeners: List<DBluetoothNotificationListener>,
    ) {
        // Byte 6 holds the action and byte 7 the state. handleData has already required at least 8
        // bytes, so both reads stay in range.
        val action = receivedData[6]

        when (action) {
            BLETransaction.BOX_ASSISTANT_STATE.code -> {
                val state = receivedData[7]
                // An unknown state maps to BOX_ASSISTANT_STATICAL and leaves isRecording
                // unchanged. If two options share a value, the first matching branch wins.
                val event = when (state) {
                    // 助手状态变更处理
                    BLEEventData.ACTION_BOX_ASSISTANT_START.option -> {
                        // Setting the flag here lets handleData pass later AUDIO_COLLECT frames to
                        // processAudio. The END branch closes that gate again.
                        isRecording = true
                        BLEEvent.BOX_ASSISTANT_START
                    }
                    BLEEventData.ACTION_BOX_ASSISTANT_END.option -> {
                        isRecording = false
                        BLEEvent.BOX_ASSISTANT_END
                    }
                    BLEEventData.ACTION_BOX_ASSISTANT_STATICAL.option -> BLEEvent.BOX_ASSISTANT_STATICAL
                    BLEEventData.ACTION_BOX_ASSISTANT_RECORDING.option -> BLEEvent.BOX_ASSISTANT_RECORDING
                    BLEEventData.ACTION_BOX_ASSISTANT_THINKING.option -> BLEEvent.BOX_ASSISTANT_THINKING
                    BLEEventData.ACTION_BOX_ASSISTANT_ANSWERING.option -> BLEEvent.BOX_ASSISTANT_ANSWERING
                    BLEEventData.ACTION_BOX_ASSISTANT_ONLY_SHOW.option -> BLEEvent.BOX_ASSISTANT_ONLY_SHOW
                    else -> BLEEvent.BOX_ASSISTANT_STATICAL
                }
                // Assistant, translation and page events carry an empty payload, so listeners get
                // only the event itself.
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        event,
                        ByteArray(0),
                    )
                }
            }
            // 翻译状态变更处理
            BLETransaction.BOX_TRANSLATION_STATE.code -> {
                val state: Byte = receivedData[7]
                // Translation start and end drive the same isRecording flag as the assistant, so
                // audio flows during either session. An unknown state falls back to
                // BOX_TRANSLATION_STATICAL.
                val event = when (state) {
                    BLEEventData.ACTION_BOX_TRANSLATION_START.option -> {
                        isRecording = true
                        BLEEvent.BOX_TRANSLATION_START
                    }

                    BLEEventData.ACTION_BOX_TRANSLATION_END.option -> {
                        isRecording = false
                        BLEEvent.BOX_TRANSLATION_END
                    }

                    BLEEventData.ACTION_BOX_TRANSLATION_STATICAL.option -> { BLEEvent.BOX_TRANSLATION_STATICAL }
                    BLEEventData.ACTION_BOX_TRANSLATION_RECORDING.option -> { BLEEvent.BOX_TRANSLATION_RECORDING }
                    BLEEventData.ACTION_BOX_TRANSLATION_THINKING.option -> { BLEEvent.BOX_TRANSLATION_THINKING }
                    BLEEventData.ACTION_BOX_TRANSLATION_ANSWERING.option -> { BLEEvent.BOX_TRANSLATION_ANSWERING }
                    BLEEventData.ACTION_BOX_TRANSLATION_ONLY_SHOW.option -> { BLEEvent.BOX_TRANSLATION_ONLY_SHOW }
                    else -> BLEEvent.BOX_TRANSLATION_STATICAL
                }
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        event,
                        ByteArray(0),
                    )
                }
            }
            // AI页面状态处理
            BLETransaction.AI_PAGE_STATE.code -> {
                val state: Byte = receivedData[7]
                // Page states never touch isRecording. An unrecognised state is reported as
                // BOX_PAGE_STATE, the same event a query gives.
                val event = when (state) {
                    BLEEventData.ACTION_QUERY_AI_STATE.option -> { BLEEvent.BOX_PAGE_STATE }
                    BLEEventData.ACTION_AI_PAGE_IN.option -> { BLEEvent.BOX_PAGE_IN }
                    BLEEventData.ACTION_AI_PAGE_OUT.option -> { BLEEvent.BOX_PAGE_OUT }
                    else -> BLEEvent.BOX_PAGE_STATE
                }
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        event,
                        ByteArray(0),
                    )
                }
            }
            // ISO设置处理
            BLETransaction.BOX_SET_ORIGINAL_ISO.code -> {
                // copyOfRange(7, 8) gives a one-element array holding only the state byte, which
                // here carries the ISO value for listeners.
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.BOX_SET_ORIGINAL_ISO,
                        receivedData.copyOfRange(7, 8),
                    )
                }
            }
            // Same shape as the original-ISO branch. Any action not listed in this when is ignored
            // and no listener is called.
            BLETransaction.BOX_SET_TARGET_ISO.code -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.BOX_SET_TARGET_ISO,
                        receivedData.copyOfRange(7, 8),
                    )
                }
            }
        }
    }

    /**
     * 格式化音频状态数据.
     * 处理各种音频相关的状态更新，包括录音状态、PCM数据等。
     *
     * @param receivedData 接收到的字节数组数据
     * @param notificationListeners 通知监听器列表
     * @return 始终为null
     */
    private fun formatAudioState(
        receivedData: ByteArray,
        notificationListeners: List<DBluetoothNotificationListener>,
    ): ByteArray? {
        // All three branches compare byte 6 against the action of the START constant. The END
        // option is then matched on byte 7 within that same branch.
        val action = receivedData[6]

        // Logs the whole frame as hex before decoding, so frames that match no branch still show
        // up in the log.
        LogUtils.d("DeviceBle", "formatAudioState: ${toHexString(receivedData)}")
        when (action) {
            BLEEventData.AUDIO_AGENT_START.action -> {
                val state = receivedData[7]
                var event: BLEEvent? = null

                // Only the start and end options produce an event. Any other state leaves event
                // null, sends nothing and keeps isRecording as it was.
                if (state == BLEEventData.AUDIO_AGENT_START.option) {
                    isRecording = true
                    event = BLEEvent.AUDIO_AGENT_START
                } else if (state == BLEEventData.AUDIO_AGENT_END.option) {
                    isRecording = false
                    event = BLEEvent.AUDIO_AGENT_END
                }

                event?.let {
                    notificationListeners?.forEach { listener ->
                        listener.onResponse(
                            it,
                            ByteArray(0),
                        )
                    }
                }
            }
            // One action covers six options: SI, left PCM and right PCM, each with a start and an
            // end. Every start sets isRecording and every end clears it, whatever channel set it
            // before.
            BLEEventData.AUDIO_LEFT_PCM_START.action -> {
                val state = receivedData[7]
                var event: BLEEvent? = null

                when (state) {
                    BLEEventData.AUDIO_SI_START.option -> {
                        isRecording = true
                        event = BLEEvent.AUDIO_SI_START
                    }

                    BLEEventData.AUDIO_SI_END.option -> {
                        isRecording = false
                        event = BLEEvent.AUDIO_SI_END
                    }

                    BLEEventData.AUDIO_LEFT_PCM_START.option -> {
                        isRecording = true
                        event = BLEEvent.AUDIO_LEFT_PCM_START
                    }

                    BLEEventData.AUDIO_LEFT_PCM_END.option -> {
                        isRecording = false
                        event = BLEEvent.AUDIO_LEFT_PCM_END
                    }

                    BLEEventData.AUDIO_RIGHT_PCM_START.option -> {
                        isRecording = true
                        event = BLEEvent.AUDIO_RIGHT_PCM_START
                    }

                    BLEEventData.AUDIO_RIGHT_PCM_END.option -> {
                        isRecording = false
                        event = BLEEvent.AUDIO_RIGHT_PCM_END
                    }
                }

                event?.let {
                    notificationListeners?.forEach { listener ->
                        listener.onResponse(
                            it,
                            ByteArray(0),
                        )
                    }
                }
            }
            BLEEventData.AUDIO_RECORD_START.action -> {
                val state = receivedData[7]
                // A state other than start or end yields null. The let block below then skips
                // notification entirely.
                var event: BLEEvent? = when (state) {
                    BLEEventData.AUDIO_RECORD_START.option -> {
                        isRecording = true
                        BLEEvent.AUDIO_RECORD_START
                    }

                    BLEEventData.AUDIO_RECORD_END.option -> {
                        isRecording = false
                        BLEEvent.AUDIO_RECORD_END
                    }

                    else -> {
                        null
                    }
                }

                event?.let {
                    notificationListeners?.forEach { listener ->
                        listener.onResponse(
                            it,
                            ByteArray(0),
                        )
                    }
                }
            }
        }
        // The result is always null, and the WAKE dispatch in handleData discards it.
        return null
    }

    /**
     * 格式化系统状态数据.
     * 处理系统设置和状态查询相关的数据更新。
     *
     * @param receivedData 接收到的字节数组数据
     * @param notificationListeners 通知监听器列表
     * @return 始终为null
     */
    private fun formatSystemState(
        receivedData: ByteArray,
        notificationListeners: List<DBluetoothNotificationListener>,
    ): ByteArray? {
        // Byte 6 selects the system action. The payload sent for most branches is bytes 8 to the
        // end, so a frame of exactly 8 bytes sends an empty array.
        val action = receivedData[6]
        when (action) {
            BLETransaction.SYS_VOLUME_CONTROL.code -> {
                // 处理音量设置相关操作
                val state = receivedData[7]
                // SET, MAX and MIN share one branch and are told apart by the level in byte 8, not
                // by the option in byte 7. This read needs a frame of at least 9 bytes.
                val event: BLEEvent? = when (state) {
                    BLEEventData.ACTION_SOUND_SET.option, BLEEventData.ACTION_SOUND_MAX.option, BLEEventData.ACTION_SOUND_MIN.option -> {
                        val option = receivedData[8]
                        // The byte is signed, so values 0x80 to 0xFF compare as negative and land
                        // in the first branch. Only 2 through 62 give SOUND_SET; 63 and above give
                        // SOUND_MAX; every other value gives SOUND_MIN.
                        if (option <= 1) {
                            BLEEvent.SOUND_MIN
                        } else if (option >= 63) {
                            BLEEvent.SOUND_MAX
                        } else {
                            BLEEvent.SOUND_SET
                        }
                    }
                    // Increase and decrease do not read byte 8. Their payload is still bytes 8
                    // onward, which may be empty.
                    BLEEventData.ACTION_SOUND_INCREASE.option -> { BLEEvent.SOUND_INCREASE }
                    BLEEventData.ACTION_SOUND_DECREASE.option -> { BLEEvent.SOUND_DECREASE }
                    else -> {
                        null
                    }
                }
                event?.let {
                    // The payload starts at the level byte. For example, a 9-byte frame with 0x20
                    // at index 8 sends [0x20] with SOUND_SET.
                    notificationListeners?.forEach { listener ->
                        listener.onResponse(
                            it,
                            receivedData.copyOfRange(8, receivedData.size),
                        )
                    }
                }
            }

            // 处理各种系统状态查询
            BLEEventData.ACTION_QUERY_ELECTRICITY.action -> {
                // Each query reply branch forwards bytes 8 onward under one fixed event. The state
                // byte at index 7 is left out of the payload.
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_ELECTRICITY,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_DEVICE_CODE.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_DEVICE_CODE,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_HEADSET_STATE.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_HEADSET_STATE,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_MAC_ADDRESS.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_MAC_ADDRESS,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_FUNC_CONFIG.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_FUNC_CONFIG,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            // Query and set of the EQ mode share action byte 6. Byte 7 equal to the SET option
            // reports SET_EQ_MODE, and any other value reports QUERY_EQ_MODE.
            BLEEventData.ACTION_QUERY_EQ_MODE.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        if (receivedData[7] == BLEEventData.ACTION_SET_EQ_MODE.option) {
                            BLEEvent.SET_EQ_MODE
                        } else {
                            BLEEvent.QUERY_EQ_MODE
                        },
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_ANC_MODE.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_ANC_MODE,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_SWITCH_KEY_MAP.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_SWITCH_KEY_MAP,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_AUTH_METHOD.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_AUTH_METHOD,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_MAKER_ID.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_MAKER_ID,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_CLIENT_ID.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_CLIENT_ID,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_PRODUCT_ID.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_PRODUCT_ID,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_SOFT_REVISION.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_SOFT_REVISION,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            BLEEventData.ACTION_QUERY_PROTOCOL_REVISION.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.QUERY_PROTOCOL_REVISION,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
            // Device-check notifications follow the same pattern and forward everything after byte
            // 7.
            BLEEventData.ACTION_NOTIFY_DEVICE_CHECK.action -> {
                notificationListeners.forEach { listener ->
                    listener.onResponse(
                        BLEEvent.NOTIFY_DEVICE_CHECK,
                        receivedData.copyOfRange(8, receivedData.size),
                    )
                }
            }
        }
        // The result is always null, and handleData ignores it.
        return null
    }

    /**
     * 验证接收到的数据是否有效.
     * 使用CRC验证数据完整性。
     *
     * @param receivedData 接收到的字节数组数据
     * @param continueAction 验证成功后的操作
     * @param onError 验证失败时的回调
     */
    private fun dispatchIfCrcValid(
        receivedData: ByteArray,
        continueAction: (receivedData: ByteArray) -> Unit,
        onError: ((receivedData: ByteArray) -> Unit)? = null,
    ) {
        // The same array is passed on unchanged to whichever callback runs. With onError left
        // null, a failed check does nothing.
        if (CRCDataValidateUtils.validateReceivedFrame(receivedData)) continueAction(receivedData) else onError?.invoke(receivedData)
    }

    /**
     * 处理音频数据.
     * 包括CRC验证、数据重传处理等。
     *
     * @param receivedData 接收到的字节数组数据
     * @param notificationListeners 通知监听器列表
     * @param retry 重试回调函数
     */
    private fun processAudio(
        receivedData: ByteArray,
        notificationListeners: List<DBluetoothNotificationListener>,
        retry: (sendData: ByteArray) -> Unit,
    ) {
        // Bytes 6 and 7 are read before the CRC check, so a corrupt frame still yields a sequence
        // number for the retry request.
        val byteArray = receivedData.copyOfRange(6, 8)
        // Little-endian 16-bit value, with byte 7 as the high byte. For example, [0x34, 0x12]
        // gives 0x1234 = 4660, and the mask keeps the result in 0..65535 even for negative bytes.
        val sequenceNumber = (byteArray[1].toInt() and 0xFF shl 8) or (byteArray[0].toInt() and 0xFF)
        LogUtils.d("DeviceBle", "processAudio sequenceNumber: $sequenceNumber")

        // Only frames that pass CRC are forwarded or clear a pending retry. A failed frame is
        // never passed to listeners.
        if (CRCDataValidateUtils.validateReceivedFrame(receivedData)) {
            // 检查是否需要删除重传包列表中的数据
            if (retryAudioList.contains(sequenceNumber)) {
                // The log marks the arrival of a packet that was requested again.
                LogUtils.d("DeviceBle", "确认收到重发数据包 : $sequenceNumber")
                // Kotlin's MutableList<Int>.remove takes an element, not an index, so this removes
                // the value sequenceNumber. Only the first occurrence goes, so a number added twice
                // needs two good frames to clear.
                retryAudioList.remove(sequenceNumber)
            }

            // 提取音频数据（跳过前6个字节的头信息）
            val audioData = receivedData.copyOfRange(6, receivedData.size)
            // 发送音频数据通知
            notificationListeners.forEach { listener ->
                try {
                    // Listeners get the frame from index 6 onward, so the payload begins with the
                    // two sequence bytes, followed by the audio samples.
                    listener.onResponse(
                        BLEEvent.AUDIO_COLLECT,
                        audioData,
                    )
                } catch (e: Exception) {
                    // Each listener call is wrapped on its own, so one throwing listener does not
                    // stop the others from getting the packet. The exception itself is not logged.
                    LogUtils.d("DeviceBle", "AUDIO_COLLECT notification exception")
                }
            }
        } else {
            // The number is added even if it is already listed, so each failure adds one more
            // entry. The retry packet uses the AUDIO_COLLECT scene, the two raw sequence bytes in
            // received order and an empty payload, and goes to the caller's retry callback.
            retryAudioList.add(sequenceNumber)
            // 发送重传请求
            retry.invoke(
                eventDataUtils.buildPacket(
                    BLEScene.AUDIO_COLLECT.code,
                    byteArray[0],
                    byteArray[1],
                    ByteArray(0),
                ),
            )
        }
    }

    /**
     * 将字节数组转换为十六进制字符串表示.
     *
     * @param bytes 要转换的字节数组
     * @return 十六进制格式的字符串
     */
    private fun toHexString(bytes: ByteArray): String {
        // Each byte is formatted in two hex digits with a single space between bytes. For example,
        // [0x0A, -1] gives "0A FF", because a negative Byte is printed as its unsigned 8-bit
        // value.
        return bytes.joinToString(" ") { String.format("%02X", it) }
    }

    @SuppressLint("SuspiciousIndentation")
    /**
     * 处理接收到的数据的主要入口函数.
     * 根据数据类型分发到相应的处理函数。
     *
     * @param receivedData 接收到的字节数组数据
     * @param notificationListeners 通知监听器列表
     * @param retry 重试回调函数
     */
    fun handleData(
        receivedData: ByteArray,
        notificationListeners: List<DBluetoothNotificationListener>,
        retry: (sendData: ByteArray) -> Unit,
    ) {
        // Logs every incoming frame in full before any checks, including frames that are later
        // dropped.
        LogUtils.d("DeviceBle", "Received ${toHexString(receivedData)}")
        // copyOfRange(5, 8) throws IndexOutOfBoundsException on frames shorter than 8 bytes. That
        // makes 8 bytes the minimum for every handler below.
        val header = receivedData.copyOfRange(5, 8)
        LogUtils.d("DeviceBle", "scene: ${toHexString(header)}")
        // Only the first header byte picks the route. Bytes 6 and 7 are read again by each
        // handler, and the header copy serves only for logging.
        val scene = header[0]

        // Scenes with empty branches, and any scene not listed here, are accepted and then dropped
        // without notifying anyone.
        when (scene) {
            // Of all scenes, only WAKE frames go through dispatchIfCrcValid. No onError is passed, so a
            // WAKE frame that fails CRC is dropped without notice.
            BLEScene.WAKE.code -> {
                dispatchIfCrcValid(receivedData, { data -> formatAudioState(data, notificationListeners) })
            }
            BLEScene.AUDIO_COLLECT.code -> {
                // While not recording, audio frames are dropped before any CRC check, so no retry
                // is requested and retryAudioList stays as it is.
                if (isRecording) {
                    processAudio(receivedData, notificationListeners, retry)
                }
            }
            BLEScene.DAILY.code -> {}
            BLEScene.ALARM.code -> {}
            BLEScene.AV.code -> {}
            BLEScene.MAP.code -> {}
            BLEScene.CALL.code -> {}
            BLEScene.SYS.code -> {
                // SYS frames skip the CRC check and go straight to decoding.
                formatSystemState(receivedData, notificationListeners)
            }
            BLEScene.TRANSLATE.code -> {}
            BLEScene.TEXT_ORIGINAL.code -> {}
            BLEScene.TEXT_TARGET.code -> {}
            BLEScene.PICTURE.code -> {}
            // AI page frames are not CRC-checked either. This route is the one that sets
            // isRecording for assistant and translation sessions.
            BLEScene.AI_PAGE.code -> {
                formatAIPageState(receivedData, notificationListeners)
            }
        }
    }
}
