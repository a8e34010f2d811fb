/*
 * Builds the audio capture and the PCM player, both set to 16000 and 16-bit PCM encoding.
 */
package audio

import android.media.AudioFormat
import app.assistant.voice.Player2
import app.instruction.PcmPlayerImpl
import app.voice.AudioCapture

internal object AudioModule{

    fun provideAudioCapture(): AudioCapture = AudioCapture(1, 16000, 16, AudioFormat.ENCODING_PCM_16BIT)

    fun providePCMPlayer(): Player2 = PcmPlayerImpl(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)

}
