/*
 * Binds Bluetooth devices as tiles. Rows with a user id show the device name and image, and rows
 * without one show only an add icon. Text colour, the add icon and the border follow the current
 * skin, and rows whose selected flag is set get a skin-coloured stroke. The connection badge
 * appears only on the row matching selectedDevice, and only while that device is connected.
 * changeSelect swaps that device and redraws every row. Taps on a tile or its delete icon go to
 * the item click listener, filtered by OnNoDoubleClickListener.
 */
package com.meltelor.danaai.module.bluetooth.adapter

import android.view.View
import listener.OnNoDoubleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemAllBluetoothDeviceBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import app.audio.ButtonDrawables
import app.ui.listener.ItemClickListener
import app.theme.SkinManager
import app.theme.SkinType

class AllBluetoothDeviceAdapter(
    var selectedDevice: BlueDeviceInfo? = null,
    private val itemClickListener: ItemClickListener<BlueDeviceInfo>? = null
) : BaseAdapter<BlueDeviceInfo, ItemAllBluetoothDeviceBinding>() {
    private var selectedPosition = -1

    /**
     * Redraws the whole list because both the previously matched row and the newly matched row
     * must refresh their connection badge.
     */
    fun changeSelect(info: BlueDeviceInfo?) {
        this.selectedDevice = info
        notifyDataSetChanged()
    }

    override fun ItemAllBluetoothDeviceBinding.onBindViewHolder(bean: BlueDeviceInfo, position: Int) {
        val binding = this
        val resources = binding.root.resources
        // This drawable serves as Glide's placeholder and error image, so a missing or failed
        // device image falls back to the unselected rounded shape.
        var drawable = resources.getDrawable(R.drawable.shape_theme_round_8_unselected)
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            drawable = resources.getDrawable(R.drawable.shape_theme_round_8_unselected)
            binding.ivAdd.setImageResource(R.drawable.iv_add_device_light)
        }else {
            binding.ivAdd.setImageResource(R.drawable.iv_add_device_normal)
        }
        binding.tvName.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextTitleColorName()))

        // Selected rows get a 2px stroke in the skin colour, others the item colour; both use
        // radius 10.
        if (bean.selected) {
            binding.clItem.background =
                ButtonDrawables.backgroundDrawable(
                    GApp.getIns(),
                    2,
                    10,
                    SkinManager.getColor(GApp.getIns(),SkinManager.getSkinColorName())
                )
        } else {
            binding.clItem.background =
                ButtonDrawables.backgroundDrawable(
                    GApp.getIns(),
                    2,
                    10,
                )
        }
        binding.tvName.text = bean.name
        Glide.with(binding.iv)
            .load(bean.deviceImg)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(drawable)
            .error(drawable)
            .into(binding.iv)

        binding.clItem.isSelected = bean.selected
        // The badge is visible only when isSameDevice matches bean to selectedDevice and
        // selectedDevice is connected. A null selectedDevice fails the connected check, so all
        // badges stay hidden. INVISIBLE keeps the badge's space in the layout.
        binding.llState.visibility = if (!(BLEGlobalManager.instance.isSameDevice(
                bean,
                selectedDevice
            ) && selectedDevice?.connected == true)
        ) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // Only bound rows are dimmed: connected devices draw at alpha 1 and others at 0.3. Rows
        // with an empty user id skip this because their content is hidden below.
        if (bean.userId.isNotEmpty()) {
            if (BLEGlobalManager.instance.isConnectedDevice(bean)) {
                binding.iv.alpha = 1f
                binding.tvName.alpha = 1f
            } else {
                binding.iv.alpha = 0.3f
                binding.tvName.alpha = 0.3f
            }
        }

        // An empty user id marks the add-device row, where the content is gone and the add icon is
        // shown. Every other row is the reverse.
        binding.clContent.visibility =
            if (bean.userId.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivAdd.visibility = if (bean.userId.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Listeners capture item and position at bind time. A tile tap passes the position, while a
     * delete tap sends only the item through the other onItemClick overload. In both cases the
     * clicked view tells the listener which control fired.
     */
    override fun ItemAllBluetoothDeviceBinding.setListener(item: BlueDeviceInfo, position: Int) {
        val binding = this
        binding.clItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                selectedPosition = position
                itemClickListener?.onItemClick(binding.clItem, position, item)
            }
        })
        binding.ivDelete.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.onItemClick(binding.ivDelete, item)
            }
        })
    }
}
