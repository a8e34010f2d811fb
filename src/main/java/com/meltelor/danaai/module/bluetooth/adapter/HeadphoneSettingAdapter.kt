/*
 * Binds headphone setting rows: each SettingItem gives a name and child text on a skin item
 * background. Here the title uses the skin's content colour and the subtitle its title colour.
 * Debounced taps forward the row view, position and item to the listener.
 */
package com.meltelor.danaai.module.bluetooth.adapter

import android.view.View
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemEarphoneSettingBinding
import app.ui.listener.ItemClickListener
import setting.SettingItem
import app.theme.SkinManager

class HeadphoneSettingAdapter(private val itemClickListener: ItemClickListener<SettingItem>? = null) : BaseAdapter<SettingItem, ItemEarphoneSettingBinding>() {


    override fun ItemEarphoneSettingBinding.onBindViewHolder(bean: SettingItem, position: Int) {
        val binding = this
        val resources = binding.root.resources
        // A background drawable is fetched from SkinManager with the app context on every bind, so
        // the row follows the current skin.
        binding.clItem.background = SkinManager.getItemBgDrawable(GApp.getIns())
        binding.tvTitle.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextContentColorName()))
        binding.tvChild.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextTitleColorName()))
        binding.tvTitle.text = bean.name
        binding.tvChild.text = bean.child
    }

    /**
     * The click listener is replaced on each bind, so the position passed on is the one from the
     * latest binding.
     */
    override fun ItemEarphoneSettingBinding.setListener(item: SettingItem, position: Int) {
        val binding = this
        binding.clItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.onItemClick(binding.clItem, position, item)
            }
        })
    }
}
