/*
 * Clips the normal image drawing to a rounded rectangle that covers the whole view, rebuilt on
 * each draw. The setters only store a value and invalidate, so the next draw uses it.
 */
package com.meltelor.danaai.view.roundimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to a circle (type 0) or to a rectangle with rounded
 * corners (type 1, radius in dp, 8dp by default).
 */
public class ImageViewRoundOval extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int type = 1;
    private int roundRadius = 8;

    public ImageViewRoundOval(Context context) {
        super(context);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Type 0 uses half the smaller side, which is a circle on a square view; any other type
        // converts roundRadius from dp, so 8 dp at density 3 is 24 px.
        float radius = type == 0 ? Math.min(getWidth(), getHeight()) / 2f
                : roundRadius * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring around super.onDraw keeps the clip from reaching whatever is drawn
        // after it.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
