/*
 * Keeps one matrix that maps the drawable onto the view. fitImage resets it to a centred fit
 * whenever the drawable or the view size changes, and records that fit's scale as baseScale. The
 * pinch listener scales it around the gesture focus, between baseScale and five times baseScale.
 * onTouchEvent shifts it by the movement of the fingers' centre. Each change is pushed with
 * setImageMatrix, and getClipBitmap crops the view as drawn, so the result follows the current
 * zoom and pan.
 */
package com.meltelor.danaai.view.clip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the user pinches to zoom (1x to 5x of the fitted size) and drags to move;
 * {@link #getClipBitmap(Rect)} cuts out what shows inside a rectangle of the view.
 */
public class ZoomageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float baseScale = 1f;
    private float lastX;
    private float lastY;
    private int activePointerCount;

    public ZoomageView(Context context) {
        this(context, null);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without the MATRIX scale type the view would ignore imageMatrix and lay the picture out
        // itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale, not the factor: with baseScale 0.5 and current 2.4, a
                // factor of 1.1 asks for 2.64, which is cut to 2.5, so the applied factor becomes
                // 2.5 / 2.4 ≈ 1.04.
                float target = Math.max(baseScale, Math.min(current * factor, baseScale * MAX_SCALE));
                factor = target / current;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /** What the view shows inside rect (view coordinates), as a new bitmap of that size. */
    public Bitmap getClipBitmap(Rect rect) {
        // Draws the whole view, background included, so the crop matches what is on screen.
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(full));
        Rect clip = new Rect(rect);
        // Trims rect to the view's bounds; if they do not overlap at all, the uncropped full-view
        // bitmap is returned.
        if (!clip.intersect(0, 0, getWidth(), getHeight())) {
            return full;
        }
        Bitmap result = Bitmap.createBitmap(full, clip.left, clip.top, clip.width(), clip.height());
        // createBitmap may hand back the source itself when the crop covers all of it, so the
        // source is recycled only when a new bitmap was made.
        if (result != full) {
            full.recycle();
        }
        return result;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Shows the whole picture, centred and as large as fits. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // Example: a 2000x1000 drawable in a 1000x1000 view is scaled by 0.5 and sits 250 px from
        // the top.
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        baseScale = currentScale();
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Scaling here is only ever uniform, so the x scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        // Uses the centre of all fingers: two fingers at (100,200) and (300,400) give (200,300),
        // so a pinch also pans by however far that centre moves.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != activePointerCount) {
            // A finger came or went: start the drag again from the new centre.
            lastX = x;
            lastY = y;
            activePointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageMatrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(imageMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
