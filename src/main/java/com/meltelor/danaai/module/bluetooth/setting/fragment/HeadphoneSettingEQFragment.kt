/*
 * Shows the headphone equaliser screen as a horizontal pager with a preset grid and, when the
 * connected device supports it, a ten-band custom page. The host fragment links the radio tabs and
 * the pager in both directions and picks the starting page from the device's "eqModel" state. The
 * preset page sends SET_EQ_MODE with a single key byte and follows deviceStateAsFlow to move its
 * selection. The custom page draws bytes 2 to 11 of customEQArr as slider positions offset by 10,
 * writes slider changes back into that array and sends it whole. Both pages send commands only
 * while "headsetState" equals 1 and show a toast otherwise.
 */
package com.meltelor.danaai.module.bluetooth.setting.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables
import listener.OnNoDoubleClickListener
import factory.ManagerAccountViewModelFactories
import app.ui.listener.ItemClickListener
import app.util.dip
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentEarphoneEqSettingBinding
import com.meltelor.danaai.databinding.FragmentSettingEqTwoBinding
import com.meltelor.danaai.entity.EqEntity
import com.meltelor.danaai.extensions.setGridDivider
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.adapter.HeadphoneEQAdapter
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import com.meltelor.danaai.view.VerticalProgressBar
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.alritro.repository.mvp.base.BaseActivity
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts the EQ pager and its two radio tabs, applying skin colours to the tab bar; the pages
 * themselves are the nested fragments below.
 */
class HeadphoneSettingEQFragment :
    BaseFragment<FragmentEarphoneEqSettingBinding, EarphoneSettingViewModel>(true,
        ManagerAccountViewModelFactories.provideEarphoneSettingViewModelFactory()
    ) {

    /**
     * Re-colours the page background, the rounded tab-bar background (radius argument 26), the tab
     * text colour selectors and the tab indicators for the current skin. LIGHT and BLACK each have
     * their own selector, and every other skin falls through to the third.
     */
    override fun onSkinChanged() {
        mBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        val selectedDrawable = ButtonDrawables.backgroundDrawable(getSkinColor(SkinManager.bgItemColorName), 26)
        mBinding.rg.background = selectedDrawable

        val selectedTxtColor = if (SkinManager.currentSkin == SkinType.LIGHT) {
            ContextCompat.getColorStateList(requireContext(), R.color.sel_txt_d8c0a2_c8c8c8)
        } else if (SkinManager.currentSkin == SkinType.BLACK) {
            ContextCompat.getColorStateList(requireContext(), R.color.sel_txt_363636_c8c8c8)
        } else {
            ContextCompat.getColorStateList(requireContext(), R.color.sel_txt_c8c8c8_d8c0a2)
        }
        // Both tabs get the same ColorStateList, so the checked and unchecked colours come from
        // the selector rather than from code.
        mBinding.rbLeft.setTextColor(selectedTxtColor)
        mBinding.rbRight.setTextColor(selectedTxtColor)

        // The indicator is fetched separately for each tab instead of assigning one result to
        // both.
        mBinding.rbLeft.background = getTabIndicatorDrawable()
        mBinding.rbRight.background = getTabIndicatorDrawable()
    }

    /**
     * Picks the tab background by skin, with any skin other than LIGHT or BLACK using the last
     * resource; the trailing !! throws NullPointerException if the resource lookup returns null.
     */
    fun getTabIndicatorDrawable(): Drawable = when (SkinManager.currentSkin) {
        SkinType.LIGHT -> requireContext().getDrawable(R.drawable.bg_cor_4_ca9258)
        SkinType.BLACK -> requireContext().getDrawable(R.drawable.bg_cor_4_9e9b94)
        else -> requireContext().getDrawable(R.drawable.bg_cor_4_006cff)
    }!!

    override fun CoroutineScope.initObserve() {

    }

    override fun initData() {

    }

    /**
     * Builds the pager and ties it to the radio group. isCustom is read once here, so the page
     * count does not follow later changes in device support until the binding is rebuilt.
     */
    override fun FragmentEarphoneEqSettingBinding.initBinding() {
        onClick = this@HeadphoneSettingEQFragment
        val isCustom = BLEGlobalManager.instance.isSupportEQCustom
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With at most two pages, a limit of 2 keeps both pages created, so the custom page's flow
        // collector and sliders stay alive while the preset page is shown.
        vp.offscreenPageLimit = 2
        vp.adapter = PagerAdapter(childFragmentManager, lifecycle, isCustom)
        // Page to tab: position 0 checks rbLeft and 1 checks rbRight. The tab listener below then
        // sets the same page again, so the two listeners end up agreeing.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> rg.check(mBinding.rbLeft.id)
                    1 -> rg.check(mBinding.rbRight.id)
                }
            }
        })
        // Tab to page, the inverse of the callback above; ids other than the two buttons are
        // ignored.
        rg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                mBinding.rbLeft.id -> vp.currentItem = 0
                mBinding.rbRight.id -> vp.currentItem = 1
            }
        }
        // Posting defers the jump until the pager has its adapter and layout. Only a Byte equal to
        // 32 opens the custom page without animation, and any other value opens page 0. A null
        // state leaves the pager where it is. With one page, ViewPager2 clamps item 1 to the last
        // index.
        vp.post {
            val eqModelJ = BLEGlobalManager.instance.getDeviceStateInfo("eqModel")
            eqModelJ?.let {
                when (it) {
                    32.toByte() -> vp.setCurrentItem(1, false)
                    else -> vp.setCurrentItem(0, false)
                }
            }
        }
        // Without custom EQ there is only one page, so the tabs are hidden.
        if(!isCustom){
            rg.visibility = View.GONE
        }else{
            rg.visibility = View.VISIBLE
        }
    }



    /**
     * Supplies the pages: two when isCustom is true, otherwise one. The default of false gives a
     * preset-only pager.
     */
    class PagerAdapter(
        fragmentManager: FragmentManager, lifecycle: Lifecycle,
        private val isCustom: Boolean = false
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return if (isCustom) {
                2
            } else {
                1
            }
        }

        /**
         * Position 0 is the preset grid and 1 is the custom sliders. getItemCount keeps positions
         * within range, so the exception only fires if the count and this mapping stop matching.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PageOneFragment()
                1 -> PageTwoFragment()
                else -> throw IllegalArgumentException("Invalid position")
            }
        }
    }

    /**
     * Preset grid: shows the EQ entries from the view model, sends the tapped preset's key, and
     * moves the highlight whenever the device reports a new "eqModel".
     */
    class PageOneFragment : Fragment() {

        /**
         * Scoped to the activity, so this page shares the view model instance with anything else
         * that asks the activity for it.
         */
        val viewModel by activityViewModels<EarphoneSettingViewModel>()
        /**
         * Read once when the fragment object is constructed; it falls back to 0 when the state is
         * missing or not a Byte. It only sets the adapter's initial selection, and later changes
         * come through the flow collected in onViewCreated.
         */
        private var eqModel: Byte = BLEGlobalManager.instance.getDeviceStateInfo("eqModel") as? Byte ?: 0x00


        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // 加载布局并返回视图
            return inflater.inflate(R.layout.fragment_setting_eq_one, container, false)
        }

        /**
         * Nullable because it is created in onViewCreated, after construction.
         */
        var adapter: HeadphoneEQAdapter? = null
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val rv = view.findViewById<RecyclerView>(R.id.rv)
            // Two columns, with 12dp spacing passed to setGridDivider for each of its four spacing
            // arguments.
            rv.layoutManager = GridLayoutManager(requireContext(), 2)
            rv.setGridDivider(2, rv.context.dip(12), rv.context.dip(12),
                rv.context.dip(12), rv.context.dip(12))
            adapter = HeadphoneEQAdapter(eqModel,
                object : ItemClickListener<EqEntity> {
                    @SuppressLint("MissingPermission")
                    override fun onItemClick(
                        view: View,
                        position: Int,
                        data: EqEntity
                    ) {
                        // Commands are sent only when "headsetState" equals the Int 1. Any other
                        // value, including null, shows the disconnected toast instead.
                        if(BLEGlobalManager.instance.getDeviceStateInfo("headsetState") == 1){
                            val it = BLEGlobalManager.instance.getDeviceStateInfo("eqModel")
                            // Skips the send when the tapped key already equals the current Byte
                            // mode. If the mode is missing or not a Byte, the command is always
                            // sent.
                            if(it !is Byte || data.key != it){
                                // The payload is one byte, the preset key. The highlight is not
                                // changed here and waits for the device state flow to report the
                                // new mode.
                                BLEGlobalManager.instance.sendEventToBle(
                                    BLEEvent.SET_EQ_MODE,
                                    byteArrayOf(data.key)
                                )
                            }
                        } else {
                            (requireActivity() as? BaseActivity)?.showCommonToast(getString(R.string.txt_disconnect_no_operation))
                        }
                    }
                })
            rv.adapter = adapter
            // 创建 EqEntity 列表
            val list = viewModel.getAdapterData(requireContext(), BLEGlobalManager.instance.getEQArr())
            adapter?.setData(list)
            // The collector is bound to the view lifecycle, so it stops when the view is
            // destroyed. collectLatest drops an unfinished update when a newer state arrives.
            viewLifecycleOwner.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                BLEGlobalManager.instance.deviceStateAsFlow.collectLatest { value->
                    val eqModelJ = value["eqModel"]
                    // Only Byte values move the selection; other types or a missing key leave the
                    // highlight unchanged.
                    if (eqModelJ is Byte) {
                        adapter?.changeSelect(eqModelJ)
                    }
                }
            }
        }
    }

    /**
     * Custom ten-band EQ page. Sliders vp1 to vp10 map to customEQArr indexes 2 to 11, and slider
     * position equals the stored byte plus 10.
     */
    class PageTwoFragment : Fragment() {
        /**
         * Assigned in onCreateView, so initData, onSliderChanged and applySkinIndicators must only
         * run once the view exists.
         */
        lateinit var binding: FragmentSettingEqTwoBinding

        // 加载布局并返回视图
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_setting_eq_two,
                container,
                false
            )

            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Indicators and progress colours are set before the track colour and reset button,
            // all based on the skin at view creation.
            applySkinIndicators()
            // These defaults apply to any skin other than LIGHT or BLACK.
            var progressBackgroundColor =
                requireContext().getColor(R.color.text_c8c8c8)
            var selectedTxtColor = requireContext().getColor(R.color.general_e9e9e9)
            if (SkinManager.currentSkin == SkinType.LIGHT) {
                selectedTxtColor = requireContext().getColor(R.color.original_d8c0a2)
                progressBackgroundColor = requireContext().getColor(R.color.general_e9e9e9)
            } else if (SkinManager.currentSkin == SkinType.BLACK) {
                selectedTxtColor = requireContext().getColor(R.color.general_e9e9e9)
                progressBackgroundColor = requireContext().getColor(R.color.text_363636)
            }
            binding.vp1.progressBackgroundColor = progressBackgroundColor
            binding.vp2.progressBackgroundColor = progressBackgroundColor
            binding.vp3.progressBackgroundColor = progressBackgroundColor
            binding.vp4.progressBackgroundColor = progressBackgroundColor
            binding.vp5.progressBackgroundColor = progressBackgroundColor
            binding.vp6.progressBackgroundColor = progressBackgroundColor
            binding.vp7.progressBackgroundColor = progressBackgroundColor
            binding.vp8.progressBackgroundColor = progressBackgroundColor
            binding.vp9.progressBackgroundColor = progressBackgroundColor
            binding.vp10.progressBackgroundColor = progressBackgroundColor
            // The reset button gets the page background colour with a 1-unit border in the
            // selected text colour at radius 27, and its text uses the same colour.
            val selectedDr = ButtonDrawables.backgroundDrawable(
                SkinManager.getColor(requireContext(), SkinManager.bgPageColorName),
                27, 1, selectedTxtColor
            )
            binding.resetBtn.background = selectedDr
            binding.resetBtn.setTextColor(selectedTxtColor)

            // Each emission redraws all ten sliders from the manager's current array. This is how
            // a reset or a device update reaches the page.
            viewLifecycleOwner.lifecycleScope.launch {
                BLEGlobalManager.instance.customEQArr.collectLatest {
                    initData()
                }
            }

            // Each slider reports only when a drag finishes, passing its zero-based band index;
            // vp1 is band 0 and vp10 is band 9.
            binding.vp1.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp1, progress, 0)
                }
            })
            binding.vp2.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp2, progress, 1)
                }
            })
            binding.vp3.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp3, progress, 2)
                }
            })
            binding.vp4.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp4, progress, 3)
                }
            })
            binding.vp5.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp5, progress, 4)
                }
            })
            binding.vp6.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp6, progress, 5)
                }
            })
            binding.vp7.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp7, progress, 6)
                }
            })
            binding.vp8.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp8, progress, 7)
                }
            })
            binding.vp9.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp9, progress, 8)
                }
            })
            binding.vp10.setOnProgressChangeListener(object :
                VerticalProgressBar.ProgressChangeListener {
                override fun onFinish(progress: Int) {
                    onSliderChanged(binding.vp10, progress, 9)
                }
            })
            // OnNoDoubleClickListener filters repeated taps. The success toast is shown before the
            // default array is sent, and the sliders update only when customEQArr emits again.
            binding.resetBtn.setOnClickListener(object : OnNoDoubleClickListener() {
                @SuppressLint("MissingPermission")
                override fun onNoDoubleClick(v: View) {
                    val bleManager = BLEGlobalManager.instance
                    if(bleManager.getDeviceStateInfo("headsetState") == 1){
                        (activity as? BaseActivity)?.showCommonToast(
                            getString(R.string.txt_eq_success), Gravity.CENTER)
                        bleManager.sendEventToBle(BLEEvent.SET_EQ_MODE, bleManager.getDefaultEQArr())
                    } else {
                        (requireActivity() as? BaseActivity)?.showCommonToast(getString(R.string.txt_disconnect_no_operation))
                    }
                }
            })
        }

        /**
         * Maps each stored gain byte to a slider position by adding 10, and uses 10 when the array
         * is too short for that band. For example, a byte of -3 at index 4 puts vp3 at 7. Indexes
         * 0 and 1 are never drawn, and bytes beyond index 11 are ignored.
         */
        fun initData() {
            val customEQArr = BLEGlobalManager.instance.customEQArr.value
            if (customEQArr.size > 2) {
                binding.vp1.progress = customEQArr[2] + 10
            } else {
                binding.vp1.progress = 10
            }
            if (customEQArr.size > 3) {
                binding.vp2.progress = customEQArr[3] + 10
            } else {
                binding.vp2.progress = 10
            }
            if (customEQArr.size > 4) {
                binding.vp3.progress = customEQArr[4] + 10
            } else {
                binding.vp3.progress = 10
            }
            if (customEQArr.size > 5) {
                binding.vp4.progress = customEQArr[5] + 10
            } else {
                binding.vp4.progress = 10
            }
            if (customEQArr.size > 6) {
                binding.vp5.progress = customEQArr[6] + 10
            } else {
                binding.vp5.progress = 10
            }
            if (customEQArr.size > 7) {
                binding.vp6.progress = customEQArr[7] + 10
            } else {
                binding.vp6.progress = 10
            }
            if (customEQArr.size > 8) {
                binding.vp7.progress = customEQArr[8] + 10
            } else {
                binding.vp7.progress = 10
            }
            if (customEQArr.size > 9) {
                binding.vp8.progress = customEQArr[9] + 10
            } else {
                binding.vp8.progress = 10
            }
            if (customEQArr.size > 10) {
                binding.vp9.progress = customEQArr[10] + 10
            } else {
                binding.vp9.progress = 10
            }
            if (customEQArr.size > 11) {
                binding.vp10.progress = customEQArr[11] + 10
            } else {
                binding.vp10.progress = 10
            }
        }

        /**
         * On a connected device, the array from customEQArr.value is changed in place and sent
         * whole, so the shared value changes even before any emission. For example, progress 15 on
         * band 3 writes 5 into arr[5]. If the array has no slot for the band, the slider snaps to
         * 10 and nothing is sent.
         */
        @SuppressLint("MissingPermission")
        fun onSliderChanged(view: VerticalProgressBar, progress: Int, index: Int) {
            val bleManager = BLEGlobalManager.instance
            if(bleManager.getDeviceStateInfo("headsetState") == 1){
                val arr = bleManager.customEQArr.value
                if (2 + index >= arr.size) {
                    view.resetProgress(10)
                    return
                }
                // Converts back to a signed gain byte: position 10 becomes 0, and positions below
                // 10 become negative.
                arr[2 + index] = (progress - 10).toByte()
                bleManager.sendEventToBle(BLEEvent.SET_EQ_MODE, arr)
            } else {
                // When disconnected, the slider returns to its stored value plus 10, or to 10 if
                // the byte is missing, so the UI never shows a value the device did not accept.
                view.resetProgress((bleManager.customEQArr.value.getOrNull(2 + index)?.toInt() ?: 0) + 10)
                (requireActivity() as? BaseActivity)?.showCommonToast(getString(R.string.txt_disconnect_no_operation))
            }
        }

        /**
         * 在 Fragment 中设置皮肤相关的指示符资源
         */
        fun applySkinIndicators() {
            // 根据当前皮肤设置指示符资源
            var progressStartColor = requireContext().getColor(R.color.eq_progress_start_color)
            var progressEndColor = requireContext().getColor(R.color.eq_progress_end_color)
            // The default indicator and the eq_progress start and end colours apply to any skin
            // other than LIGHT and BLACK. Those two skins use the same colour for both ends.
            var indicatorDrawable = requireContext().getDrawable(R.drawable.bg_cor_3_262626)
            // 获取当前皮肤并设置相应的指示符
            if (SkinManager.currentSkin == SkinType.LIGHT) {
                indicatorDrawable = requireContext().getDrawable(R.drawable.bg_cor_3_f3e8d1)
                progressStartColor = requireContext().getColor(R.color.original_d8c0a2)
                progressEndColor = requireContext().getColor(R.color.original_d8c0a2)
            } else if (SkinManager.currentSkin == SkinType.BLACK) {
                indicatorDrawable = requireContext().getDrawable(R.drawable.bg_cor_3_5b5b5b)
                progressStartColor = requireContext().getColor(R.color.general_e9e9e9)
                progressEndColor = requireContext().getColor(R.color.general_e9e9e9)
            }
            // 将指示符资源传递给进度条控件
            binding.vp1.setIndicatorDrawable(indicatorDrawable!!)
            // The !! on the first call already makes the value non-null, so all ten sliders
            // receive this same Drawable object.
            binding.vp2.setIndicatorDrawable(indicatorDrawable)
            binding.vp3.setIndicatorDrawable(indicatorDrawable)
            binding.vp4.setIndicatorDrawable(indicatorDrawable)
            binding.vp5.setIndicatorDrawable(indicatorDrawable)
            binding.vp6.setIndicatorDrawable(indicatorDrawable)
            binding.vp7.setIndicatorDrawable(indicatorDrawable)
            binding.vp8.setIndicatorDrawable(indicatorDrawable)
            binding.vp9.setIndicatorDrawable(indicatorDrawable)
            binding.vp10.setIndicatorDrawable(indicatorDrawable)
            // 设置进度条控件的颜色
            val colors = intArrayOf(progressStartColor, progressEndColor)
            // All ten sliders share this one two-element array of start and end colours.
            binding.vp1.setProgressColors(colors)
            binding.vp2.setProgressColors(colors)
            binding.vp3.setProgressColors(colors)
            binding.vp4.setProgressColors(colors)
            binding.vp5.setProgressColors(colors)
            binding.vp6.setProgressColors(colors)
            binding.vp7.setProgressColors(colors)
            binding.vp8.setProgressColors(colors)
            binding.vp9.setProgressColors(colors)
            binding.vp10.setProgressColors(colors)
        }
    }
}
