/*
 * Binds each device row with its image, name and a paired badge. Row taps go through a
 * double-click guard to the optional listener.
 */
package com.meltelor.danaai.manager.bluetooth.dialog

import android.view.View
import listener.OnNoDoubleClickListener
import com.bumptech.glide.Glide
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ItemSwitchDeviceDialogBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import app.ui.listener.ItemClickListener

class SwitchDeviceDialogAdapter(private val listener: ItemClickListener<BlueDeviceInfo>? = null) : BaseAdapter<BlueDeviceInfo, ItemSwitchDeviceDialogBinding>() {
    override fun ItemSwitchDeviceDialogBinding.onBindViewHolder(
        bean: BlueDeviceInfo,
        position: Int
    ) {
        // If loading deviceImg fails, Glide shows R.mipmap.default_img instead.
        Glide.with(iv).load(bean.deviceImg).error(R.mipmap.default_img).into(iv)
        tvName.text = bean.name
        ivPaired.visibility = if (bean.isPaired) View.VISIBLE else View.GONE
    }

    override fun ItemSwitchDeviceDialogBinding.setListener(
        item: BlueDeviceInfo,
        position: Int
    ) {
        llItem.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The position passed on is the one captured when the row was bound.
                listener?.onItemClick(llItem,position,item)
            }
        })
    }
}
