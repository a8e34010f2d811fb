package com.meltelor.danaai.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider: 0 at the bottom, max at the top. The filled part runs from the bottom to the
 * progress in a gradient of the progress colours, with the indicator drawn at the progress. A drag
 * moves the progress; the listener hears the final value when the finger lifts.
 */
public class VerticalProgressBar extends View {

    /** Progress runs 0..20: the equalizer's gain -10..+10 dB shifted up by 10. */
    private static final int MAX = 20;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] progressColors = {Color.GRAY, Color.WHITE};
    private Drawable indicatorDrawable;
    private int progress;
    private ProgressChangeListener listener;

    public interface ProgressChangeListener {
        void onFinish(int progress);
    }

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33FFFFFF);
    }

    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress, kept between 0 and 20, without telling the listener. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    /** Puts the slider back to the given progress, e.g. after a change that could not be applied. */
    public void resetProgress(int progress) {
        setProgress(progress);
    }

    public int getProgressBackgroundColor() {
        return trackPaint.getColor();
    }

    /** The colour of the empty track behind the progress. */
    public void setProgressBackgroundColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        invalidate();
    }

    /** The gradient of the filled part, from the bottom colour to the top colour. */
    public void setProgressColors(int[] colors) {
        this.progressColors = colors;
        progressPaint.setShader(null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressPaint.setShader(null);
    }

    private float indicatorHeight() {
        return indicatorDrawable != null && indicatorDrawable.getIntrinsicHeight() > 0
                ? Math.min(indicatorDrawable.getIntrinsicHeight(), getHeight() / 4f)
                : getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float half = indicatorHeight() / 2f;
        float trackTop = half;
        float trackBottom = height - half;
        float radius = width / 2f;
        rect.set(0, trackTop, width, trackBottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        float y = trackBottom - (trackBottom - trackTop) * progress / MAX;
        if (progressPaint.getShader() == null && progressColors.length > 0) {
            int[] colors = progressColors.length == 1
                    ? new int[]{progressColors[0], progressColors[0]} : progressColors;
            progressPaint.setShader(new LinearGradient(0, trackBottom, 0, trackTop, colors, null,
                    Shader.TileMode.CLAMP));
        }
        rect.set(0, y, width, trackBottom);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);

        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(0, (int) (y - half), (int) width, (int) (y + half));
            indicatorDrawable.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getY()));
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onFinish(progress);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int progressAt(float y) {
        float half = indicatorHeight() / 2f;
        float span = getHeight() - 2 * half;
        if (span <= 0) {
            return progress;
        }
        return Math.round((getHeight() - half - y) / span * MAX);
    }
}
