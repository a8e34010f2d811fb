/*
 * Turns each AssistantEvent from the voice assistant into a concrete action: volume changes,
 * in-app and third-party music control, app launches, web bridge pages, native headset screens,
 * ANC modes, phone calls, the camera and chat roles. executeInstruct dispatches on the event type,
 * and each handler speaks a prompt through the assistant and then acts at once or hands back a
 * deferred action. Every result has the same shape: null when nothing is left to do, Pair(true,
 * lambda) when the action already ran because the entity has no success prompt, and Pair(false,
 * lambda) when a success prompt was spoken and the caller still has to invoke the lambda to act.
 * Prompt text comes from the entity's own successPrompt or exceptionPrompt first and falls back to
 * a string resource.
 */
package app.instruction

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.assistant.AssistantCommand
import app.assistant.AssistantProfile
import app.assistant.event.ActionType
import app.assistant.event.AssistantEvent
import app.assistant.voice.InstructExecutor
import app.assistant.voice.VoiceAssistant
import app.audio.AudioVolumeHelper
import app.audio.ContactsReader
import app.config.AppAction
import app.config.HeadsetMode
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import headphone.HeadphoneControl
import app.intent.IntentCode.CLOSE_CAMERA
import app.intent.IntentCode.FLIP_CAMERA
import app.intent.IntentCode.FRONT_CAMERA
import app.intent.IntentCode.OPEN_APP_CAMERA
import app.intent.IntentCode.REAR_CAMERA
import app.intent.IntentCode.RECORD_CAMERA
import app.intent.IntentCode.TAKE_PICTURE_CAMERA
import app.intent.IntentCode.TAKE_PICTURE_FRONT_CAMERA
import app.launch.AssistantLaunchParams
import music.MusicAuthManager
import permission.PermissionCallback
import app.proxy.NativeBridgeHandler
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.framework.entity.DMusic
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.module.assistant.camera.AssistantCameraActivity
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity
import com.meltelor.opus.xiaozhi.VoiceCallRoleActivity
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.ActivityUtils
import com.alritro.repository.util.AppStateUtils
import com.alritro.repository.util.PhoneUtils
import com.alritro.repository.util.StringUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 指令执行类
 */
class InstructionExecutor(private val context: Context) : InstructExecutor {

    /**
     * This when is an expression with no else branch, so the compiler requires a branch for every
     * AssistantEvent subtype, and a new subtype will not compile until it is handled here. The
     * function is suspend because the two music handlers go through suspending auth, bind and play
     * steps.
     */
    override suspend fun executeInstruct(
        assistant: VoiceAssistant,
        event: AssistantEvent
    ): Pair<Boolean, () -> Boolean>? = when (event) {
        is AssistantEvent.DanaMusicEvent -> processMusicEvent(assistant, event)
        is AssistantEvent.ThreeMusicEvent -> handleMusicControl(assistant, event)
        is AssistantEvent.SoundSettingsEvent -> handleVolume(assistant, event)
        is AssistantEvent.NavigateNativeEvent -> handleDeviceMode(assistant, event)
        is AssistantEvent.NavigateH5Event -> handleBridgeAction(event, assistant)
        is AssistantEvent.ExternalAppEvent -> handleLaunchApp(event, assistant)
        is AssistantEvent.HeadsetEvent -> handleAncRequest(assistant, event)
        is AssistantEvent.CallPhoneAppEvent -> handleCallRequest(event, assistant)
        is AssistantEvent.CameraEvent -> handleCameraRequest(event, assistant)
        is AssistantEvent.ChatEvent -> handleRoleRequest(event, assistant)
        is AssistantEvent.NoneEvent -> {
            // No action matched, so only the event's tips are spoken, and null tells the caller
            // that nothing is pending.
            assistant.textToSpeech(event.tips)
            null
        }
        is AssistantEvent.CloseEvent,
        is AssistantEvent.WeatherEvent,
        is AssistantEvent.StockEvent -> null
    }

    /**
     * Each acting branch speaks its prompt before it changes the volume. It then calls resumeMusic
     * unless the user paused playback, so a volume command does not restart music the user
     * stopped. Every branch returns null, so volume changes are never deferred.
     */
    private fun handleVolume(
        assistant: VoiceAssistant,
        event: AssistantEvent.SoundSettingsEvent
    ): Pair<Boolean, () -> Boolean>? {
        val aiMappingEntity = event.impl
        // The stream maximum is read once, and only the MIN and SET branches use it to turn a
        // relative amount into a step count.
        val maxMusicVolume = AudioVolumeHelper.getMaxVolume(context, AudioManager.STREAM_MUSIC)
        return when (event.action) {
            ActionType.MAX -> {
                speakSuccessWithArgs(assistant, aiMappingEntity, R.string.music_max_volume)
                AudioVolumeHelper.setMusicMaxVolume(context)
                if (!MusicWindowManager.isUserPause()) {
                    MusicWindowManager.resumeMusic()
                }
                null
            }
            ActionType.MIN -> {
                // This is 10% of the maximum, truncated by toInt and raised to at least 5. With a
                // maximum of 15, 1.5 becomes 1 and is then raised to 5. With a maximum of 100 the
                // result is 10.
                val value = (maxMusicVolume * 0.10F).toInt().coerceAtLeast(5)
                speakSuccessWithArgs(assistant, aiMappingEntity, R.string.music_min_volume)
                AudioVolumeHelper.setMusicVolume(context, value)
                if (!MusicWindowManager.isUserPause()) {
                    MusicWindowManager.resumeMusic()
                }
                null
            }
            ActionType.DECREASE -> {
                speakSuccessWithArgs(assistant, aiMappingEntity, R.string.music_decrease_volume)
                AudioVolumeHelper.adjustStreamVolume(context, false)
                if (!MusicWindowManager.isUserPause()) {
                    MusicWindowManager.resumeMusic()
                }
                null
            }
            ActionType.INCREASE -> {
                speakSuccessWithArgs(assistant, aiMappingEntity, R.string.music_increase_volume)
                AudioVolumeHelper.adjustStreamVolume(context, true)
                if (!MusicWindowManager.isUserPause()) {
                    MusicWindowManager.resumeMusic()
                }
                null
            }
            ActionType.SET -> {
                // event.value is treated as a percentage of the maximum. With a maximum of 15 and
                // a value of 40, 15 * 40 / 100F = 6.0, which becomes 6. Any value of 100 or more
                // uses the maximum directly.
                val value = if (event.value < 100) {
                    (maxMusicVolume * event.value / 100F).toInt()
                } else {
                    maxMusicVolume
                }
                // The computed step count, not the spoken percentage, is the format argument, so
                // in the example above the fallback string shows 6. The argument is ignored when
                // the entity has its own successPrompt.
                speakSuccessWithArgs(assistant, aiMappingEntity, R.string.music_set_volume, value)
                AudioVolumeHelper.setMusicVolume(context, value)
                if (!MusicWindowManager.isUserPause()) {
                    MusicWindowManager.resumeMusic()
                }
                null
            }
            else -> null
        }
    }

    /**
     * Both failure paths speak the no-support prompt and return null. The second path covers an
     * app that is installed but has no launcher activity, because getLaunchIntentForPackage then
     * returns null.
     */
    private fun handleLaunchApp(
        event: AssistantEvent.ExternalAppEvent,
        assistant: VoiceAssistant
    ): Pair<Boolean, () -> Boolean>? {
        if (!AppStateUtils.isAppInstalled(event.impl.packageName)) {
            return speakExceptionAndFail(assistant, event.impl, R.string.aloria_single_ai_command_no_support)
        }
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(event.impl.packageName)
            ?: return speakExceptionAndFail(assistant, event.impl, R.string.aloria_single_ai_command_no_support)
        // Without a success prompt the app starts at once. Otherwise the prompt is spoken first,
        // and the lambda resolves the top activity only when the caller invokes it.
        return if (isSuccessPromptEmpty(event.impl)) {
            ActivityUtils.getTopActivity().startActivity(intent)
            Pair(first = true, second = { true })
        } else {
            speakSuccess(assistant, event.impl)
            Pair(first = false, second = {
                ActivityUtils.getTopActivity().startActivity(intent)
                true
            })
        }
    }

    /**
     * A null top activity also fails this check, because the safe-call chain yields null, which is
     * not VISIBLE. Web pages open only over a visible app window.
     */
    private fun handleBridgeAction(
        event: AssistantEvent.NavigateH5Event,
        assistant: VoiceAssistant
    ): Pair<Boolean, () -> Boolean>? {
        val activity = AssistantLaunchParams.getTopActivity()
        if (activity?.window?.decorView?.windowVisibility != View.VISIBLE) {
            return speakExceptionAndFail(assistant, event.impl, R.string.device_lack_app_h5_alert)
        }
        val aiMappingEntity = event.impl
        if (event.control) {
            // The entity is matched against the first element of each open-list entry's code.
            // Entries whose code is null or empty never match. If nothing matches, the command is
            // reported as unsupported.
            val openModel = GApp.ins.getOpenList().firstOrNull {
                it.code?.takeIf { it.isNotEmpty() }?.let { it[0] == aiMappingEntity.code } == true
            } ?: return speakExceptionAndFail(assistant, aiMappingEntity, R.string.aloria_single_ai_command_no_support)
            // Entries flagged isOnlyConnect need a connected headset. ensureDeviceConnected has
            // already spoken the connection prompt when it returns false, so null is returned
            // without another message.
            if (openModel.isOnlyConnect) {
                if (!ensureDeviceConnected(assistant)) return null
            }
            // The matched entry supplies the screen and earphone options to the page. Without
            // control, openBridgeActivity gets no entry and those extras are null.
            return runOrConfirm(assistant, aiMappingEntity, true) {
                openBridgeActivity(aiMappingEntity, openModel)
            }
        }
        return runOrConfirm(assistant, aiMappingEntity, true) {
            openBridgeActivity(aiMappingEntity)
        }
    }

    private fun handleDeviceMode(
        assistant: VoiceAssistant,
        event: AssistantEvent.NavigateNativeEvent
    ): Pair<Boolean, () -> Boolean>? {
        // This is the same visible-window guard as for web pages. The activity found here is
        // captured by every lambda below, so deferred screens open from it even if another
        // activity comes to the top later.
        val activity = AssistantLaunchParams.getTopActivity()
        if (activity?.window?.decorView?.windowVisibility != View.VISIBLE) {
            return speakExceptionAndFail(assistant, event.impl, R.string.device_lack_app_h5_alert)
        }
        return when (event.mode) {
            // CLEAN and DRAINAGE open the same settings screen and differ only in the from extra.
            // runIfConnected checks the connection before anything is spoken, so no success prompt
            // is heard while the headset is disconnected.
            AppAction.CLEAN -> runIfConnected(assistant) {
                runOrConfirm(assistant, event.impl, true) {
                    activity?.startActivity(
                        Intent(
                            activity,
                            HeadphoneSettingClearOrDrainActivity::class.java
                        ).putExtras(bundleOf("from" to 200105))
                    )
                }
            }
            AppAction.DRAINAGE -> runIfConnected(assistant) {
                runOrConfirm(assistant, event.impl, true) {
                    activity?.startActivity(
                        Intent(
                            activity,
                            HeadphoneSettingClearOrDrainActivity::class.java
                        ).putExtras(bundleOf("from" to 200106))
                    )
                }
            }
            AppAction.FIND -> runIfConnected(assistant) {
                // FIND is refused when the latest device is a pair of glasses, and the no-support
                // prompt is spoken instead.
                if (!BLEGlobalManager.isGlasses(BLEGlobalManager.getLatestDevice())) {
                    runOrConfirm(assistant, event.impl, true) {
                        activity?.startActivity(Intent(activity, HeadphoneSettingFindActivity::class.java).putExtras(bundleOf()))
                    }
                } else {
                    speakExceptionWithArgs(assistant, event.impl, R.string.aloria_single_ai_command_no_support)
                    null
                }
            }
            AppAction.EQ -> runIfConnected(assistant) {
                if (BLEGlobalManager.isSupportEQ()) {
                    runOrConfirm(assistant, event.impl, true) {
                        // An AUDIO_AGENT_END event with an empty payload goes to the device just
                        // before the EQ screen opens. In the deferred case both happen only when
                        // the caller invokes the lambda.
                        BLEGlobalManager.sendEventToBle(BLEEvent.AUDIO_AGENT_END, byteArrayOf())
                        activity?.startActivity(Intent(activity, HeadphoneSettingActivity::class.java).putExtras(bundleOf()))
                    }
                } else {
                    speakExceptionWithArgs(assistant, event.impl, R.string.aloria_single_ai_command_no_support)
                    null
                }
            }
            // Device management is the one screen here that opens without a connected device.
            AppAction.DEVICE_MANAGEMENT -> runOrConfirm(assistant, event.impl, true) {
                activity?.startActivity(Intent(activity, AllBluetoothDeviceActivity::class.java).putExtras(bundleOf()))
            }
            AppAction.SYNCHRONOUS_TRANSLATE -> runIfConnected(assistant) {
                // The lambda starts interpretation only when the top activity is a BaseActivity.
                // Otherwise nothing starts, but the result is still built in the same way.
                runOrConfirm(assistant, event.impl, true) {
                    (activity as? BaseActivity)?.let { NativeBridgeHandler.instance.startSimultaneousInterpretation(it) }
                }
            }
            // CAMERA returns null without any prompt, unlike the unsupported modes below.
            AppAction.CAMERA -> null
            else -> speakExceptionAndFail(assistant, event.impl, R.string.aloria_single_ai_command_no_support)
        }
    }

    /**
     * Only OPEN and CLOSE act; any other action returns null silently. All work and speech happen
     * inside setAncMode and setTransparentMode.
     */
    private fun handleAncRequest(
        assistant: VoiceAssistant,
        event: AssistantEvent.HeadsetEvent
    ): Pair<Boolean, () -> Boolean>? = when (event.mode) {
        HeadsetMode.ANC -> when (event.action) {
            ActionType.OPEN -> setAncMode(assistant, event, true)
            ActionType.CLOSE -> setAncMode(assistant, event, false)
            else -> null
        }
        HeadsetMode.TRANSPARENT -> when (event.action) {
            ActionType.OPEN -> setTransparentMode(assistant, event, true)
            ActionType.CLOSE -> setTransparentMode(assistant, event, false)
            else -> null
        }
    }

    /**
     * Apart from PLAY, every action runs at once and the function returns null. PREVIOUS and NEXT
     * speak nothing.
     */
    private suspend fun processMusicEvent(
        assistant: VoiceAssistant,
        event: AssistantEvent.DanaMusicEvent
    ): Pair<Boolean, () -> Boolean>? {
        when (event.action) {
            ActionType.PLAY -> event.music?.let {
                speakSuccess(assistant, event.impl)
                // PLAY always defers: the prompt is spoken and the lambda does the playing. With
                // no successPrompt, speakSuccess resolves to an empty string because it passes
                // resource 0. Unlike the other deferred lambdas in this class, this one returns
                // false.
                return Pair(false, {
                    MusicWindowManager.playDanaMusic(it, -1)
                    false
                })
            } ?: speakExceptionWithArgs(assistant, event.impl, R.string.aloria_single_ai_command_no_support)

            ActionType.PREVIOUS -> MusicWindowManager.preDanaMusic()
            ActionType.NEXT -> MusicWindowManager.nextDanaMusic()
            ActionType.PAUSE -> {
                speakSuccessWithArgs(assistant, event.impl, R.string.music_pause_success)
                MusicWindowManager.pauseDanaMusic(true)
            }
            ActionType.RESUME -> {
                speakSuccessWithArgs(assistant, event.impl, R.string.music_resume_success)
                MusicWindowManager.resumeDanaMusic()
            }
            ActionType.STOP -> {
                speakSuccessWithArgs(assistant, event.impl, R.string.music_pause_success)
                MusicWindowManager.stopDanaMusic()
            }
            else -> {}
        }
        return null
    }

    /**
     * Each action goes through executeMusicAction, which requires an installed, authorized and
     * bound music app before the block runs. The DMusicResult of each block is discarded, and null
     * is always returned.
     */
    private suspend fun handleMusicControl(
        assistant: VoiceAssistant,
        event: AssistantEvent.ThreeMusicEvent
    ): Pair<Boolean, () -> Boolean>? {
        when (event.action) {
            ActionType.PLAY -> executeMusicAction(assistant, "播放音乐") {
                playMusicTrack(event.music)
            }
            ActionType.PREVIOUS -> executeMusicAction(assistant, "上一曲") {
                MusicWindowManager.preMusic()
            }
            ActionType.NEXT -> executeMusicAction(assistant, "下一曲") {
                MusicWindowManager.nextMusic()
            }
            // PAUSE, RESUME and STOP speak inside the block, so the success prompt is heard only
            // after all three music-app checks pass.
            ActionType.PAUSE -> executeMusicAction(assistant, context.getString(R.string.music_pause_success)) {
                speakSuccessWithArgs(assistant, event.impl, R.string.music_pause_success)
                MusicWindowManager.pauseMusic(true)
            }
            ActionType.RESUME -> executeMusicAction(assistant, context.getString(R.string.music_resume_success)) {
                speakSuccessWithArgs(assistant, event.impl, R.string.music_resume_success)
                MusicWindowManager.resumeMusic()
            }
            ActionType.STOP -> executeMusicAction(assistant, context.getString(R.string.music_pause_success)) {
                speakSuccessWithArgs(assistant, event.impl, R.string.music_pause_success)
                MusicWindowManager.stopMusic()
            }
            else -> {}
        }
        return null
    }

    private fun handleCallRequest(
        event: AssistantEvent.CallPhoneAppEvent,
        assistant: VoiceAssistant
    ): Pair<Boolean, () -> Boolean>? {
        // A purely numeric value is dialed directly once CALL_PHONE is granted. If the top
        // activity is not a BaseActivity, nothing happens and nothing is spoken.
        if (StringUtils.isNumeric(event.nameOrPhone)) {
            AssistantLaunchParams.getTopActivity()?.let {
                (it as? BaseActivity)?.doPermissionRequest(Manifest.permission.CALL_PHONE, object : PermissionCallback {
                    @SuppressLint("MissingPermission")
                    override fun onRequestPermissionSuccess() {
                        PhoneUtils.call(event.nameOrPhone)
                    }
                })
            }
        } else {
            // A name needs contact access as well as call permission. The lookup runs only after
            // all three permissions are granted.
            val permissions = arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE
            )
            AssistantLaunchParams.getTopActivity()?.let {
                val activity = it as? BaseActivity
                activity?.doPermissionRequest(permissions, object : PermissionCallback {
                    @SuppressLint("MissingPermission", "StringFormatInvalid")
                    override fun onRequestPermissionSuccess() {
                        // The top activity is looked up again once permission is granted
                        (AssistantLaunchParams.getTopActivity() as? BaseActivity)?.lifecycleScope?.launch(
                            LoggingExceptionHandler(-1, "", false)
                        ) {
                            // The callback picks the first contact, in the order getContacts
                            // returns them, whose name starts with the spoken text; contacts with
                            // a null name are skipped. The work runs in the activity's
                            // lifecycleScope, so it is cancelled if that activity is destroyed,
                            // and exceptions go to LoggingExceptionHandler.
                            val contact = ContactsReader.getContacts()
                                .find { item -> item.name?.startsWith(event.nameOrPhone) == true }
                            contact?.let {
                                PhoneUtils.call(it.phone)
                            } ?: speakExceptionWithArgs(assistant, event.impl, R.string.contact_not_found, event.nameOrPhone)
                        }
                    }
                })
            }
        }
        // Dialing happens later in the permission callback, so the result is always null and
        // nothing is deferred to the caller.
        return null
    }

    private fun handleCameraRequest(
        event: AssistantEvent.CameraEvent,
        assistant: VoiceAssistant
    ): Pair<Boolean, () -> Boolean>? {
        // Without a BaseActivity on top, the request is dropped silently because there is nothing
        // to ask for permission from.
        val activity = AssistantLaunchParams.getTopActivity() as? BaseActivity ?: return null
        activity.doPermissionRequest(Manifest.permission.CAMERA, object : PermissionCallback {
            override fun onRequestPermissionSuccess() {
                val code = event.impl.code
                // The close code is checked before isAssistantCamera, so its message is posted
                // whether or not the assistant camera is open.
                if (code == CLOSE_CAMERA.code) {
                    EventBus.getDefault().post(EventMessage(113))
                    return
                }
                // When the assistant camera is already open, commands are forwarded to it as
                // EventBus messages. Codes with no mapping, such as opening or recording, post
                // nothing.
                if (GApp.ins.isAssistantCamera) {
                    val msgCode = when (code) {
                        FRONT_CAMERA.code -> 114
                        REAR_CAMERA.code -> 115
                        TAKE_PICTURE_CAMERA.code -> 116
                        TAKE_PICTURE_FRONT_CAMERA.code -> 117
                        FLIP_CAMERA.code -> 118
                        else -> null
                    }
                    msgCode?.let {
                        EventBus.getDefault().post(EventMessage(it))
                    }
                } else {
                    val intent = Intent(activity, AssistantCameraActivity::class.java)
                    // Otherwise the camera screen is launched with its starting mode in the obj
                    // extra. Unmatched codes pass -1.
                    val cameraType = when (code) {
                        OPEN_APP_CAMERA.code, RECORD_CAMERA.code -> 0
                        FRONT_CAMERA.code, FLIP_CAMERA.code -> 1
                        REAR_CAMERA.code -> 2
                        TAKE_PICTURE_CAMERA.code -> 3
                        TAKE_PICTURE_FRONT_CAMERA.code -> 4
                        else -> -1
                    }
                    intent.putExtra("obj", cameraType)
                    activity.startActivity(intent)
                }
            }
        })
        return null
    }

    private fun handleRoleRequest(
        event: AssistantEvent.ChatEvent,
        assistant: VoiceAssistant
    ): Pair<Boolean, () -> Boolean>? {
        val activity = AssistantLaunchParams.getTopActivity()
        // The null check is written out here, but it behaves the same as the visibility guards in
        // the other handlers.
        if (activity == null || activity.window?.decorView?.windowVisibility != View.VISIBLE) {
            return speakExceptionAndFail(assistant, event.impl, R.string.device_lack_app_h5_alert)
        }
        // A role matches when its code equals the event's roleKey. A null role list or no match
        // falls through to the no-support prompt.
        val role = GApp.ins.getRoleList()?.firstOrNull { it.code == event.roleKey }
        role?.let {
            // This follows the runOrConfirm pattern but captures the activity found above instead
            // of looking it up when the lambda runs.
            return if (isSuccessPromptEmpty(event.impl)) {
                startVoiceCallRole(activity, it)
                Pair(first = true, second = { true })
            } else {
                speakSuccess(assistant, event.impl)
                Pair(first = false, second = {
                    startVoiceCallRole(activity, it)
                    true
                })
            }
        }
        return speakExceptionAndFail(assistant, event.impl, R.string.aloria_single_ai_command_no_support)
    }

    /**
     * The checks run in order: installed, then authorized, then bound. The auth and bind paths
     * each run the block themselves once they succeed, and the block's result is not returned to
     * the caller.
     */
    private suspend fun executeMusicAction(
        assistant: VoiceAssistant,
        action: String,
        block: suspend () -> DMusicResult
    ) {
        if (!MusicWindowManager.isInstallMusicApp()) {
            assistant.textToSpeech(context.getString(R.string.not_find_music_app))
            return
        }
        if (!MusicWindowManager.isAuthMusicApp()) {
            authorizeMusicApp(assistant, block)
            return
        }
        if (!MusicWindowManager.isBingMusicApp()) {
            bindMusicApp(assistant, block)
            return
        }
        block.invoke()
    }

    private suspend fun bindMusicApp(
        assistant: VoiceAssistant,
        block: suspend () -> DMusicResult
    ) {
        // Any result other than BIND_SUCCESS stops here with the bind-failed prompt, and the block
        // never runs.
        if (MusicAuthManager.bindMusic() != DMusicResult.BIND_SUCCESS) {
            assistant.textToSpeech(context.getString(R.string.bind_music_app_failed))
            return
        }
        block.invoke()
    }

    private suspend fun authorizeMusicApp(
        assistant: VoiceAssistant,
        block: suspend () -> DMusicResult
    ) {
        assistant.textToSpeech(context.getString(R.string.not_authorize_music_app))
        // A declined dialog ends the flow with no further speech.
        val isConfirm = MusicWindowManager.showAuthDialog()
        if (!isConfirm) return
        MusicAuthManager.openMusicAppAuth()
        // After opening the auth screen, authorization is checked exactly once after a fixed 500
        // ms wait, with no retry. If it is still missing, the prompt is repeated.
        delay(500L)
        if (MusicWindowManager.isAuthMusicApp()) {
            // Binding is checked through MusicAuthManager.isBind here, while executeMusicAction
            // uses MusicWindowManager.isBingMusicApp.
            if (MusicAuthManager.isBind()) {
                block.invoke()
            } else {
                bindMusicApp(assistant, block)
            }
        } else {
            assistant.textToSpeech(context.getString(R.string.not_authorize_music_app))
        }
    }

    private fun speakExceptionWithArgs(
        assistant: VoiceAssistant,
        entity: AIMappingEntity?,
        stringResId: Int,
        vararg args: Any?
    ) {
        // The entity's own exceptionPrompt takes priority over the resource string and its
        // arguments.
        assistant.textToSpeech(resolveExceptionPrompt(entity, stringResId, *args))
    }

    private fun speakExceptionAndFail(
        assistant: VoiceAssistant,
        entity: AIMappingEntity?,
        stringResId: Int
    ): Pair<Boolean, () -> Boolean>? {
        // Because this always returns null, handlers can speak a failure and return in one
        // statement.
        speakExceptionWithArgs(assistant, entity, stringResId)
        return null
    }

    private fun speakSuccess(
        assistant: VoiceAssistant,
        entity: AIMappingEntity?,
    ) {
        // Resource 0 means only the entity's successPrompt is used; without one, the spoken text
        // is empty.
        assistant.textToSpeech(resolveSuccessPrompt(entity, 0))
    }

    private fun speakSuccessWithArgs(
        assistant: VoiceAssistant,
        entity: AIMappingEntity?,
        stringResId: Int,
        vararg args: Any?
    ) {
        assistant.textToSpeech(resolveSuccessPrompt(entity, stringResId, *args))
    }

    private fun resolveExceptionPrompt(
        entity: AIMappingEntity?,
        stringResId: Int,
        vararg args: Any?
    ): String {
        // A non-empty entity prompt wins, and stringResId and args are then ignored. Resource 0
        // with no entity prompt yields an empty string instead of calling getString.
        var prompt = entity?.exceptionPrompt ?: ""
        if (prompt.isEmpty()) {
            prompt = if (stringResId != 0) context.getString(stringResId, *args) else ""
        }
        return prompt
    }

    private fun resolveSuccessPrompt(
        entity: AIMappingEntity?,
        stringResId: Int,
        vararg args: Any?
    ): String {
        // This mirrors resolveExceptionPrompt but reads successPrompt.
        var prompt = entity?.successPrompt ?: ""
        if (prompt.isEmpty()) {
            prompt = if (stringResId != 0) context.getString(stringResId, *args) else ""
        }
        return prompt
    }

    /**
     * This is true for a null entity as well as for a null or empty prompt. That choice decides
     * between acting at once and deferring.
     */
    private fun isSuccessPromptEmpty(entity: AIMappingEntity?): Boolean =
        entity?.successPrompt.isNullOrEmpty()

    /**
     * This is the shared act-or-defer rule. With no success prompt, onSuccess runs now and the
     * returned lambda only reports success. Otherwise the entity's prompt is spoken, and onSuccess
     * runs only when the caller invokes the lambda. Every caller in this class passes true.
     */
    private fun runOrConfirm(
        assistant: VoiceAssistant,
        entity: AIMappingEntity,
        success: Boolean,
        onSuccess: () -> Unit
    ): Pair<Boolean, () -> Boolean>? {
        return if (isSuccessPromptEmpty(entity)) {
            onSuccess()
            Pair(first = true, second = { success })
        } else {
            // Resource 0 is safe here because this branch is reached only when successPrompt is
            // non-empty.
            speakSuccessWithArgs(assistant, entity, 0)
            Pair(first = false, second = {
                onSuccess()
                success
            })
        }
    }

    /**
     * When the device is not connected, the block is never built, so it speaks nothing and starts
     * nothing, and null is returned.
     */
    private fun runIfConnected(
        assistant: VoiceAssistant,
        block: () -> Pair<Boolean, () -> Boolean>?
    ): Pair<Boolean, () -> Boolean>? =
        if (ensureDeviceConnected(assistant)) block() else null

    private fun ensureDeviceConnected(assistant: VoiceAssistant): Boolean {
        // A missing device and a null or false connected flag both count as disconnected.
        if (BLEGlobalManager.getLatestDevice()?.connected != true) {
            assistant.textToSpeech(context.getString(R.string.check_headset_bluetooth_connect))
            return false
        }
        return true
    }

    /**
     * Opening turns on ANC and closing calls closeANC. The spoken tip follows the requested state.
     */
    @SuppressLint("MissingPermission")
    private fun setAncMode(
        assistant: VoiceAssistant,
        event: AssistantEvent.HeadsetEvent,
        isOpen: Boolean
    ): Pair<Boolean, () -> Boolean>? = toggleDeviceFeature(
        assistant = assistant,
        event = event,
        enabled = isOpen,
        isSupported = { BLEGlobalManager.isSupportANC() },
        onEnable = { HeadphoneControl.openANC() },
        onDisable = { HeadphoneControl.closeANC() },
        enableTip = R.string.setting_item_ANC,
        disableTip = R.string.setting_item_off,
        unsupportedTip = R.string.setting_item_ANC_no_support
    )

    /**
     * The support check is the ANC one. Closing transparency does not turn noise control off; it
     * switches to ANC through openANC and speaks the ANC text.
     */
    @SuppressLint("MissingPermission")
    private fun setTransparentMode(
        assistant: VoiceAssistant,
        event: AssistantEvent.HeadsetEvent,
        isOpen: Boolean
    ): Pair<Boolean, () -> Boolean>? = toggleDeviceFeature(
        assistant = assistant,
        event = event,
        enabled = isOpen,
        isSupported = { BLEGlobalManager.isSupportANC() },
        onEnable = { HeadphoneControl.openANCTransparent() },
        onDisable = { HeadphoneControl.openANC() },
        enableTip = R.string.tranaparent_text,
        disableTip = R.string.anc_text,
        unsupportedTip = R.string.setting_item_Transparent
    )

    /**
     * The order is connection, then support, then the spoken prompt, then the device command, so
     * the prompt is heard before the mode changes. The result is always null.
     */
    private fun toggleDeviceFeature(
        assistant: VoiceAssistant,
        event: AssistantEvent.HeadsetEvent,
        enabled: Boolean,
        isSupported: () -> Boolean,
        onEnable: () -> Unit,
        onDisable: () -> Unit,
        enableTip: Int,
        disableTip: Int,
        unsupportedTip: Int
    ): Pair<Boolean, () -> Boolean>? {
        val connected = BLEGlobalManager.getLatestDevice()?.connected == true
        if (!connected) {
            assistant.textToSpeech(context.getString(R.string.check_headset_bluetooth_connect))
            return null
        }
        if (!isSupported()) {
            speakExceptionWithArgs(assistant, event.impl, unsupportedTip)
            return null
        }
        speakSuccessWithArgs(
            assistant,
            event.impl,
            if (enabled) enableTip else disableTip
        )
        if (enabled) onEnable() else onDisable()
        return null
    }

    /**
     * With no track named, MusicAuthManager.playMusic() handles playback. Otherwise the first
     * value emitted by the playMusic flow for the song name is used, and a flow that ends without
     * emitting gives EXC_FAIL.
     */
    private suspend fun playMusicTrack(music: DMusic?): DMusicResult {
        if (music == null) {
            return MusicAuthManager.playMusic()
        }
        return MusicWindowManager.playMusic(music.songName)
            .firstOrNull() ?: DMusicResult.EXC_FAIL
    }

    private suspend fun playDanaMusic(music: DMusic): DMusicResult {
        return DMusicResult.EXC_SUCCESS
    }

    private fun openBridgeActivity(entity: AIMappingEntity, openModel: AssistantCommand? = null) {
        // The top activity is looked up when this runs, which for deferred results is when the
        // caller invokes the lambda. If there is none, nothing opens.
        AssistantLaunchParams.getTopActivity()?.let { activity ->
            activity.startActivity(
                Intent(activity, Bridge2Activity::class.java).putExtras(
                    bundleOf(
                        "obj" to entity.packageName,
                        "obj_j" to entity.url,
                        "keep_screen_on" to openModel?.isKeepScreenOn,
                        "keep_screen_wake" to false,
                        "earphone_control" to openModel?.isEarphoneControl
                    )
                )
            )
        }
    }

    private fun startVoiceCallRole(activity: Activity, role: AssistantProfile) {
        // The role's fields go to the call screen as extras, and roleId is the same code matched
        // against roleKey in handleRoleRequest.
        activity.startActivity(
            Intent(activity, VoiceCallRoleActivity::class.java).putExtras(
                bundleOf(
                    "name" to role.name,
                    "persona" to role.persona,
                    "prologue" to role.prologue,
                    "zhSpeaker" to role.zhSpeaker,
                    "enSpeaker" to role.enSpeaker,
                    "avatarUrl" to "",
                    "roleId" to role.code
                )
            )
        )
    }
}
