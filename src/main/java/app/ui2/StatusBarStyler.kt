/*
 * Styles an activity's system bars to match the current skin, and only the LIGHT skin asks for
 * dark status bar icons. setFullscreen uses WindowInsetsController on Android 11 and up and falls
 * back to the legacy flags in applySkinSystemUi. Both paths end with transparent bars.
 */
package app.ui2

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import app.theme.SkinManager
import app.theme.SkinType
import com.alritro.repository.util.ScreenUtils

/**
 * 状态条和导航条按主题样式化
 */
object StatusBarStyler {

    fun setFullscreen(window: Window) {
        val decorView = window.decorView

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A controller that cannot be obtained is treated like an older device and handled by
            // the legacy path.
            var controller: WindowInsetsController? = null
            try {
                controller = window.insetsController
            } catch (_: Exception) {
            }

            if (controller != null) {
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                if (SkinManager.getCurrentSkin() === SkinType.LIGHT) {
                    // The second argument is the mask, so only the light-status-bar bit is set or
                    // cleared and other appearance bits stay.
                    controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    controller.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
                // The navigation bar is hidden, and with the swipe behaviour above a swipe shows
                // it briefly.
                controller.hide(WindowInsets.Type.navigationBars())
            } else {
                applySkinSystemUi(decorView)
            }
        } else {
            applySkinSystemUi(decorView)
        }

        // The window must draw its own bar backgrounds, without the translucent status scrim, for
        // the transparent colours below to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun applySkinSystemUi(decorView: View) {
        // Replaces the whole visibility value; the layout flags draw content behind both bars
        // without hiding them.
        decorView.setSystemUiVisibility(
            if (SkinManager.getCurrentSkin() === SkinType.LIGHT)
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            else
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )
    }

    fun setLightStatusBar(activity: Activity) {
        val isLight = SkinManager.getCurrentSkin() === SkinType.LIGHT
        ScreenUtils.setAndroidNativeLightStatusBar(activity, isLight)
    }
}
