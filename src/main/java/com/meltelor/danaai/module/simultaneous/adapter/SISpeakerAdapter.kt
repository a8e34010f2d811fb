/*
 * Shows selectable speaker voices and marks the row whose id equals selectSpeakId. A marked row
 * gets the selected state on the row and the voice icon, and its name uses the theme button
 * colour. Each row's icon is loaded with Glide through an image endpoint on the app's default API
 * proxy. A debounced click reports the speaker, the row view and its position to the optional
 * listener. Because selectSpeakId is mutable and is only read here, a row shows a changed
 * selection only when it is bound again.
 */
package com.meltelor.danaai.module.simultaneous.adapter

import android.net.Uri
import android.view.View
import app.theme.SkinManager
import app.ui.listener.ItemClickListener
import com.bumptech.glide.Glide
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemSiSpeakerBinding
import com.meltelor.danaai.entity.SpeakerEntity
import listener.OnNoDoubleClickListener

class SISpeakerAdapter(var selectSpeakId: String,
                        val itemClickListener: ItemClickListener<SpeakerEntity>? = null) :
    BaseAdapter<SpeakerEntity, ItemSiSpeakerBinding>() {

    override fun ItemSiSpeakerBinding.onBindViewHolder(bean: SpeakerEntity, position: Int) {
        val binding = this
        binding.apply {
            llItem.isSelected = selectSpeakId == bean.id
            ivVoice.isSelected= selectSpeakId == bean.id
            // The background drawable is looked up by name from the skin, so its selector can
            // render the selected state set just above.
            llItem.setBackgroundResource(SkinManager.getDrawableId(GApp.getIns(), "si_setting_item_speaker_selector"))

            ivVoice.setImageResource(R.mipmap.icon_si_voice)
            if (selectSpeakId == bean.id){
                tvContent.setTextColor(
                    SkinManager.getColor(
                        GApp.getIns(),
                        SkinManager.getThemeButtonColorName()
                    )
                )
            }else{
                tvContent.setTextColor(
                    SkinManager.getColor(
                        GApp.getIns(),
                        SkinManager.getTextTitleColorName()
                    )
                )
            }
            ivVoice.setImageResource(R.mipmap.icon_si_voice)
            tvContent.text=bean.name
            // Uri.encode percent-encodes the icon URL so it travels as a single query parameter,
            // and shape_default_icon is shown if the load fails.
            Glide.with(binding.ivIcon).load(GApp.getIns().getApiProxyDefault()+"/studio/ai-api/admin/imgTransfer/getImg?imgUrl="+Uri.encode(bean.icon)).error(R.drawable.shape_default_icon).into(binding.ivIcon)
        }
    }

    override fun ItemSiSpeakerBinding.setListener(item: SpeakerEntity, position: Int) {
        val binding = this
        binding.apply {
            llItem.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    itemClickListener?.onItemClick(binding.llItem, position, item)
                }
            })
        }
    }


}
