package com.meltelor.danaai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with rounded ends: a background track and, over it from the start,
 * the part that progress / max fills.
 */
public class RoundedProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** The full bar: the screen that shows it counts a 60 s run down to 0. */
    private float max = 60f;
    private float progress;

    public RoundedProgressView(Context context) {
        this(context, null);
    }

    public RoundedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.DKGRAY);
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    /** Sets the filled part, kept between 0 and max. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** The corner radius of the bar; half its height by default, so the ends are round. */
    protected float cornerRadius(float height) {
        return height / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = cornerRadius(bottom - top);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (max > 0 && progress > 0) {
            rect.right = left + (right - left) * progress / max;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
