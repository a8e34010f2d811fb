/*
 * Detects a navigation bar in two ways. hasNavigationBar compares the display's real size with the
 * size available to apps. isNavigationBarVisible reads the navigation-bar insets of the window a
 * view is attached to.
 */
package app.audio

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object NavigationBarUtils {

    /**
     * 判断是否有导航栏
     */
    fun hasNavigationBar(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = windowManager.defaultDisplay

        val realDisplayMetrics = DisplayMetrics()
        d.getRealMetrics(realDisplayMetrics)

        val realHeight = realDisplayMetrics.heightPixels
        val realWidth = realDisplayMetrics.widthPixels

        val displayMetrics = DisplayMetrics()
        d.getMetrics(displayMetrics)

        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels

        // A shortfall of any pixels in either direction counts as a bar. For example, a real
        // height of 2400 against a usable height of 2280 returns true.
        return (realHeight - displayHeight) > 0 || (realWidth - displayWidth) > 0
    }

    /**
     * 判断导航栏是否显示
     */
    fun isNavigationBarVisible(view: View): Boolean {
        // This is null while the view is detached, which gives false.
        val rootInsets = ViewCompat.getRootWindowInsets(view)
        val navigationBarInsets = rootInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Only the bottom and right insets are checked.
        return navigationBarInsets != null && (navigationBarInsets.bottom > 0 || navigationBarInsets.right > 0)
    }
}
