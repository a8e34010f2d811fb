/*
 * Lists plain strings with one highlighted row, whose starting index comes from the constructor.
 * Each row's text color is chosen from the selection. By default it comes from the SkinManager
 * skin and title colors. With useSkinColor off, it comes from the fixed yellow and info resource
 * colors, and the divider keeps its layout color. changeSelectPosition redraws only the old and
 * new rows, and row taps go to the optional listener.
 */
package com.meltelor.danaai.dialog.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemCommonBottomDialogBinding
import listener.OnNoDoubleClickListener

class CommonBottomDialogAdapter(
    private var selectedPosition: Int,
    val listener: ItemClickListener<String>? = null,
    private val useSkinColor: Boolean = true
) : BaseAdapter<String, ItemCommonBottomDialogBinding>() {

    /**
     * Both rows are refreshed so the old one loses its highlight. For example, moving from 2 to 5
     * rebinds only rows 2 and 5.
     */
    fun changeSelectPosition(newPosition: Int) {
        val oldPosition = selectedPosition
        selectedPosition = newPosition
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun ItemCommonBottomDialogBinding.onBindViewHolder(bean: String, position: Int) {
        val binding = this
        binding.tvContent.text = bean

        // The resource color is computed first and is overwritten below whenever useSkinColor is
        // true.
        var textColor = if (selectedPosition == position) {
            ContextCompat.getColor(binding.tvContent.context, R.color.text_yellow)
        } else {
            ContextCompat.getColor(binding.tvContent.context, R.color.text_color_info_3)
        }

        if (useSkinColor) {
            textColor = if (selectedPosition == position) {
                SkinManager.getColor(GApp.getIns(), SkinManager.getSkinColorName())
            } else {
                SkinManager.getColor(GApp.getIns(), SkinManager.getTextTitleColorName())
            }
            binding.vLine.setBackgroundColor(
                SkinManager.getColor(
                    GApp.getIns(),
                    SkinManager.getBgItemIntervalLineColorName()
                )
            )
        }
        binding.tvContent.setTextColor(textColor)
    }

    override fun ItemCommonBottomDialogBinding.setListener(item: String, position: Int) {
        val binding = this
        binding.llItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(binding.llItem, position, item)
            }
        })
    }
}
