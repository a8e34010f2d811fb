/*
 * Requests and releases audio focus across API levels. On O and later it builds and keeps an
 * AudioFocusRequest, because abandoning focus later needs that same object. On older versions it
 * uses the stream-based call and keeps the listener for the same reason. Both methods share
 * focusRequest and focusListener, so abandoning focus only concerns the most recent request.
 */
package app.proxy

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * Holds the audio focus for a screen that plays audio (the H5 bridge page): requestAudioFocus
 * passes every focus change (AudioManager.AUDIOFOCUS_*) to the listener, abandonAudioFocus gives
 * the focus back.
 */
class AudioFocusHelper(context: Context) {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var focusRequest: AudioFocusRequest? = null

    /** True when the focus was granted. */
    fun requestAudioFocus(listener: (Int) -> Unit): Boolean {
        // The lambda is wrapped once, so the object that is registered is the same one that is
        // stored for abandoning.
        val changeListener = AudioManager.OnAudioFocusChangeListener { listener(it) }
        focusListener = changeListener
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(changeListener)
                .build()
            focusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(changeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // Delayed focus is not enabled on the request, so only a grant counts as success and
        // anything else returns false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            focusListener?.let { audioManager.abandonAudioFocus(it) }
        }
        // Cleared after abandoning, so a second call, or a call made before any request, does
        // nothing.
        focusRequest = null
        focusListener = null
    }
}
