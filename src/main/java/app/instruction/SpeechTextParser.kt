/*
 * Keeps running text for one speech exchange across calls: recognised user speech in asrText plus
 * asrPartial, and the spoken reply in ttsText. Each call parses one JSON event and returns a
 * status paired with the text so far. Partial results build up in asrPartial until correctAsrText
 * drops them and appends the corrected text to asrText, and parseAsrFinish then returns asrText
 * and clears both. A new recognition round clears the reply text, and TTS start and stop events
 * clear all three buffers, so calls must arrive in event order on one instance.
 */
package app.instruction

import app.assistant.voice.AsrTextParser
import app.audio.AsrSource
import app.intent.TtsState
import org.json.JSONObject

class SpeechTextParser : AsrTextParser {

    private val empty = ""

    private var asrText = empty
    private var asrPartial = empty
    private var ttsText = empty

    private var currentStatus: AsrSource? = null
    private var lastText = empty

    /**
     * Returns [emoji, text]. Code points inside the listed ranges go to the first string and all
     * others to the second, and the text part is then trimmed of characters up to 0x20 at both
     * ends. Walking by codePointAt and charCount keeps surrogate pairs together.
     */
    private fun splitEmojiAndText(input: String): Array<String> {
        val emojiBuilder = StringBuilder()
        val textBuilder = StringBuilder()
        var index = 0

        while (index < input.length) {
            // 获取 Unicode 码点
            val codePoint = input.codePointAt(index)
            val charCount = Character.charCount(codePoint)
            val char = Character.toChars(codePoint)

            if (codePoint !in 0x1F300..0x1F9FF &&
                codePoint !in 0x2600..0x26FF &&
                codePoint !in 0x2700..0x27BF &&
                codePoint !in 0xFE00..0xFE0F &&
                codePoint !in 0x1F900..0x1F9FF
            ) {
                textBuilder.append(String(char))
            } else {
                emojiBuilder.append(String(char))
            }

            index += charCount
        }

        return arrayOf(
            emojiBuilder.toString(),
            textBuilder.toString()
                .let { text ->
                    var start = 0
                    var end = text.length - 1
                    var started = false
                    // Example: for " ab ", start advances to 1 and end drops from 3 to 2, giving
                    // "ab". An all-blank or empty string ends with start past end and yields "".
                    while (start <= end) {
                        val c = if (!started) text[start] else text[end]
                        if (c.code <= 0x20) {
                            if (!started) start++ else end--
                        } else {
                            if (!started) started = true else break
                        }
                    }
                    text.substring(start, end + 1)
                }
        )
    }

    override fun parseTTS(data: String): Pair<AsrSource, String> {
        val jsonObject = JSONObject(data)
        val type = jsonObject.optString("state")
        val rawContent = jsonObject.optString("text")
        val (emoji, content) = splitEmojiAndText(rawContent)

        return when (type) {
            TtsState.START.type -> {
                ttsText = empty
                asrText = empty
                asrPartial = empty
                currentStatus = AsrSource.START
                Pair(AsrSource.START, empty)
            }

            TtsState.STOP.type -> {
                val result = ttsText
                ttsText = empty
                asrText = empty
                asrPartial = empty
                currentStatus = null
                Pair(AsrSource.STOP, result)
            }

            // START is reported only for the first sentence when no START event came before it.
            // The returned text is the reply so far, including this sentence.
            TtsState.SENTENCE_START.type -> {
                val tmpStatus = when {
                    ttsText.isEmpty() && currentStatus == null -> AsrSource.START
                    else -> AsrSource.CONTINUE
                }
                val result = ttsText + content
                ttsText += content
                Pair(tmpStatus, result)
            }

            TtsState.SENTENCE_END.type -> {
                currentStatus = null
                Pair(AsrSource.CONTINUE, ttsText)
            }

            else -> {
                currentStatus = null
                Pair(AsrSource.UNKNOWN, ttsText)
            }
        }
    }

    override fun correctAsrText(data: String): Pair<AsrSource, String> {
        val jsonObject = JSONObject(data)
        val text = jsonObject.optString("text")
        asrPartial = empty
        asrText += text

        return Pair(AsrSource.CONTINUE, asrText)
    }

    override fun parseAsrText(data: String): Pair<AsrSource, String> {
        var tmpStatus = AsrSource.CONTINUE
        // The first partial of a round, when both ASR buffers are empty, clears the previous reply
        // and reports START.
        if ((asrText + asrPartial).isEmpty()) {
            ttsText = empty
            tmpStatus = AsrSource.START
        }

        val jsonObject = JSONObject(data)
        val text = jsonObject.optString("text")
        asrPartial += text

        return Pair(tmpStatus, asrText + asrPartial)
    }

    /**
     * Uncorrected partials in asrPartial are left out of the returned text.
     */
    override fun parseAsrFinish(): Pair<AsrSource, String> {
        val result = asrText
        asrText = empty
        asrPartial = empty

        return Pair(AsrSource.FINISH, result)
    }

}
