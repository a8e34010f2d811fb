/*
 * Switches audio output between the loudspeaker and other devices through AudioManager and
 * AudioVolumeHelper. closeSpeakerMode returns to normal mode. On Android 12 and above it reroutes
 * to HDMI or to the default route only when no Bluetooth or USB headset is listed among the
 * communication devices; older versions just turn speakerphone off. startSpeakerMode enters
 * communication mode, waits, then turns the speaker on, and does nothing if communication mode is
 * already set.
 */
package app.asr

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.audio.AudioVolumeHelper
import com.meltelor.danaai.entity.AudioOutputDevice
import com.meltelor.platform.dbluetooth.DBluetoothManager
import permission.BluetoothPermissionHelper

class SpeakerModeManager() {
    fun closeSpeakerMode(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL //设置为普通模式，不开启通信模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            val list: List<AudioOutputDevice> =
                AudioVolumeHelper.getAvailableCommunicationDevices(context)
                    .filter {
                        it.type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER &&
                                it.type != AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                                && it.type != AudioDeviceInfo.TYPE_UNKNOWN//过滤内置和未知设备
                    }
            // Example: if the filtered list holds only an A2DP headset, this branch is skipped and
            // the route is left as it is; if it holds only an HDMI device, output is sent to HDMI.
            if (!list.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
                && !list.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP } && !list.any { it.type == AudioDeviceInfo.TYPE_BLE_HEADSET }
                && !list.any { it.type == AudioDeviceInfo.TYPE_USB_HEADSET }) {
                //没有蓝牙或 USB 耳机设备
                val hdmiDevice = list.firstOrNull {
                    //选择 HDMI 设备
                    it.type == AudioDeviceInfo.TYPE_HDMI

                }
                if (hdmiDevice != null) {
                    AudioVolumeHelper.setAudioRoute(context,hdmiDevice.type)
                } else {
                    AudioVolumeHelper.restoreDefaultAudioRoute(context)

                }
            }
        } else {
            audioManager.isSpeakerphoneOn = false
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun h5switchSpeakerMode(context: Context) {
        // With Bluetooth permission, the speaker is forced on only when a Bluetooth device is
        // connected, after the default one-second delay; without permission, it switches at once
        // with no delay.
        if (BluetoothPermissionHelper.hasAllBluetoothPermission(context)) {
            if (DBluetoothManager.getNormalConnectedDevice().isNotEmpty()) {
                startSpeakerMode(context)
            }
        } else {
            startSpeakerMode(context, 0)
        }
    }

    suspend fun startSpeakerMode(context: Context, delay: Long = 1000L) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Because of this check, a call made while already in communication mode changes nothing,
        // including the speakerphone state and the route.
        if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {

            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            // The speaker is turned on only after this pause, which is one second by default and
            // none when 0 is passed.
            kotlinx.coroutines.delay(delay)
            audioManager.isSpeakerphoneOn = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioVolumeHelper.setAudioRoute(context,AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)

            }
        }
    }
}
