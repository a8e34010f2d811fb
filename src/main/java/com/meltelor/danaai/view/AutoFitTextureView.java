/*
 * A TextureView that sizes itself to fit a requested aspect ratio inside the space its parent
 * offers. setAspectRatio stores the ratio and requests a new layout, and onMeasure then shrinks
 * one dimension to match it.
 */
package com.meltelor.danaai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    public int aspectRatioWidth = 0;
    public int aspectRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // A zero in either part means no ratio is set, so the full offered size is used; this also
        // avoids dividing by zero below.
        if( 0 == aspectRatioWidth || 0 == aspectRatioHeight ) {
            setMeasuredDimension(width, height);
        } else {
            // Keeps the side that fits and shrinks the other: with 1080x1920 offered and a 4:3
            // ratio, 1920*4/3=2560 exceeds 1080, so the view measures 1080x810. Integer division
            // truncates each result.
            if( width < height * aspectRatioWidth / aspectRatioHeight ) {
                setMeasuredDimension(width, width * aspectRatioHeight / aspectRatioWidth);
            } else {
                setMeasuredDimension(height * aspectRatioWidth / aspectRatioHeight, height);
            }
        }
    }

    public void setAspectRatio(int width, int height) {
        // Zero is accepted and turns the ratio off.
        if( width < 0 || height < 0 ) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectRatioWidth = width;
        aspectRatioHeight = height;
        requestLayout();
    }

}
