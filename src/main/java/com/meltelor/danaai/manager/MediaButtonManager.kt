/*
 * Creates a media session backed by an ExoPlayer so that hardware media buttons reach the app, and
 * passes the key code of each key-down event to the keyAction callback. init builds the player,
 * gains media audio focus and builds the session with a callback that reports whether each key was
 * consumed. release frees the player, the session and the focus request. Both fields stay null
 * until init runs, so release does nothing before that.
 */
package com.meltelor.danaai.manager

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.view.KeyEvent
import androidx.annotation.OptIn
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.ListenableFuture

@OptIn(UnstableApi::class)
class MediaButtonManager(private val context: Context, private val keyAction: (keyCode: Int) -> Unit) {
    /**
     * Keeps the session, and through it the player, because the ExoPlayer is not stored in a field
     * of its own.
     */
    private var session: MediaSession? = null
    /**
     * Keeps the exact focus request so that release can abandon the same object.
     */
    private var focusRequest: AudioFocusRequest? = null

    fun init() {
        val exoPlayer = ExoPlayer.Builder(context).build()
        val audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
            AudioAttributes.CONTENT_TYPE_MUSIC).build()
        val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(
            audioAttributes).build()
        // Asks for long-term focus for music playback; the returned result is not checked.
        audioManager.requestAudioFocus(audioFocusRequest)
        focusRequest = audioFocusRequest
        session = MediaSession.Builder(context, exoPlayer).setId("BluetoothMediaSession").setCallback(
            object : MediaSession.Callback {
                override fun onMediaButtonEvent(
                    session: MediaSession, controllerInfo: MediaSession.ControllerInfo, intent: Intent,
                ): Boolean {
                    // If the intent has no key event, returns false so the event is not consumed.
                    @Suppress("DEPRECATION")
                    val eventObject: KeyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) ?: return false
                    // Only key-down is handled, so a press and release reach keyAction once, not
                    // twice.
                    if (eventObject.action != KeyEvent.ACTION_DOWN) return false
                    // Runs before the when, so keyAction receives every key-down code, including
                    // the ones that fall to the else branch.
                    keyAction(eventObject.keyCode)
                    // Returns true for the seven listed codes, marking them consumed; any other
                    // code returns false so the library can apply its default handling.
                    when (eventObject.keyCode) {
                        KeyEvent.KEYCODE_HEADSETHOOK -> {
                            Log.d("MediaButton", "耳机中控键")
                            return true
                        }

                        KeyEvent.KEYCODE_CAMERA -> {
                            Log.d("MediaButton", "相机键（部分蓝牙遥控器）")
                            return true
                        }

                        KeyEvent.KEYCODE_MEDIA_PLAY -> {
                            Log.d("MediaButton", "播放键被按下")
                            return true
                        }

                        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            Log.d("MediaButton", "暂停键被按下")
                            return true
                        }

                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            Log.d("MediaButton", "播放/暂停切换")
                            return true
                        }

                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            Log.d("MediaButton", "下一首")
                            return true
                        }

                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            Log.d("MediaButton", "上一首")
                            return true
                        }

                        else -> {
                            Log.w("MediaButton", "未处理的按键事件：${eventObject.keyCode}")
                            return false
                        }
                    }
                }

                // Only logs the call and then delegates to the default implementation.
                override fun onPlaybackResumption(
                    mediaSession: MediaSession, controller: MediaSession.ControllerInfo,
                ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
                    Log.d("MediaSession", "onPlaybackResumption")
                    return super.onPlaybackResumption(
                        mediaSession, controller
                    )
                }
            }).build()
    }

    /**
     * Frees the player through the session, then the session, then abandons focus; each step is
     * null-safe, so a call before init does nothing.
     */
    fun release() {
        session?.player?.release()
        session?.release()
        focusRequest?.let {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocusRequest(it)
        }
    }
}
