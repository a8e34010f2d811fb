/*
 * Backs the earphone settings screen: it exposes connection, page and finish state as StateFlows,
 * forwards ANC mode bytes to the BLE manager, and turns a capability byte array into a list of EQ
 * presets. It also raises the music stream to a target volume and can later put it back.
 * currentVolume, volumeAdjusted and targetVolume tie checkVolume, resetVolume and
 * getCurrentUserVolume together, so checkVolume should run before resetVolume for a restore to
 * happen.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import page.PageType
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.viewModelScope
import app.audio.AudioVolumeHelper
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.EqEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import config.ConfigHolder

class EarphoneSettingViewModel : BaseViewModel() {

    // Set while the music volume has been raised by checkVolume()
    private var volumeAdjusted = false

    /**
     * Starts at false, so observers see a connected state until checkDeviceConnected emits.
     */
    private val disconnectedFlow = MutableStateFlow<Boolean>(false)
    /**
     * The counter in first goes up on every changePage, so the pair changes even when the same
     * PageType is requested twice, because a StateFlow does not emit a value equal to its current
     * one. For example, (0, HOME) becomes (1, X), and asking for X again gives (2, X).
     */
    private val pageFlow = MutableStateFlow<Pair<Int, PageType>>(0 to PageType.PAGE_EARPHONE_SETTING_HOME)
    private val finishFlow = MutableStateFlow<Boolean>(false)
    /**
     * Read once at construction. targetVolume truncates, so a maximum of 15 gives 12.0 and then
     * 12, and a maximum of 7 gives 5.6 and then 5.
     */
    private val maxVolume =
        AudioVolumeHelper.getMaxVolume(GApp.getIns(), AudioManager.STREAM_MUSIC)
    // 80% of the maximum music volume
    private val targetVolume = (maxVolume * 0.8f).toInt()
    /**
     * Snapshot of the user's own music volume, which resetVolume restores; it is refreshed only
     * while volumeAdjusted is false.
     */
    private var currentVolume = 0

    init {
        // Runs after the property initializers above, so volumeAdjusted is still false and the
        // snapshot is read from the system.
        currentVolume = getCurrentUserVolume()
    }

    val isDisconnected: StateFlow<Boolean>
        get() = disconnectedFlow

    val page: StateFlow<Pair<Int, PageType>>
        get() = pageFlow

    val finish: StateFlow<Boolean>
        get() = finishFlow

    @SuppressLint("MissingPermission")
    fun changePage(page: PageType) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            pageFlow.emit(pageFlow.value.first + 1 to page)
        }
    }

    fun checkDeviceConnected() {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // The config value is multiplied by 1000 for a millisecond delay, so 2 waits 2000 ms
            // before the device is checked.
            delay((ConfigHolder.DelayConfig.tcLaterTimeConfig * 1000L).toLong())
            val lastDevice = BLEGlobalManager.getLatestDevice()
            // Reports disconnected when there is no latest device, when isDanaBLE rejects it, or
            // when it is not connected; only all three passing gives false.
            val disconnected = !(lastDevice != null && BLEGlobalManager.isDanaBLE(lastDevice) && lastDevice.connected)
            disconnectedFlow.emit(disconnected)
        }
    }

    @SuppressLint("MissingPermission")
    fun switchANCMode(byteArray: ByteArray) {
        // Passes the bytes through unchanged; this method does no checking of length or content.
        BLEGlobalManager.sendEventToBle(BLEEvent.SET_ANC_MODE, byteArray)
    }

    /**
     * The list always starts with the balance entry (id 0). After that, each byte at index 0 to 8
     * that equals 0x01 adds the preset with id index + 1, in byte order. Other values and indices
     * above 8 are skipped, so an empty array gives only the balance entry. For example, [1, 0, 1]
     * gives balance (0), treble boost (1) and smooth (3).
     */
    fun getAdapterData(context: Context, data: ByteArray): List<EqEntity> {
        val list = ArrayList<EqEntity>()

        list.add(
            EqEntity(
                context.getString(R.string.balance_hearing),
                0,
                R.drawable.bg_hearing_choice_balance
            )
        )

        data.forEachIndexed { index, byte ->
            when (index) {
                0 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.treble_boost),
                                1,
                                R.drawable.bg_hearing_choice_treble_boost
                            )
                        )
                    }
                }

                1 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.bass),
                                2,
                                R.drawable.bg_hearing_choice_bass_
                            )
                        )
                    }
                }

                2 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.smooth),
                                3,
                                R.drawable.bg_hearing_choice_smooth
                            )
                        )
                    }
                }

                3 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.classical),
                                4,
                                R.drawable.bg_hearing_choice_classical
                            )
                        )
                    }
                }

                4 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.jazz),
                                5,
                                R.drawable.bg_hearing_choice_jazz
                            )
                        )
                    }
                }

                5 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.vocal),
                                6,
                                R.drawable.bg_hearing_choice_vocal
                            )
                        )
                    }
                }

                6 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.vibrant),
                                7,
                                R.drawable.bg_hearing_choice_vibrant
                            )
                        )
                    }
                }

                7 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.pop),
                                8,
                                R.drawable.bg_hearing_choice_pop
                            )
                        )
                    }
                }

                8 -> {
                    if (byte == 0x01.toByte()) {
                        list.add(
                            EqEntity(
                                context.getString(R.string.bass_boost),
                                9,
                                R.drawable.bg_hearing_choice_bass_boost
                            )
                        )
                    }
                }
            }
        }

        return list
    }

    fun checkVolume() {
        // Raises the volume at most once until resetVolume runs, and only when the snapshot is
        // below the target. A user already at or above it is left alone, and the flag stays false.
        if (!volumeAdjusted && currentVolume < targetVolume) {
            volumeAdjusted = true
            AudioVolumeHelper.setVolume(GApp.getIns(), AudioManager.STREAM_MUSIC, targetVolume)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun resetVolume() {
        if (volumeAdjusted) {
            val currentVolume =
                AudioVolumeHelper.getCurrentVolume(GApp.getIns(), AudioManager.STREAM_MUSIC)
            // Restores only if the volume still equals the target; if the user changed it after
            // the raise, their setting is kept.
            if (currentVolume == targetVolume) {
                AudioVolumeHelper.setVolume(GApp.getIns(), AudioManager.STREAM_MUSIC, this.currentVolume)
            }
        }
        // Cleared in every case, so checkVolume can raise again and getCurrentUserVolume goes back
        // to reading the system value.
        volumeAdjusted = false
    }

    /**
     * While the volume is raised, this returns the saved pre-raise value instead of the raised
     * system volume.
     */
    fun getCurrentUserVolume(): Int {
        if (!volumeAdjusted) {
            currentVolume =
                AudioVolumeHelper.getCurrentVolume(GApp.getIns(), AudioManager.STREAM_MUSIC)
        }
        return currentVolume
    }
}
