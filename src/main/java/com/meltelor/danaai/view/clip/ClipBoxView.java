package com.meltelor.danaai.view.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the picture: the screen is dimmed except for a centred square, which
 * {@link #getRect()} gives in this view's coordinates.
 */
public class ClipBoxView extends View {

    private static final int MASK_COLOR = 0x99000000;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();

    public ClipBoxView(Context context) {
        this(context, null);
    }

    public ClipBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(MASK_COLOR);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** The square to crop, centred, with a side of 80% of the view's smaller side. */
    public Rect getRect() {
        return new Rect(box);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.min(w, h) * 4 / 5;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        box.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, box.top, maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint);
        canvas.drawRect(0, box.bottom, w, h, maskPaint);
        canvas.drawRect(box, borderPaint);
    }
}
