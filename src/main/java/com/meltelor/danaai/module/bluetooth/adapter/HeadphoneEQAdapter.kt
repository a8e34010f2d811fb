/*
 * Shows EQ presets as a list and marks the one whose key equals selectedKey with a check icon and
 * a stroked background. changeSelect stores a new key and rebinds all rows, so the old mark
 * clears. Taps are debounced and forwarded with position and entity to the item click listener.
 */
package com.meltelor.danaai.module.bluetooth.adapter

import android.view.View
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemEarphoneEqBinding
import com.meltelor.danaai.entity.EqEntity
import app.audio.ButtonDrawables
import app.ui.listener.ItemClickListener
import app.theme.SkinManager

class HeadphoneEQAdapter(private var selectedKey: Byte, private val itemClickListener: ItemClickListener<EqEntity>? = null) : BaseAdapter<EqEntity, ItemEarphoneEqBinding>() {

    fun changeSelect(key: Byte) {
        this.selectedKey = key
        notifyDataSetChanged()
    }

    override fun ItemEarphoneEqBinding.onBindViewHolder(bean: EqEntity, position: Int) {
        val binding = this
        val resources = binding.root.resources
        // The title colour comes from a fixed colour resource, while the row background below is
        // taken from the skin.
        val colorId= resources.getColor(R.color.color_white97)
        binding.tvTitle.setTextColor(colorId)
        binding.tvTitle.text = bean.name
        binding.iv.setImageResource(bean.resId)
        // A row is selected only on an exact byte match. If no preset carries the key, no row is
        // marked, and duplicate keys mark every matching row.
        val isSelect = bean.key == selectedKey
        // INVISIBLE rather than GONE keeps the row layout identical in both states.
        val state = if(isSelect) View.VISIBLE else View.INVISIBLE
        binding.ivSelected.visibility = state

        binding.iv.setType(1)
        binding.iv.setRoundRadius(8)
        // Both states use the page colour and radius 8; only the selected row adds a 1px stroke
        // in the selected-line colour.
        if(isSelect){
            val shape = ButtonDrawables.backgroundDrawable(SkinManager.getColor(GApp.getIns(),SkinManager.getBgPageColorName()), 8, 1, resources.getColor(R.color.color_line_selected_true))
            binding.rlRoot.background = shape
        }else{
            val unSelectBgColor = SkinManager.getColor(GApp.getIns(),SkinManager.getBgPageColorName())
            val unSelectShape = ButtonDrawables.backgroundDrawable(unSelectBgColor, 8)
            binding.rlRoot.background = unSelectShape
        }
    }

    /**
     * With a null listener, taps are simply ignored.
     */
    override fun ItemEarphoneEqBinding.setListener(item: EqEntity, position: Int) {
        val binding = this
        binding.clItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.onItemClick(binding.clItem, position, item)
            }
        })
    }
}
