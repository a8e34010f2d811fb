/*
 * Polls until the millisecond gap since the channel's session id exceeds timeout, then ends that
 * channel's recording. It first stores the current time as the left or right session id, checks
 * every 100 ms, and on timeout cancels the max-record jobs before sending the end event.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import kotlinx.coroutines.delay

/**
 * 同传业务里的超时轮询控制器。
 *
 * 每隔约 100ms 检查距声道记录的时间是否超过 [timeout]，超时则结束本次录音。
 */
class PcmTimeoutWaiter(private val event: BLEEvent, private val viewModel: SIViewModel, private val timeout: Float) {
    /**
     * 挂起直到超时再返回
     */
    suspend fun waitForTimeout() {
        val curSessionId = System.currentTimeMillis()
        // 左耳/右耳各自记录开始时间
        if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
            viewModel.leftSessionId = curSessionId
        } else if (event == BLEEvent.AUDIO_RIGHT_PCM_START) {
            viewModel.rightSessionId = curSessionId
        }

        var timeoutReached = false
        while (!timeoutReached) {
            // The gap is in milliseconds, so timeout is read as milliseconds: with 5000 the loop
            // ends within about 100 ms after 5000 ms have passed.
            if ((System.currentTimeMillis() - viewModel.getSessionId(event) > timeout)) {
                viewModel.cancelMaxRecordJobs()
                timeoutReached = true
                viewModel.sendEndEvent(event)
            } else {
                delay(100) // wait if timeout not reached
            }
        }
    }
}
