/*
 * Shows each CommonEntity as a row with a name and an optional value, and reports row taps to the
 * listener passed in. The value text is hidden when the entity has no value.
 */
package com.meltelor.danaai.module.feedback

import android.text.TextUtils
import android.view.View
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.databinding.ItemFeedbackBinding
import com.meltelor.danaai.entity.CommonEntity

class FeedbackAdapter(private val listener: ItemClickListener<CommonEntity>) : BaseAdapter<CommonEntity, ItemFeedbackBinding>() {

    override fun ItemFeedbackBinding.onBindViewHolder(bean: CommonEntity, position: Int) {
        tvName.text = bean.name

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the value row.
        if (TextUtils.isEmpty(bean.value)) {
            tvValue.visibility = View.GONE
        } else {
            tvValue.visibility = View.VISIBLE
            tvValue.text = bean.value
        }
    }

    override fun ItemFeedbackBinding.setListener(item: CommonEntity, position: Int) {
        // The position captured at bind time is passed back, along with the bound item and the row
        // view.
        rlItem.setOnClickListener { listener.onItemClick(rlItem, position, item) }
    }
}
