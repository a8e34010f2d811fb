package com.meltelor.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view (divider, block) on a skinned screen; the screen sets its colour from the current skin.
 */
public class SkinView extends View {

    public SkinView(Context context) {
        super(context);
    }

    public SkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
