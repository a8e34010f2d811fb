/*
 * Renders settings rows of two kinds, all coloured from the skin. A type 1 row is a toggle; a row
 * of any other type shows right-hand text and an arrow. Taps on a row and changes to its switch go
 * to two separate optional listeners, and each receives the SISettingItem bound to that row.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.view.View
import android.widget.CompoundButton
import app.theme.SkinManager
import app.ui.listener.CheckedChangeListener
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemSiSettingConfigBinding
import com.meltelor.danaai.entity.SISettingItem

class SITSettingAdapter(val clickListener: ItemClickListener<SISettingItem>? = null,
                        val checkedChangeListener: CheckedChangeListener<SISettingItem>? = null) :
    BaseAdapter<SISettingItem, ItemSiSettingConfigBinding>() {


    override fun ItemSiSettingConfigBinding.onBindViewHolder(bean: SISettingItem, position: Int) {
        val binding = this
        binding.apply {
            root.resources

            tvName.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.getTextContentColorName()))
            tvTip.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.getTextTitleColorName()))
            tvRight.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.getTextTitleColorName()))
            tvCutLine.setBackgroundColor(SkinManager.getColor(GApp.getIns(), SkinManager.getBgItemIntervalLineColorName()))

            switchIcon.setTrackResource(SkinManager.getDrawableId(GApp.getIns(), "selector_track"))

            tvName.text = bean.title
            tvTip.text = bean.tips
            tvRight.text = bean.right
            // A row with an empty tips string hides the tip line entirely instead of leaving a
            // blank gap.
            tvTip.visibility =if(bean.tips.isNotEmpty()) View.VISIBLE else View.GONE

            // The divider is hidden only on the last row; with itemCount 5, positions 0 to 3 show
            // it and position 4 does not.
            tvCutLine.visibility= if (position!=itemCount-1) View.VISIBLE else View.GONE
            // type is converted with toInt. A type of 1 shows the switch and hides tvRight and
            // ivArrow, while 2 does the reverse.
            tvRight.visibility = if (bean.type.toInt() != 1) View.VISIBLE else View.GONE
            ivArrow.visibility = if (bean.type.toInt() != 1) View.VISIBLE else View.GONE

            switchIcon.visibility = if (bean.type.toInt() != 1) View.GONE else View.VISIBLE
            // The switch's checked state is copied from bean.isCheck only for the row at position
            // 0.
            if (position == 0) {
                switchIcon.isChecked = bean.isCheck
            }
        }


    }

    override fun ItemSiSettingConfigBinding.setListener(item: SISettingItem, position: Int) {
        val binding = this
        binding.apply {
            clItem.setOnClickListener { view -> handleItemClick(binding,position,item,view) }
            switchIcon.setOnCheckedChangeListener { button, checked -> handleCheckedChange(item,button,checked) }
        }
    }

    private fun handleItemClick(binding: ItemSiSettingConfigBinding,position: Int, item: SISettingItem, view: View?){
        // The listener receives the row's clItem from the binding, not the clicked view passed in
        // as a parameter.
        clickListener?.onItemClick(binding.clItem, position, item)
    }

    private fun handleCheckedChange(item: SISettingItem, button: CompoundButton,checked:Boolean){
        checkedChangeListener?.onCheckedChanged(button, checked,item)
    }

}
