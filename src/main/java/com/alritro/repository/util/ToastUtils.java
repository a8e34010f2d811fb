package com.alritro.repository.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * One toast at a time, shown on the main thread; a new one cancels the last.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, null, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, null, Toast.LENGTH_LONG);
    }

    public static void showCustomShort(View view) {
        show(null, view, Toast.LENGTH_SHORT);
    }

    public static void showCustomLong(View view) {
        show(null, view, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        MAIN.post(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static void show(CharSequence text, View view, int duration) {
        int g = gravity;
        int x = xOffset;
        int y = yOffset;
        MAIN.post(() -> {
            if (toast != null) {
                toast.cancel();
            }
            if (view != null) {
                toast = new Toast(Utils.getApp());
                toast.setView(view);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
            }
            if (g != -1) {
                toast.setGravity(g, x, y);
            }
            toast.show();
        });
    }
}
