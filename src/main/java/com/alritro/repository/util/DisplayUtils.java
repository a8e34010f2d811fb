/*
 * Converts between px, dp and sp and reports screen dimensions, always reading the DisplayMetrics
 * of the application resources obtained through BaseApplication.getInstance(). The px-to-unit
 * methods divide by density or scaledDensity and round to nearest, while the unit-to-px methods
 * use TypedValue.applyDimension and, in the int variants, truncate the result.
 */
package com.alritro.repository.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.alritro.repository.base.BaseApplication;

public final class DisplayUtils {

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue （DisplayMetrics类中属性scaledDensity）
     */
    public static int px2sp(float pxValue) {
        final float fontScale = BaseApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 15 px at scaledDensity 2.0 gives
        // 7.5 + 0.5 = 8 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue （DisplayMetrics类中属性scaledDensity）
     */
    public static int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue （DisplayMetrics类中属性scaledDensity）
     */
    public static float sp2pxFloat(int spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue （DisplayMetrics类中属性density）
     */
    public static float dp2pxFloat(float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     */
    public static int dp2px(float dpValue) {
        // The cast truncates, so 10 dp at density 2.75 gives 27.5 px and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * DisplayMetrics类中属性density
     */
    public static int px2dip(float pxValue) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding as px2sp, but divides by density, so font scaling does not affect the
        // result.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @return 获取屏幕密度
     */
    public static int getDisplayDensityDpi() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * @return 获取屏幕宽度
     */
    public static int getDisplayWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return 获取屏幕高度
     */
    public static int getDisplayHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取实际的屏幕高度
     */
    public static int getDisplayRealHeight() {
        final WindowManager windowManager = (WindowManager) BaseApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size without subtracting system decorations, so
        // this can exceed getDisplayHeight().
        d.getRealMetrics(realDisplayMetrics);
        return realDisplayMetrics.heightPixels;
    }

}
