/*
 * Shows which action each touch gesture of the left and right earbuds triggers, as two lists with
 * only one visible at a time, under an image of the device's touch area. initBinding creates both
 * adapters and wires the left/right radio group, after which initObserve feeds every non-null key
 * configuration from BLEGlobalManager through showKeyConfig into those adapters. Switching tabs
 * slides one list in and the other out, with animation listeners setting visibility at the start
 * and end. onSkinChanged restyles backgrounds and tab text colours for the current skin.
 */
package com.meltelor.danaai.module.bluetooth.setting.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.ButtonDrawables
import app.theme.SkinManager
import app.theme.SkinType
import app.ui.listener.ItemClickListener
import com.bumptech.glide.Glide
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentEarphoneKeySettingBinding
import com.meltelor.danaai.entity.BLEDeviceKey
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.adapter.HeadphoneKeyAdapter
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import factory.ManagerAccountViewModelFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import setting.SettingItem

class HeadphoneSettingKeyFragment : BaseFragment<FragmentEarphoneKeySettingBinding, EarphoneSettingViewModel>(
    true, ManagerAccountViewModelFactories.provideEarphoneSettingViewModelFactory()
) {

    /**
     * Null until initBinding creates it; the safe calls in showKeyConfig make any update that
     * arrives earlier a silent no-op, so nothing is shown for it.
     */
    private var leftAdapter: HeadphoneKeyAdapter? = null
    private var rightAdapter: HeadphoneKeyAdapter? = null

    /**
     * The default image is shown while loading and is also used when the load fails.
     */
    override fun initData() {
        Glide.with(this).load(BLEGlobalManager.getLatestDevice()?.touchAreaImage)
            .placeholder(R.mipmap.iv_default_bd).error(R.mipmap.iv_default_bd).into(
                binding.ivSimple
            )
    }

    override fun CoroutineScope.initObserve() {
        launch {
            // collectLatest cancels the block for an older value when a newer one arrives; null
            // emissions are skipped, so the lists keep whatever they last showed.
            BLEGlobalManager.getKeyConfig().collectLatest {
                if (it != null) {
                    showKeyConfig(it)
                }
            }
        }
    }

    // Even bytes hold the left earphone's key actions, odd bytes the right one's
    private fun showKeyConfig(data: ByteArray) {
        // Arrays shorter than 8 bytes are ignored and leave both lists unchanged, and bytes after
        // index 7 are never read. With data = [a0..a7], the left rows are single, double, triple
        // and hold from a0, a2, a4 and a6.
        if (data.size >= 8) {
            val leftItems = listOf(
                Triple(
                    getString(R.string.hint_headphone_click), R.mipmap.ic_single_click, getKeyName(data[0])
                ),
                Triple(
                    getString(R.string.hint_headphone_double), R.mipmap.ic_double_click, getKeyName(data[2])
                ),
                Triple(
                    getString(R.string.hint_headphone_triple), R.mipmap.ic_triple_click, getKeyName(data[4])
                ),
                Triple(
                    getString(R.string.hint_headphone_hold), R.mipmap.ic_hold, getKeyName(data[6])
                )
            )
                .map {
                    // Each triple becomes one row: gesture label as name, gesture icon as resId
                    // and the action text as child.
                    SettingItem().apply {
                        name = it.first
                        resId = it.second
                        child = it.third
                    }
                }
            // setData receives a fresh list on every emission, so each configuration fully
            // replaces the left rows.
            leftAdapter?.setData(leftItems)

            // Same row order and labels as the left list, built from the odd-indexed bytes.
            val rightItems = listOf(
                Triple(
                    getString(R.string.hint_headphone_click), R.mipmap.ic_single_click, getKeyName(data[1])
                ),
                Triple(
                    getString(R.string.hint_headphone_double), R.mipmap.ic_double_click, getKeyName(data[3])
                ),
                Triple(
                    getString(R.string.hint_headphone_triple), R.mipmap.ic_triple_click, getKeyName(data[5])
                ),
                Triple(
                    getString(R.string.hint_headphone_hold), R.mipmap.ic_hold, getKeyName(data[7])
                )
            )
                .map {
                    SettingItem().apply {
                        name = it.first
                        resId = it.second
                        child = it.third
                    }
                }
            rightAdapter?.setData(rightItems)
        }
    }

    /**
     * The byte is compared with each BLEDeviceKey's key in order and the first match wins. Any
     * value with no match gets the same "no setting" text as APP_KEY_NONE, so the two cases look
     * identical in the list.
     */
    private fun getKeyName(value: Byte): String {
        return when (value) {
            BLEDeviceKey.APP_KEY_NONE.key -> getString(R.string.text_no_setting)
            BLEDeviceKey.APP_KEY_PICK_UP.key -> getString(R.string.m_tone_quality)
            BLEDeviceKey.APP_KEY_RJCT_CALL.key -> getString(R.string.text_rejection_of_incoming_call)
            BLEDeviceKey.APP_KEY_END_CALL.key -> getString(R.string.text_end_call)
            BLEDeviceKey.APP_KEY_RETURN_CALL.key -> getString(R.string.text_close)
            BLEDeviceKey.APP_KEY_CNCL_CALL.key -> getString(R.string.text_cancel)
            BLEDeviceKey.APP_KEY_SIRI.key -> getString(R.string.text_voice_assistant)
            BLEDeviceKey.APP_KEY_PREV.key -> getString(R.string.text_up_arrow_key)
            BLEDeviceKey.APP_KEY_NEXT.key -> getString(R.string.text_down_arrow)
            BLEDeviceKey.APP_KEY_VOL_UP.key -> getString(R.string.text_volume_up)
            BLEDeviceKey.APP_KEY_VOL_DOWN.key -> getString(R.string.text_volume_down)
            BLEDeviceKey.APP_KEY_PLAY_PAUSE.key -> getString(R.string.text_play_pause)
            BLEDeviceKey.APP_KEY_GAME_MODE.key -> getString(R.string.m_earphone_game_open)
            BLEDeviceKey.APP_KEY_ANC.key -> getString(R.string.m_earphone_anc)
            BLEDeviceKey.APP_KEY_ASSISTANT.key -> getString(R.string.text_assistant)
            BLEDeviceKey.APP_KEY_CTR.key -> getString(R.string.text_translation)
            BLEDeviceKey.APP_KEY_SI.key -> getString(R.string.text_summary)
            else -> getString(R.string.text_no_setting)
        }
    }

    /**
     * Re-applies every skin-dependent colour and drawable, so it has to cover each styled view in
     * the layout.
     */
    override fun onSkinChanged() {
        binding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        binding.llLeftHolder.background = SkinManager.getItemBgDrawable(requireContext())
        binding.llRightHolder.background = SkinManager.getItemBgDrawable(requireContext())
        binding.tvLeftTypeEarphone.setBackgroundResource(R.mipmap.bg_70ffffff_circle_32dp)
        binding.tvRightTypeEarphone.setBackgroundResource(R.mipmap.bg_70ffffff_circle_32dp)
        val groupBg = ButtonDrawables.backgroundDrawable(
            getSkinColor(SkinManager.bgItemColorName), 26
        )
        binding.rg.background = groupBg
        // LIGHT and BLACK each have their own checked-tab colour selector; every other skin falls
        // back to the default one.
        val textColorTabs = if (SkinManager.currentSkin == SkinType.LIGHT) {
            ContextCompat.getColorStateList(requireContext(), R.color.sl_text_tab_light_checked)
        } else if (SkinManager.currentSkin == SkinType.BLACK) {
            ContextCompat.getColorStateList(requireContext(), R.color.sl_text_tab_black_checked)
        } else {
            ContextCompat.getColorStateList(requireContext(), R.color.sl_text_tab_checked)
        }
        binding.rbLeft.setTextColor(textColorTabs)
        binding.rbRight.setTextColor(textColorTabs)
        // getSwitchBackground is called once per button rather than sharing one result between
        // them.
        binding.rbLeft.background = getSwitchBackground()
        binding.rbRight.background = getSwitchBackground()
        binding.tvTips.setTextColor(getSkinColor(SkinManager.textContentColorName))
        // A single drawable object is assigned to both recycler views below.
        val recyclerBackground = ButtonDrawables.backgroundDrawable(
            getSkinColor(SkinManager.bgItemColorName), 8
        )
        binding.rvLeft.background = recyclerBackground
        binding.rvRight.background = recyclerBackground
    }

    /**
     * Starts from the default switch image and swaps it only for the LIGHT or BLACK skin; the !!
     * turns a null drawable into an exception instead of a blank background.
     */
    private fun getSwitchBackground(): Drawable {
        var background = requireContext().getDrawable(R.mipmap.bg_earphone_switch_7ffffff)
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            background = requireContext().getDrawable(R.mipmap.bg_earphone_switch_c4c4c4_light)
        } else if (SkinManager.currentSkin == SkinType.BLACK) {
            background = requireContext().getDrawable(R.mipmap.bg_earphone_switch_313131_light)
        }
        return background!!
    }

    override fun FragmentEarphoneKeySettingBinding.initBinding() {

        setOnClick(this@HeadphoneSettingKeyFragment)

        // Both lists use a vertical LinearLayoutManager and their own adapter instance, so left
        // and right rows never share state.
        rvLeft.layoutManager = LinearLayoutManager(requireContext())
        leftAdapter = HeadphoneKeyAdapter(LeftKeyItemClickListener())
        rvLeft.adapter = leftAdapter


        rvRight.layoutManager = LinearLayoutManager(requireContext())
        rightAdapter = HeadphoneKeyAdapter(RightKeyItemClickListener())
        rvRight.adapter = rightAdapter

        // Starting state matches the checked left tab. The right list is INVISIBLE here, keeping
        // its layout space, whereas a later switch away from a list sets it to GONE.
        rvLeft.visibility = View.VISIBLE
        rvRight.visibility = View.INVISIBLE
        rbLeft.isChecked = true

        // The listener is registered after rbLeft is checked, so that initial check does not start
        // a switch animation.
        rg.setOnCheckedChangeListener { _, checkedId ->
            onRadioGroupChanged(this, checkedId)
        }

    }

    private fun onRadioGroupChanged(viewBinding: FragmentEarphoneKeySettingBinding, checkedId: Int) {
        // Choosing left slides the left list in from the right while the right list slides out to
        // the left; choosing right mirrors both directions. Any other id does nothing.
        if (checkedId == binding.rbLeft.id) {
            startSwitchAnimation(
                viewBinding.rvLeft, R.anim.slide_in_right, viewBinding.rvRight, R.anim.slide_out_left
            )
        } else if (checkedId == binding.rbRight.id) {
            startSwitchAnimation(
                viewBinding.rvRight, R.anim.slide_in_left, viewBinding.rvLeft, R.anim.slide_out_right
            )
        }
    }

    /**
     * Listeners are attached before the animations start so the start callbacks run. Both
     * animations begin together, so the two lists move at the same time.
     */
    private fun startSwitchAnimation(show: RecyclerView, inAnim: Int, hide: View, outAnim: Int) {
        val inAnimation = AnimationUtils.loadAnimation(requireContext(), inAnim)
        inAnimation.setAnimationListener(ShowViewListener(show))
        val outAnimation = AnimationUtils.loadAnimation(requireContext(), outAnim)
        outAnimation.setAnimationListener(HideViewListener(hide))
        show.startAnimation(inAnimation)
        hide.startAnimation(outAnimation)
    }

    /**
     * Makes the incoming list visible when its animation starts, so the slide-in is drawn, and
     * leaves it visible at the end.
     */
    private class ShowViewListener(private val view: RecyclerView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Keeps the outgoing view visible while it animates out, then removes it from layout with GONE
     * once the animation ends.
     */
    private class HideViewListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private class LeftKeyItemClickListener : ItemClickListener<SettingItem> {
        override fun onItemClick(view: View, position: Int, data: SettingItem) {
        }
    }

    private class RightKeyItemClickListener : ItemClickListener<SettingItem> {
        override fun onItemClick(view: View, position: Int, data: SettingItem) {
        }
    }
}
