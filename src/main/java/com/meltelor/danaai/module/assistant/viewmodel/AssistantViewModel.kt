/*
 * Adapts the assistant manager, audio stream and user data manager for the assistant screen. Most
 * properties and actions pass straight through to the manager. The view model adds its own launch
 * state from initPre, stops the shared AudioPlayer when the page finishes or an action is
 * interrupted, and, from construction onward, streams recorded audio into the manager. initPre is
 * meant to run before startAssistant, since the prologue decision reads the fromMainPage flag that
 * initPre sets.
 */
package com.meltelor.danaai.module.assistant.viewmodel

import android.Manifest
import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.lifecycle.viewModelScope
import app.assistant2.AssistantManager
import app.assistant2.AssistantUserDataManager
import audio2.AudioStream
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.R
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.module.assistant.entity.AssistantUIState
import com.meltelor.danaai.module.assistant.entity.ChatMessage
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.asr.AudioPlayer

class AssistantViewModel(
    private val context: Context,
    private val repository: AssistantManager,
    private val audioRecordManager: AudioStream,
    val userDataRepository: AssistantUserDataManager
) : BaseViewModel() {
    var isClickSample = false
        private set
    var exampleSelectedPosition = 0
    var from: String? = null
        private set
    /**
     * Only initPre sets this to true, when from equals "from_main"; startAssistant clears it. So
     * at most one prologue plays per such initPre call.
     */
    private var fromMainPage = false
    val currAssistantState: AssistantUIState = repository.currAssistantState

    init {
        repository.configure { dispatch = false }
        // Forward every recorded audio frame to the assistant as Opus data
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // This collect keeps going until viewModelScope is cancelled, so frames reach
            // sendOpusAudio in arrival order for the whole life of the view model. Any exception
            // goes to LoggingExceptionHandler instead of the default handler.
            audioRecordManager.audioFlow.collect {
                repository.sendOpusAudio(it)
            }
        }
    }

    fun initPre(isClickSample: Boolean, position: Int, from: String?) {
        // Called only for its effect; any returned value is ignored here.
        userDataRepository.getCurrentLocation()
        this.isClickSample = isClickSample
        this.exampleSelectedPosition = position
        this.from = from
        if ("from_main" == from) {
            this.fromMainPage = true
        }
        repository.initPre()
    }

    val isHeadsetRecord get() = repository.isHeadsetRecord

    fun cancelContinueExecuteInstruct() = repository.cancelContinueExecuteInstruct()
    fun closeMiniAssistantWelcomeState() = repository.closeMiniAssistantWelcomeState()
    fun continueExecuteInstruct() = repository.continueExecuteInstruct()
    fun continueListening() = repository.continueListening()
    fun finishAllExitApp() {
        // pageFinish runs first, so the local player stops and the manager finishes the page
        // before the whole app exits.
        pageFinish()
        repository.finishAllExitApp()
    }

    val answerText: SharedFlow<ChatMessage?>
        get() = repository.answerText

    val assistantState
        get() = repository.assistantState

    val canLongClick get() = repository.canLongClick

    val chatMsgList get() = repository.chatMsgList

    val exampleQuestions: StateFlow<List<SampleGroup>>
        get() = userDataRepository.getExampleQuestionList()

    val finishPage: StateFlow<Boolean>
        get() = repository.finishPage

    val hideChat get() = repository.hideChat

    val historyChatMsgList get() = repository.historyChatMsgList

    val persistent get() = repository.persistent

    val questionText get() = repository.questionText

    val showQQAuth get() = repository.showQQAuth

    fun notifyVoiceOptions() = repository.notifyVoiceOptions()

    override fun onCleared() {
        super.onCleared()
    }

    fun openMiniAssistantWelcomeState() {
        repository.openMiniAssistantWelcomeState()
    }

    fun pageFinish() {
        stopPlayer()
        repository.pageFinish()
    }

    fun pauseAssistant() {
        repository.pauseAssistant()
    }

    fun pauseRecording() = repository.pausePhoneRecord()

    fun playSoundEffect(path: String) {}

    suspend fun resetQQAuth() {
        repository.resetQQAuth()
    }

    fun resumeAssistant() {
        repository.resumeAssistant()
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun resumeRecording() = repository.resumePhoneRecord()

    fun sendInstruct(text: String) = repository.sendTextInstruct(text)

    fun sendTextToSpeech(text: String, isAdd: Boolean = true) =
        repository.sendTextToSpeech(text, isAdd)

    fun setChatPersistent(state: Boolean, isClick: Boolean) {
        repository.setChatPersistent(state, isClick)
    }

    fun setHideChat(newState: Boolean) {
        repository.setHideChat(newState)
    }

    fun setMuted(newState: Boolean) = repository.setMuted(newState)

    val isMuted
        get() = repository.isMuted

    /**
     * The welcome state is set on the manager before startAssistant, so it is already in place
     * when the manager runs the callback below. For example, initPre(from = "from_main") followed
     * by startAssistant(true) plays the prologue once, and a second startAssistant(true) plays
     * nothing. Calling startAssistant(false) in between also clears the flag, so no later minimal
     * start plays the prologue.
     */
    fun startAssistant(minWelcomeState: Boolean = false) {
        if (minWelcomeState) {
            repository.openMiniAssistantWelcomeState()
        } else {
            repository.closeMiniAssistantWelcomeState()
        }
        repository.startAssistant {
            // The entry prologue is played only once, when opened from the main page
            if (minWelcomeState) {
                if (fromMainPage) {
                    fromMainPage = false
                    val word =
                        userDataRepository.getTipsWord()?.prologue
                            ?: context.getString(R.string.assistant_prologue)
                    repository.playEnterAssistantTips(word)
                }
            } else {
                fromMainPage = false
            }
        }
    }

    fun stopCurrentAction() {
        // The music window is paused and an interrupt is sent to the manager before the local
        // player stops.
        MusicWindowManager.pauseMusic(false)
        repository.sendInterrupt()
        stopPlayer()
    }

    fun stopPlayer() {
        // AudioPlayer is a shared object, so this stops any playback going through it, including
        // the sound effect below.
        AudioPlayer.stop()
    }

    fun playSoundEffect() {
        // Playback runs inside viewModelScope, and failures are routed to LoggingExceptionHandler.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            AudioPlayer.playAudio(
                context, R.raw.start_ctl_func, AudioPlayMode.BOTH
            )
        }
    }
}
