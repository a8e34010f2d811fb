/*
 * Binds each NoiseScene to a row with its name and a switch that shows whether userEnabled is "1",
 * styling the row from the current skin. Toggling a row's switch passes the scene and the new
 * state to the optional listener.
 */
package com.meltelor.danaai.module.scenenoise

import android.widget.CompoundButton
import app.theme.SkinManager
import app.ui.listener.CheckedChangeListener
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.databinding.RvItemSceneDenoiseBinding
import com.meltelor.danaai.entity.NoiseScene

class SceneDenoiseAdapter(
    private val listener: CheckedChangeListener<NoiseScene>? = null
) : BaseAdapter<NoiseScene, RvItemSceneDenoiseBinding>() {

    private fun dispatchCheckedChanged(
        item: NoiseScene,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Does nothing when the adapter was built without a listener.
        listener?.onCheckedChanged(buttonView!!, isChecked, item)
    }

    override fun areItemsTheSame(oldItem: NoiseScene, newItem: NoiseScene): Boolean {
        // Rows match by id alone, so a scene whose name or userEnabled changes keeps its row.
        return oldItem.id == newItem.id
    }

    override fun RvItemSceneDenoiseBinding.onBindViewHolder(
        item: NoiseScene,
        position: Int
    ) {
        val mBgColor = SkinManager.getDrawableId(
            llMain.context,
            "bg_item_page"
        )
        llMain.setBackgroundResource(mBgColor)

        switchIcon.setTrackResource(
            SkinManager.getDrawableId(
                llMain.context,
                "selector_track"
            )
        )
        tv.text = item.name
        tv.setTextColor(SkinManager.getColor(llMain.context, SkinManager.textTitleColorName))
        // Only the exact string "1" shows on; any other value, including null, shows off.
        switchIcon.isChecked = item.userEnabled == "1"
    }

    override fun RvItemSceneDenoiseBinding.setListener(item: NoiseScene, position: Int) {
        // Each call replaces the switch's previous listener, so a recycled row reports the scene
        // captured at this call.
        switchIcon.setOnCheckedChangeListener { buttonView, isChecked ->
            dispatchCheckedChanged(item, buttonView, isChecked)
        }
    }
}
