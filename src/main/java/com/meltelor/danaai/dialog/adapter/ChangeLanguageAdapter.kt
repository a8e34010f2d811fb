/*
 * Lists languages with a name, an optional description and a check mark on at most one selected
 * row. update() moves the mark and redraws the whole list. Taps go through an
 * OnNoDoubleClickListener to the optional ItemClickListener.
 */
package com.meltelor.danaai.dialog.adapter

import android.view.View
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemBottomChangeLanguageBinding
import com.meltelor.danaai.module.language.LanguageBean
import listener.OnNoDoubleClickListener

class ChangeLanguageAdapter(
        val listener: ItemClickListener<LanguageBean>? = null
) : BaseAdapter<LanguageBean, ItemBottomChangeLanguageBinding>() {
    /**
     * -1 means no row shows the selected icon, because no bound position can equal it.
     */
    private var selectedPosition = -1

    fun update(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun ItemBottomChangeLanguageBinding.onBindViewHolder(bean: LanguageBean, position: Int) {
        val binding = this
        binding.tvChinese.text = bean.name
        binding.tvEnglish.text = bean.describe
        // An empty description hides the second text line instead of leaving a blank gap.
        binding.tvEnglish.visibility = if (bean.describe.isNotEmpty()) View.VISIBLE else View.GONE

        if (selectedPosition == position) {
            binding.ivCheck.setBackgroundResource(R.mipmap.ic_item_modify_icon_selector)
        } else {
            binding.ivCheck.setBackgroundResource(R.drawable.ic_language_select_no_icon)
        }
    }

    override fun ItemBottomChangeLanguageBinding.setListener(item: LanguageBean, position: Int) {
        val binding = this
        binding.clItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // With no listener passed, a tap does nothing.
                listener?.onItemClick(binding.clItem, position, item)
            }
        })
    }
}
