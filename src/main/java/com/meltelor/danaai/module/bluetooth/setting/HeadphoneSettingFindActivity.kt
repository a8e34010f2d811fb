/*
 * Runs a headphone-finding screen that plays a looping tone through only the left or only the
 * right earbud so the user can locate it by sound. The headset state read at start and from the
 * BLE state flow decides which side's play button is shown, and a view-model flag shows or clears
 * a disconnection dialog. Tapping an idle play button opens a confirmation dialog; confirming
 * styles that side as playing and starts a MediaPlayer panned to one channel, whose prepared
 * callback begins a 30-tick countdown that ends in stopSide. Players and countdown jobs are kept
 * in maps keyed by side (0 left, 1 right), and the selected flag on each play button doubles as
 * that side's playing state.
 */
package com.meltelor.danaai.module.bluetooth.setting

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.audio.ButtonDrawables
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.databinding.ActivityHeadphoneFindBinding
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.TipsDialog
import app.dialog.WarnDialog
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import app.theme.SkinManager
import app.theme.SkinType

@AndroidEntryPoint
class HeadphoneSettingFindActivity : Hilt_HeadphoneSettingFindActivity<ActivityHeadphoneFindBinding>(){

    /**
     * Supplies the connection flag and the volume calls made around playback.
     */
    private val earphoneViewModel: EarphoneSettingViewModel by viewModels()

    /**
     * Held so a later "connected" emission can dismiss the disconnection dialog that an earlier
     * emission opened.
     */
    private var statusDialog: TipsDialog? = null

    private var pendingDialog: WarnDialog? = null

    /**
     * Side waiting for confirmation: 0 left, 1 right, -1 none; the dialog's confirm button reads
     * it instead of a captured argument.
     */
    private var selectedSide: Int = -1

    /**
     * At most one player per side, because startPlayer releases any existing entry before adding a
     * new one.
     */
    private val mediaPlayers: MutableMap<Int, MediaPlayer> = mutableMapOf()

    /**
     * Countdown coroutines by side, cancelled by stopSide so a stopped side does not get its label
     * rewritten or stopped a second time.
     */
    private val playJobs = mutableMapOf<Int, Job>()

    override fun ActivityHeadphoneFindBinding.initBinding() {
        onClick = this@HeadphoneSettingFindActivity
        mBinding.tvTitle.text = getString(R.string.headphone_find)

        // Seeds the visibility from the last cached state; a missing or non-Int value becomes null
        // and takes the all-disconnected branch.
        val headsetStateInfo = BLEGlobalManager.getDeviceStateInfo("headsetState") as? Int
        updateHeadsetState(headsetStateInfo)
    }

    override fun CoroutineScope.initObserve() {
        launch {
            // collectLatest drops an unfinished update when a newer state map arrives, so the
            // newest headset state wins.
            BLEGlobalManager.deviceStateAsFlow.collectLatest {
                val headsetState = it["headsetState"] as? Int
                updateHeadsetState(headsetState)
            }
        }

        launch {
            earphoneViewModel.isDisconnected.collect { isDisconnected ->
                if (isDisconnected) {
                    // A new dialog is built on each true emission; its OK button clears the
                    // reference and closes the screen.
                    statusDialog = TipsDialog(
                        mContext = this@HeadphoneSettingFindActivity,
                        title = getString(R.string.bluetooth_disconnected),
                        content = getString(R.string.bluetooth_disconnected_tips),
                        leftText = null,
                        rightText = getString(R.string.confirm_ok),
                        onRightClick = {
                            statusDialog = null
                            finish()
                        }
                    )
                    statusDialog?.show()
                } else {
                    // A reconnect closes whatever dialog is still open, so the user is not sent
                    // away after the link came back.
                    statusDialog?.dismiss()
                    statusDialog = null
                }
            }
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()

        if (SkinManager.currentSkin == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.mipmap.btn_back_black)
        } else {
            mBinding.ivBack.setImageResource(R.mipmap.btn_back)
        }

        mBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))

        // Both sides are restyled for their current state using the new skin's colours.
        refreshEarphoneViews()

        // Device images come from the latest device record, with bundled left and right pictures
        // shown while loading.
        Glide.with(this)
            .load(BLEGlobalManager.latestDevice?.leftImage)
            .placeholder(R.drawable.img_bluetooth_left)
            .into(mBinding.ivLeftEarphone)

        Glide.with(this)
            .load(BLEGlobalManager.latestDevice?.rightImage)
            .placeholder(R.drawable.img_bluetooth_right)
            .into(mBinding.ivRightEarphone)
    }

    /**
     * Uses each play button's selected flag to choose the playing or idle style, then calls it
     * with that side's five views, so a skin change keeps the current state but picks up the new
     * colours.
     */
    private fun refreshEarphoneViews() {
        (if (mBinding.llLeftPlay.isSelected) this::applyPlayingStyle else this::applyIdleStyle)(
            mBinding.llLeftEarphone,
            mBinding.llLeftHolder,
            mBinding.llLeftPlay,
            mBinding.ivLeftPlay,
            mBinding.tvLeftPlay
        )
        (if (mBinding.llRightPlay.isSelected) this::applyPlayingStyle else this::applyIdleStyle)(
            mBinding.llRightEarphone,
            mBinding.llRightHolder,
            mBinding.llRightPlay,
            mBinding.ivRightPlay,
            mBinding.tvRightPlay
        )
    }

    // headsetState: 1 = both earbuds, 3 = left only, 2 = right only
    private fun updateHeadsetState(headsetState: Int?) {
        // Non-BLE devices skip the state code entirely and always show both play buttons.
        if (BLEGlobalManager.isBLEDevice()) {
            when (headsetState) {
                1 -> {
                    mBinding.llLeftPlay.visibility = View.VISIBLE
                    mBinding.tvLeftNotConnect.visibility = View.GONE
                    mBinding.llRightPlay.visibility = View.VISIBLE
                    mBinding.tvRightNotConnect.visibility = View.GONE
                }

                3 -> {
                    mBinding.llLeftPlay.visibility = View.VISIBLE
                    mBinding.tvLeftNotConnect.visibility = View.GONE
                    mBinding.llRightPlay.visibility = View.GONE
                    mBinding.tvRightNotConnect.visibility = View.VISIBLE
                }

                2 -> {
                    mBinding.llLeftPlay.visibility = View.GONE
                    mBinding.tvLeftNotConnect.visibility = View.VISIBLE
                    mBinding.llRightPlay.visibility = View.VISIBLE
                    mBinding.tvRightNotConnect.visibility = View.GONE
                }

                else -> {
                    // Any unknown code, null included, hides both play buttons and shows both
                    // not-connected labels.
                    mBinding.llLeftPlay.visibility = View.GONE
                    mBinding.tvLeftNotConnect.visibility = View.VISIBLE
                    mBinding.llRightPlay.visibility = View.GONE
                    mBinding.tvRightNotConnect.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.llLeftPlay.visibility = View.VISIBLE
            mBinding.tvLeftNotConnect.visibility = View.GONE
            mBinding.llRightPlay.visibility = View.VISIBLE
            mBinding.tvRightNotConnect.visibility = View.GONE
        }
    }

    /**
     * Each play button toggles: unselected asks for confirmation first, selected stops at once
     * without a dialog.
     */
    override fun onNoDoubleClick(view: View) {
        when (view) {
            mBinding.llBack -> {
                finish()
            }

            mBinding.llLeftPlay -> {
                if (!mBinding.llLeftPlay.isSelected)
                    showPlayConfirmDialog(0)
                else
                    stopSide(0)
            }

            mBinding.llRightPlay -> {
                if (!mBinding.llRightPlay.isSelected)
                    showPlayConfirmDialog(1)
                else
                    stopSide(1)

            }
        }
    }

    /**
     * The side is stored in a field before the dialog opens; cancel resets it to -1, and dismissal
     * only drops the dialog reference.
     */
    private fun showPlayConfirmDialog(side: Int) {
        selectedSide = side
        pendingDialog = WarnDialog(
            mContext = this,
            title = getString(R.string.sound_play),
            content = getString(R.string.sound_play_warn),
            iconRes = R.drawable.ic_circle_warn,
            rightText = getString(R.string.confirm_ok),
            onLeftClick = {
                selectedSide = -1
            },
            onRightClick = {
                selectSideAndPlay(selectedSide)
            },
            onDismiss = {
                pendingDialog = null
            }
        )
        pendingDialog?.show()
    }

    private fun selectSideAndPlay(side: Int) {
        // Volume is handled before the dialog closes and before any player starts.
        earphoneViewModel.getCurrentUserVolume()
        earphoneViewModel.checkVolume()

        // Dismissal runs the dialog's onDismiss, which clears pendingDialog.
        pendingDialog?.dismiss()

        // Only 0 and 1 are handled; -1 or any other value changes nothing and starts no player.
        when (side) {
            0 -> {
                mBinding.llLeftEarphone.isSelected = true
                mBinding.llLeftPlay.isSelected = true
                mBinding.ivLeftPlay.isSelected = true
                mBinding.tvLeftPlay.isSelected = true
                mBinding.tvLeftPlay.text = getString(R.string.now_play)
                applyPlayingStyle(
                    mBinding.llLeftEarphone,
                    mBinding.llLeftHolder,
                    mBinding.llLeftPlay,
                    mBinding.ivLeftPlay,
                    mBinding.tvLeftPlay
                )
                startPlayer(side, AudioPlayMode.LEFT)
            }

            1 -> {
                mBinding.llRightEarphone.isSelected = true
                mBinding.llRightPlay.isSelected = true
                mBinding.ivRightPlay.isSelected = true
                mBinding.tvRightPlay.isSelected = true
                mBinding.tvRightPlay.text = getString(R.string.now_play)
                applyPlayingStyle(
                    mBinding.llRightEarphone,
                    mBinding.llRightHolder,
                    mBinding.llRightPlay,
                    mBinding.ivRightPlay,
                    mBinding.tvRightPlay
                )
                startPlayer(side, AudioPlayMode.RIGHT)
            }
        }
    }

    private fun startPlayer(side: Int, mode: AudioPlayMode) {
        // Releasing an old player for the same side first means a second start never leaves two
        // tones on one channel.
        if (mediaPlayers.keys.contains(side)) {//如果有MediaPlayer实例则停止
            mediaPlayers[side]?.apply {
                stop()
                release()
            }
            mediaPlayers.remove(side)
        }
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            // The player is registered before preparing, so stopSide or onDestroy can release it
            // even if it is still preparing.
            mediaPlayers[side] = this
            isLooping = true
            // use closes the asset descriptor once setDataSource has taken the data.
            resources.openRawResourceFd(R.raw.music_headphone_find).use { setDataSource(it) }
            when (mode) {
                // Left mode gives full volume on the left channel and silence on the right; right
                // mode is the mirror image.
                AudioPlayMode.LEFT -> {
                    setVolume(1f, 0f)
                }

                AudioPlayMode.RIGHT -> {
                    setVolume(0f, 1f)
                }

                else -> {
                    setVolume(1f, 1f)
                }
            }
            // Preparation runs off the calling thread, and start happens only in onPlayerPrepared.
            prepareAsync()
            setOnPreparedListener { onPlayerPrepared(side, it) }
            setOnCompletionListener { onPlayerCompletion(it) }
            setOnErrorListener { mp, what, extra -> onPlayerError(mp, what, extra) }
        }

    }


    private fun onPlayerPrepared(side: Int, mediaPlayer: MediaPlayer) {
        mediaPlayer.start()

        // Counts down 30 seconds on the play button, then stops this side
        playJobs[side] = lifecycleScope.launch {
            // 300 / 10 gives 30 ticks; count rises before each label, so the text goes 29s, 28s, …
            // 0s, and after the last one-second delay the side is stopped, about 30 seconds after
            // playback began.
            val delayDuration = 300
            val totalSecond: Int = delayDuration / 10
            var count = 0
            while (count < totalSecond) {
                ++count
                when (side) {
                    0 -> {
                        mBinding.tvLeftPlay.text =
                            getString(R.string.now_play) + " (" + (totalSecond - count) + "s)"
                    }

                    1 -> {
                        mBinding.tvRightPlay.text =
                            getString(R.string.now_play) + " (" + (totalSecond - count) + "s)"
                    }
                }
                delay(1000)
            }

            // Called from inside this job, so the cancel in stopSide hits the job that is already
            // finishing.
            stopSide(side)
        }
    }

    private fun onPlayerCompletion(mediaPlayer: MediaPlayer) {

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so its completion listener is
     * called next.
     */
    private fun onPlayerError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        Timber.d("what:$what   extra:$extra")

        return false
    }

    /**
     * Safe to call for a side with no player: the map steps are skipped and only the UI is reset.
     */
    private fun stopSide(side: Int) {
        if (mediaPlayers.keys.contains(side)) {
            mediaPlayers[side]?.apply {
                stop()
                release()
            }
            mediaPlayers.remove(side)
        }
        // Volume is restored only once no side is still playing, so stopping one side does not
        // change the level while the other plays.
        if (mediaPlayers.isEmpty()) {
            earphoneViewModel.resetVolume()
        }

        if (playJobs.keys.contains(side)) {
            playJobs[side]?.cancel()
        }

        when (side) {
            0 -> {
                mBinding.llLeftEarphone.isSelected = false
                mBinding.llLeftPlay.isSelected = false
                mBinding.ivLeftPlay.isSelected = false
                mBinding.tvLeftPlay.isSelected = false
                mBinding.tvLeftPlay.text = getString(R.string.earphone_module_later_play)
                applyIdleStyle(
                    mBinding.llLeftEarphone,
                    mBinding.llLeftHolder,
                    mBinding.llLeftPlay,
                    mBinding.ivLeftPlay,
                    mBinding.tvLeftPlay
                )
            }

            1 -> {
                mBinding.llRightEarphone.isSelected = false
                mBinding.llRightPlay.isSelected = false
                mBinding.ivRightPlay.isSelected = false
                mBinding.tvRightPlay.isSelected = false
                mBinding.tvRightPlay.text = getString(R.string.earphone_module_later_play)
                applyIdleStyle(
                    mBinding.llRightEarphone,
                    mBinding.llRightHolder,
                    mBinding.llRightPlay,
                    mBinding.ivRightPlay,
                    mBinding.tvRightPlay
                )
            }
        }
    }

    /**
     * Takes the playing look: the earphone card is outlined in the skin colour, and the holder,
     * button and text colours follow the skin (LIGHT, BLACK, or any other skin), with the stop
     * icon.
     */
    private fun applyPlayingStyle(
        earphone: View,
        holder: View,
        play: View,
        playIcon: ImageView,
        playText: TextView,
    ) {
        val defaultTextColor: Int
        val playBgColor: Int
        val holderBgColor: Int
        val bgColor = getSkinColor(SkinManager.bgPageColorName)
        val strokeColor = getSkinColor(SkinManager.skinColorName)
        earphone.background = ButtonDrawables.backgroundDrawable(
            bgColor,
            10,
            2,
            strokeColor
        )

        if (SkinManager.currentSkin == SkinType.LIGHT) {
            holderBgColor = getColor(R.color.white)
            playBgColor = getColor(R.color.bg_secondary_black)
            defaultTextColor = getColor(R.color.white)
        } else if (SkinManager.currentSkin == SkinType.BLACK) {
            holderBgColor = getColor(R.color.white)
            playBgColor = getColor(R.color.white)
            defaultTextColor = getColor(R.color.bg_primary_black)
        } else {
            playBgColor = getColor(R.color.bg_divider_dark)
            defaultTextColor = getColor(R.color.white)
            holderBgColor = getColor(R.color.bg_holder)
        }

        holder.background = ButtonDrawables.backgroundDrawable(
            holderBgColor,
            8
        )

        play.background = ButtonDrawables.backgroundDrawable(
            playBgColor,
            8
        )
        playIcon.setImageResource(
            getSkinDrawableId("ic_headphone_find_stop")
        )
        playText.setTextColor(
            defaultTextColor
        )
    }

    /**
     * Takes the idle look: the earphone card uses the skin's item background, the holder keeps a
     * fixed colour, and the play button gets a one-unit border whose colour, like the text colour,
     * depends on the skin, with the play icon.
     */
    private fun applyIdleStyle(
        earphone: View,
        holder: View,
        play: View,
        playIcon: ImageView,
        playText: TextView,
    ) {
        val defaultTextColor: Int
        val strokeColor: Int
        val holderBgColor: Int
        val playBgColor = getSkinColor(SkinManager.bgItemColorName)
        earphone.background = SkinManager.getItemBgDrawable(this)

        holderBgColor = getColor(R.color.bg_holder)

        if (SkinManager.currentSkin == SkinType.LIGHT) {
            defaultTextColor = getColor(R.color.bg_secondary_black)
            strokeColor = getColor(R.color.bg_secondary_black)
        } else if (SkinManager.currentSkin == SkinType.BLACK) {
            defaultTextColor = getColor(R.color.white)
            strokeColor = getColor(R.color.white)
        } else {
            defaultTextColor = getColor(R.color.bg_secondary_gray)
            strokeColor = getColor(R.color.bg_secondary_gray)
        }

        holder.background = ButtonDrawables.backgroundDrawable(
            holderBgColor,
            8
        )

        play.background = ButtonDrawables.backgroundDrawable(
            playBgColor,
            8,
            1,
            strokeColor
        )

        playIcon.setImageResource(
            getSkinDrawableId("ic_headphone_find_play")
        )

        playText.setTextColor(
            defaultTextColor
        )
    }

    override fun onEventMainThread(message: EventMessage) {
        super.onEventMainThread(message)
        // Either of these event codes makes the view model check the connection again, which may
        // emit isDisconnected.
        if (message.code == 1011 || message.code == 1012) {
            earphoneViewModel.checkDeviceConnected()
        }
    }

    override fun onDestroy() {
        // Countdown jobs are not cancelled here because lifecycleScope cancels them when the
        // activity is destroyed; only the players need an explicit release.
        earphoneViewModel.resetVolume()
        mediaPlayers.forEach {
            it.value.apply {
                stop()
                release()
            }
        }
        mediaPlayers.clear()
        super.onDestroy()
    }
}
