/*
 * Hides the soft keyboard for an activity and reports its height changes by watching each global
 * layout pass.
 */
package com.alritro.repository.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view the decor view still supplies a window token.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Calls the listener with the soft input height (0 when hidden) each time it changes, measured
     * as the part of the content view that the visible frame leaves out.
     */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        View content = activity.findViewById(android.R.id.content);
        // Starting at -1 makes the first layout pass always report, since a computed height is
        // never negative; the one-element array lets the lambda update it.
        int[] last = {-1};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            content.getWindowVisibleDisplayFrame(frame);
            // For example, a root view of 2400 px, a visible frame ending at 1500 and a shown 120
            // px navigation bar give 780; Math.max keeps the result at 0 or above.
            int height = Math.max(0, content.getRootView().getHeight() - frame.bottom
                    - ScreenUtils.getNavBarHeightIfShown(activity));
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        });
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
