/*
 * Binds each about row. Its type decides which widgets appear: type 1 shows the switch and hides
 * the arrow, type 2 adds a dot, and other values show only the arrow.
 */
package com.meltelor.danaai.module.about

import android.view.View
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.databinding.ItemAboutBinding
import app.ui.listener.ItemClickListener
import setting.SettingItem

class AboutAdapter(private val listener: ItemClickListener<SettingItem>) :
    BaseAdapter<SettingItem, ItemAboutBinding>() {
    override fun ItemAboutBinding.onBindViewHolder(
        bean: SettingItem,
        i: Int
    ) {

        ivIcon.setImageResource(bean.resId)
        tvName.text = bean.name
        // Every row except the last shows the divider, judged by itemCount at bind time.
        tvCutLine.visibility = if (i != itemCount - 1) View.VISIBLE else View.GONE
        ivArrow.visibility = if (bean.type != 1) View.VISIBLE else View.GONE
        tvDot.visibility = if (bean.type == 2) View.VISIBLE else View.GONE
        switchBleDebug.apply {
            visibility = if (bean.type == 1) View.VISIBLE else View.GONE
        }
    }

    override fun ItemAboutBinding.setListener(item: SettingItem, i: Int) {
        rlItem.setOnClickListener {
            listener.onItemClick(rlItem, i, item)
        }

        // The listener only writes the new checked state back to the switch; nothing else reacts
        // to it.
        switchBleDebug.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isChecked = isChecked
        }
    }
}
