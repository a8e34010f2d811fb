/*
 * Lists LatestLanguageEntity rows and puts a check icon on the row that matches the entity given
 * at construction. A row counts as matching only when its id, areaId and countryName all equal
 * that entity's, so a null entity leaves every check hidden. Clicks pass the row view, position
 * and item to the optional listener.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.view.View
import androidx.core.view.isInvisible
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ItemSiSelectLanguageBinding
import com.meltelor.danaai.entity.LatestLanguageEntity
import app.ui.listener.ItemClickListener
import app.theme.SkinManager

class SILastLanguageAdapter(
    private val entity: LatestLanguageEntity?,
    private val listener: ItemClickListener<LatestLanguageEntity>? = null,
) : BaseAdapter<LatestLanguageEntity, ItemSiSelectLanguageBinding>() {
    override fun ItemSiSelectLanguageBinding.onBindViewHolder(
        bean: LatestLanguageEntity,
        position: Int,
    ) {
        tvChinese.text = bean.chinese.trimIndent()
        tvSourceLanguage.text = bean.countryName.trimIndent()
        tvChinese.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.textTitleColorName))
        tvSourceLanguage.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.textContentColorName))
        // isInvisible keeps the check icon's space, so text stays aligned whether or not the row
        // is checked.
        ivCheck.isInvisible =
            !(entity?.id == bean.id && entity.areaId == bean.areaId && entity.countryName == bean.countryName)
    }

    override fun ItemSiSelectLanguageBinding.setListener(
        item: LatestLanguageEntity,
        position: Int,
    ) {
        clItem.setOnClickListener(
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The position comes from when the listener was set, and clItem is the view
                    // that received the click.
                    listener?.onItemClick(this@setListener.clItem, position, item)
                }
            }
        )
    }
}
