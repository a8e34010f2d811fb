/*
 * Binds LatestLanguageEntity search results into the same row layout that the frequent-language
 * list uses, showing the primary name over countryName instead of a source-language field. A
 * debounced click passes the entity unchanged, along with the row view and its position, to the
 * optional listener.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.view.View
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemSiSelectLanguageBinding
import com.meltelor.danaai.entity.LatestLanguageEntity
import listener.OnNoDoubleClickListener

class SISearchLanguageAdapter(val clickListener: ItemClickListener<LatestLanguageEntity>? = null) :
    BaseAdapter<LatestLanguageEntity, ItemSiSelectLanguageBinding>() {

    /**
     * Text colours are looked up from SkinManager on every bind, so a recycled row takes the skin
     * colours that are active when it is bound.
     */
    override fun ItemSiSelectLanguageBinding.onBindViewHolder(bean: LatestLanguageEntity, position: Int) {
        val binding = this
        binding.apply {
            tvChinese.text=bean.chinese.trimIndent()
            tvSourceLanguage.text=bean.countryName.trimIndent()

            tvChinese.setTextColor(
                SkinManager.getColor(
                    GApp.getIns(),
                    SkinManager.getTextTitleColorName()
                )
            )
            tvSourceLanguage.setTextColor(
                SkinManager.getColor(
                    GApp.getIns(),
                    SkinManager.getTextContentColorName()
                )
            )
        }
    }

    override fun ItemSiSelectLanguageBinding.setListener(item: LatestLanguageEntity, position: Int) {
        val binding = this
        binding.apply {
            clItem.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Nothing happens on click if the adapter was built without a listener.
                    clickListener?.onItemClick(binding.clItem, position, item)
                }
            })

        }
    }


}
