/*
 * A progress bar whose corner radius is capped at 4dp, with everything else drawn by
 * RoundedProgressView.
 */
package com.meltelor.danaai.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A horizontal progress bar with slightly rounded corners (4dp) instead of round ends.
 */
public class RoundedRectProgressView extends RoundedProgressView {

    public RoundedRectProgressView(Context context) {
        super(context);
    }

    public RoundedRectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedRectProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float cornerRadius(float height) {
        // The 4dp cap is converted to pixels by screen density. At density 3 the cap is 12px: a
        // 20px bar gets min(10, 12) = 10, which still gives fully round ends, while a 40px bar
        // gets 12.
        return Math.min(height / 2f, 4 * getResources().getDisplayMetrics().density);
    }
}
