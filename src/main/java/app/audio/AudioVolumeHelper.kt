package app.audio

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.meltelor.danaai.entity.AudioOutputDevice

/**
 * Volume and audio-route helpers over the platform AudioManager.
 */
object AudioVolumeHelper {

    private fun audioManager(context: Context) =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmStatic
    fun getMaxVolume(context: Context, streamType: Int): Int =
        audioManager(context).getStreamMaxVolume(streamType)

    @JvmStatic
    fun getCurrentVolume(context: Context, streamType: Int): Int =
        audioManager(context).getStreamVolume(streamType)

    /** Sets the stream's volume, kept within 0..max. */
    @JvmStatic
    fun setVolume(context: Context, streamType: Int, volume: Int) {
        val manager = audioManager(context)
        manager.setStreamVolume(streamType, volume.coerceIn(0, manager.getStreamMaxVolume(streamType)), 0)
    }

    @JvmStatic
    fun setMusicVolume(context: Context, volume: Int) = setVolume(context, AudioManager.STREAM_MUSIC, volume)

    @JvmStatic
    fun setMusicMaxVolume(context: Context) =
        setVolume(context, AudioManager.STREAM_MUSIC, getMaxVolume(context, AudioManager.STREAM_MUSIC))

    /** One step up (raise) or down on the music stream. */
    @JvmStatic
    fun adjustStreamVolume(context: Context, raise: Boolean) {
        audioManager(context).adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (raise) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
            0
        )
    }

    /** The devices a call's audio can be routed to (Android 12 and later; empty before). */
    @JvmStatic
    fun getAvailableCommunicationDevices(context: Context): List<AudioOutputDevice> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return emptyList()
        return audioManager(context).availableCommunicationDevices.map {
            AudioOutputDevice(it.id, it.productName?.toString() ?: "", it.address ?: "", it.type)
        }
    }

    /** Routes communication audio to the first available device of this type. */
    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun setAudioRoute(context: Context, type: Int): Boolean {
        val manager = audioManager(context)
        val device = manager.availableCommunicationDevices.firstOrNull { it.type == type } ?: return false
        return manager.setCommunicationDevice(device)
    }

    @JvmStatic
    fun restoreDefaultAudioRoute(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager(context).clearCommunicationDevice()
        }
    }
}
