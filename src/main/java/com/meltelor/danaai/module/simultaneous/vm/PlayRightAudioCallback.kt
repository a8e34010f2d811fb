/*
 * Listener for PlayRightAudioTask playback; its empty callbacks ignore both completion and errors.
 */
package com.meltelor.danaai.module.simultaneous.vm

import app.ui.listener.DownloadListener

class PlayRightAudioCallback : DownloadListener {
    override fun onCompleted(fileName: String) {

    }

    override fun onError(
        code: Int,
        message: String?
    ) {

    }
}
