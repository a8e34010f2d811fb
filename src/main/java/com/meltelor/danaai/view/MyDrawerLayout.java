/*
 * A DrawerLayout that, on Android 10 (API 29) and later, removes the top system-window inset
 * before passing insets down, so its children receive no top inset. On older versions the insets
 * pass through unchanged.
 */
package com.meltelor.danaai.view;

import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Insets.of, Insets.add and WindowInsets.Builder need API 29, which is why this version
        // check is here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 将getSystemWindowInsets()获得的statusBar的InsetsTop数值修改为负数(本质上是把statusBar收缩为0)
            Insets statusBars = insets.getSystemWindowInsets();
            Insets shrinkStatusBarInsets = Insets.of(0, -statusBars.top, 0, 0);
            // Adding the negated top zeroes only the top edge: insets of (0, 80, 0, 120) plus (0,
            // -80, 0, 0) give (0, 0, 0, 120), keeping the other sides.
            Insets compositeInsets = Insets.add(statusBars, shrinkStatusBarInsets);
            WindowInsets windowInsetsWithShrinkedTop = new WindowInsets.Builder(insets)
                    .setSystemWindowInsets(compositeInsets)
                    .build();

            return super.dispatchApplyWindowInsets(windowInsetsWithShrinkedTop);
        }

        return super.dispatchApplyWindowInsets(insets);
    }
}
