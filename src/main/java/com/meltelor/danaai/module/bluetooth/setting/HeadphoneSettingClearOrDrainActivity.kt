/*
 * Runs a timed ear-canal clearing or water-draining session for the earphone. The "from" extra
 * picks the mode, title, tips and icon, and the bottom button moves a three-value phase through
 * start, pause and resume. Each start creates a looping MediaPlayer on a raw sound and a coroutine
 * that counts the progress bar and time text down once per second. resetCountdown cancels that
 * job, releases the player, restores 60 seconds and resets volume; the back row, reset row, system
 * back, view-model finish, disconnect confirmation and events 1011/1012 all call it.
 */
package com.meltelor.danaai.module.bluetooth.setting

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityEarphoneSettingCommonBinding
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.TipsDialog
import errorlog.LoggingExceptionHandler
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables

/**
 * 耳机排水/清空耳道 - 界面布局
 * 使用统一布局 activity_earphone_setting_common.xml
 */
@AndroidEntryPoint
class HeadphoneSettingClearOrDrainActivity : Hilt_HeadphoneSettingClearOrDrainActivity<ActivityEarphoneSettingCommonBinding>() {
    /** 倒计时协程 */
    private var countdownJob: Job? = null

    /** 播放状态
     * 0 未开始
     * 1 播放中
     * 2 播放结束-用户手动
     */
    private var phase = 0

    /**
     * Created anew by each startCountdown and released and nulled by releasePlayer and
     * resetCountdown; when a countdown runs out it is only stopped and reset, so it stays non-null
     * until one of those runs.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Kept so a later false from isDisconnected can dismiss the dialog that a true emission
     * opened.
     */
    private var dialog: TipsDialog? = null

    private val viewModel by viewModels<EarphoneSettingViewModel>()

    // 来源：200105 清空耳道，200106 排水
    private var sourceType = -1
    /**
     * Written on every tick so a pause keeps the remaining time; resuming from phase 2 passes it
     * back, e.g. paused at 42 resumes with startCountdown(42).
     */
    private var remainingSeconds = 60

    /**
     * Resolves the drawable by name through the skin, so light and dark skins can supply different
     * icons.
     */
    private fun getClearIconRes(): Int = getSkinDrawableId("ic_earphone_clear")

    private fun getDrainIconRes(): Int = getSkinDrawableId("ic_earphone_drain")

    /**
     * Reapplies every themed colour after a skin change; the back arrow is set to ic_back first
     * and replaced by ic_white_back only for the LIGHT skin.
     */
    override fun onSkinChanged() {
        super.onSkinChanged()
        mBinding.ivBack.setImageResource(R.drawable.ic_back)
        if (SkinManager.getCurrentSkin() == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.drawable.ic_white_back)
        }

        // 主背景
        mBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.getBgPageColorName()))

        // 标题
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.getTextPrimaryColorName()))

        // 进度条
        mBinding.pb.setProgressBackgroundColor(getSkinColor(SkinManager.getBgItemColorName()))
        // Track colour comes from the item background and the fill from the skin accent.
        mBinding.pb.setProgressColor(getSkinColor(SkinManager.getSkinColorName()))

        // 时间文字
        mBinding.tvDownTime.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))

        // 重置按钮
        mBinding.tvReset.setTextColor(getSkinColor(SkinManager.getTextContentColorName()))

        // 提示1
        mBinding.tvTips1.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))

        // 提示2
        mBinding.tvTips2.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))

        // 提示3
        mBinding.tvTips3.setTextColor(getSkinColor(SkinManager.getTextContentColorName()))

        // 底部按钮
        mBinding.tvBtn.background = ButtonDrawables.themeButtonDrawable(this)
        mBinding.tvBtn.setTextColor(getSkinColor(SkinManager.getThemeButtonColorName()))
    }

    /**
     * Without a "from" extra the screen closes at once; any other value that is neither code
     * leaves the title unset, so later title checks treat it as the clearing mode.
     */
    override fun ActivityEarphoneSettingCommonBinding.initBinding() {
        sourceType = intent.getIntExtra("from", -1)
        if (sourceType == -1) {
            finish()
            return
        }
        when (sourceType) {
            200105 -> {
                mBinding.tvTitle.text = getString(R.string.clean_ear_canal)
                mBinding.tvTips2.text = getString(R.string.clean_ear_canal_tips)
                Glide.with(this@HeadphoneSettingClearOrDrainActivity).load(getClearIconRes()).into(mBinding.iv)
            }
            200106 -> {
                mBinding.tvTitle.text = getString(R.string.drain_water)
                mBinding.tvTips2.text = getString(R.string.drain_water_tips)
                Glide.with(this@HeadphoneSettingClearOrDrainActivity).load(getDrainIconRes()).into(mBinding.iv)
            }
        }
        // Clicks arrive in onNoDoubleClick, which dispatches on the clicked view.
        setOnClick(this@HeadphoneSettingClearOrDrainActivity)
    }

    /**
     * Both collectors run concurrently in the supplied scope.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.finish.collect {
                if (it) {
                    resetCountdown()
                    finish()
                }
            }
        }
        launch {
            viewModel.isDisconnected.collect {
                if (it) {
                    // Each true emission builds a new dialog; confirming drops the reference,
                    // stops the session and closes the screen.
                    dialog = TipsDialog(this@HeadphoneSettingClearOrDrainActivity,
                        getString(R.string.bluetooth_disconnected), getString(R.string.bluetooth_dialog_connected_content), null, rightText = getString(R.string.confirm_text), onRightClick = {
                            dialog = null
                            resetCountdown()
                            finish()
                        })
                    dialog?.show()
                } else {
                    // When the connection is back, any dialog still showing is closed and
                    // forgotten.
                    dialog?.dismiss()
                    dialog = null
                }
            }
        }
    }

    override fun onEventMainThread(event: EventMessage) {
        super.onEventMainThread(event)
        // For event codes 1011 or 1012 the running session is reset on the main scope and the view
        // model re-checks the device connection.
        if (event.code == 1011 || event.code == 1012) {
            // 取消播放,重置动画
            // 暂停播放音频
            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                resetCountdown()
            }
            viewModel.checkDeviceConnected()
        }
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.llBack -> {
                // 暂停播放音频
                refreshIcon()
                resetCountdown()
                finish()
            }
            // Returns to the idle 60-second state without leaving the screen.
            mBinding.llReset -> {
                // 重新排水/清空音道
                refreshIcon()
                resetCountdown()
            }
            mBinding.tvBtn -> {
                // 0 starts a fresh 60-second run; 1 pauses by cancelling the job and releasing the
                // player while remainingSeconds is kept; 2 resumes from remainingSeconds with a
                // newly created player.
                when (phase) {
                    0 -> {
                        refreshIcon()
                        resetCountdown()
                        phase = 1
                        startCountdown(60)
                    }
                    1 -> {
                        phase = 2
                        countdownJob?.cancel()
                        countdownJob = null
                        mBinding.tvBtn.text = getString(R.string.stop_drain)
                        releasePlayer()
                    }
                    2 -> {
                        countdownJob?.cancel()
                        countdownJob = null
                        phase = 1
                        startCountdown(remainingSeconds)
                    }
                }
            }
        }
    }

    /**
     * Restores the static icon first so the animated GIF stops along with the sound.
     */
    private fun releasePlayer() {
        refreshIcon()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Volume is read and checked before playback starts; resetVolume is called when the run ends
     * or is reset.
     */
    private fun startCountdown(sec: Int) {
        viewModel.getCurrentUserVolume()
        viewModel.checkVolume()
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        }
        mediaPlayer?.isLooping = true
        // The mode is recovered from the title text; only the DARK skin shows the animated GIF,
        // other skins keep the static icon.
        if (mBinding.tvTitle.text.toString() == getString(R.string.drain_water)) {
            if (SkinManager.getCurrentSkin() == SkinType.DARK) {
                Glide.with(this).asGif().load(R.drawable.drain_water_anim).into(mBinding.iv)
            } else {
                Glide.with(this).load(getDrainIconRes()).into(mBinding.iv)
            }
            resources.openRawResourceFd(R.raw.medol_draining_water).use { mediaPlayer?.setDataSource(it) }
        } else {
            if (SkinManager.getCurrentSkin() == SkinType.DARK) {
                Glide.with(this).asGif().load(R.drawable.clean_earside_anim).into(mBinding.iv)
            } else {
                Glide.with(this).load(getClearIconRes()).into(mBinding.iv)
            }
            resources.openRawResourceFd(R.raw.medol_clean_ear).use { mediaPlayer?.setDataSource(it) }
        }
        // Playback starts from the prepared listener, since prepareAsync returns before the player
        // is ready.
        mediaPlayer?.prepareAsync()
        mediaPlayer?.setOnPreparedListener { it.start() }
        mediaPlayer?.setOnCompletionListener {}
        mediaPlayer?.setOnErrorListener { _, _, _ -> false }

        mBinding.tvBtn.text = getString(R.string.pause)
        // The first tick decrements before waiting, so starting at 60 shows 59 at once; after 60
        // one-second waits the loop exits at 0.
        countdownJob = lifecycleScope.launch {
            remainingSeconds = sec
            while (remainingSeconds > 0) {
                remainingSeconds -= 1
                mBinding.pb.setProgress(remainingSeconds * 1f)
                mBinding.tvDownTime.text = formatTime(remainingSeconds)
                delay(1000)
            }
            // A run that ends naturally returns to phase 0 and the start label, but the player is
            // only stopped and reset, not released.
            phase = 0
            remainingSeconds = 0
            mBinding.tvDownTime.text = formatTime(remainingSeconds)
            mBinding.tvBtn.text = getString(R.string.start)
            viewModel.resetVolume()
            mediaPlayer?.stop()
            mediaPlayer?.reset()
        }
    }

    /**
     * Brings the screen back to idle: no job, no player, phase 0, full 60 seconds on the bar and
     * label, and volume reset.
     */
    private fun resetCountdown() {
        countdownJob?.cancel()
        countdownJob = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        phase = 0
        mBinding.tvBtn.text = getString(R.string.start)
        remainingSeconds = 60
        mBinding.pb.setProgress(remainingSeconds.toFloat())
        mBinding.tvDownTime.text = formatTime(remainingSeconds)
        viewModel.resetVolume()
    }


    /** 刷新图标 */
    private fun refreshIcon() {
        // Uses the same title comparison as startCountdown, so both pick the same mode.
        if (mBinding.tvTitle.text.toString() == getString(R.string.drain_water)) {
            Glide.with(this@HeadphoneSettingClearOrDrainActivity).load(getDrainIconRes()).into(mBinding.iv)
        } else {
            Glide.with(this@HeadphoneSettingClearOrDrainActivity).load(getClearIconRes()).into(mBinding.iv)
        }
    }

    /**
     * Stops sound and countdown before the base class handles back navigation.
     */
    override fun onBackPressedCallback() {
        refreshIcon()
        resetCountdown()
        super.onBackPressedCallback()
    }

    /**
     * Hours are dropped from the output, so 59 gives "00:59", 60 gives "01:00" and 3661 gives
     * "01:01".
     */
    private fun formatTime(sec: Int): String {
        val m = (sec % 3600) / 60
        val s = sec % 60
        return String.format("%02d:%02d", m, s)
    }

    companion object

}
