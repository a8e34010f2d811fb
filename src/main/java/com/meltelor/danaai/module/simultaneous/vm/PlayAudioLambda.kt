package com.meltelor.danaai.module.simultaneous.vm

import app.asr.AudioPlayer
import app.ui.listener.DownloadListener
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.entity.SIItemContent
import kotlinx.coroutines.delay

internal suspend fun playAudioLambda(
    delayTime: Long,
    audio: String,
    playMode: AudioPlayMode, listener: DownloadListener?, model: SIBaseViewModel,
    content: SIItemContent
) {
    // If cancelled during this wait, delay throws and playback never starts.
    delay(delayTime)
    // The wrapper resets the item's play state on completion or error when listener is null.
    AudioPlayer.playAudio(
        GApp.getIns(),
        audio,
        playMode,
        false,
        AudioCallbackWrapper(listener, model, content)
    )
}
