/*
 * Parses raw data strings into an AsrSource paired with text, covering recognition results,
 * corrections and speech synthesis.
 */
package app.assistant.voice

import app.audio.AsrSource
import org.json.JSONException

interface AsrTextParser : BaseService {
    @Throws(JSONException::class)
    fun parseAsrText(data: String): Pair<AsrSource, String>

    @Throws(JSONException::class)
    fun correctAsrText(data: String): Pair<AsrSource, String>

    @Throws(JSONException::class)
    fun parseTTS(data: String): Pair<AsrSource, String>

    /**
     * Takes no data string and declares no JSONException, unlike the three parsing methods above.
     */
    fun parseAsrFinish(): Pair<AsrSource, String>
}
