/*
 * Draws a row of thin vertical bars that jump to random heights while animated. The bars are
 * created once, on the first measure pass, with their number taken from the measured width. A
 * main-thread Handler then calls tick every 50 ms, and every fourth tick gives each bar a new
 * random vertical scale. stopWaveAnim and detaching from the window remove the pending ticks, and
 * resetWave returns all bars to their minimum height.
 */
package com.meltelor.opus.xiaozhi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import com.meltelor.danaai.R;

import java.util.Random;

public class WaveRectView extends LinearLayout {

    public Handler handler;
    public Random random;

    public Runnable tickRunnable;

    public int barCount = 0;
    public int barWidth;
    public int barHeight;
    public float minScale;

    public int tickCount = 0;

    public boolean needsLayout = true;

    public WaveRectView(Context context) {
        this(context, null);
    }

    private void tick() {
        updateWave();
        handler.postDelayed(tickRunnable, 50);
    }

    /**
     * Rounds to the nearest pixel using the system display density, so 3dp at density 1.5 gives
     * 4.5 + 0.5 = 5px.
     */
    public final int dpToPx(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bars are built only on the first measure, so later width changes do not change their
        // count.
        if(needsLayout) {
            needsLayout = false;
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

            barWidth = dpToPx(6);
            barHeight = dpToPx(20);
            int lineWidth = dpToPx(3);
            int lineMargin = dpToPx(4);

            // Each bar takes its width plus its right margin. At density 2 that is 6 + 8 = 14px,
            // so a 700px width yields 50 bars.
            barCount = parentWidth / (lineWidth + lineMargin);
            // Smallest bar height as a fraction of full height: 6dp / 20dp = 0.3, so a resting bar
            // is 30% tall.
            minScale = (float) barWidth / barHeight;

            for (int i = 0; i < barCount; i++) {
                View view = new View(getContext());
                LayoutParams params = new LayoutParams(lineWidth, barHeight);
                params.rightMargin = lineMargin;
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.gradient_rect_2);
                view.setScaleY(minScale);
                addView(view);
            }
        }
    }

    public WaveRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        removeAllViews();

        random = new Random();

        handler = new Handler(Looper.getMainLooper());
        tickRunnable = this::tick;
    }

    public void resetWave() {
        for (int i = 0; i < barCount; i++) {
            getChildAt(i).setScaleY(minScale);
        }
    }

    public void startWaveAnim() {
        if(handler != null) {
            handler.post(tickRunnable);
        }
    }

    public void stopWaveAnim() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void updateWave() {
        int manyTick = 3;
        // The first three calls only count up. The fourth redraws and resets the count, so the
        // bars change every 200 ms at the 50 ms tick.
        if(tickCount < manyTick) {
            tickCount++;
            return;
        }

        for (int i = 0; i < barCount; i++) {
            float factor = (float)random.nextDouble();
            // Raises each random scale to at least minScale, so no bar shrinks below its resting
            // height.
            if(factor < minScale) {
                factor = minScale;
            } else if(factor > 1.0f) {
                factor = 1.0f;
            }
            getChildAt(i).setScaleY(factor);
        }

        tickCount = 0;
    }

}
