/*
 * Binds one row per language in a two-level list. A language with one country is a plain
 * selectable row. A language with several countries gets an expand arrow and a nested RecyclerView
 * of SISubLanguageAdapter rows. Each bind rebuilds that nested list's layout manager, divider and
 * adapter, and fills it only while the entity's isExpanded flag is set. A row click either toggles
 * that flag or sends the first converted LatestLanguageEntity to the listener; nested row clicks
 * go to the same listener.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemSiHeadLanguageBinding
import com.meltelor.danaai.entity.LanguageEntity
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.extensions.setLinearDivider
import app.language.LanguageCacheManager
import app.ui.listener.ItemClickListener
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables
import app.util.dip

class SILanguageAdapter(private val listener: ItemClickListener<LatestLanguageEntity>? = null) :
    BaseAdapter<LanguageEntity, ItemSiHeadLanguageBinding>() {
    override fun ItemSiHeadLanguageBinding.onBindViewHolder(
        bean: LanguageEntity,
        position: Int,
    ) {
        // This only sets a first state: the branches below replace it with isGone for
        // single-country rows or isVisible for multi-country rows.
        expandIcon.isInvisible = bean.countryList.size <= 1
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            expandIcon.setImageResource(
                if (bean?.isExpanded == true) R.drawable.arrow_expanded_icon_gray
                else R.drawable.arrow_collapsed_icon_gray
            )
        } else {
            expandIcon.setImageResource(
                if (bean?.isExpanded == true) R.drawable.arrow_expanded_icon
                else R.drawable.arrow_collapsed_icon
            )
        }
        tvChinese.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.textTitleColorName))
        tvSourceLanguage.setTextColor(SkinManager.getColor(GApp.getIns(), SkinManager.textContentColorName))
        // trimIndent strips common leading indentation and blank first and last lines from the
        // stored name before display.
        tvChinese.text = bean.chinese.trimIndent()
        // countryList must hold at least one entry, because an empty list also takes this branch
        // and index 0 is read.
        if (bean.countryList.size <= 1) {
            tvSourceLanguage.text = bean.countryList[0].country
            line.isInvisible = true
            expandIcon.isGone = true
            childRv.isGone = true
        } else {
            expandIcon.isVisible = true
            tvSourceLanguage.text = bean.sourceLanguage.trimIndent()

            // 初始化 RecyclerView 配置
            childRv.layoutManager = LinearLayoutManager(root.context)

            // One drawable, coloured with the interval-line skin colour, serves as both the row's
            // separator line and the nested list's divider.
            val drawable =
                ButtonDrawables.backgroundDrawable(
                    SkinManager.getColor(GApp.getIns(), SkinManager.bgItemIntervalLineColorName),
                    1,
                )
            line.background = drawable

            // 清除已有的装饰项（防止重复添加）
            if (childRv.itemDecorationCount > 0) {
                for (i in 0 until childRv.itemDecorationCount) {
                    childRv.removeItemDecorationAt(i)
                }
            }

            // 单独添加当前项目的自定义装饰项
            val margin = childRv.context.dip(12f)
            // The divider is inset by 12 dp at both ends, converted to pixels for this context.
            childRv.setLinearDivider(
                drawable = drawable,
                startMatin = margin,
                endMargin = margin
            )

            // 获取最新语种列表
            val list = LanguageCacheManager.remoteLanguageToLastLanguage(bean)
            // A new nested adapter is built on each bind. Its clicks are forwarded with the
            // position SISubLanguageAdapter supplies, which is an index in the nested list, not
            // this row's position.
            val adapter =
                SISubLanguageAdapter(object : ItemClickListener<LatestLanguageEntity> {
                    override fun onItemClick(
                        view: View,
                        position: Int,
                        data: LatestLanguageEntity,
                    ) {
                        listener?.onItemClick(view, position, data)
                    }
                })

            childRv.adapter = adapter
            childRv.isVisible = bean.isExpanded

            // Only expanded rows receive data; collapsed rows get a nested adapter with no setData
            // call and a hidden separator.
            if (bean.isExpanded) {
                line.isVisible = true
                adapter.setData(list)
            } else {
                line.isInvisible = true
            }
        }
    }

    override fun ItemSiHeadLanguageBinding.setListener(
        item: LanguageEntity,
        position: Int,
    ) {
        clItem.setOnClickListener(
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The same countryList size test as in binding decides whether a click expands
                    // the row or selects its language directly.
                    if (item.countryList.size > 1) {
                        toggleExpand(this@setListener, item, position)
                    } else {
                        // The first converted entity stands for the language's only country,
                        // matching the country shown from countryList[0] during binding.
                        val entity = LanguageCacheManager.remoteLanguageToLastLanguage(item)[0]
                        listener?.onItemClick(
                            v,
                            position,
                            entity,
                        )
                    }
                }
            }
        )
    }

    /**
     * Flips the flag and updates the nested list's visibility and the arrow icon right away. It
     * then notifies this position with payload 10. toggleExpand never calls setData itself, so the
     * nested list is only filled when the row is bound again.
     */
    fun toggleExpand(
        binding: ItemSiHeadLanguageBinding,
        entity: LanguageEntity,
        position: Int,
    ) {
        entity.isExpanded = !entity.isExpanded
        binding.childRv.isVisible = entity.isExpanded

        if (SkinManager.currentSkin == SkinType.LIGHT) {
            binding.expandIcon.setImageResource(
                if (entity.isExpanded) R.drawable.arrow_expanded_icon_gray
                else R.drawable.arrow_collapsed_icon_gray
            )
        } else {
            binding.expandIcon.setImageResource(
                if (entity.isExpanded) R.drawable.arrow_expanded_icon
                else R.drawable.arrow_collapsed_icon
            )
        }

        notifyItemChanged(position, 10)
    }
}
