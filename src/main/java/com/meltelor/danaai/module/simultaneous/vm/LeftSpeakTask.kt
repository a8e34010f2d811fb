/*
 * Speaks text on the left side. It reads the language, speaker id and speed from the model's local
 * config, asks the repository for synthesized audio, and plays the result in LEFT mode.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import app.asr.AudioPlayer

class LeftSpeakTask(
    private val model: SIBaseViewModel,
    private val text: String
) {
    suspend fun run() {
        // The right-side speaker id is the one passed to synthesis here, paired with the left
        // language.
        val rightSpeakId = model.localSIConfig.rightSpeakId
        val repository = model.repository
        val leftLanguage = model.localSIConfig.leftLanguage
        // Falls back to automatic detection when no language or ISO code is set
        val isoCode = leftLanguage?.isoCode ?: "auto"
        val tts = repository.textToSpeech(
            text,
            isoCode,
            rightSpeakId,
            model.localSIConfig.speed
        )
        // When textToSpeech returns null, nothing plays and no callback runs.
        if (tts != null) {
            AudioPlayer.playAudio(GApp.getIns(), tts, AudioPlayMode.LEFT, false, LeftAudioCallback())
        }
    }
}
