/*
 * Shows one of two fragments in a container, chosen by path, and hides the other, all in a single
 * transaction. Each fragment is reused from its field or found in the FragmentManager by its
 * class-name tag, so instances restored after recreation are picked up rather than added twice.
 */
package home

import androidx.fragment.app.FragmentManager
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.meltelor.danaai.module.main.ai.SettingFragment
import com.meltelor.danaai.module.main.ai.TwsFragment

class FragmentSwitcher(private val fragmentManager: FragmentManager, private val containerId: Int) {
    var twsFragment: TwsFragment? = null
        private set
    private var settingFragment: SettingFragment? = null
    /**
     * Only the TWS fragment's web view is listed, and the list stays empty until that fragment and
     * its web view exist.
     */
    val allWebViews: List<BridgeWebView>
        get() =
            listOfNotNull(twsFragment?.webView)

    fun switchFragment(
        appPath: String
    ) {
        val transaction = fragmentManager.beginTransaction()
        twsFragment = twsFragment ?: fragmentManager.findFragmentByTag(TwsFragment::class.java.name) as? TwsFragment
        settingFragment = settingFragment ?: fragmentManager.findFragmentByTag(SettingFragment::class.java.name) as? SettingFragment
        val allFragment = listOfNotNull(twsFragment, settingFragment)
        allFragment.forEach { fragment -> transaction.hide(fragment) }

        // An unknown path adds and shows nothing, so the commit leaves every fragment hidden.
        when (appPath) {
            "tws" -> {
                twsFragment = twsFragment?.also { transaction.show(it) } ?: run {
                    val fragment = TwsFragment()
                    transaction.add(containerId, fragment, TwsFragment::class.java.name)
                    fragment
                }
            }

            "TAb_setting" -> {
                settingFragment = settingFragment?.also { transaction.show(it) } ?: run {
                    val fragment = SettingFragment()
                    transaction.add(containerId, fragment, SettingFragment::class.java.name)
                    fragment
                }
            }
        }

        // commitAllowingStateLoss lets the switch go through even after state has been saved, but
        // that switch can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss()
    }
}
