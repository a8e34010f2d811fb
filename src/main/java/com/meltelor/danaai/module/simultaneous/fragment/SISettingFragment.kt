/*
 * Builds a settings screen in which two RecyclerView lists and a row of five font-size choices
 * edit the view model's localSIConfig. initBinding attaches the adapters and their callbacks,
 * draws both lists once and marks the stored font size. initObserve then redraws the lists
 * whenever the view model's speaker lists, speaker ids, speed or voice mode flows emit. Each
 * change is saved by passing a copy of localSIConfig to viewModel.updateLocalSIConfig, while row
 * taps only ask the view model to switch the bottom page. onSkinChanged recolours the views for
 * the current skin.
 */
package com.meltelor.danaai.module.simultaneous.fragment

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentSiSettingBinding
import com.meltelor.danaai.entity.LocalSIConfig
import com.meltelor.danaai.entity.SISettingItem
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.module.simultaneous.adapter.SITSettingAdapter
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import app.audio.ButtonDrawables
import factory.ManagerAccountViewModelFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.listener.CheckedChangeListener
import app.ui.listener.ItemClickListener
import page.PageState
import app.theme.SkinManager
import app.theme.SkinType

class SISettingFragment : BaseFragment<FragmentSiSettingBinding, SIViewModel>(
    true,
    ManagerAccountViewModelFactories.provideSIViewModelFactory()
) {
    /**
     * Holds the four rows built by refreshSpeakerSettings; while it is null, the ?.setData call
     * there skips the update.
     */
    var settingAdapter: SITSettingAdapter? = null
    var voiceModeAdapter: SITSettingAdapter? = null

    override fun FragmentSiSettingBinding.initBinding() {
        onClick = this@SISettingFragment

        updateFontSizeViews(viewModel.localSIConfig.fontSize)
        rv1.layoutManager = LinearLayoutManager(requireContext())
        rv1.closeDefaultAnimator()
        settingAdapter = SITSettingAdapter(object : ItemClickListener<SISettingItem> {
            override fun onItemClick(view: View, position: Int, data: SISettingItem) {
                // Positions follow the add order in refreshSpeakerSettings: 0 is auto-play, 1 is
                // speed, 2 is right speaker and 3 is left speaker. Position 0 has no branch, so
                // tapping it does nothing here; its toggle goes through the checked listener
                // below.
                when (position) {
                    1 -> {
                        viewModel.switchBottomPage(PageState.PAGE_SI_BOTTOM_SPEED)
                    }

                    2 -> {
                        // preChangeSpeakerPosition is set before the page switch so the speaker
                        // page can tell which row opened it: 1 for the right-speaker row, 2 for
                        // the left-speaker row.
                        viewModel.preChangeSpeakerPosition = 1
                        viewModel.switchBottomPage(PageState.PAGE_SI_BOTTOM_SPEAKER)
                    }

                    3 -> {
                        viewModel.preChangeSpeakerPosition = 2
                        viewModel.switchBottomPage(PageState.PAGE_SI_BOTTOM_SPEAKER)
                    }
                }
            }

        }, object : CheckedChangeListener<SISettingItem> {
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean,
                data: SISettingItem
            ) {
                // Every checked change is taken as the auto-play toggle, so data is ignored and
                // isChecked is written into autoPlay on a copy of the current config.
                viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(autoPlay = isChecked))
            }

        })
        rv1.adapter = settingAdapter
        // First draw from the current config; the collectors in initObserve redraw the list later.
        refreshSpeakerSettings()

        rv2.layoutManager = LinearLayoutManager(requireContext())
        rv2.closeDefaultAnimator()
        voiceModeAdapter = SITSettingAdapter(object : ItemClickListener<SISettingItem> {
            override fun onItemClick(view: View, position: Int, data: SISettingItem) {
                // This list holds a single row, so any position opens the voice-mode page.
                viewModel.switchBottomPage(PageState.PAGE_SI_BOTTOM_VOICE_MODE)
            }

        })
        rv2.adapter = voiceModeAdapter
        refreshVoiceModeSettings()
    }

    fun refreshSpeakerSettings() {
        val settingList = mutableListOf<SISettingItem>()
        // Yields an empty name when the list has not loaded yet or holds no matching id, so the
        // row shows a blank value until the list flow emits.
        val rightSpeakerName =
            viewModel.rightSpeakerList.value?.find { it.id == viewModel.localSIConfig.rightSpeakId }?.name
                ?: ""
        val leftSpeakerName =
            viewModel.leftSpeakerList.value?.find { it.id == viewModel.localSIConfig.leftSpeakId }?.name
                ?: ""

        // The add order fixes the positions that the click handler in initBinding switches on, so
        // reordering these calls also changes which page each tap opens.
        settingList.add(
            SISettingItem(
                getString(R.string.text_sit_setting_auto_play),
                getString(R.string.text_sit_setting_auto_play_tips),
                "",
                1,
                viewModel.localSIConfig.autoPlay
            )
        )
        settingList.add(
            SISettingItem(
                getString(R.string.text_sit_setting_voice_speed),
                "",
                viewModel.getSpeedStr(requireContext(), viewModel.localSIConfig.speed)
            )
        )
        settingList.add(
            SISettingItem(
                getString(R.string.text_sit_setting_right_speaker),
                "",
                rightSpeakerName
            )
        )
        settingList.add(
            SISettingItem(
                getString(R.string.text_sit_setting_left_speaker),
                "",
                leftSpeakerName
            )
        )
        // Replaces the adapter's whole list on each call rather than updating a single row.
        settingAdapter?.setData(settingList)
    }

    fun refreshVoiceModeSettings() {
        val settingList = mutableListOf<SISettingItem>()
        settingList.add(
            SISettingItem(
                getString(R.string.text_sit_setting_voice_mode),
                "",
                viewModel.getVoiceModeStr(requireContext(), viewModel.localSIConfig.voiceMode)
            )
        )
        voiceModeAdapter?.setData(settingList)
    }

    override fun initData() {

    }

    /**
     * collect suspends for as long as its flow runs, so each flow gets its own launch and all six
     * run side by side. Null speaker lists are skipped because names cannot be looked up yet.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.leftSpeakerList.collect {
                if (it != null) {
                    refreshSpeakerSettings()
                }
            }
        }
        launch {
            viewModel.rightSpeakerList.collect {
                if (it != null) {
                    refreshSpeakerSettings()
                }
            }
        }
        launch {
            viewModel.speed.collect {
                // The emitted value is ignored; the rows read speed and speaker ids from
                // localSIConfig, so a redraw shows whatever the config holds at that moment.
                refreshSpeakerSettings()
            }
        }
        launch {
            viewModel.leftSpeakId.collect {
                refreshSpeakerSettings()
            }
        }
        launch {
            viewModel.rightSpeakId.collect {
                refreshSpeakerSettings()
            }
        }
        launch {
            viewModel.voiceMode.collect {
                refreshVoiceModeSettings()
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        // Each tapped view is matched against the binding's views; a view with no match is
        // ignored.
        if (v == binding.llBack) {
            viewModel.switchPage(PageState.PAGE_SI_HOME)
        } else if (v == binding.vSmallFont) {
            // The marks are redrawn before the config is saved. For example, tapping vBigFont
            // marks 16 and stores fontSize = 16.
            updateFontSizeViews(12)
            viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(fontSize = 12))
        } else if (v == binding.vNormalFont) {
            updateFontSizeViews(14)
            viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(fontSize = 14))
        } else if (v == binding.vBigFont) {
            updateFontSizeViews(16)
            viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(fontSize = 16))
        } else if (v == binding.vOutsizeFont) {
            updateFontSizeViews(18)
            viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(fontSize = 18))
        } else if (v == binding.vJumboFont) {
            updateFontSizeViews(20)
            viewModel.updateLocalSIConfig(viewModel.localSIConfig.copy(fontSize = 20))
        }
    }

    /**
     * Only a value of 12, 14, 16, 18 or 20 turns on its tip and progress bar. Any other value,
     * such as 13, hides and deselects all five, yet it is still passed to changeFontSize.
     * INVISIBLE rather than GONE keeps each slot's space, so the row does not shift.
     */
    fun updateFontSizeViews(fontSize: Int) {
        binding.tvSmallFontTips.visibility = if (fontSize == 12) View.VISIBLE else View.INVISIBLE
        binding.pbSmall.visibility = if (fontSize == 12) View.VISIBLE else View.INVISIBLE
        binding.tvNormalFontTips.visibility = if (fontSize == 14) View.VISIBLE else View.INVISIBLE
        binding.pbNormal.visibility = if (fontSize == 14) View.VISIBLE else View.INVISIBLE
        binding.tvBigFontTips.visibility = if (fontSize == 16) View.VISIBLE else View.INVISIBLE
        binding.pbBig.visibility = if (fontSize == 16) View.VISIBLE else View.INVISIBLE
        binding.tvOutsizeFontTips.visibility = if (fontSize == 18) View.VISIBLE else View.INVISIBLE
        binding.pbOutsize.visibility = if (fontSize == 18) View.VISIBLE else View.INVISIBLE
        binding.tvJumboFontTips.visibility = if (fontSize == 20) View.VISIBLE else View.INVISIBLE
        binding.pbJumbo.visibility = if (fontSize == 20) View.VISIBLE else View.INVISIBLE

        // The selected state drives the colour state list set in onSkinChanged, which lets the
        // chosen size show a different text colour.
        binding.tvJumboFont.isSelected = fontSize == 20
        binding.tvJumboFontTips.isSelected = fontSize == 20
        binding.tvOutsizeFont.isSelected = fontSize == 18
        binding.tvOutsizeFontTips.isSelected = fontSize == 18
        binding.tvBigFont.isSelected = fontSize == 16
        binding.tvBigFontTips.isSelected = fontSize == 16
        binding.tvNormalFont.isSelected = fontSize == 14
        binding.tvNormalFontTips.isSelected = fontSize == 14
        binding.tvSmallFont.isSelected = fontSize == 12
        binding.tvSmallFontTips.isSelected = fontSize == 12

        // Also pushes the size to the view model. Because initBinding calls this method at
        // start-up, the stored size is applied again there.
        viewModel.changeFontSize(fontSize)
    }

    override fun onSkinChanged() {
        // The light skin uses the black back icon; every other skin uses the default one.
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            binding.ivBack.setImageResource(R.mipmap.ic_back_black_light)
        } else {
            binding.ivBack.setImageResource(R.mipmap.ic_back)
        }

        binding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        binding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        binding.rv1.setBackgroundResource(SkinManager.getItemBgDrawableId(requireContext()))
        binding.rv2.setBackgroundResource(SkinManager.getItemBgDrawableId(requireContext()))

        binding.llFont.setBackgroundResource(SkinManager.getItemBgDrawableId(requireContext()));
        binding.tvFontTitle.setTextColor(getSkinColor(SkinManager.textContentColorName))
        // One drawable built from the page background colour is shared by vpbBackground and
        // clFont.
        val pgBgDrawable = ButtonDrawables.backgroundDrawable(getSkinColor(SkinManager.bgPageColorName), 11)
        binding.vpbBackground.background = pgBgDrawable
        // Each of the five progress bars gets its own lookup of the same skin drawable name.
        binding.pbSmall.progressDrawable = getSkinDrawable("sit_setting_progress_bar")
        binding.pbNormal.progressDrawable = getSkinDrawable("sit_setting_progress_bar")
        binding.pbBig.progressDrawable = getSkinDrawable("sit_setting_progress_bar")
        binding.pbOutsize.progressDrawable = getSkinDrawable("sit_setting_progress_bar")
        binding.pbJumbo.progressDrawable = getSkinDrawable("sit_setting_progress_bar")

        binding.clFont.background = pgBgDrawable

        // A single colour state list serves all ten labels, so the selected state set in
        // updateFontSizeViews changes their colour without a recolour on each click.
        val colorStateList = SkinManager.getColorStateList(requireContext(), "sit_setting_font_tv_color")
        binding.tvJumboFont.setTextColor(colorStateList)
        binding.tvJumboFontTips.setTextColor(colorStateList)
        binding.tvOutsizeFont.setTextColor(colorStateList)
        binding.tvOutsizeFontTips.setTextColor(colorStateList)
        binding.tvBigFont.setTextColor(colorStateList)
        binding.tvBigFontTips.setTextColor(colorStateList)
        binding.tvNormalFont.setTextColor(colorStateList)
        binding.tvNormalFontTips.setTextColor(colorStateList)
        binding.tvSmallFont.setTextColor(colorStateList)
        binding.tvSmallFontTips.setTextColor(colorStateList)
    }
}
