/*
 * Plays an existing value in RIGHT mode without synthesis: text goes unchanged to
 * AudioPlayer.playAudio, whose outcome is ignored.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import app.asr.AudioPlayer

class PlayRightAudioTask(
    private val text: String
) {
    suspend fun run() {
        AudioPlayer.playAudio(GApp.getIns(), text, AudioPlayMode.RIGHT, false, PlayRightAudioCallback())
    }
}
