/*
 * Runs one voice assistant session for the UI and turns its callbacks into flows the pages
 * collect. Connection, audio and instruct execution go to the injected VoiceAssistant,
 * InstructExecutor and AudioChannels. Server callbacks arrive in assistantCallback, which adds
 * question and answer messages to historyChatMsgs, emits partial text and moves uiState. After
 * each state or player change, continueListening decides whether phone recording resumes. An
 * instruct waits in pendingInstruct until the player is stopped or idle and the session has
 * started, and a callback it returns may hold the assistant in HOLDING. startAssistant must run
 * before any listening, and pageFinish tears everything down and empties the flows.
 */
package app.assistant2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresPermission
import app.asr.AudioPlayer
import app.assistant.event.ActionType
import app.assistant.event.AssistantEvent
import app.assistant.voice.AssistantCallback
import app.assistant.voice.AudioChannels
import app.assistant.voice.InstructExecutor
import app.assistant.voice.StateListener
import app.assistant.voice.VoiceAssistant
import app.config.DispatchConfig
import app.instruction.PcmPlayerImpl
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.framework.service.AudioRecordService
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.module.assistant.entity.AssistantUIState
import com.meltelor.danaai.module.assistant.entity.ChatMessage
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.PermissionUtils
import errorlog.LoggingExceptionHandler
import app.audio.AsrSource
import app.audio.AudioState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.launch.AssistantLaunchParams
import permission.PermissionCallback
import timber.log.Timber

/**
 * Holds a Context for as long as the manager lives. It uses it to start and stop
 * AudioRecordService and to read string resources.
 */
@SuppressLint("StaticFieldLeak")
class AssistantManager(
    private val context: Context,
    private val assistant: VoiceAssistant,
    private val executeImpl: InstructExecutor,
    private val headsetImpl: AudioChannels,
) : VoiceAssistant by assistant, InstructExecutor by executeImpl, AudioChannels by headsetImpl {

    /**
     * Set while an instruct holds the page. While it is true, executePendingInstruct returns at
     * once and neither startPhoneRecord, resumePhoneRecord nor continueListening starts recording.
     * continueExecuteInstruct, cancelContinueExecuteInstruct and pageFinish clear it.
     */
    private var instructExecuting = false
    private var miniWelcomeShown = false
    /**
     * True from startHeadsetAssistantRecord until closeHeadsetRecord or pageFinish. While it is
     * set, continueListening does not resume phone recording.
     */
    private var headsetRecording = false
    /**
     * Each headset start closes the previous channel and replaces it with a new one.
     */
    private var headsetChannel: Channel<ByteArray>? = null
    /**
     * The SupervisorJob keeps one failed launch from cancelling the others, and failures go to the
     * exception handler. Main is the default dispatcher, but most emits here run UNDISPATCHED, so
     * they begin on the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + globalCoroutineExceptionHandler)
    /**
     * replay = 1 gives a late collector the latest state. With 64 extra slots and DROP_OLDEST,
     * emit never suspends, so a slow collector loses the oldest states instead of holding up
     * updateState.
     */
    private val assistantStateFlow = MutableSharedFlow<AssistantUIState>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * handlePendingResult sets this to true when an instruct callback consumes its result and
     * MainActivity is on top. resetState puts it back to false.
     */
    private val finishPageFlow = MutableStateFlow(false)
    private val hideChatFlow = MutableStateFlow(true)
    /**
     * Holds the pair (listenAuto, persistent) in the order setChatPersistent emits it.
     */
    private val persistentFlow = MutableStateFlow(false to true)
    private val mutedFlow = MutableStateFlow(false)
    private val canLongClickFlow = MutableStateFlow(false)
    private val questionTextFlow = MutableSharedFlow<ChatMessage?>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val answerTextFlow = MutableSharedFlow<ChatMessage?>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * There is no replay, so a collector sees only lists emitted after it subscribes.
     * historyChatMsgList gives the current list at any time.
     */
    private val chatMsgListFlow = MutableSharedFlow<List<ChatMessage>>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Becomes true when a ThreeMusicEvent arrives and MusicWindowManager.isAuthMusicApp is false.
     * resetQQAuth sets it back to false.
     */
    private val showQQAuthFlow = MutableStateFlow(false)
    private val pendingInstructs = mutableListOf<AssistantEvent>() // 当前待执行交互指令
    private val historyChatMsgs = mutableListOf<ChatMessage>() // 历史聊天记录
    /**
     * Holds the result of executeInstruct. When first is true, the callback in second runs at
     * once; otherwise it runs after playback stops, with no instruct waiting. While it is
     * non-null, continueListening does not resume recording.
     */
    private var pendingResult: Pair<Boolean, (() -> Boolean)?>? = null // 当前待执行交互回调

    /**
     * Becomes true only when the server answers the hello; onFinish and pageFinish clear it.
     * executePendingInstruct and continueListening do nothing until it is true.
     */
    private var started = false
    /**
     * Set by pauseAssistant and cleared by startAssistant, resumeAssistant and a headset start.
     * While it is set, continueListening does not resume recording.
     */
    private var paused = false
    /**
     * Set by sendInterrupt so that answer text and audio still arriving for the cut-off reply are
     * dropped. A new recognised question, a text instruct or a text-to-speech request clears it.
     */
    private var interrupted = false
    /**
     * When false, continueListening does nothing. sendListenMode always receives its opposite, so
     * persistent chat sends listen-auto false.
     */
    private var chatPersistent = true

    /**
     * Volatile so that a write made on a callback thread is seen by readers on other threads.
     */
    @Volatile
    private var uiState = AssistantUIState.IDLE

    private var timeoutMs = 50000

    /**
     * Holds the last state reported by the player listener; continueExecuteInstruct forces it to
     * Idle. Stopped or Idle is what lets instructs run and recording resume.
     */
    private var playState: PcmPlayerImpl.PlayerState = PcmPlayerImpl.PlayerState.Idle
    private var pendingInstruct: AssistantEvent? = null // 当前待执行指令

    /**
     * Pre-incremented for each new message, so the first message gets id 10001.
     */
    private var messageIdSeed = 10000

    val assistantState: SharedFlow<AssistantUIState>
        get() = assistantStateFlow
    val finishPage: StateFlow<Boolean>
        get() = finishPageFlow
    val hideChat: StateFlow<Boolean>
        get() = hideChatFlow
    val persistent: StateFlow<Pair<Boolean, Boolean>>
        get() = persistentFlow
    val isMuted: StateFlow<Boolean>
        get() = mutedFlow
    val chatMsgList: SharedFlow<List<ChatMessage>>
        get() = chatMsgListFlow
    /**
     * Returns a snapshot taken under the list's lock, so callers can iterate it while the
     * callbacks keep appending.
     */
    val historyChatMsgList: List<ChatMessage>
        get() = synchronized(historyChatMsgs) { historyChatMsgs.toList() }
    val canLongClick: StateFlow<Boolean>
        get() = canLongClickFlow
    val isHeadsetRecord: Boolean
        get() = headsetRecording

    val currAssistantState: AssistantUIState
        get() = uiState

    val questionText: SharedFlow<ChatMessage?>
        get() = questionTextFlow

    val answerText: SharedFlow<ChatMessage?>
        get() = answerTextFlow

    val showQQAuth: StateFlow<Boolean>
        get() = showQQAuthFlow

    /**
     * Each read builds a new handler; the scope keeps the one built at construction. Because this
     * is a getter with no backing field, it is already usable when the scope initializer reads it.
     */
    override val globalCoroutineExceptionHandler: LoggingExceptionHandler
        get() = LoggingExceptionHandler(111113, "Assistant error")

    /**
     * Publishes IDLE at construction so the replaying assistantState has a value for its first
     * collector.
     */
    init {
        updateState(uiState)
    }

    override fun startConnectAssistant(
        sessionId: String,
        token: String,
        isListenAuto: Boolean,
        listener: AssistantCallback
    ) {
        assistant.startConnectAssistant(sessionId, token, isListenAuto, listener)
    }

    /**
     * Connects the assistant once per page session; while started (e.g. on unmute) it only lifts
     * the pause. sayHello runs when the server answers the hello, before started is set, so
     * playEnterAssistantTips can still speak the prologue.
     */
    fun startAssistant(sayHello: () -> Unit) {
        if (started) {
            paused = false
            return
        }
        // A connection already under way is not started twice.
        if (sessionId != null) {
            return
        }
        paused = false
        // Stored before connecting because onAssistantHello runs it as soon as the server answers.
        onHello = sayHello
        val id = generateSessionId()
        // Setting the id before the connect call marks the connection as under way, so a second
        // startAssistant returns early.
        sessionId = id
        startConnectAssistant(id, "test-token", true, assistantCallback)
    }

    private var sessionId: String? = null
    private var onHello: (() -> Unit)? = null
    private var questionMsg: ChatMessage? = null
    private var answerMsg: ChatMessage? = null

    /**
     * Turns the controller's callbacks into UI state, chat messages and playback.
     */
    private val assistantCallback = object : AssistantCallback {
        override fun onInit(sessionId: String) {
            Timber.tag("TAG_ASSISTANT").d("onInit $sessionId")
        }

        override fun onStart(sessionId: String) {
            // The socket is open: introduce this client.
            if (!sendHello()) {
                updateState(AssistantUIState.ERROR)
            }
        }

        override fun onAssistantHello(sessionId: String) {
            updateState(AssistantUIState.CONNECTED)
            // Sends the inverse of chatPersistent, so persistent chat sends false.
            sendListenMode(!chatPersistent)
            onHello?.invoke()
            onHello = null
            // This must be set before continueListening, which returns at once while started is
            // false.
            started = true
            continueListening()
        }

        override fun onSpeechToText(sessionId: String, text: String, state: AsrSource) {
            when (state) {
                AsrSource.START -> {
                    // A new question ends any interruption, so the answer that follows is shown
                    // and played again.
                    interrupted = false
                    // Each START opens a new right-side message and emits a full copy of the
                    // history. Emitted lists therefore do not share message objects with later
                    // edits.
                    synchronized(historyChatMsgs) {
                        questionMsg = ChatMessage(++messageIdSeed, ChatMessage.TYPE_RIGHT, text).also {
                            historyChatMsgs.add(it)
                        }
                        emitChatMessages(copyMessages(historyChatMsgs))
                    }
                    updateState(AssistantUIState.LISTENING)
                }

                // Partial results overwrite questionMsg's text. Nothing happens if no START came
                // first, because questionMsg is null.
                AsrSource.CONTINUE -> showQuestion(text)
                AsrSource.FINISH -> {
                    // The final result holds only confirmed text; an empty one keeps what is shown.
                    if (text.isNotEmpty()) showQuestion(text)
                    // Clearing questionMsg stops late partial text from changing this question.
                    // THINKING then keeps continueListening from restarting recording while the
                    // reply is prepared.
                    questionMsg = null
                    pausePhoneRecord()
                    updateState(AssistantUIState.THINKING)
                }

                else -> Unit
            }
        }

        override fun onEmotion(sessionId: String, message: String) {
            updateState(AssistantUIState.THINKING)
        }

        override fun onAnswer(sessionId: String, answer: String, state: AsrSource) {
            // Text for an interrupted reply is ignored, including its START, so no new answer
            // bubble is added.
            if (interrupted) {
                return
            }
            when (state) {
                AsrSource.START -> {
                    synchronized(historyChatMsgs) {
                        answerMsg = ChatMessage(++messageIdSeed, ChatMessage.TYPE_LEFT, answer).also {
                            historyChatMsgs.add(it)
                        }
                        emitChatMessages(copyMessages(historyChatMsgs))
                    }
                    updateState(AssistantUIState.ANSWER_START)
                }

                AsrSource.CONTINUE -> {
                    showAnswer(answer)
                    updateState(AssistantUIState.ANSWERING)
                }

                // Through updateState, ANSWER_END resumes listening at once if the player is idle.
                // If audio is still playing, the player listener resumes it when playback changes
                // state.
                AsrSource.STOP -> {
                    showAnswer(answer)
                    answerMsg = null
                    updateState(AssistantUIState.ANSWER_END)
                }

                else -> Unit
            }
        }

        override fun onAudio(sessionId: String, state: AudioState, data: ByteArray) {
            // Audio still arriving for an interrupted answer is dropped.
            if (!interrupted) {
                playAudio(data, state)
            }
        }

        override fun onInstruct(sessionId: String, instruct: AssistantEvent) {
            // A newer instruct replaces one still waiting. It runs now only if the player is
            // stopped or idle and the session has started; otherwise the next player change runs
            // it.
            pendingInstruct = instruct
            executePendingInstruct()
        }

        override fun onError(sessionId: String, code: Int, message: String) {
            Timber.tag("TAG_ASSISTANT").e("onError $code $message")
            updateState(AssistantUIState.ERROR)
        }

        override fun onReconnecting(sessionId: String, retryCount: Int) {
            updateState(AssistantUIState.RECONNECTING)
        }

        override fun onFinish(sessionId: String) {
            // The session is over: a later startAssistant connects again.
            started = false
            this@AssistantManager.sessionId = null
            // Recording pauses here; continueListening cannot resume it until a new hello sets
            // started again.
            pausePhoneRecord()
        }
    }

    /**
     * Edits the message object stored in historyChatMsgs in place, then emits a copy. UNDISPATCHED
     * starts the emit on the calling thread, so partial texts reach the flow in the order they
     * arrived.
     */
    private fun showQuestion(text: String) {
        questionMsg?.let { msg ->
            msg.msg = text
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                questionTextFlow.emit(msg.copy())
            }
        }
    }

    /**
     * Works like showQuestion, but on the current answer message.
     */
    private fun showAnswer(text: String) {
        answerMsg?.let { msg ->
            msg.msg = text
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                answerTextFlow.emit(msg.copy())
            }
        }
    }

    /**
     * Shows INIT only before the session starts, so an active session's state is not overwritten.
     */
    fun initPre() {
        if (!started) {
            updateState(AssistantUIState.INIT)
        }
    }

    fun clear() {
        pageFinish()
    }

    /**
     * Closing the channel lets its consumer finish once the buffered frames are read. canLongClick
     * drops back to false with it.
     */
    fun closeHeadsetRecord() {
        headsetRecording = false
        canLongClickFlow.value = false
        headsetChannel?.close()
        headsetChannel = null
    }

    /**
     * The flags are reset before the answer and connection are stopped, so continueListening does
     * not resume recording if it is triggered during teardown. Clearing sessionId lets a later
     * startAssistant connect again.
     */
    fun pageFinish() {
        started = false
        paused = false
        interrupted = false
        instructExecuting = false
        miniWelcomeShown = false
        headsetRecording = false
        stopAnswer()
        stopConnectAssistant()
        sessionId = null
        stopRecordService()
        resetState()
    }

    private fun stopRecordService() {
        context.stopService(Intent(context, AudioRecordService::class.java))
    }

    /**
     * Resets chat to persistent, which sends listen-auto false, and unhides nothing. The lists and
     * text flows are emptied later on Main. questionText and answerText then replay null, so a
     * reopened page starts blank.
     */
    private fun resetState() {
        pendingInstruct = null
        pendingResult = null
        updateState(AssistantUIState.IDLE)
        setHideChat(true)
        setChatPersistent(true, false)
        setMuted(false)
        scope.launch {
            finishPageFlow.emit(false)
            pendingInstructs.clear()
            synchronized(historyChatMsgs) { historyChatMsgs.clear() }
            chatMsgListFlow.emit(arrayListOf())
            questionTextFlow.emit(null)
            answerTextFlow.emit(null)
        }
    }

    fun finishAllExitApp() {
    }

    /**
     * chatPersistent changes at once, but the listen mode and persistent flow are sent later from
     * the Main scope.
     */
    fun setChatPersistent(persistent: Boolean, listenAuto: Boolean) {
        chatPersistent = persistent
        scope.launch {
            sendListenMode(!persistent)
            persistentFlow.emit(listenAuto to persistent)
        }
    }

    fun setMuted(muted: Boolean) {
        scope.launch {
            mutedFlow.emit(muted)
        }
    }

    fun setHideChat(hide: Boolean) {
        scope.launch {
            hideChatFlow.emit(hide)
        }
    }

    /**
     * Builds a DispatchConfig from block and copies its dispatch and retry settings into the
     * assistant. It also installs the player listener, the only place here that feeds player
     * changes into playState. Returns this so calls can be chained.
     */
    fun configure(block: DispatchConfig.() -> Unit): AssistantManager {
        val strategy = DispatchConfig().also { block(it) }
        configureAssistant {
            dispatch = strategy.dispatch
            maxRetryCount = strategy.maxRetryCount
            retryDelayMs = strategy.retryDelayMs
            onPlayAnswerListener = createPlayListener()
        }
        return this
    }

    /**
     * uiState is written before the emit, so code that reads it right after sees the new state.
     * UNDISPATCHED runs the emit on the calling thread, and since the buffer never suspends,
     * states reach the flow in call order.
     */
    private fun updateState(state: AssistantUIState) {
        uiState = state
        scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            assistantStateFlow.emit(state)
        }
        // With the player idle, no player change will follow to trigger the listener, so listening
        // is resumed here.
        if (uiState == AssistantUIState.ANSWER_END && playState == PcmPlayerImpl.PlayerState.Idle) {
            continueListening()
        }
    }

    fun emitChatMessages(list: List<ChatMessage>) {
        // A new message shows the chat in place of the welcome area.
        setHideChat(false)
        scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            chatMsgListFlow.emit(list)
        }
    }

    /**
     * Each player change first tries a waiting instruct, then listening. If the player is Playing,
     * continueListening pauses recording instead.
     */
    private fun createPlayListener(): StateListener {
        return object : StateListener {
            override fun onStateChange(state: PcmPlayerImpl.PlayerState) {
                Timber.tag("TAG_ASSISTANT").d("onPlayListener State:$state")
                playState = state
                executePendingInstruct()
                continueListening()
            }
        }
    }

    /**
     * Copies each message so that later in-place edits by showQuestion and showAnswer do not
     * change lists already emitted.
     */
    private fun copyMessages(list: List<ChatMessage>): List<ChatMessage> {
        val newList = ArrayList<ChatMessage>(list.size)
        list.forEach { msg ->
            newList.add(msg.copy())
        }
        return newList
    }

    // Called from the socket's thread (a new instruct) and the main thread (a player change): one at a
    // time, so an instruct that comes as the answer stops playing is not left pending by both.
    @Synchronized
    private fun executePendingInstruct() {
        if (instructExecuting) {
            return
        }
        // Runs only when nothing is playing and the session has started; otherwise the instruct
        // waits for the next player change.
        if ((playState == PcmPlayerImpl.PlayerState.Stopped || playState == PcmPlayerImpl.PlayerState.Idle) && started) {
            val instruct = pendingInstruct
            if (instruct != null) {
                // Music instructs check the music app first. If it is not installed, the instruct
                // is dropped and a tip is spoken. If it is not authorised, the instruct stays
                // pending, execution is blocked and the UI is asked to show auth.
                if (instruct is AssistantEvent.ThreeMusicEvent) {
                    if (!MusicWindowManager.isInstallMusicApp()) {
                        pendingInstruct = null
                        val tips = context.getString(R.string.assistant_music_tips_none)
                        textToSpeech(tips)
                        return
                    }
                    if (!MusicWindowManager.isAuthMusicApp()) {
                        // Keeps pendingInstruct in place until continueExecuteInstruct runs it or
                        // cancelContinueExecuteInstruct drops it.
                        instructExecuting = true
                        val tips = context.getString(R.string.assistant_music_tips_guide)
                        textToSpeech(tips)
                        scope.launch(start = CoroutineStart.UNDISPATCHED) {
                            showQQAuthFlow.emit(true)
                        }
                        return
                    }
                    scope.launch(start = CoroutineStart.UNDISPATCHED) {
                        pendingInstruct = null
                        pendingResult = executeInstruct(this@AssistantManager, instruct)
                        if (pendingResult?.first == true) {
                            handlePendingResult()
                        }
                        // Stop and pause let the microphone resume. Previous, next and resume keep
                        // recording paused while music plays.
                        when (instruct.action) {
                            ActionType.STOP, ActionType.PAUSE -> {
                                continueListening()
                            }

                            ActionType.PREVIOUS, ActionType.NEXT, ActionType.RESUME -> {
                                pausePhoneRecord()
                            }
                            else -> Unit
                        }
                    }
                } else {
                    launchPendingInstruct()
                }
            } else {
                // With no instruct waiting, a deferred callback result is handled now that
                // playback has ended.
                handlePendingResult()
            }
        }
    }

    /**
     * pendingResult is cleared before the callback runs, so a second call does not run it twice.
     * The callback runs on Main. A true result sets instructExecuting, shows HOLDING and, if
     * MainActivity is on top, asks the page to finish.
     */
    private fun handlePendingResult() {
        pendingResult?.run {
            pendingResult = null
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                val consume = withContext(Dispatchers.Main) {
                    second?.invoke()
                }
                if (consume == true) {
                    instructExecuting = true
                    updateState(AssistantUIState.HOLDING)
                    val topActivity = AssistantLaunchParams.appManager.getTopActivity()
                    if (topActivity is MainActivity) {
                        finishPageFlow.emit(true)
                    }
                }
            }
        }
    }

    /**
     * The caller must have checked that pendingInstruct is non-null. It is cleared before the
     * launch so the same instruct is not run again.
     */
    private fun launchPendingInstruct(): Job {
        val instruct = pendingInstruct!!
        pendingInstruct = null
        return scope.launch(start = CoroutineStart.UNDISPATCHED) {
            pendingResult = executeInstruct(this@AssistantManager, instruct)
            if (pendingResult?.first == true) {
                handlePendingResult()
            }
        }
    }

    private fun playRecordConflict() {
        scope.launch {
            AudioPlayer.playAudio(context, R.raw.record_conflict, AudioPlayMode.BOTH)
        }
    }

    /**
     * Drops the held instruct and any callback result, then lets listening resume.
     */
    fun cancelContinueExecuteInstruct() {
        instructExecuting = false
        pendingInstruct = null
        pendingResult = null
        continueListening()
    }

    /**
     * Forces playState to Idle and stops the player so that executePendingInstruct can run the
     * held instruct, for example a music instruct kept back until auth.
     */
    fun continueExecuteInstruct() {
        instructExecuting = false
        playState = PcmPlayerImpl.PlayerState.Idle
        playAudio(ByteArray(0), AudioState.STOP)
        executePendingInstruct()
    }

    @SuppressLint("MissingPermission")
    fun continueListening() {
        if (PermissionUtils.isGranted(context, Manifest.permission.RECORD_AUDIO) && chatPersistent) {
            if ((playState == PcmPlayerImpl.PlayerState.Stopped || playState == PcmPlayerImpl.PlayerState.Idle) && started && !paused) {
                if (pendingResult != null || instructExecuting || miniWelcomeShown || headsetRecording) {
                    return
                }
                if (uiState == AssistantUIState.RECORD_START || uiState == AssistantUIState.THINKING || uiState == AssistantUIState.LISTEN_START || uiState == AssistantUIState.LISTENING || uiState == AssistantUIState.LISTEN_END) {
                    return
                }
                if (MusicWindowManager.isPlaying()) {
                    return
                }
                resumePhoneRecord()
            } else if (playState == PcmPlayerImpl.PlayerState.Playing) {
                pausePhoneRecord()
            }
        }
    }

    fun openMiniAssistantWelcomeState() {
        miniWelcomeShown = true
    }

    fun closeMiniAssistantWelcomeState() {
        miniWelcomeShown = false
    }

    /**
     * Speaks only while started is false, which is true inside the sayHello callback. Recording is
     * paused first.
     */
    fun playEnterAssistantTips(prologue: String) {
        if (!started) {
            pausePhoneRecord()
            textToSpeech(prologue)
        }
    }

    /**
     * If the session has not started and is not paused, it connects and switches to non-persistent
     * chat once the server answers. Otherwise it interrupts the current answer and switches now.
     * In both cases a new channel is created and headset audio is sent under a session id separate
     * from the connection's.
     */
    fun startHeadsetAssistantRecord() {
        scope.launch {
            headsetRecording = true
            canLongClickFlow.value = true
            if (!started && !paused) {
                startAssistant {
                    setChatPersistent(false, false)
                }
            } else {
                paused = false
                interrupt()
                setChatPersistent(false, false)
            }
            headsetChannel?.close()
            headsetChannel = createAudioChannel()
            Timber.tag("TAG_ASSISTANT").d("startHeadsetAssistant")
            val sessionId = generateSessionId()
            val channels = headsetChannel!!
            sendHeadsetRecord(this, sessionId, channels)
        }
    }

    private fun generateSessionId(): String {
        // Joins the user id and the current time in milliseconds. If there is no app instance or
        // user, the template writes null as the prefix.
        return "${GApp.getIns()?.user?.userId}${System.currentTimeMillis()}"
    }

    override fun sendStopListen() {
        assistant.sendStopListen()
    }

    /**
     * with(assistant) brings the delegate's member extension into scope. Since assistant is the
     * innermost implicit receiver, the call goes to it with the caller's scope as the extension
     * receiver, not back into this override.
     */
    override fun CoroutineScope.sendHeadsetAssistantRecord(
        sessionId: String,
        opusChannels: Channel<ByteArray>
    ) {
        with(assistant) {
            this@sendHeadsetAssistantRecord.sendHeadsetAssistantRecord(sessionId, opusChannels)
        }
    }

    /**
     * Pauses recording and adds the text as a message unless isAdd is false. It then sends the
     * text as an instruct.
     */
    fun sendTextInstruct(text: String, isAdd: Boolean = true) {
        pausePhoneRecord()
        interrupted = false
        if (isAdd) {
            synchronized(historyChatMsgs) {
                val question = ChatMessage(++messageIdSeed, 11, text)
                historyChatMsgs.add(question)
                emitChatMessages(copyMessages(historyChatMsgs))
            }
        }
        sendInstruct(text)
    }

    fun sendTextToSpeech(text: String, isAdd: Boolean = true) {
        // Clears interrupted, which would otherwise make onAnswer and onAudio drop what arrives.
        interrupted = false
        textToSpeech(text)
    }

    fun sendInterrupt() {
        // Set first so that answer text and audio still arriving are dropped. INTERRUPT is not
        // among the states that block continueListening, so recording can resume at once if the
        // player is not Playing.
        interrupted = true
        updateState(AssistantUIState.INTERRUPT)
        interrupt()
        stopAnswer()
        continueListening()
    }

    fun sendHeadsetRecord(scope: CoroutineScope, sessionId: String, channel: Channel<ByteArray>) {
        scope.sendHeadsetAssistantRecord(sessionId, channel)
    }

    /**
     * startForegroundService exists from API 26. Older versions use startService without the
     * record_action extra. RECORD_START then keeps continueListening from starting recording
     * again.
     */
    fun startPhoneRecord() {
        if (PermissionUtils.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            if (instructExecuting) {
                return
            }
            val intent = Intent(context, AudioRecordService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("record_action", 0)
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            updateState(AssistantUIState.RECORD_START)
        } else {
            // Without the permission, the top BaseActivity asks for it and calls startPhoneRecord
            // again on success. If another kind of activity is on top, nothing happens.
            val topActivity = AssistantLaunchParams.appManager.getTopActivity()
            if (topActivity is BaseActivity) {
                topActivity.doPermissionRequest(
                    Manifest.permission.RECORD_AUDIO,
                    object : PermissionCallback {
                        override fun onRequestPermissionSuccess() {
                            startPhoneRecord()
                        }
                    }
                )
            }
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun resumePhoneRecord() {
        if (PermissionUtils.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            if (instructExecuting) {
                return
            }
            val intent = Intent(context, AudioRecordService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("record_action", 2)
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            updateState(AssistantUIState.RECORD_START)
        } else {
            val topActivity = AssistantLaunchParams.appManager.getTopActivity()
            if (topActivity is BaseActivity) {
                topActivity.doPermissionRequest(
                    Manifest.permission.RECORD_AUDIO,
                    object : PermissionCallback {
                        override fun onRequestPermissionSuccess() {
                            startPhoneRecord()
                        }
                    }
                )
            }
        }
    }

    /**
     * Has no permission or instructExecuting check, so a pause is sent in any state. uiState is
     * left unchanged.
     */
    fun pausePhoneRecord() {
        val intent = Intent(context, AudioRecordService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("record_action", 1)
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    suspend fun resetQQAuth() {
        showQQAuthFlow.emit(false)
    }

    fun resumeAssistant() {
        paused = false
        continueListening()
    }

    fun pauseAssistant() {
        // Only sets the flag; a recording already running is not stopped here.
        paused = true
    }

    /**
     * This and the overrides below forward straight to assistant.
     */
    override fun sendInstruct(text: String) {
        assistant.sendInstruct(text)
    }

    override fun sendListenMode(isListenAuto: Boolean) {
        assistant.sendListenMode(isListenAuto)
    }

    override fun sendCustomMessage(text: String) {
        assistant.sendCustomMessage(text)
    }

    override fun interrupt() {
        assistant.interrupt()
    }

    override fun sendHello(): Boolean {
        return assistant.sendHello()
    }

    override fun playAudio(buffer: ByteArray, state: AudioState) {
        assistant.playAudio(buffer, state)
    }

    override fun sendOpusAudio(buffer: ShortArray) {
        assistant.sendOpusAudio(buffer)
    }

    override fun textToSpeech(text: String) {
        assistant.textToSpeech(text)
    }

    override fun sendCustomMessage(bytes: ByteArray) {
        assistant.sendCustomMessage(bytes)
    }

    fun stopAnswer() {
        // The empty RELEASE buffer goes to the player. UNDISPATCHED makes the call before
        // stopAnswer returns, since playAudio does not suspend.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            playAudio(ByteArray(0), AudioState.RELEASE)
        }
    }
}
