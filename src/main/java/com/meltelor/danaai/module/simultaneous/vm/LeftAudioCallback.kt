/*
 * Listener for the LEFT-mode playback started by LeftSpeakTask; both callbacks have empty bodies,
 * so completion and error reports are dropped.
 */
package com.meltelor.danaai.module.simultaneous.vm

import app.ui.listener.DownloadListener

class LeftAudioCallback : DownloadListener {
    override fun onCompleted(fileName: String) {}

    override fun onError(
        code: Int,
        message: String?
    ) {

    }
}
