/*
 * Completion listener that logs its timestamp and closes the channel, whatever the cause, so
 * consumers iterating it can finish.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class DecodeCompletionHandler(
    private val timestamp: Long,
    private val channel: Channel<ByteArray>,
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        Timber.w("第1步先解码蓝牙音频 invokeOnCompletion $timestamp")
        channel.close()
    }
}
