/*
 * Bridges a Bluetooth box and an assistant facade. Box notifications start assistant or
 * translation sessions, feed headset audio into a per-session channel and set language codes.
 * Assistant callbacks push recognized text and answers into StateFlows and report state back to
 * the box. Phone microphone audio from the record service flows to the facade for the model's
 * whole life, and that service is stopped while an answer plays and restarted when playback stops.
 * Recognized instructions, such as volume changes, are spoken aloud and forwarded to the box;
 * initBluetoothListener must run before any box event is handled.
 */
package com.meltelor.danaai.module.box.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.assistant.event.ActionType
import app.assistant.event.AssistantEvent
import app.assistant.voice.AssistantCallback
import app.assistant.voice.InstructExecutor
import app.assistant.voice.StateListener
import app.assistant2.AssistantFacade
import app.audio.AudioVolumeHelper
import box.BoxIsoCode
import app.instruction.PcmPlayerImpl.PlayerState
import audio2.AudioStream
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.R
import com.meltelor.danaai.framework.service.AudioRecordService
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import errorlog.LoggingExceptionHandler
import app.audio.AsrSource
import app.audio.AudioState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Instruction execution is delegated to executeImpl, which is how handleInstruct can call
 * executeInstruct as a member.
 */
class BoxViewModel(
    private val context: Context,
    private val repository: AssistantFacade,
    private val audioRecordManager: AudioStream, private val executeImpl: InstructExecutor
) : BaseViewModel(), InstructExecutor by executeImpl {

    /**
     * Set to true once the box reports BOX_PAGE_OUT; nothing in this class sets it back to false.
     */
    private val mutableFinishPage = MutableStateFlow(false)
    val finishPage: StateFlow<Boolean> = mutableFinishPage

    /**
     * Guards startAssistant against opening a second session; it is set there and cleared only in
     * the session's onFinish callback. The playback listener also reads it to pick which idle
     * event to send to the box.
     */
    private var assistantActive = false

    /**
     * Headset audio for the current session. Each start closes the previous channel and replaces
     * it; END events close it and set it to null, after which incoming frames are dropped by the
     * safe call.
     */
    private var audioChannel: Channel<ByteArray>? = null


    /**
     * Holds only the latest recognized text; each update replaces it rather than appending.
     */
    private val mutableSourceText = MutableStateFlow("")
    val sourceText: StateFlow<String> = mutableSourceText
    private val mutableTargetText = MutableStateFlow("")
    val targetText: StateFlow<String> = mutableTargetText

    /**
     * Never reassigned in this class, so phone recording is always toggled around answer playback.
     */
    private var phoneRecordEnabled = true

    /**
     * Used for translation, together with targetIso; replaced only when the box sends a code that
     * matches a known entry.
     */
    private var sourceIso = "ZH"

    private var targetIso = "EN"

    init {

        // Runs until viewModelScope is cancelled, forwarding every chunk the audio stream emits to
        // the facade.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            audioRecordManager.audioFlow.collect {
                repository.sendOpusAudio(it)
            }
        }


        repository.configure {
            dispatch = true
            onPlayAnswerListener = object : StateListener {
                override fun onStateChange(state: PlayerState) {
                    Timber.d("onPlayListener State:" + state)
                    // Stopped restarts the phone microphone, only with RECORD_AUDIO granted, and
                    // tells the box which mode is idle again. Playing stops the microphone while
                    // the answer is heard.
                    if (state == PlayerState.Stopped) {
                        if (phoneRecordEnabled && ContextCompat.checkSelfPermission(
                                context,
                                android.Manifest.permission.RECORD_AUDIO
                            ) == PackageManager.PERMISSION_GRANTED
                        )
                            startPhoneRecord()

                        if (assistantActive) {
                            BLEGlobalManager.sendEventToBle(
                                BLEEvent.BOX_ASSISTANT_STATICAL
                            )
                        } else BLEGlobalManager.sendEventToBle(
                            BLEEvent.BOX_TRANSLATION_STATICAL
                        )
                    } else if (state == PlayerState.Playing) {
                        if (phoneRecordEnabled)
                            stopPhoneRecord()
                    }
                }
            }
        }
    }

    fun updateSourceIso(code: Byte) {
        // Takes the first entry whose code matches. An unknown byte keeps the current value, so an
        // unmatched code sent at start leaves the default "ZH" in place.
        sourceIso = BoxIsoCode.entries.firstOrNull { it.code == code }?.iso ?: sourceIso
    }

    fun updateTargetIso(code: Byte) {
        targetIso = BoxIsoCode.entries.firstOrNull { it.code == code }?.iso ?: targetIso
    }

    private val bluetoothListener = object : DBluetoothNotificationListener {
        override fun onResponse(event: BLEEvent, data: ByteArray) {
            when (event) {
                // AUDIO_AGENT_START and BOX_ASSISTANT_START take the same path: ensure an
                // assistant session, then open a new headset channel.
                BLEEvent.AUDIO_AGENT_START -> {
                    startHeadsetRecord()
                }

                BLEEvent.AUDIO_AGENT_END -> {
                    // Closing ends the recorder's input; nulling makes later AUDIO_COLLECT frames
                    // no-ops until the next start.
                    audioChannel?.close()
                    audioChannel = null
                }

                BLEEvent.AUDIO_COLLECT -> {
                    Timber.d("AUDIO_COLLECT :" + data.size)
                    // trySend never suspends this callback. If the channel cannot take the chunk,
                    // the chunk is lost.
                    // The frame's first two bytes are its sequence number, not audio.
                    audioChannel?.trySend(data.copyOfRange(2, data.size))
                }

                BLEEvent.BOX_TRANSLATION_START -> {
                    // Phone recording and the assistant session are stopped before translation
                    // takes over the audio channel.
                    stopAssistant()
                    startHeadsetTranslation()
                }

                BLEEvent.BOX_ASSISTANT_START -> {
                    startHeadsetRecord()
                }

                BLEEvent.BOX_ASSISTANT_END, BLEEvent.BOX_TRANSLATION_END -> {
                    audioChannel?.close()
                    audioChannel = null
                }

                BLEEvent.BOX_PAGE_OUT -> {

                    viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        mutableFinishPage.emit(true)
                    }
                }

                BLEEvent.BOX_SET_ORIGINAL_ISO -> {
                    // Only the first payload byte is read as the language code.
                    updateSourceIso(data[0])
                }

                BLEEvent.BOX_SET_TARGET_ISO -> {
                    updateTargetIso(data[0])
                }

                else -> {

                }
            }
        }

        override fun onError(code: Int, message: String) {

        }

        override fun onStart() {

        }

    }

    @SuppressLint("MissingPermission")
    fun handleInstruct(event: AssistantEvent) {
        when (event) {
            is AssistantEvent.ThreeMusicEvent -> {
                viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    executeInstruct(
                        repository.assistant,
                        event
                    )
                }
            }

            is AssistantEvent.SoundSettingsEvent -> {
                when (event.action) {


                    // Each fixed volume action first speaks a confirmation string, then sends the
                    // matching event to the box.
                    ActionType.MAX -> {
                        val string = context.getString(R.string.track_max)
                        textToSpeech(string)
                        BLEGlobalManager.sendEventToBle(
                            BLEEvent.SOUND_MAX
                        )
                    }

                    ActionType.MIN -> {
                        val string = context.getString(R.string.track_min)
                        textToSpeech(string)
                        BLEGlobalManager.sendEventToBle(
                            BLEEvent.SOUND_MIN
                        )
                    }

                    ActionType.DECREASE -> {
                        val string = context.getString(R.string.track_decrease)
                        textToSpeech(string)
                        BLEGlobalManager.sendEventToBle(
                            BLEEvent.SOUND_DECREASE
                        )
                    }

                    ActionType.INCREASE -> {
                        val string = context.getString(R.string.track_increase)
                        textToSpeech(string)
                        BLEGlobalManager.sendEventToBle(
                            BLEEvent.SOUND_INCREASE
                        )
                    }

                    ActionType.SET -> {
                        val max = AudioVolumeHelper.getMaxVolume(context, 3)
                        var target = max
                        // A value of 100 or more keeps target at max. Example: max 15 and value 40
                        // give 15 * 40 / 100.0 = 6.0, so 6 is spoken. The box still receives the
                        // raw percentage, not the scaled level.
                        if (event.value < 100) {
                            // Scale the requested percentage to the stream's max volume
                            target = (max * event.value / 100.0f).toInt()
                        }
                        val string =
                            context.getString(R.string.track_set_volume, target)
                        textToSpeech(string)

                        BLEGlobalManager.sendEventToBle(
                            BLEEvent.SOUND_SET, byteArrayOf(event.value.toByte())
                        )
                    }


                    else -> {

                    }
                }
            }

            is AssistantEvent.NavigateH5Event -> {
                // Asks the box to switch into translation mode.
                BLEGlobalManager.sendEventToBle(BLEEvent.BOX_TO_TRANSLATION)
            }

            else -> {

            }
        }
    }

    fun startPhoneRecord() {
        val intent = Intent(context, AudioRecordService::class.java)
        // From API 26 the service is started with startForegroundService; older versions use a
        // plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    fun startHeadsetRecord() {
        startAssistant()
        // The assistant session is started or kept first. The channel swap then happens inside the
        // coroutine, and the language passed here is fixed to "ZH" rather than sourceIso.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            audioChannel?.close()
            audioChannel = repository.createAudioChannel()
            repository.startHeadsetAssistantRecord(
                viewModelScope,
                "ZH", audioChannel!!
            )
        }

    }

    fun startHeadsetTranslation() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            MusicWindowManager.stopMusic()

            audioChannel?.close()
            audioChannel = repository.createAudioChannel()
            // Returns a nullable channel of recognition results. When it is null, nothing is
            // consumed and no translation is triggered.
            val asrChannel = repository.startHeadsetTranslationRecord(
                viewModelScope,
                sourceIso, audioChannel!!, BLEEvent.BOX_TRANSLATION_END
            )
            // UNDISPATCHED starts consuming on the current thread until the first suspension, then
            // continues on Default.
            launch(Dispatchers.Default + repository.globalCoroutineExceptionHandler, CoroutineStart.UNDISPATCHED) {
                asrChannel?.consumeEach {
                    repository.dispatchAsr(it)
                    mutableSourceText.emit(it)
                }

                // Once recognition ends, translate the last recognized source text
                asrChannel?.invokeOnClose {
                    translate(mutableSourceText.value)
                }
            }
        }
    }


    fun translate(text: String) {
        Timber.d("translate :" + text)
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Null results are skipped; each non-null result overwrites targetText, so the last
            // one wins.
            repository.translate(text, sourceIso, targetIso).collect {
                if (it != null) {
                    mutableTargetText.emit(it.targetText)
                    Timber.d("translate :" + it)
                }
            }
        }
    }

    /**
     * Must be called before any box event reaches this model; onCleared removes the same listener
     * object.
     */
    fun initBluetoothListener() {
        DBluetoothManager.registerNotificationListener(bluetoothListener)
    }

    fun interruptAssistant() {
        repository.interrupt()
    }

    override fun onCleared() {
        DBluetoothManager.unregisterNotificationListener(bluetoothListener)
        super.onCleared()
    }

    fun sendStopListen() {
        repository.sendStopListen()
    }

    fun sendInstruct(text: String) {
        repository.sendInstruct(text)
    }

    @SuppressLint("MissingPermission")
    fun startAssistant() {
        MusicWindowManager.stopMusic()
        // A second call while a session is live only stops music and returns.
        if (assistantActive) {

            return
        } else assistantActive = true
        repository.startAssistant(object : AssistantCallback {
            override fun onInit(sessionId: String) {

            }

            override fun onInstruct(sessionId: String, message: AssistantEvent) {
                handleInstruct(message)

            }

            override fun onStart(sessionId: String) {
                // Sends a greeting request as soon as the session reports it has started.
                repository.sendHello()
            }

            override fun onAssistantHello(sessionId: String) {


            }

            override fun onSpeechToText(sessionId: String, message: String, state: AsrSource) {
                Timber.tag("TAG_ASSISTANT").d("onText message:" + message)
                // Only CONTINUE updates reach sourceText; other states are logged and ignored.
                if (state == AsrSource.CONTINUE)
                    viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        mutableSourceText.emit(message)
                    }


            }

            override fun onAnswer(sessionId: String, message: String, state: AsrSource) {
                Timber.tag("TAG_ASSISTANT").d("onAnswer state:" + state + "  message" + message)
                // START marks the beginning of an answer for the box. Every part, including START,
                // replaces targetText.
                if (state == AsrSource.START) BLEGlobalManager.sendEventToBle(
                    BLEEvent.BOX_ASSISTANT_ANSWERING
                )

                viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    mutableTargetText.emit(message)
                }
            }

            override fun onAudio(sessionId: String, state: AudioState, buffer: ByteArray) {

                // Audio chunks go straight to the facade's player, whose state changes drive the
                // listener set in init.
                repository.playAudio(buffer, state)
            }

            override fun onEmotion(sessionId: String, message: String) {

                // Sends END, then THINKING, in that order, for each emotion message.
                BLEGlobalManager.sendEventToBle(
                    BLEEvent.BOX_ASSISTANT_END
                )


                BLEGlobalManager.sendEventToBle(
                    BLEEvent.BOX_ASSISTANT_THINKING
                )
            }

            override fun onError(sessionId: String, code: Int, message: String) {
                Timber.e("onError sessionId:" + sessionId)

            }

            override fun onReconnecting(sessionId: String, retryCount: Int) {
                Timber.d("onReconnecting retryCount:" + retryCount)
            }

            override fun onFinish(sessionId: String) {
                Timber.d("onFinish sessionId:" + sessionId)
                // Clearing the flag lets the next startAssistant open a new session.
                assistantActive = false
            }
        })
    }

    fun startAssistantTTS() {
        // Speaks a fixed built-in phrase through the facade.
        repository.textToSpeech("你好，我是小拿，有什么可以帮您")
    }

    fun stopPhoneRecord() {

        context.stopService(Intent(context, AudioRecordService::class.java))
    }


    fun stopAssistant() {
        // Stops the phone microphone before the facade stops the session. assistantActive stays
        // set until onFinish arrives.
        stopPhoneRecord()
        repository.stopAssistant()
    }

    fun testTranslate(text: String) {
        // Takes the same path as translate, using the current sourceIso and targetIso.
        translate(text)
    }

    fun textToSpeech(text: String) {
        repository.textToSpeech(text)
    }
}
