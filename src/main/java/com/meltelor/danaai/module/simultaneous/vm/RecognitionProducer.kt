/*
 * Builds a three-stage coroutine pipeline for one recording and exposes recognized text through
 * the producer scope. PCM arriving in an input channel, registered per side on the view model, is
 * copied to a decoded channel and then to the ASR input. Results from the recognizer are filtered
 * and forwarded downstream. Each stage's completion handler closes or cleans up what follows it. A
 * max-record timer and an idle-interval timer end the recording, and produce stays suspended until
 * the scope closes.
 */
package com.meltelor.danaai.module.simultaneous.vm

import androidx.lifecycle.viewModelScope
import app.asr.AsrRecorder
import com.meltelor.danaai.GApp
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import config.ConfigHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 为录音 ([recordId]) 搭建识别流水线，并把识别文字发送给下游。
 */
class RecognitionProducer(
    private val viewModel: SIViewModel,
    private val sourceName: String,
    private val event: BLEEvent,
    private val recordId: Long
) {
    /**
     * 执行识别流水线，直到通道关闭或协程被取消。
     */
    suspend fun produce(producerScope: ProducerScope<String>) {
        val audioInputChannel = Channel<ByteArray>(Channel.BUFFERED) //保存耳机PCM音频数据
        val decodedPcmChannel = Channel<ByteArray>(Channel.BUFFERED) //根据 audioInputChannel 的音频数据有序写入这个通道
        val asrInputBytes = Channel<ByteArray>(capacity = Channel.BUFFERED) //asr通道
        val asrRecorder = AsrRecorder()
        // 用户 ID 为空时按 "null" 拼接
        val sessionId = "${GApp.ins?.user?.userId}${System.currentTimeMillis()}"
        // If startAsr returns null, step 3 consumes nothing and completes at once, so its cleanup
        // handler runs right away.
        val idEntry =
            asrRecorder.startAsr(
                viewModel.viewModelScope,
                sessionId,
                asrInputBytes,
                sourceName,
                "si"
            )

        // 按声道登记本次录音的输入通道
        if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
            // Registering by recordId is what step 3's completion later checks to choose left-side
            // handling.
            viewModel.leftChannels[recordId] = audioInputChannel
        } else if (event == BLEEvent.AUDIO_RIGHT_PCM_START) {
            viewModel.rightChannels[recordId] = audioInputChannel
        }

        // 第1步：从 audioInputChannel 拷贝数据到 decodedPcmChannel
        producerScope.launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {//协程在当前线程立刻开始运行
            AudioWriteLoop(audioInputChannel, decodedPcmChannel)
        }.invokeOnCompletion(DecodeCompletionHandler(recordId, decodedPcmChannel))

        // 第2步：拷贝到 ASR 输入通道
        producerScope.launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            // send suspends while the ASR buffer is full, which slows step 2's reading of decoded
            // PCM.
            decodedPcmChannel.consumeEach { asrInputBytes.send(it) }
        }.invokeOnCompletion {
            Timber.w("第2步语音识别 invokeOnCompletion $recordId")
            // Runs on normal end, failure or cancellation alike, so the ASR input is closed
            // whenever this stage stops.
            asrInputBytes.close()
        }

        // 第3步：把识别文字发送给下游
        producerScope.launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            // Only non-empty text whose state is neither 1 nor 4 goes downstream; other results
            // are dropped and do not restart the idle timer.
            idEntry?.consumeEach { asrBo ->
                if (asrBo.localText.isNotEmpty() && asrBo.state != 1 && asrBo.state != 4) {

                    // 根据左右语言是否为中英互译选择间隔时长（秒）
                    val isZdZyMode = (viewModel.leftIsoCode.equals("EN", ignoreCase = true) && viewModel.rightIsoCode.equals("ZH", ignoreCase = true)) ||
                            (viewModel.rightIsoCode.equals("EN", ignoreCase = true) && viewModel.leftIsoCode.equals("ZH", ignoreCase = true))

                    val dynamicIntervalSeconds = if (isZdZyMode) {
                        ConfigHolder.delayConfig.tcZdZyTimeIntervalConfig // 中-英
                    } else {
                        ConfigHolder.delayConfig.tcZdFzyTimeIntervalConfig // 非中英
                    }

                    Timber.w("interval$dynamicIntervalSeconds 后台识别文字：${asrBo.localText}")
                    val asrText = asrBo.localText

                    // Each accepted text restarts the interval timer, so recording ends only after
                    // that long without new text. startAutoCancelJob takes seconds: 3 gives 3000 ms.
                    viewModel.startAutoCancelJob(producerScope, event, dynamicIntervalSeconds)
                    // send suspends while the downstream collector is busy, holding back further
                    // ASR results.
                    producerScope.send(asrText)
                }
            }
        }.invokeOnCompletion { ex ->
            Timber.w("第3步显示识别结果 invokeOnCompletion  $recordId")

            // A recordId still in leftChannels goes to the left-side handler; every other case
            // cancels both timer kinds and sends the end event only if the input channel still
            // accepts sends.
            if (viewModel.leftChannels.containsKey(recordId)) {
                // 该 recordId 仍登记在左声道中
                viewModel.handlePendingLeftChannel(event)
            } else {
                viewModel.cancelMaxRecordJobs()
                viewModel.cancelAutoCancelJobs()
                if (!audioInputChannel.isClosedForSend) {
                    viewModel.sendEndEvent(event)
                }
            }
            // Runs on every outcome, so the record item is finished with this pipeline's
            // sessionId.
            viewModel.finishRecordItem(recordId, sessionId)
        }

        // 启动录音计时任务
        val maxRecordJob = viewModel.startMaxRecordTimer(producerScope, event)
        if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
            viewModel.leftMaxRecordJob = maxRecordJob
        } else if (event == BLEEvent.AUDIO_RIGHT_PCM_START) {
            viewModel.rightMaxRecordJob = maxRecordJob
        }

        // 首次启动对话间隔监听，超过该间隔则结束本次录音
        val dynamicIntervalSeconds = (ConfigHolder.delayConfig.tcDdTimeIntervalConfig)

        // This first call uses the dialogue interval; each accepted text in step 3 restarts it
        // with the language-pair interval.
        viewModel.startAutoCancelJob(producerScope, event, dynamicIntervalSeconds)

        // Keeps produce suspended until the producer channel is closed or cancelled; cleanup lives
        // in the stage handlers, so the block is empty.
        producerScope.awaitClose {}
    }
}
