/*
 * Draws a translucent dark mask over the whole view and cuts a transparent rounded rectangle into
 * it for each rectangle passed to setHighlightRect, so the content underneath shows through only
 * in those places. The paint, the software layer and the 12dp corner radius are set up once in the
 * constructor, and onDraw repeats the fill and the cut-outs on every redraw.
 */
package com.meltelor.danaai.module.assistant.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alritro.repository.util.DensityUtil;

import java.util.List;

public class GuideView extends View {
    public Paint paint;
    /**
     * Rectangles are in this view's own coordinates and the list is kept by reference; changing
     * its contents does not redraw the view until invalidate is called, for example through
     * setHighlightRect.
     */
    public List<RectF> highlightRects;
    public int cornerRadius;
    /**
     * ARGB black with alpha 0xB3, about 70% opaque.
     */
    public int maskColor = 0xb3000000;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public GuideView(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(maskColor);
        // 使用软件绘制层，CLEAR 混合模式才能挖出透明区域
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 设置圆角半径
        cornerRadius = DensityUtil.dp2px(12.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制半透明背景
        canvas.drawColor(maskColor);

        // 挖孔操作
        if (highlightRects != null) {
            // 设置混合模式为CLEAR
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            // 为每个矩形挖孔
            for (RectF rect : highlightRects) {
                // The same radius is used for x and y, so the corners are circular arcs of 12dp.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }

            // 恢复混合模式
            paint.setXfermode(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Passing null clears every hole, and the next draw is a plain mask.
     */
    public void setHighlightRect(List<RectF> rects) {
        this.highlightRects = rects;
        invalidate(); // 参数改变后刷新视图
    }
}
