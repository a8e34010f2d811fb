/*
 * Click listener base that drops clicks arriving within one second of the last accepted click and
 * passes only the others to onNoDoubleClick.
 */
package listener;

import android.view.View;

/**
 * 防重复点击事件
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes. A click exactly 1000 ms after the last
     * accepted one is dropped.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentClickTime = System.currentTimeMillis();
        //距上次点击超过1秒才处理
        if (currentClickTime - lastClickTime > 1000) {
            lastClickTime = currentClickTime;
            onNoDoubleClick(view);
        }
    }

    /**
     * 处理点击事件
     */
    public abstract void onNoDoubleClick(View view);

}
