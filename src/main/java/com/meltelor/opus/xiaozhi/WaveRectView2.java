/*
 * Draws a row of thin vertical bars that jump to random heights while animated, built once on the
 * first measure from the measured width. A main-thread Handler runs tick every 50 ms. tick calls
 * updateWave with a threshold of 3, so the bars get new random vertical scales on every fourth
 * tick. stopWaveAnim and detaching from the window remove pending ticks, and resetWave returns
 * every bar to its minimum scale.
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

public class WaveRectView2 extends LinearLayout {

    public Handler handler;
    public Random random;

    public Runnable tickRunnable;

    public int barCount = 0;
    public int barWidth;
    public int barHeight;
    public float minScale;

    public int tickCount = 0;

    public boolean needsLayout = true;

    public WaveRectView2(Context context) {
        this(context, null);
    }

    private void tick() {
        updateWave(3);
        handler.postDelayed(tickRunnable, 50);
    }

    public final int dpToPx(int dp)
    {
        // Rounds with the system density, so 15dp at density 2.5 gives 37.5 + 0.5 = 38px.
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
        // Runs only once, so later measures with a different width keep the existing bars.
        if(needsLayout) {
            needsLayout = false;
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

            barWidth = dpToPx(3);
            barHeight = dpToPx(15);
            int lineWidth = dpToPx(3);
            int lineMargin = dpToPx(4);

            // Each bar takes 3dp plus a 4dp margin. At density 2 that is 14px, so a 700px width
            // yields 50 bars.
            barCount = parentWidth / (lineWidth + lineMargin);
            // 3dp / 15dp = 0.2, so a resting bar shows one fifth of its 15dp height.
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

    public WaveRectView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveRectView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    /**
     * tick is the number of calls skipped between redraws. With 3, calls one to three only count
     * up, and call four redraws and resets the count.
     */
    public void updateWave(int tick) {
        if(tickCount < tick) {
            tickCount++;
            return;
        }

        for (int i = 0; i < barCount; i++) {
            float factor = (float)random.nextDouble();
            // Random values below minScale are raised to it, so bars never drop under their
            // resting height.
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
