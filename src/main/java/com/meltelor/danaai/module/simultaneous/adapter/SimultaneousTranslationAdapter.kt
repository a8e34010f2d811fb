/*
 * Renders a list of simultaneous-interpretation entries whose row layout is picked by each item's
 * itemType: types 2 and 4 are in-progress rows, 3 and 5 are finished rows with a translation line
 * and status icons, and any other value falls back to a plain text row. getItemViewType feeds
 * onCreateMultiViewHolder, which inflates the matching binding, and onBindViewHolder routes the
 * same type to one bind method. Each bind method reads the current skin through SkinManager for
 * backgrounds and colors, so a skin change shows only on rows bound afterwards.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import listener.OnNoDoubleClickListener
import com.meltelor.danaai.BaseMultiTypeAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemSiContentLeftBinding
import com.meltelor.danaai.databinding.ItemSiContentNormalBinding
import com.meltelor.danaai.databinding.ItemSiContentRightBinding
import com.meltelor.danaai.databinding.ItemSiContentTempLeftBinding
import com.meltelor.danaai.databinding.ItemSiContentTempRightBinding
import com.meltelor.danaai.entity.SIItemContent
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import app.ui.listener.ItemClickListener
import app.theme.SkinManager
import app.theme.SkinType

/**
 * 多功能_同声传译_对话列表
 */
class SimultaneousTranslationAdapter(

    val viewModel: SIViewModel,
    val itemClickListener: ItemClickListener<SIItemContent>? = null
) : BaseMultiTypeAdapter<SIItemContent>() {

    /**
     * Text given to the translation line while no translation is present, so the line still shows
     * blank text instead of an empty string.
     */
    private val placeholder = "    "

    /**
     * The item's own itemType is the view type, so the same number decides both the inflated
     * layout and the bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    /**
     * Values 2 to 5 map to dedicated layouts; 0, 1, negative or unknown values all get the normal
     * layout.
     */
    override fun onCreateMultiViewHolder(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            2 -> inflateBinding(ItemSiContentTempLeftBinding::class.java,parent)
            3 -> inflateBinding(ItemSiContentLeftBinding::class.java,parent)
            4 -> inflateBinding(ItemSiContentTempRightBinding::class.java,parent)
            5 -> inflateBinding(ItemSiContentRightBinding::class.java,parent)
            else -> inflateBinding(ItemSiContentNormalBinding::class.java,parent)
        }
    }

    /**
     * Rebinds the click listener on every bind, so the position and item passed to
     * itemClickListener are those of this bind; with no listener set, clicks do nothing.
     */
    override fun MultiTypeViewHolder.onBindViewHolder(holder: MultiTypeViewHolder, item: SIItemContent, position: Int) {

        holder.binding.root.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.onItemClick(holder.binding.root,position,item)
            }

        })

        // The safe casts mean a binding of an unexpected class is skipped silently rather than
        // crashing.
        when (getItemViewType(position)) {
            2 -> (holder.binding as? ItemSiContentTempLeftBinding)?.let { bindTempLeftItem(it, item) }
            3 -> (holder.binding as? ItemSiContentLeftBinding)?.let { bindLeftItem(it, item) }
            4 -> (holder.binding as? ItemSiContentTempRightBinding)?.let { bindTempRightItem(it, item) }
            5 -> (holder.binding as? ItemSiContentRightBinding)?.let { bindRightItem(it, item) }
            else -> (holder.binding as? ItemSiContentNormalBinding)?.let { bindNormalItem(it, item) }
        }
    }
    /**
     * Shows an in-progress left row and colors only the first occurrence of colorText inside
     * content, for example content "hello world" with colorText "world" gives start 6 and end 11,
     * coloring characters 6 to 10.
     */
    fun bindTempLeftItem(binding: ItemSiContentTempLeftBinding, item: SIItemContent) {
        binding.llContent.setBackgroundResource(SkinManager.getItemBgDrawableId(GApp.getIns()))
        binding.tvContent.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextTitleColorName()))
        // Empty content, or content that does not contain colorText, is shown as plain text
        // without a span.
        if (item.content.isNotEmpty() && item.content.contains(item.colorText)) {
            var textStr = SpannableString(item.content)
            val startIndex = item.content.indexOf(item.colorText)
            val endIndex = startIndex + item.colorText.length
            val storkColorSpan = ForegroundColorSpan(Color.parseColor("#9668FF"))
            textStr.setSpan(storkColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvContent.text = textStr
        } else {
            binding.tvContent.text = item.content
        }
    }

    /**
     * Same as bindTempLeftItem, but uses a different highlight color for the matched part.
     */
    fun bindTempRightItem(binding: ItemSiContentTempRightBinding, item: SIItemContent) {
        binding.llContent.setBackgroundResource(SkinManager.getItemBgDrawableId(GApp.getIns()))
        binding.tvContent.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextTitleColorName()))
        if (item.content.isNotEmpty() && item.content.contains(item.colorText)) {
            var textStr = SpannableString(item.content)
            val startIndex = item.content.indexOf(item.colorText)
            val endIndex = startIndex + item.colorText.length

            val storkColorSpan = ForegroundColorSpan(Color.parseColor("#2FBEA9"))
            textStr.setSpan(storkColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvContent.text = textStr
        } else {
            binding.tvContent.text = item.content
        }
    }



    /**
     * Binds a finished right row; the row's state picks which status views are shown.
     */
    fun bindRightItem(binding: ItemSiContentRightBinding, item: SIItemContent) {
        binding.clItem.setBackgroundResource(SkinManager.getItemBgDrawableId(GApp.getIns()))
        binding.vLine.setBackgroundResource(R.drawable.bg_line_right)

        // Under the dark skin the fixed translation color is replaced with the hint color
        // resource; the left row has no such switch.
        var translateColor = Color.parseColor("#2FBEA9")
        if (SkinManager.getCurrentSkin() == SkinType.DARK) {
            translateColor = GApp.getIns().getColor(R.color.text_hint_color)
        }

        binding.tvTranslation.setTextColor(translateColor)
        // State 0 hides the translation line completely; any other state shows it, with the
        // placeholder if the translation is still empty.
        binding.tvTranslation.visibility = if (item.state != 0) View.VISIBLE else View.GONE
        if (item.translation.isNotEmpty()) {
            binding.tvTranslation.text = item.translation
        } else {
            binding.tvTranslation.text = placeholder
        }

        // State 4 with isError shows a warning icon that depends on whether the skin is purple,
        // state 1 shows the record icon, and every other case hides the icon.
        if (item.state == 4 && item.isError) {
            binding.ivRecord.visibility = View.VISIBLE
            if (SkinManager.getCurrentSkin() != SkinType.PURPLE) {
                binding.ivRecord.setImageResource(R.drawable.asr_warn)
            } else {
                binding.ivRecord.setImageResource(R.drawable.pic_si_error)
            }
        } else if (item.state == 1) {
            binding.ivRecord.visibility = View.VISIBLE
            binding.ivRecord.setImageResource(R.drawable.ic_right_record)
        } else {
            binding.ivRecord.visibility = View.GONE
        }
        // Only state 2 shows the translating indicator; for 3, the animation shows only without an
        // error; for 4, the play button shows only without an error; INVISIBLE keeps their space
        // in the layout, while GONE removes the indicator's.
        binding.ivTranslateing.visibility = if (item.state == 2) View.VISIBLE else View.GONE
        binding.gifPlay.visibility = if (item.state == 3 && !item.isError) View.VISIBLE else View.INVISIBLE
        binding.ivPlay.visibility = if (item.state != 4 || item.isError) View.INVISIBLE else View.VISIBLE
        binding.tvContent.text = item.content

        // The translation size is read from the view model's config on each bind, so a new size
        // reaches only rows that are bound again.
        binding.tvTranslation.textSize = viewModel.localSIConfig.fontSize.toFloat()

    }

    /**
     * Fallback row: content only, with skin background and the content text color rather than the
     * title color.
     */
    fun bindNormalItem(binding: ItemSiContentNormalBinding, item: SIItemContent) {
        binding.tvContent.text = item.content
        binding.tvContent.setBackgroundResource(SkinManager.getItemBgDrawableId(GApp.getIns()))
        binding.tvContent.setTextColor(SkinManager.getColor(GApp.getIns(),SkinManager.getTextContentColorName()))
    }

    /**
     * Mirrors bindRightItem with the left line drawable, left record icon and a fixed translation
     * color that does not change with the skin.
     */
    fun bindLeftItem(binding: ItemSiContentLeftBinding, item: SIItemContent) {
        binding.clItem.setBackgroundResource(SkinManager.getItemBgDrawableId(GApp.getIns()))
        binding.vLine.setBackgroundResource(R.drawable.bg_line_left)

        val translateColor = Color.parseColor("#9668FF")
        binding.tvTranslation.setTextColor(translateColor)
        binding.tvTranslation.visibility = if (item.state != 0) View.VISIBLE else View.GONE
        if (item.translation.isNotEmpty()) {
            binding.tvTranslation.text = item.translation
        } else {
            binding.tvTranslation.text = placeholder
        }
       

        if (item.state == 4 && item.isError) {
            binding.ivRecord.visibility = View.VISIBLE
            if (SkinManager.getCurrentSkin() != SkinType.PURPLE) {
                binding.ivRecord.setImageResource(R.drawable.asr_warn)
            } else {
                binding.ivRecord.setImageResource(R.drawable.pic_si_error)
            }
        } else if (item.state == 1) {
            binding.ivRecord.visibility = View.VISIBLE
            binding.ivRecord.setImageResource(R.drawable.ic_left_record)
        } else {
            binding.ivRecord.visibility = View.GONE
        }

        binding.ivTranslateing.visibility = if (item.state == 2) View.VISIBLE else View.GONE
        binding.gifPlay.visibility = if (item.state == 3 && !item.isError) View.VISIBLE else View.INVISIBLE
        binding.ivPlay.visibility = if (item.state != 4 || item.isError) View.INVISIBLE else View.VISIBLE
        binding.tvContent.text = item.content
        binding.tvTranslation.textSize = viewModel.localSIConfig.fontSize.toFloat()
    }

    companion object
}
