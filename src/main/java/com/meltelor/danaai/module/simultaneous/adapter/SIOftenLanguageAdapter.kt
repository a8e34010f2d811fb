/*
 * Lists language entries as rows showing a primary name and a source-language name, each tinted
 * from the current skin's title and content colours. A click is debounced through
 * OnNoDoubleClickListener and converted by LanguageCacheManager into latest-language entities. The
 * first of those entities is handed to the optional listener, together with the row view and its
 * position.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.view.View
import app.language.LanguageCacheManager
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemSiSelectLanguageBinding
import com.meltelor.danaai.entity.LanguageEntity
import com.meltelor.danaai.entity.LatestLanguageEntity
import listener.OnNoDoubleClickListener

class SIOftenLanguageAdapter(val clickListener: ItemClickListener<LatestLanguageEntity>? = null) :
    BaseAdapter<LanguageEntity, ItemSiSelectLanguageBinding>() {

    /**
     * Both texts pass through trimIndent, which drops surrounding blank lines and any shared
     * leading indent; for example "  English" shows as "English".
     */
    override fun ItemSiSelectLanguageBinding.onBindViewHolder(bean: LanguageEntity, position: Int) {
        val binding = this
        binding.apply {
            tvChinese.text=bean.chinese.trimIndent()
            tvSourceLanguage.text=bean.sourceLanguage.trimIndent()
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

    override fun ItemSiSelectLanguageBinding.setListener(item: LanguageEntity, position: Int) {
        val binding = this
        binding.apply {
            clItem.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The listener expects the latest-language form of the clicked entry
                    var list=LanguageCacheManager.remoteLanguageToLastLanguage(item);
                    // When no listener was supplied, the conversion above still runs and its
                    // result is discarded.
                    clickListener?.onItemClick(binding.clItem, position, list[0])
                }
            })

        }
    }


}
