/*
 * Lists LatestLanguageEntity items with countryName as the only visible label, trimmed with
 * trimIndent and coloured with the skin's title colour. A debounced click forwards the entity, the
 * row view and its position to the optional listener. Nothing happens on click when no listener
 * was supplied.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.view.View
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemSiSubLanguageBinding
import com.meltelor.danaai.entity.LatestLanguageEntity
import listener.OnNoDoubleClickListener

class SISubLanguageAdapter(val clickListener: ItemClickListener<LatestLanguageEntity>? = null) :
    BaseAdapter<LatestLanguageEntity, ItemSiSubLanguageBinding>() {

    override fun ItemSiSubLanguageBinding.onBindViewHolder(bean: LatestLanguageEntity, position: Int) {
        val binding = this
        binding.apply {
            tvChinese.text=bean.countryName.trimIndent()
            tvChinese.setTextColor(
                SkinManager.getColor(
                    GApp.getIns(),
                    SkinManager.getTextTitleColorName()
                )
            )
            // tvSourceLanguage receives only a skin colour here; this adapter never sets its text.
            tvSourceLanguage.setTextColor(
                SkinManager.getColor(
                    GApp.getIns(),
                    SkinManager.getTextContentColorName()
                )
            )

        }
    }

    override fun ItemSiSubLanguageBinding.setListener(item: LatestLanguageEntity, position: Int) {
        val binding = this
        binding.apply {
            clItem.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    clickListener?.onItemClick(binding.clItem, position, item)
                }
            })

        }
    }


}
