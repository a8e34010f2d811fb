/*
 * Shows each CommonEntity as a name/value row and sends a tap on the row to the ItemClickListener
 * given at construction, along with the row view, its position and the entity.
 */
package com.meltelor.danaai.dialog.adapter

import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.databinding.ItemBluetoothPreRequestPermissionBinding
import com.meltelor.danaai.entity.CommonEntity

class BlePermissionDialogAdapter(val listener: ItemClickListener<CommonEntity>) :
        BaseAdapter<CommonEntity, ItemBluetoothPreRequestPermissionBinding>() {
    override fun ItemBluetoothPreRequestPermissionBinding.onBindViewHolder(bean: CommonEntity, position: Int) {
        val binding = this
        binding.tvName.text = bean.name
        binding.tvValue.text = bean.value
    }

    override fun ItemBluetoothPreRequestPermissionBinding.setListener(item: CommonEntity, position: Int) {
        val binding = this
        binding.rlItem.setOnClickListener {
            // The position passed here is the one captured when the listener was set.
            listener.onItemClick(binding.rlItem, position, item)
        }
    }
}
