/*
 * A ConstraintLayout that, on Android 10 (API 29) and later, removes the top system window inset
 * before handing insets on, so children see a top inset of zero and the other three sides
 * unchanged.
 */
package com.melvitix.jsbridge.sdk.view;

import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MyConstraintLayout extends ConstraintLayout {
    public MyConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public MyConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Insets.add sums per side. Example: system insets (0, 72, 0, 48) plus (0, -72, 0, 0)
            // give (0, 0, 0, 48).
            Insets newInsets = Insets.of(0, -insets.getSystemWindowInsets().top, 0, 0);
            newInsets = Insets.add(insets.getSystemWindowInsets(), newInsets);
            return super.dispatchApplyWindowInsets(new WindowInsets.Builder(insets).setSystemWindowInsets(newInsets).build());
        } else {
            // Below API 29 the insets are passed on unchanged.
            return super.dispatchApplyWindowInsets(insets);
        }
    }
}
