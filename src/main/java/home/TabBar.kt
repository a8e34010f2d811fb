/*
 * Builds a row of tab items in a container and swaps their icons to mark the selected tab.
 * setupTabs inflates one item per tab, records its icon by path and sends clicks to onTabClick.
 * updateSelected then gives every recorded tab either its selected or its plain icon.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.alritro.repository.util.DisplayUtils

class TabBar(
    val activity: MainActivity,
    val tabContainer: LinearLayout,
    val onTabClick: (String) -> Unit
) {
    private val iconViews = mutableMapOf<String, ImageView>()

    /**
     * Icons come from the activity's skin lookup by name, and any path other than the two known
     * ones gets 0.
     */
    private fun getTabIconResId(appPath: String, selected: Boolean): Int {
        return when (appPath) {
            "tws" -> if (selected) activity.getSkinDrawableId("ic_tab_home_selected")
            else activity.getSkinDrawableId("ic_tab_home")

            "TAb_setting" -> if (selected) activity.getSkinDrawableId("ic_tab_setting_selected")
            else activity.getSkinDrawableId("ic_tab_setting")

            else -> 0
        }
    }

    fun setupTabs(tabs: List<TabItem>) {
        tabs.forEach { tab ->
            val itemView = LayoutInflater.from(activity)
                .inflate(R.layout.view_tab_item, tabContainer, false)
            val iconView = itemView.findViewById<ImageView>(R.id.iconImage)
            iconView.tag = tab.appPath
            iconView.setImageResource(getTabIconResId(tab.appPath, false))
            itemView.findViewById<TextView>(R.id.tv_name).text = tab.title
            itemView.setOnClickListener {
                onTabClick.invoke(tab.appPath)
            }
            // A repeated path replaces the earlier icon in the map, so updateSelected reaches only
            // the last one.
            iconViews[tab.appPath] = iconView
            // Each item gets an equal share of the display width; for example, 1080 pixels over 2
            // tabs gives 540 each.
            itemView.layoutParams.width = DisplayUtils.getDisplayWidth() / tabs.size
            tabContainer.addView(itemView)
        }
    }

    fun updateSelected(appPath: String) {
        iconViews.forEach { (key, iconView) ->
            val selected = key == appPath
            iconView.setImageResource(getTabIconResId(key, selected))
        }
    }
}
