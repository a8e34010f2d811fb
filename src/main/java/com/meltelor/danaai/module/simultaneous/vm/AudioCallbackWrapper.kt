package com.meltelor.danaai.module.simultaneous.vm

import app.ui.listener.DownloadListener
import com.meltelor.danaai.entity.SIItemContent
import timber.log.Timber

/**
 * 播放音频回调
 */
internal class AudioCallbackWrapper(
    private val listener: DownloadListener?,
    private val model: SIBaseViewModel,
    private val content: SIItemContent
) :
    DownloadListener {
    override fun onCompleted(fileName: String) {
        Timber.w("play onCompleted  $listener")
        // A non-null listener returns Unit, so the item's play state is reset only when no listener
        // was given.
        listener?.onCompleted(fileName) ?: model.resetPlayStateItem(content)
    }

    override fun onError(code: Int, message: String?) {
        Timber.w("play onError  $code :$message")
        // Same rule as completion: without a listener, an error also resets the item's play state.
        listener?.onError(code, message)
            ?: model.resetPlayStateItem(content)
    }
}
