package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGAPlayer-Android library (com.github.yyued:SVGAPlayer-Android), which only
 * JitPack serves. The app declares this view in tab_item_main_bottom and reads it only as a view
 * (no SVGA animation is loaded into it), so here it is a plain ImageView that shows its drawable.
 */
public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
