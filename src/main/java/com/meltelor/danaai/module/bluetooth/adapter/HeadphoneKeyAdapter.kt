/*
 * Binds key-setting rows. Each SettingItem supplies a title, subtitle and icon, and the text and
 * divider colours come from the current skin on every bind. Debounced taps forward the row view,
 * its position and the item to the listener.
 */
package com.meltelor.danaai.module.bluetooth.adapter

import android.view.View
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemEarphoneKeyBinding
import app.ui.listener.ItemClickListener
import setting.SettingItem
import app.theme.SkinManager

class HeadphoneKeyAdapter(private val itemClickListener: ItemClickListener<SettingItem>? = null) : BaseAdapter<SettingItem, ItemEarphoneKeyBinding>() {


    override fun ItemEarphoneKeyBinding.onBindViewHolder(bean: SettingItem, position: Int) {
        val binding = this
        val resources = binding.root.resources
        // Colours are applied on every bind, so a recycled row picks up a skin change the next
        // time it is bound.
        binding.tvTitle.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextTitleColorName()))
        binding.tvChild.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextContentColorName()))
        binding.line.setBackgroundColor(SkinManager.getColor(GApp.getIns(),SkinManager.getBgItemIntervalLineColorName()))
        binding.tvTitle.text = bean.name
        binding.tvChild.text = bean.child
        // resId must name a drawable resource, since it goes straight to setImageResource.
        binding.iv.setImageResource(bean.resId)
    }

    /**
     * The listener receives the position captured at bind time. With no listener, taps do nothing.
     */
    override fun ItemEarphoneKeyBinding.setListener(item: SettingItem, position: Int) {
        val binding = this
        binding.clItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.onItemClick(binding.clItem, position, item)
            }
        })
    }
}
