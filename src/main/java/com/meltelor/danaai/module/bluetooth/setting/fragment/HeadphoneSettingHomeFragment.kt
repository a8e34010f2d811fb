/*
 * Shows a connected headset's status and settings: battery levels for the left and right earbuds
 * and the case, a three-way ANC mode selector, and a list of entries for further settings pages.
 * initObserve collects BLEGlobalManager.deviceStateAsFlow, and each emitted state map redraws the
 * batteries through updateBatteryLevels and then the ANC selection and list through
 * updateSettingItems. Tapping an ANC row goes through runWhenHeadsetConnected, which sends a
 * one-byte command through the view model and marks the row selected locally. Tapping a list row
 * opens the EQ or key page through viewModel.changePage. onSkinChanged and applyAncTextColor
 * recolour the views for the current SkinManager skin.
 */
package com.meltelor.danaai.module.bluetooth.setting.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentEarphoneSettingBinding
import com.meltelor.danaai.entity.ANC_MODE
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.noAnimationItemAnimator
import com.meltelor.danaai.extensions.setVerticalTransparentDivider
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.adapter.HeadphoneSettingAdapter
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.alritro.repository.mvp.base.BaseActivity
import app.util.dip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.listener.ItemClickListener
import page.PageType
import setting.SettingItem
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables

class HeadphoneSettingHomeFragment : BaseFragment<FragmentEarphoneSettingBinding, EarphoneSettingViewModel>(
    true,
    factory.ManagerAccountViewModelFactories.provideEarphoneSettingViewModelFactory(),
) {

    /**
     * Stays null until initBinding creates it. Until then, updateSettingItems builds its items but
     * the safe call drops them, so the list stays empty.
     */
    var adapter: HeadphoneSettingAdapter? = null


    /**
     * Runs the action only when "headsetState" is exactly 1, the value updateBatteryLevels treats
     * as both earbuds present. For example, state 3 (left only) shows the "not connected" toast
     * instead. The toast needs the host activity to be a BaseActivity; with any other host nothing
     * happens.
     */
    fun runWhenHeadsetConnected(function: () -> Unit) {
        if (BLEGlobalManager.getDeviceStateInfo("headsetState") == 1) {
            function.invoke()
        } else {
            (requireActivity() as? BaseActivity)?.showCommonToast(getString(R.string.dtsp_Common_tips2))
        }
    }

    /**
     * Starts from the default drawable and replaces it for the LIGHT and BLACK skins, so any other
     * skin keeps the default.
     */
    fun getProgressDrawable(): Drawable {
        var drawable: Drawable = resources.getDrawable(R.drawable.common_250c10_progress_bg_light_mode)
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            drawable = resources.getDrawable(R.drawable.device_progress_bg_black)
        } else if (SkinManager.currentSkin == SkinType.BLACK) {
            drawable = resources.getDrawable(R.drawable.common_black45_progress_bg_black_mode)
        }
        return drawable
    }


    /**
     * Rebuilds the ANC selection, the visibility of both sections and the list of setting rows
     * from one state snapshot.
     */
    fun updateSettingItems(deviceState: Map<String, Any?>) {
        val adapterData = viewModel.getAdapterData(requireContext(), BLEGlobalManager.getEQArr())
        // A missing or non-Byte "eqModel" falls back to 0. eqBean is the first entry whose key
        // matches, or null when none does.
        val eqModel: Byte = deviceState["eqModel"] as? Byte ?: 0
        val eqBean = adapterData.firstOrNull { it.key == eqModel }

        // Maps "denoiseModel" to a button position: ANC_OPEN gives 0 and ANC_TRANSPARENCY gives 1.
        // A value of 0, any unknown value or a missing key gives 2, the third button.
        deviceState["denoiseModel"]?.apply {
            when {
                this == 0 -> {
                    selectAncMode(2)
                }

                this == ANC_MODE.ANC_OPEN.value -> {
                    selectAncMode(0)
                }

                this == ANC_MODE.ANC_TRANSPARENCY.value -> {
                    selectAncMode(1)
                }

                this == ANC_MODE.ANC_CLOSE.value -> {
                    selectAncMode(2)
                }

                else -> {
                    selectAncMode(2)
                }
            }

        } ?: selectAncMode(2)

        val bleGlobalManager = BLEGlobalManager
        // The ANC title and panel are shown only when the device supports ANC and the state
        // actually carries a non-null "denoiseModel".
        if (bleGlobalManager.isSupportANC) {
            if (deviceState["denoiseModel"] != null) {
                binding.tvTitle1.visibility = View.VISIBLE
                binding.clAnc.visibility = View.VISIBLE
            } else {
                binding.tvTitle1.visibility = View.GONE
                binding.clAnc.visibility = View.GONE
            }
        } else {
            binding.tvTitle1.visibility = View.GONE
            binding.clAnc.visibility = View.GONE
        }

        val items = ArrayList<SettingItem>()

        // config data
        val dataList = ArrayList<Triple<String, Int, String>>()
        // The equalizer row is added only when EQ is supported and "eqModel" is present. The value
        // 32 is labelled "custom". Any other value shows the matching preset name, or the standard
        // label when no entry matches; for example, eqModel 5 with no entry keyed 5 shows
        // "standard".
        if (bleGlobalManager.isSupportEQ()) {
            deviceState["eqModel"]?.apply {
                if (this == 32.toByte()) {
                    dataList.add(
                        Triple(
                            resources.getString(R.string.equalizer),
                            PageType.PAGE_EARPHONE_SETTING_EQ.ordinal,
                            resources.getString(R.string.common_custom)
                        )
                    )
                } else {
                    dataList.add(
                        Triple(
                            resources.getString(R.string.equalizer),
                            PageType.PAGE_EARPHONE_SETTING_EQ.ordinal,
                            eqBean?.name ?: getString(R.string.equalizer_standard)
                        )
                    )
                }
            }
        }
        // The key settings row has an empty subtitle.
        if (bleGlobalManager.isSupportKey()) {
            dataList.add(
                Triple(
                    getString(R.string.key_set),
                    PageType.PAGE_EARPHONE_SETTING_KEY.ordinal,
                    ""
                )
            )
        }
        // The section title is hidden when no row qualified, for example when neither EQ nor key
        // settings are supported.
        binding.tvTitle2.visibility =
            if (dataList.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // init data
        dataList.forEach {
            // The PageType ordinal goes into resId, and the item click handler in initBinding
            // routes on that value. The third Triple value becomes the row's subtitle.
            items.add(
                SettingItem().apply {
                    name = it.first
                    resId = it.second
                    child = it.third
                    type = 0
                }
            )
        }
        adapter?.setData(items)
    }


    /**
     * Shows the case image and the three battery gauges. Values must be Bytes, and only 0..100 is
     * displayed.
     */
    fun updateBatteryLevels(deviceState: Map<String, Any?>) {

        // The case image loads only when a latest device is known; otherwise the view is left as
        // it was.
        BLEGlobalManager.latestDevice?.let { device: BlueDeviceInfo ->
            Glide.with(this)
                .load(device.compartmentImage)
                .placeholder(R.drawable.default_img_large)
                .into(binding.ivEarphoneBox)
        }

        (deviceState["headsetState"] as? Int)?.let { headsetState ->
            val lBattery = deviceState["leftEerValue"]
            // The left earbud is shown when headsetState is 1 or 3 and its battery value is in
            // 0..100. For example, state 3 with left value 80 shows "80%" with progress 80.
            // Otherwise the group turns INVISIBLE, keeping its space, and the image is dimmed to
            // half alpha.
            if (lBattery != null && (headsetState == 1 || headsetState == 3) && (lBattery as Byte) >= 0 && lBattery < 101) {
                binding.ivLeftEarphone.alpha = 1.0f
                binding.groupLeft.visibility = View.VISIBLE
                binding.tvLeftEarphone.text = "$lBattery%"
                binding.pbLeftEarphone.progress = lBattery.toInt()
                binding.pbLeftEarphone.progressDrawable = getProgressDrawable()
            } else {
                binding.groupLeft.visibility = View.INVISIBLE
                binding.ivLeftEarphone.alpha = 0.5f
            }
            val rBattery = deviceState["rightEerValue"]
            // The right earbud uses states 1 or 2, mirroring the left side.
            if (rBattery != null && (headsetState == 1 || headsetState == 2) && (rBattery as Byte) >= 0 && rBattery < 101) {
                binding.ivRightEarphone.alpha = 1.0f
                binding.groupRight.visibility = View.VISIBLE
                binding.tvRightEarphone.text = "$rBattery%"
                binding.pbRightEarphone.progressDrawable = getProgressDrawable()
                binding.pbRightEarphone.progress = rBattery.toInt()
            } else {
                binding.groupRight.visibility = View.INVISIBLE
                binding.ivRightEarphone.alpha = 0.5f
            }
        } ?: run {
            // A missing or non-Int headsetState dims and hides both earbuds.
            binding.groupLeft.visibility = View.INVISIBLE
            binding.ivLeftEarphone.alpha = 0.5f
            binding.groupRight.visibility = View.INVISIBLE
            binding.ivRightEarphone.alpha = 0.5f
        }
        deviceState["batteryHolderValue"]?.let {
            // Only case values 0..100 are shown. Out-of-range or missing values use GONE, so
            // unlike the earbuds the case group gives up its layout space.
            if ((it as Byte) > -1 && it < 101) {
                binding.groupBox.visibility = View.VISIBLE
                binding.tvEarphoneBox.text = "$it%"
                binding.pbEarphoneBox.apply {
                    progress = it.toInt()
                    progressDrawable = getProgressDrawable()
                }
            } else {
                binding.groupBox.visibility = View.GONE
            }
        } ?: run {
            binding.groupBox.visibility = View.GONE
        }
    }


    /**
     * Selects exactly one icon/text pair for positions 0, 1 and 2, and any other position clears
     * all three. The selection must be set before applyAncTextColor runs, because that method
     * reads isSelected.
     */
    fun selectAncMode(position: Int) {
        binding.ivAnc1.isSelected = position == 0
        binding.tvAnc1.isSelected = position == 0
        binding.ivAnc2.isSelected = position == 1
        binding.tvAnc2.isSelected = position == 1
        binding.ivAnc3.isSelected = position == 2
        binding.tvAnc3.isSelected = position == 2
        applyAncTextColor(binding.tvAnc1)
        applyAncTextColor(binding.tvAnc2)
        applyAncTextColor(binding.tvAnc3)
    }

    override fun initData() {

    }

    override fun CoroutineScope.initObserve() {
        // Each emission redraws from the full state map, batteries first, then the ANC selection
        // and list.
        launch {
            BLEGlobalManager.deviceStateAsFlow.collectLatest { deviceState ->
                updateBatteryLevels(deviceState)  // 更新电量显示
                updateSettingItems(deviceState)  // 更新 adapter items
            }
        }
    }


    /**
     * Checks only for LIGHT; every other skin, not just BLACK, gets the dark colour pair.
     */
    fun applyAncTextColor(textView: TextView) {
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            if (textView.isSelected) {
                textView.setTextColor(resources.getColor(R.color.night_00A3FF))
            } else {
                textView.setTextColor(resources.getColor(R.color.common_black_67))
            }
        } else {
            if (textView.isSelected) {
                textView.setTextColor(resources.getColor(R.color.dark_FF3483EB))
            } else {
                textView.setTextColor(resources.getColor(R.color.dark_grey_62616C))
            }
        }
    }

    /**
     * llAnc1 sends 33 and selects position 0, llAnc2 sends 34 and selects 1, and llAnc3 sends 32
     * and selects 2. The selection is updated right away without waiting for the headset. The next
     * state emission re-runs selectAncMode from "denoiseModel" and can change the selection.
     */
    override fun onNoDoubleClick(v: View) {
        when (v) {
            binding.llAnc1 -> {
                runWhenHeadsetConnected {
                    viewModel.switchANCMode(byteArrayOf(33))
                    selectAncMode(0)
                }
            }

            binding.llAnc2 -> {
                runWhenHeadsetConnected {
                    viewModel.switchANCMode(byteArrayOf(34))
                    selectAncMode(1)
                }

            }

            binding.llAnc3 -> {
                runWhenHeadsetConnected {
                    viewModel.switchANCMode(byteArrayOf(32))
                    selectAncMode(2)
                }

            }
        }
    }

    override fun onSkinChanged() {
        // 背景通用样式
        val bgItemPage = getSkinDrawableId("bg_item_page")
        binding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        binding.tvLeftTypeEarphone.setBackgroundResource(bgItemPage)
        binding.tvRightTypeEarphone.setBackgroundResource(bgItemPage)

        // 文字颜色
        binding.tvLeftTypeEarphone.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvRightTypeEarphone.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvLeftEarphone.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvRightEarphone.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvEarphoneBox.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        Glide.with(this)
            .load(BLEGlobalManager.latestDevice?.leftImage)
            .placeholder(R.drawable.default_headset_left)
            .into(binding.ivLeftEarphone)
        Glide.with(this)
            .load(BLEGlobalManager.latestDevice?.rightImage)
            .placeholder(R.drawable.default_headset_right)
            .into(binding.ivRightEarphone)

        // All three ANC labels get the plain title colour here. The selected-state colour comes
        // from applyAncTextColor, which runs only when selectAncMode is called.
        val textColor = getSkinColor(SkinManager.textTitleColorName)
        binding.tvAnc1.setTextColor(textColor)
        binding.tvAnc2.setTextColor(textColor)
        binding.tvAnc3.setTextColor(textColor)
        val defColor = resources.getColor(R.color.night_00A3FF)
        // 根据不同模式加载不同颜色（特殊处理 light 皮肤）
        val anchor = if (SkinManager.currentSkin == SkinType.LIGHT) {
            resources.getColor(R.color.night_EEF2F6)
        } else {
            defColor
        }
        val grayDrawable: GradientDrawable = ButtonDrawables.backgroundDrawable(
            anchor,
            16
        )
        binding.clAnc.background = grayDrawable
        binding.ivAnc1.setImageResource(getSkinDrawableId("selector_transparent"))
        binding.ivAnc2.setImageResource(getSkinDrawableId("selector_noise_reduction"))
        binding.ivAnc3.setImageResource(getSkinDrawableId("selector_common"))
        binding.tvTitle1.setTextColor(getSkinColor(SkinManager.textContentColorName))
        binding.tvTitle2.setTextColor(getSkinColor(SkinManager.textContentColorName))
    }

    override fun FragmentEarphoneSettingBinding.initBinding() {
        // Registers this fragment as the layout's click handler, which is how the ANC row taps
        // reach onNoDoubleClick.
        onClick = this@HeadphoneSettingHomeFragment

        // 初始化 RecyclerView 和 Adapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.setVerticalTransparentDivider(root.context.dip(12))
        rv.closeDefaultAnimator()
        rv.noAnimationItemAnimator()
        // Routes on resId, which holds the PageType ordinal set in updateSettingItems; any other
        // value is ignored. The key page first queries the headset's key map over BLE and then
        // switches pages.
        adapter = HeadphoneSettingAdapter(object : ItemClickListener<SettingItem> {
            @SuppressLint("MissingPermission")
            override fun onItemClick(view: View, position: Int, data: SettingItem) {
                when (data.resId) {
                    PageType.PAGE_EARPHONE_SETTING_KEY.ordinal -> {
                        BLEGlobalManager.sendEventToBle(BLEEvent.QUERY_SWITCH_KEY_MAP)
                        viewModel.changePage(PageType.PAGE_EARPHONE_SETTING_KEY)
                    }
                    PageType.PAGE_EARPHONE_SETTING_EQ.ordinal -> {
                        viewModel.changePage(PageType.PAGE_EARPHONE_SETTING_EQ)
                    }
                }
            }
        })
        rv.adapter = adapter
    }

}
