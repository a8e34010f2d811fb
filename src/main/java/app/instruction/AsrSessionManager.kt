package app.instruction

import android.annotation.SuppressLint
import app.asr.AsrRecorder
import app.assistant.voice.TranslationService
import app.auth.SpeechRepository
import com.meltelor.danaai.entity.TranslateResultEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs one-shot ASR sessions and translation requests, keyed by session id.
 */
class AsrSessionManager(val repository: SpeechRepository) : TranslationService{
    //idle watch jobs
    private val jobsBySession = ConcurrentHashMap<String, Job>()
    //last activity
    private val lastActivityBySession = ConcurrentHashMap<String, Long>()
    //recognized text output channels
    private val textChannelsBySession = ConcurrentHashMap<String, Channel<String>>()

    fun cancelJob(sessionId: String){
        // Removing the job before cancelling it means a later watch is never cancelled by mistake.
        // Nothing happens if no watch exists.
        jobsBySession.remove(sessionId)?.cancel()
    }

    /**
     *
     * Waits until more than [duration] milliseconds have passed since the watch was armed for [sessionId],
     * then sends [endAction] to the BLE device.
     */
    @SuppressLint("MissingPermission")
    fun startIdleWatch(
        scope: CoroutineScope,
        sessionId: String,
        duration: Float,
        endAction: BLEEvent
    ) {
        // cancel any existing watcher/delay first
        cancelJob(sessionId)

        // start a fresh watch for this activity
        jobsBySession[sessionId] = scope.launch (Dispatchers.Default,CoroutineStart.UNDISPATCHED){
            // record the moment we arm the timer
            lastActivityBySession[sessionId] = System.currentTimeMillis()

            // loop until we're truly idle
            while (true) {
                val now = System.currentTimeMillis()
                val last = lastActivityBySession[sessionId] ?: -1L
                // Each new recognized text restarts this watch with a fresh timestamp, so the end
                // event fires only after a gap with no text. Polling at 100 ms can add up to one
                // poll of delay. With a 1.5 s interval (1500 ms), the event fires at the first
                // poll more than 1500 ms after arming, about 1600 ms in. A missing timestamp reads
                // as -1, so the event fires on the first poll.
                if (now - last > duration) {
                  // The event is sent once, then the loop exits. A later result arms a new watch.
                  BLEGlobalManager.sendEventToBle(endAction)
                    // idle for long enough -> action fired
                 break
                }

                // poll every 100 ms; this is very lightweight
                delay(100)
            }
        }
    }

    override val globalCoroutineExceptionHandler: LoggingExceptionHandler
        get() = super<TranslationService>.globalCoroutineExceptionHandler


    override fun createTextChannel(): Channel<String> = Channel(Channel.BUFFERED)
    /**
     * Begins the ASR process for a given [sessionId]:
     * - Registers a new output channel.
     * - Launches a coroutine in the receiver scope that consumes [audioChannels], sends bytes to ASR, and emits recognized text.
     * - Arms an idle watch after each recognized text and closes the output channel when the ASR results end.
     *
     * @param sessionId Unique session identifier.
     * @param isoCode Language code for ASR.
     * @param audioChannels Input audio data channel.
     * @param endEvent Event sent to the BLE device once the idle interval has passed.
     * @param chineseInterval Idle interval in seconds for the Chinese/English case.
     * @param otherInterval Idle interval in seconds for other languages.
     * @param useFilePath Optional file path handed to the ASR recorder.
     * @return Output channel emitting recognized text.
     */
    override fun CoroutineScope.startOnceAsr(
        sessionId: String,
        isoCode: String,
        audioChannels: Channel<ByteArray>,
        endEvent: BLEEvent,
        chineseInterval: Float,
        otherInterval: Float,
        useFilePath: String?
    ): Channel<String>? {
        // Ensure an output channel exists for this session
        textChannelsBySession[sessionId] = createTextChannel()

        // Launch coroutine to process audio and emit text
        launch(Dispatchers.Default + globalCoroutineExceptionHandler,CoroutineStart.UNDISPATCHED) {
            // Start ASR recording and get entity results
            val entityChannel = AsrRecorder().startAsr(this,sessionId,
                audioChannels, isoCode,useFilePath) ?: run {
                    textChannelsBySession[sessionId]?.close()
                    return@launch
                }

            // Listen and process each result
            entityChannel.consumeEach { entity ->
                // Skip empty strings
                if (entity.localText.isNotEmpty()){
                    // Results with state 1 or 4 do not re-arm the idle watch and do not reach
                    // subscribers.
                    if (entity.state != 1 && entity.state != 4) {
                        //use variable interval
                        val selectedInterval = if(isoCode.equals("EN",ignoreCase = true) || isoCode.equals("ZH",ignoreCase = true)){
                            // The watch compares milliseconds, so the interval in seconds is
                            // multiplied by 1000 below.
                            chineseInterval
                        } else otherInterval

                        Timber.w("interval"+selectedInterval+" "+"后台识别文字："+entity.localText)
                        // Start idle watch (e.g., for silence detection)
                        startIdleWatch(
                            scope = this,
                            sessionId,
                            selectedInterval*1000L,
                            endEvent
                        )

                        // Emit recognized text to subscribers
                        textChannelsBySession[sessionId]?.send(entity.localText)
                    }
                }
            }

            // Close the channel when the ASR session ends
            entityChannel.invokeOnClose {
                // The entity channel has already closed when the loop ends, so this runs at once
                // and closes the text output. That ends the subscribers' loops.
                textChannelsBySession[sessionId]?.close()
            }
        }

        // Return the channel so the caller can consume ASR results
        return textChannelsBySession[sessionId]
    }
    override fun translate(
        conversationId: String,
        originalText: String,
        originalCode: String,
        targetCode: String,
        audioModel: Boolean,
        speakerId: String,
        lengthScale: Float
    ): Flow<TranslateResultEntity> {
        // The arguments are passed straight to the repository, with a fixed "6" as the second
        // argument.
        return repository.getTranslate(conversationId,"6",originalText,originalCode,targetCode,audioModel,speakerId,lengthScale)
    }
}
