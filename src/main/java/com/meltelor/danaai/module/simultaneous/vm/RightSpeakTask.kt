/*
 * Speaks text on the right side. It takes the right language, left speaker id and speed from local
 * config, has the repository synthesize audio, and plays it in RIGHT mode.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import app.asr.AudioPlayer

class RightSpeakTask(
    private val model: SIBaseViewModel,
    private val text: String
) {
    suspend fun run() {
        // The left-side speaker id is used for right-language synthesis here.
        val leftSpeakId = model.localSIConfig.leftSpeakId
        val repository = model.repository
        val rightLanguage = model.localSIConfig.rightLanguage
        // Falls back to automatic detection when no language or ISO code is set
        val isoCode = rightLanguage?.isoCode ?: "auto"
        val tts = repository.textToSpeech(
            text,
            isoCode,
            leftSpeakId,
            model.localSIConfig.speed
        )
        // A null synthesis result means no playback and no callback.
        if (tts != null) {
            AudioPlayer.playAudio(
                GApp.getIns(),
                tts,
                AudioPlayMode.RIGHT,
                false,
                RightAudioCallback()
            )
        }
    }
}
