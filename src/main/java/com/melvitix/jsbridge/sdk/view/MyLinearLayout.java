/*
 * A LinearLayout that, on Android 10 (API 29) and later, zeroes the top system window inset before
 * dispatching insets, keeping left, right and bottom as they are; older versions pass the insets
 * through unchanged.
 */
package com.melvitix.jsbridge.sdk.view;

import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The negative top added per side cancels the real top. Example: (12, 80, 12, 40) plus
            // (0, -80, 0, 0) gives (12, 0, 12, 40), which the Builder then sets as the new system
            // window insets.
            Insets newInsets = Insets.of(0, -insets.getSystemWindowInsets().top, 0, 0);
            newInsets = Insets.add(insets.getSystemWindowInsets(), newInsets);
            return super.dispatchApplyWindowInsets(new WindowInsets.Builder(insets).setSystemWindowInsets(newInsets).build());
        } else {
            return super.dispatchApplyWindowInsets(insets);
        }
    }
}
