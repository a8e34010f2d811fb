/*
 * Reads system bar sizes from the platform's dimension resources and changes the status bar's
 * color, icon tone and layout through the activity window. Navigation bar visibility is judged
 * from the decor view's children, and getNavBarHeightIfShown combines that with the bar height for
 * KeyboardUtils in the same package.
 */
package com.alritro.repository.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and navigation bar helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Dark status bar icons on a light background when isLight, light icons otherwise. */
    @SuppressWarnings("deprecation")
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is changed; any other system UI flags already set are
        // kept.
        int flags = decor.getSystemUiVisibility();
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Draws the activity under a transparent status bar; the given view, sized to the status bar
     * height by the caller, takes its place in the layout.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarCustom(View fakeStatusBar) {
        Activity activity = getActivity(fakeStatusBar.getContext());
        if (activity != null) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and adding the bar-background flag are needed for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status bar,
            // which is why the placeholder view must fill that space.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The placeholder is made visible even when no activity is found in its context.
        fakeStatusBar.setVisibility(View.VISIBLE);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Whether the activity's window shows the navigation bar background. */
    public static boolean isNaviBarVisible(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // A decor child with this id stands for the navigation bar background; when it is
            // missing, hidden or of zero height, the bar counts as not shown.
            if (child.getId() == android.R.id.navigationBarBackground) {
                return child.getVisibility() == View.VISIBLE && child.getHeight() > 0;
            }
        }
        return false;
    }

    static int getNavBarHeightIfShown(Activity activity) {
        return isNaviBarVisible(activity) ? getNavBarHeight() : 0;
    }

    private static Activity getActivity(Context context) {
        // A view can carry a wrapped context, so base contexts are unwrapped until an Activity is
        // found or the chain ends.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
