/*
 * A bottom sheet for picking the speaker voice of one side of simultaneous interpretation, with
 * state shared through the activity-scoped SIViewModel. The view model's preChangeSpeakerPosition
 * is read at bind time and picks the side: 1 means right, and any other value means left for the
 * config and the list. Tapping a speaker writes its id to the local config and the view model,
 * redraws the grid, and plays a sample through a MediaPlayer panned to that side. The player is
 * rebuilt on every tap and released when the view is destroyed.
 */
package com.meltelor.danaai.module.simultaneous.fragment

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.ButtonDrawables
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import app.util.dip
import com.meltelor.danaai.BaseBottomSheetDialogFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.databinding.FragmentSiSpeakerSettingBinding
import com.meltelor.danaai.entity.SpeakerEntity
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.setGridDivider
import com.meltelor.danaai.module.simultaneous.adapter.SISpeakerAdapter
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import com.alritro.repository.util.DisplayUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.OnNoDoubleClickListener
import timber.log.Timber

class SIChangeSpeakerFragment(
    private val title: String = "",
    private val onDismiss: (() -> Unit)? = null
) : BaseBottomSheetDialogFragment<FragmentSiSpeakerSettingBinding>() {

    /**
     * Scoped to the host activity, so the speaker ids written here are seen by the screen that
     * opened the sheet.
     */
    private val viewModel: SIViewModel by activityViewModels()

    /**
     * Nullable because it is built in initBinding, and the click listener reaches back through it
     * to move the selection.
     */
    private var adapter: SISpeakerAdapter? = null

    /**
     * Holds at most one player; each tap replaces it and onDestroyView releases it.
     */
    private var player: MediaPlayer? = null

    override fun initData() {

    }

    /**
     * The system builds a shown sheet again with no arguments (after a rotation or a process restore): without its
     * title and dismiss callback it closes, and the screen opens a new one when asked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun CoroutineScope.initObserve() {
    }

    override fun FragmentSiSpeakerSettingBinding.initBinding() {

        binding.tvTitle.text = title

        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rv.closeDefaultAnimator()
        binding.rv.setGridDivider(
            spanCount = 2,
            horizontalSpace = requireContext().dip(6),
            verticalSpace = requireContext().dip(12),
            edgeMarginH = requireContext().dip(6),
            edgeMarginVTop = requireContext().dip(12)
        )
        // Position 1 preselects the right id; any other value, such as 0 or 2, preselects the left
        // id.
        val currentSelectId = if (viewModel.preChangeSpeakerPosition == 1) {
            viewModel.localSIConfig.rightSpeakId
        } else {
            viewModel.localSIConfig.leftSpeakId
        }
        adapter = SISpeakerAdapter(
            selectSpeakId = currentSelectId,
            itemClickListener = object : ItemClickListener<SpeakerEntity> {
                override fun onItemClick(view: View, position: Int, data: SpeakerEntity) {

                    adapter?.selectSpeakId = data.id
                    // Values other than 1 and 2 play on both channels, while the branch below
                    // still writes the left id.
                    val playMode = when (viewModel.preChangeSpeakerPosition) {
                        1 -> AudioPlayMode.RIGHT
                        2 -> AudioPlayMode.LEFT
                        else -> AudioPlayMode.BOTH
                    }
                    if (viewModel.preChangeSpeakerPosition == 1) {
                        viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(rightSpeakId = data.id))
                        viewModel.changeRightSpeakId(data.id)
                    } else {
                        viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(leftSpeakId = data.id))
                        viewModel.changeLeftSpeakId(data.id)
                    }
                    // 选中试听
                    playSpeakerAudio(data.urls, playMode)
                    // Rebinds every item after selectSpeakId changed above, so the grid shows the
                    // new choice.
                    adapter?.notifyDataSetChanged()
                }
            }
        )
        binding.rv.adapter = adapter

        binding.ivClose.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismiss()
            }
        })

        // Only the list for the side chosen here is collected, until lifecycleScope is cancelled;
        // each emission replaces the adapter data.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            if (viewModel.preChangeSpeakerPosition == 1) {
                viewModel.rightSpeakerList.collectLatest {
                    adapter?.setData(it)
                }
            } else {
                viewModel.leftSpeakerList.collectLatest {
                    adapter?.setData(it)
                }
            }
        }

        applyTheme()
    }

    private fun applyTheme() {
        binding.clMain.background = backgroundDrawable
        binding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
    }

    private val backgroundDrawable: Drawable
        get() {
            // The first four radii are 12dp and the last four are 0, which in Android's corner
            // order rounds only the two top corners.
            return ButtonDrawables.backgroundDrawable(
                SkinManager.getColor(GApp.getIns(), SkinManager.bgPageColorName),
                DisplayUtils.dp2pxFloat(12f).let { dp -> floatArrayOf(dp,dp, dp,dp,0f,0f,0f,0f) },
            )
        }

    private fun playSpeakerAudio(list: List<String>, mode: AudioPlayMode) {
        // The previous sample is stopped and released first, so two samples never play over each
        // other.
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        }
        // A list with more than three URLs plays its third entry; otherwise the first. For
        // example, size 4 gives index 2 and size 3 gives index 0.
        val url = if (list.size > 3) list[2] else list[0]
        player?.let {
            // The URL is encoded so its own '?', '&' or '=' characters stay inside the
            // audioFileUrl value of the proxy query.
            it.setDataSource("${GApp.getIns().apiProxyDefault}/studio/ai-api/speechModel/getModelAudio?audioFileUrl=${Uri.encode(url)}")
            // setVolume takes left then right gain, so LEFT mutes the right channel and RIGHT
            // mutes the left.
            when (mode) {
                AudioPlayMode.LEFT -> it.setVolume(1f, 0f)
                AudioPlayMode.RIGHT -> it.setVolume(0f, 1f)
                else -> it.setVolume(1f, 1f)
            }
            // prepareAsync returns at once, and the prepared callback arrives later on the
            // player's looper, so the listeners set below are already in place.
            it.prepareAsync()
            it.setOnPreparedListener(::onAudioPrepared) //资源加载完毕后回调
            it.setOnCompletionListener(::onAudioCompletion) //播放完毕回调
            it.setOnErrorListener(::onAudioError) //异常回调
        }
    }

    private fun onAudioPrepared(mediaPlayer: MediaPlayer) {
        // Playback starts only here, because starting before preparation finishes is an illegal
        // state for MediaPlayer.
        mediaPlayer.start()
    }

    private fun onAudioCompletion(mediaPlayer: MediaPlayer) {

    }

    private fun onAudioError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        Timber.d("what:$what   extra:$extra")
        // Returning false tells MediaPlayer the error is unhandled, so it then calls the
        // completion listener, which does nothing.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (player != null) {
            player?.release()
            player = null
        }
    }

    /**
     * The constructor callback runs before the base class finishes dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun setCancelable(cancelable: Boolean) {
        // The argument is ignored, so the sheet can always be closed by back or an outside tap.
        super.setCancelable(true)
    }
}
