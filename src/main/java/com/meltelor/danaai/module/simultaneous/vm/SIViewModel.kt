/*
 * Runs the simultaneous interpretation screen: it keeps the screen's settings and dialog state as
 * flows, and it drives recording and speech recognition from earbud Bluetooth events.
 * registerBleSever attaches a listener that passes events to dispatchAudio. A start event opens a
 * session for one ear in startSession, audio frames go into that ear's channel keyed by message
 * id, and an end event closes the channels. startRecognition feeds each channel to a recognizer
 * and turns its results into record updates, while per-ear timers send the end event to the device
 * after silence or after the maximum length. earState, the channel maps and the message ids are
 * shared by all these paths, and unregisterBleSever resets both ears.
 */
package com.meltelor.danaai.module.simultaneous.vm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.asr.AsrRecorder
import app.asr.AudioPlayer
import app.audio.FileLogger
import app.auth.SpeechRepository
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.ASREntity
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import errorlog.LoggingExceptionHandler
import page.PageState
import config.ConfigHolder
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings flows start from localSIConfig, and the change methods below only emit new values
 * to them.
 */
class SIViewModel(mRepository: SpeechRepository) : SIBaseViewModel(mRepository) {


    private val _fontSize = MutableStateFlow(localSIConfig.fontSize)
    val fontSize: StateFlow<Int> get() = _fontSize
    private val _voiceMode = MutableStateFlow(localSIConfig.voiceMode)
    val voiceMode: StateFlow<Byte> get() = _voiceMode
    private val _speed = MutableStateFlow(localSIConfig.speed)
    val speed: StateFlow<Float> get() = _speed
    private val _leftSpeakId = MutableStateFlow(localSIConfig.leftSpeakId)
    val leftSpeakId: StateFlow<String> get() = _leftSpeakId
    private val _rightSpeakId = MutableStateFlow(localSIConfig.rightSpeakId)
    val rightSpeakId: StateFlow<String> get() = _rightSpeakId
    /* 底部弹窗的状态 */
    private val _bottomDialog = MutableStateFlow<PageState?>(null)
    val bottomDialog: StateFlow<PageState?> get() = _bottomDialog

    /* 显示断开蓝牙的弹窗 */
    private val _showDisconnected = MutableStateFlow(false)
    val showDisconnected: StateFlow<Boolean> get() = _showDisconnected

    /* 当前页面的状态 */
    private val _page = MutableStateFlow<PageState?>(null)
    val page: StateFlow<PageState?> get() = _page

    /* 耳机当前的状态 0 - 不传音频  1 - 左耳  2 - 右耳 */
    private var earState = 0
    /**
     * Holds the pending delayed disconnect dialog. It stays non-null from arming until
     * resetWindowTipsJob, which stops createWindowTipsJob from arming a second countdown.
     */
    private var windowTipsJob: Job? = null

    /**
     * The value is set in a launched coroutine, so _page may still hold the old page right after
     * this call returns.
     */
    fun switchPage(page: PageState) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _page.emit(page)
        }
    }

    fun switchBottomPage(state: PageState?){
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _bottomDialog.emit(state)
        }
    }

    /* 更改左耳说话者 */
    fun changeLeftSpeakId(id: String) {
        // Emits on the IO dispatcher. A StateFlow ignores a value equal to its current one, so
        // repeating the same id notifies no collector.
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _leftSpeakId.emit(id)
        }
    }

    /* 更改右耳说话者 */
    fun changeRightSpeakId(id: String) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _rightSpeakId.emit(id)
        }
    }

    /* 更改音频传输模式 */
    fun changeVoiceMode(mode: Byte) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _voiceMode.emit(mode)
        }
    }

    /* 更改文字大小 */
    fun changeFontSize(size: Int) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _fontSize.emit(size)
        }
    }

    /* 更改语速 */
    fun changeSpeed(speed: Float) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            _speed.emit(speed)
        }
    }

    /**
     * 断开蓝牙后创建断开弹窗Job
     */
    fun createWindowTipsJob() {
        if (windowTipsJob == null) {
            windowTipsJob = viewModelScope.launch {
                // The delay is tcLaterTimeConfig seconds, so 3 gives 3000 ms before the dialog
                // shows. If a reconnect calls resetWindowTipsJob first, the dialog never shows.
                delay((ConfigHolder.delayConfig.tcLaterTimeConfig * 1000).toLong())
                _showDisconnected.emit(true)
            }
        }
    }

    fun resetWindowTipsJob(){
        // Cancelling and nulling lets the next disconnect arm a fresh countdown. The dialog is
        // hidden even if it was never shown.
        windowTipsJob?.cancel()
        windowTipsJob = null
        viewModelScope.launch {
            _showDisconnected.emit(false)
        }
    }

    internal fun cancelAutoCancelJobs() {
        // Both ears' auto-cancel timers are cancelled together, whichever ear is recording, so
        // rearming for one ear also stops the other's.
        Timber.w("autoCancelJob leftAutoCancelJob: ${leftAutoCancelJob != null}")
        Timber.w("autoCancelJob rightAutoCancelJob: ${rightAutoCancelJob != null}")
        getAutoCancelJob(BLEEvent.AUDIO_LEFT_PCM_START)?.cancel()
        leftAutoCancelJob = null
        getAutoCancelJob(BLEEvent.AUDIO_RIGHT_PCM_START)?.cancel()
        rightAutoCancelJob = null
    }

    /**
     * Cancels the max-length timers of both ears in the same way, whichever ear the caller is
     * handling.
     */
    internal fun cancelMaxRecordJobs() {
        Timber.w("cancelMaxRecordJob leftMaxRecordJob: ${leftMaxRecordJob != null}")
        Timber.w("cancelMaxRecordJob rightMaxRecordJob: ${rightMaxRecordJob != null}")
        getMaxRecordJob(BLEEvent.AUDIO_LEFT_PCM_START)?.cancel()
        leftMaxRecordJob = null
        getMaxRecordJob(BLEEvent.AUDIO_RIGHT_PCM_START)?.cancel()
        rightMaxRecordJob = null
    }

    @SuppressLint("MissingPermission")
    fun registerBleSever() {
        Timber.w("注册同声传译Server")
        FileLogger.instance.writeLog("注册同声传译Server")
        // The listener is already registered when AUDIO_SI_START goes out, so events that follow
        // it reach bleListener.
        DBluetoothManager.registerNotificationListener(bleListener)
        BLEGlobalManager.instance.sendEventToBle(BLEEvent.AUDIO_SI_START)
    }

    // 同声传译注册监听
    private val bleListener = object : DBluetoothNotificationListener {
        override fun onStart() {
        }

        override fun onError(code: Int, message: String) {
        }

        // Only the four ear start and end events and AUDIO_COLLECT are acted on. Start and end
        // events carry no payload forward, so an empty array is passed for them.
        override fun onResponse(event: BLEEvent, data: ByteArray) {
            when (event) {
                BLEEvent.AUDIO_COLLECT -> {
                    dispatchAudio(BLEEvent.AUDIO_COLLECT, data)
                }

                BLEEvent.AUDIO_LEFT_PCM_START -> {
                    dispatchAudio(BLEEvent.AUDIO_LEFT_PCM_START, byteArrayOf())
                }

                BLEEvent.AUDIO_LEFT_PCM_END -> {
                    dispatchAudio(BLEEvent.AUDIO_LEFT_PCM_END, byteArrayOf())
                }

                BLEEvent.AUDIO_RIGHT_PCM_START -> {
                    dispatchAudio(BLEEvent.AUDIO_RIGHT_PCM_START, byteArrayOf())
                }

                BLEEvent.AUDIO_RIGHT_PCM_END -> {
                    dispatchAudio(BLEEvent.AUDIO_RIGHT_PCM_END, byteArrayOf())
                }

                else -> {
                }
            }
        }

    }

    /**
     * 对音频信息进行分发
     */
    private fun dispatchAudio(event: BLEEvent, data: ByteArray) {
        when (event) {
            // 开启左耳录音
            BLEEvent.AUDIO_LEFT_PCM_START -> {
                startSession(BLEEvent.AUDIO_LEFT_PCM_START)
            }

            // 结束左耳录音
            BLEEvent.AUDIO_LEFT_PCM_END -> {
                closeChannels(BLEEvent.AUDIO_LEFT_PCM_END)
            }

            // 开启右耳录音
            BLEEvent.AUDIO_RIGHT_PCM_START -> {
                startSession(BLEEvent.AUDIO_RIGHT_PCM_START)
            }

            // 结束右耳录音
            BLEEvent.AUDIO_RIGHT_PCM_END -> {
                closeChannels(BLEEvent.AUDIO_RIGHT_PCM_END)
            }

            // 采集音频
            BLEEvent.AUDIO_COLLECT -> {
                // earState 0 drops the audio. trySend does not suspend, so data is also dropped
                // without error if the channel is closed or its buffer is full.
                // The frame's first two bytes are its sequence number, not audio.
                if (earState == 1) {
                    Timber.w("左耳采集音频")
                    leftChannels[leftMessageId]?.trySend(data.copyOfRange(2, data.size))
                }
                else if (earState == 2) {
                    Timber.w("右耳采集音频")
                    rightChannels[rightMessageId]?.trySend(data.copyOfRange(2, data.size))
                }
            }

            else -> {

            }
        }
    }

    /**
     * Maps an ear's start event to that ear's session id. Any other event, including end events,
     * gives -1, which is the value the ids hold after a reset.
     */
    internal fun getSessionId(event: BLEEvent): Long {
        return when (event) {
            BLEEvent.AUDIO_LEFT_PCM_START -> leftSessionId
            BLEEvent.AUDIO_RIGHT_PCM_START -> rightSessionId
            else -> -1L
        }
    }

    /**
     * 开始会话任务
     */
    fun startSession(event: BLEEvent) {
        FileLogger.instance.writeLog("同声传译 ${event.name}")
        Timber.w("同声传译 ${event.name}")
        // The start time becomes the new message id. It also keys the ear's channel and is the
        // base for the recorded-seconds count in startRecognition.
        val startTime = System.currentTimeMillis()
        stopAllPlay()
        when {
            // A start while earState is not 0 means an ear is still recording. Both ears are then
            // stopped and the new session is not started.
            earState != 0 -> {
                FileLogger.instance.writeLog("异常双耳开始,停止所有录音识别操作")
                Timber.w("异常双耳开始,停止所有录音识别操作")
                stopAllAction()
                return
            }
            else -> {
                val sessionIdType: Long? = when (event) {
                    BLEEvent.AUDIO_LEFT_PCM_START -> {

                        earState = 1

                        // Rotates the ids. On the first start both become startTime, for example
                        // 1000 and 1000. A later start at 5000 makes the last id 1000 and the
                        // current id 5000.
                        if (leftMessageId == -1L) {
                            leftMessageId = startTime
                            leftLastMessageId = leftMessageId
                        } else {
                            leftLastMessageId = leftMessageId
                            leftMessageId = startTime
                        }

                        Timber.w("开始新的 messageId：$leftMessageId   leftLastMessageId：${leftLastMessageId}")

                        leftMessageId
                    }
                    BLEEvent.AUDIO_RIGHT_PCM_START -> {

                        earState = 2

                        if (rightMessageId == -1L) {
                            rightMessageId = startTime
                            rightLastMessageId = rightMessageId
                        } else {
                            rightLastMessageId = rightMessageId
                            rightMessageId = startTime
                        }

                        Timber.w("开始新的 messageId：$rightMessageId  rightLastMessageId：${rightLastMessageId}")

                        rightMessageId
                    }
                    else -> {
                        null
                    }
                }

                // On a first start the last id equals the new id, which has no channel yet, so the
                // close below finds nothing.
                sessionIdType?.let { sessionId ->

                    if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
                        // The previous message's channel is closed so its recognizer input ends.
                        // All of the other ear's channels are closed, so only one ear records.
                        leftChannels[leftLastMessageId]?.close()
                        resetPlayState(leftLastMessageId)
                        leftChannels.remove(leftLastMessageId)
                        closeRightChannel()
                    } else {
                        rightChannels[rightLastMessageId]?.close()
                        resetPlayState(rightLastMessageId)
                        rightChannels.remove(rightLastMessageId)
                        closeLeftChannel()
                    }

                    val isoCode: String? = when (event) {
                        BLEEvent.AUDIO_LEFT_PCM_START -> {
                            leftIsoCode
                        }
                        BLEEvent.AUDIO_RIGHT_PCM_START -> {
                            rightIsoCode
                        }
                        else -> {
                            null
                        }
                    }

                    // A null iso code leaves earState set but adds no record and starts no
                    // recognition. The ear then stays marked busy until its end event or
                    // stopAllAction.
                    isoCode?.let {
                        addRecordItem(sessionId, event)
                        startRecognition(sessionId, it, event)
                    }
                }
            }
        }
    }

    /**
     * Closes and forgets the right ear's channels for both the last and the current message id.
     * When those ids are equal, the second pass finds nothing.
     */
    private fun closeRightChannel() {
        rightChannels[rightLastMessageId]?.close()
        resetPlayState(rightLastMessageId)
        rightChannels.remove(rightLastMessageId)
        rightChannels[rightMessageId]?.close()
        resetPlayState(rightMessageId)
        rightChannels.remove(rightMessageId)
    }

    /**
     * Mirrors closeRightChannel for the left ear's last and current message ids.
     */
    private fun closeLeftChannel() {
        leftChannels[leftLastMessageId]?.close()
        resetPlayState(leftLastMessageId)
        leftChannels.remove(leftLastMessageId)
        leftChannels[leftMessageId]?.close()
        resetPlayState(leftMessageId)
        leftChannels.remove(leftMessageId)
    }

    /* 创建左耳 PCM 通道 */
    private fun createLeftChannel(): Channel<ByteArray> {
        // Channel.BUFFERED gives the default buffer size. When that buffer is full, trySend in
        // dispatchAudio drops frames instead of waiting.
        return Channel(Channel.BUFFERED)
    }

    /* 创建右耳 PCM 通道 */
    private fun createRightChannel(): Channel<ByteArray> {
        return Channel(Channel.BUFFERED)
    }

    @SuppressLint("MissingPermission")
    fun unregisterBleSever() {
        Timber.w("注销同声传译Server")
        FileLogger.instance.writeLog("注销同声传译Server")
        BLEGlobalManager.instance.sendEventToBle(BLEEvent.AUDIO_SI_END)
        DBluetoothManager.unregisterNotificationListener(bleListener)
        AudioPlayer.release()
        stopAllAction()
    }

    fun stopAllAction() {
        // Left is stopped before right. Each pass cancels both ears' timers, since resetTasks does
        // not tell the ears apart.
        stopLeftAction()
        stopRightAction()
    }

    /**
     * Resetting the ids to -1 makes the next left start act as the first one, so no earlier
     * channel is looked up.
     */
    private fun stopLeftAction() {
        resetTasks(BLEEvent.AUDIO_LEFT_PCM_START)
        closeChannels(BLEEvent.AUDIO_LEFT_PCM_END)

        leftLastMessageId = -1
        leftMessageId = -1
        leftSessionId = -1
    }

    /**
     * Cancels the timers of both ears, then asks the device to end the ear that the event maps to.
     * A null event, or one with no end event, only cancels.
     */
    private fun resetTasks(event: BLEEvent?) {
        cancelMaxRecordJobs()
        cancelAutoCancelJobs()
        sendEndEvent(event)
    }

    private fun closeChannels(event: BLEEvent?) {
        // event must not be null, because the !! throws otherwise. Events other than the two end
        // events are only logged.
        FileLogger.instance.writeLog("同声传译 ${event!!.name}")
        Timber.w("同声传译 ${event.name}")

        if (BLEEvent.AUDIO_LEFT_PCM_END == event) {
            try {
                // Closing ends the recognizer's input, so its result stream finishes and
                // finishRecordItem runs. Close errors are ignored, so the map is still cleared and
                // earState is still reset.
                leftChannels[leftLastMessageId]?.close()
                leftChannels[leftMessageId]?.close()
            } catch (_: Exception) {}
            leftChannels.clear()
            // earState returns to 0 whichever ear was active, which lets the next start of either
            // ear begin.
            earState = 0
        }
        else if (BLEEvent.AUDIO_RIGHT_PCM_END == event) {
            try {
                rightChannels[rightLastMessageId]?.close()
                rightChannels[rightMessageId]?.close()
            } catch (_: Exception) {}
            rightChannels.clear()
            earState = 0
        }
    }

    /**
     * Recognition ended while the record's left channel is still registered: the left ear's
     * recording is ended on the device and its channels are closed.
     */
    internal fun handlePendingLeftChannel(event: BLEEvent) {
        resetTasks(event)
        closeChannels(BLEEvent.AUDIO_LEFT_PCM_END)
    }

    private fun stopRightAction() {
        resetTasks(BLEEvent.AUDIO_RIGHT_PCM_START)
        closeChannels(BLEEvent.AUDIO_RIGHT_PCM_END)

        rightLastMessageId = -1
        rightMessageId = -1
        rightSessionId = -1
    }

    /**
     * 激活录音截止器
     */
    internal fun startAutoCancelJob(scope: CoroutineScope, event: BLEEvent, closeTime: Float) {
        // Only one auto-cancel timer exists at a time, because both ears' timers are cancelled
        // first.
        cancelAutoCancelJobs()

        // UNDISPATCHED runs the coroutine at once up to the delay, so the job is already waiting
        // when it is stored below. It lives in the given scope and ends with it.
        val autoCancelJob: Job = scope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            delay((closeTime * 1000).toLong())
            // After closeTime seconds, for example 2.5 giving 2500 ms, the ear's end event is sent
            // to the device. This job closes no channel itself.
            sendEndEvent(event)
        }

        // Any event other than the two starts leaves the job unstored, so cancelAutoCancelJobs
        // cannot reach it.
        if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
            leftAutoCancelJob = autoCancelJob
        } else if (event == BLEEvent.AUDIO_RIGHT_PCM_START) {
            rightAutoCancelJob = autoCancelJob
        }
    }

    /* 音频录音结束定时器，超过最长录音时长后结束录音 */
    internal fun startMaxRecordTimer(scope: CoroutineScope, event: BLEEvent): Job {
        return scope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            var recordTime = 0
            // Counts 100 ms ticks while recordTime runs from 0 to tcCountDownTime*10. For example,
            // 60 gives 601 ticks, about 60.1 seconds before the end event.
            while (recordTime <= ConfigHolder.delayConfig.tcCountDownTime * 10) {
                delay(100)
                recordTime++
                Timber.w("录音时长：$recordTime")
            }
            Timber.w("createDowntime")
            // The max-length cap also cancels both ears' auto-cancel timers, so no second end
            // event follows from them. This runs on the main thread, where the timers are armed.
            withContext(Dispatchers.Main) {
                cancelAutoCancelJobs()
                sendEndEvent(event)
            }
        }
    }

    /**
     * 以持续录音的形式开始录音
     */
    private fun startRecognition(sessionId: Long, isoCode: String, event: BLEEvent): Job {
        return viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // callbackFlow turns the recognizer's results into a flow of texts. The flow completes
            // when producerScope is closed, either after the results end or on a setup failure.
            val flow = callbackFlow<String?> {
                val producerScope = this
                // Set once by the open event and never cleared. onRecordTime checks it so that it
                // rearms only timers that were already armed.
                val socketOpened = AtomicBoolean(false)

                val listener = object {
                    fun onResults(result: ASREntity) {

                        // State 1, the socket's open event, arms both timers: the silence timeout
                        // of the dialogue interval and the fixed maximum recording length. Its
                        // text is no recognition result, so nothing is sent for it.
                        if (result.state == 1){
                            socketOpened.set(true)
                            startAutoCancelJob(producerScope, event, ConfigHolder.delayConfig.tcDdTimeIntervalConfig)

                            cancelMaxRecordJobs()
                            val maxRecordJob = startMaxRecordTimer(producerScope, event)
                            if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
                                leftMaxRecordJob = maxRecordJob
                            } else if (event == BLEEvent.AUDIO_RIGHT_PCM_START) {
                                rightMaxRecordJob = maxRecordJob
                            }
                            return
                        }

                        // Each text is sent from its own launched coroutine, so onResults does not
                        // suspend. A failure to launch is only printed.
                        runCatching {
                            producerScope.launch {
                                send(result.localText)
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }

                    // Results with state 4 come here. They are neither sent to the flow nor
                    // recorded.
                    fun onError(error: String?) {

                    }

                    fun onRecordTime(duration: Int) {
                        Timber.w("录音ing：$duration")
                        // Timers are only rearmed after the open event. The new deadline is
                        // duration + 8 seconds, e.g. duration 3 ends the ear after 11000 ms unless
                        // another update arrives first.
                        if (socketOpened.get()){
                            cancelAutoCancelJobs()
                            startAutoCancelJob(producerScope, event, duration + 8.0f)
                        }
                    }
                }

                runCatching {
                    val byteChannel = if (event == BLEEvent.AUDIO_LEFT_PCM_START) {
                        createLeftChannel()
                    } else {
                        createRightChannel()
                    }
                    // The channel is registered under sessionId, which is the current message id,
                    // so dispatchAudio's trySend for that id reaches it.
                    if (event == BLEEvent.AUDIO_LEFT_PCM_START){
                        leftChannels[sessionId] = byteChannel
                    }
                    else{
                        rightChannels[sessionId] = byteChannel
                    }

                    runCatching {
                        producerScope.launch {
                            // The recognizer sends the PCM of byteChannel until closeChannels or
                            // startSession closes it, and then its results end. Each text result
                            // rearms the timer with the seconds recorded so far (sessionId is the
                            // start time); once the results end, the record is translated.
                            val conversationId = "${GApp.ins?.user?.userId}$sessionId"
                            var text = ""
                            // If startAsr returns null, no result is consumed and the record is
                            // finished with empty text.
                            AsrRecorder().startAsr(producerScope, conversationId, byteChannel, isoCode, null)?.consumeEach {
                                if (it.state == 4) listener.onError(it.error) else listener.onResults(it)
                                if (it.state == 2 || it.state == 3) {
                                    text = it.localText
                                    listener.onRecordTime(((System.currentTimeMillis() - sessionId) / 1000).toInt())
                                }
                            }
                            finishRecordItem(sessionId, conversationId, text)
                            // Closing the producer releases awaitClose, which completes the flow
                            // collected below.
                            producerScope.close()
                        }
                    }

                }.onFailure {
                    // A failure while creating or registering the channel ends the flow at once,
                    // without finishing the record.
                    it.printStackTrace()
                    producerScope.close()
                }

                // Keeps the flow open until producerScope.close is called.
                awaitClose()
            }

            // Each sent text updates the record for sessionId, and a null text is stored as an
            // empty string.
            flow.collect { text ->
                updateRecordItem(sessionId, text.orEmpty())
            }
        }
    }

    /**
     * 发送结束事件
     */
    internal fun sendEndEvent(event: BLEEvent?) {
        // Any exception from the send is ignored and nothing is retried.
        try {
            getEndEvent(event)?.let {
                Timber.w("sendEndEvent ${it.name}")
                BLEGlobalManager.instance.sendEventToBle(it)
            }
        } catch (_: Exception) {}
    }

    /* 根据开始事件获取结束事件 */
    private fun getEndEvent(event: BLEEvent?): BLEEvent? {
        // The start and end events of one ear both map to that ear's end event, so callers may
        // pass either.
        return when (event) {
            BLEEvent.AUDIO_LEFT_PCM_START, BLEEvent.AUDIO_LEFT_PCM_END -> {
                BLEEvent.AUDIO_LEFT_PCM_END
            }
            BLEEvent.AUDIO_RIGHT_PCM_START, BLEEvent.AUDIO_RIGHT_PCM_END -> {
                BLEEvent.AUDIO_RIGHT_PCM_END
            }
            else -> {
                null
            }
        }
    }

    /**
     * Looks up an ear's max-length timer by its start event. Any other event gives null, so
     * nothing is cancelled for it.
     */
    private fun getMaxRecordJob(event: BLEEvent): Job?{
        return when (event) {
            BLEEvent.AUDIO_LEFT_PCM_START -> {
                leftMaxRecordJob
            }
            BLEEvent.AUDIO_RIGHT_PCM_START -> {
                rightMaxRecordJob
            }
            else -> {
                null
            }
        }
    }

    /**
     * Looks up an ear's auto-cancel timer by its start event, with null for any other event.
     */
    private fun getAutoCancelJob(event: BLEEvent): Job?{
        return when (event) {
            BLEEvent.AUDIO_LEFT_PCM_START -> {
                leftAutoCancelJob
            }
            BLEEvent.AUDIO_RIGHT_PCM_START -> {
                rightAutoCancelJob
            }
            else -> {
                null
            }
        }
    }

    /* 音频传输 Left PCM 分发器 */
    internal var leftChannels = mutableMapOf<Long, Channel<ByteArray>>()

    /*左耳录音定时器*/
    private var leftAutoCancelJob: Job? = null
    /**
     * Holds the left ear's timer from startMaxRecordTimer. It is set on the open event in
     * startRecognition, and cancelMaxRecordJobs cancels and nulls it.
     */
    internal var leftMaxRecordJob: Job? = null
    /* 当前左耳消息ID */
    private var leftMessageId: Long = -1

    /* 左耳上一次消息ID */
    private var leftLastMessageId: Long = -1

    /* 当前右耳会话ID */
    internal var rightSessionId: Long = -1

    /* 当前左耳会话ID */
    internal var leftSessionId: Long = -1

    /* 音频传输 Right PCM 分发器 */
    internal var rightChannels = mutableMapOf<Long, Channel<ByteArray>>()

    /* 当前右耳消息ID */
    private var rightMessageId: Long = -1

    /* 右耳上一次消息ID */
    private var rightLastMessageId: Long = -1

    /*右耳录音定时器*/
    private var rightAutoCancelJob: Job? = null

    /**
     * Holds the right ear's max-length timer. It is set and cleared in the same way as
     * leftMaxRecordJob.
     */
    internal var rightMaxRecordJob: Job? = null

    /* 当前定位的说话者位置 */
    var preChangeSpeakerPosition = 0
    /* 当前语言切换到的位置 */
    var preChangeLanguagePosition = -1
        /**
         * Written only through preChangeLanguagePosition(position), so changeLanguage uses
         * whatever was stored last.
         */
        private set

    fun preChangeLanguagePosition(position: Int) {
        preChangeLanguagePosition = position
    }

    override fun onCleared() {
        // The pending disconnect countdown is cancelled and dropped before the base class clears.
        windowTipsJob?.cancel()
        windowTipsJob = null
        super.onCleared()
    }

    init {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // collectLatest abandons handling of an older state when a newer one arrives. If
            // either earbud is connected the countdown is reset, and if both are disconnected the
            // dialog is armed.
            BLEGlobalManager.instance.getDeviceStateAsFlow()
                .collectLatest {
                    // 设备断开后提示断开弹窗，重新连接后重置
                    if (BLEGlobalManager.instance.getDeviceLeftState() || BLEGlobalManager.instance.getDeviceRightState()) {
                        resetWindowTipsJob()
                    } else {
                        createWindowTipsJob()
                    }
                }
        }
    }

    /**
     * Matches exact Float values, so only 1.1, 1.0, 0.9 and 0.8 get their own label. For example,
     * 1.05 falls to the normal label.
     */
    fun getSpeedStr(context: Context, speed: Float): String {
        return when (speed) {
            1.1f -> context.getString(R.string.r_fast)
            1.0f -> context.getString(R.string.r_normal)
            0.9f -> context.getString(R.string.r_slow)
            0.8f -> context.getString(R.string.r_slower)
            else -> context.getString(R.string.r_normal)
        }
    }

    fun getVoiceModeStr(context: Context, mode: Byte): String {
        var voiceMode = ""
        // Only mode 1 gets the first label, and every other byte, including 0, gets the second.
        if (mode.toInt() == 1) {
            voiceMode = context.getString(R.string.r_listen_a)
        } else {
            voiceMode = context.getString(R.string.r_listen_b)
        }
        return voiceMode
    }

    // 切换语言
    fun changeLanguage(language: LatestLanguageEntity) {
        // The search state is reset before the base overload applies the language at the stored
        // position.
        resetSearchLanguage()
        // preChangeLanguagePosition stays -1 until preChangeLanguagePosition(position) is called.
        this.changeLanguage(language, preChangeLanguagePosition)
    }

    companion object
}
