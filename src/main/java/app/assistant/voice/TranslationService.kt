package app.assistant.voice

import com.meltelor.danaai.entity.TranslateResultEntity
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

interface TranslationService : BaseService {
    /**
     * The nullable result means callers must handle getting no text channel; chineseInterval and
     * otherInterval are separate values for Chinese and other languages.
     */
    fun CoroutineScope.startOnceAsr(
        sessionId: String,
        isoCode: String,
        audioChannels: Channel<ByteArray>,
        endEvent: BLEEvent,
        chineseInterval: Float,
        otherInterval: Float,
        useFilePath: String?,
    ): Channel<String>?

    fun translate(
        conversationId: String,
        originalText: String,
        originalCode: String,
        targetCode: String,
        audioModel: Boolean,
        speakerId: String,
        lengthScale: Float,
    ): Flow<TranslateResultEntity>

    /**
     * Creates a string channel of the same kind that startOnceAsr returns.
     */
    fun createTextChannel(): Channel<String>

}
