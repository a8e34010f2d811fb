/*
 * Pull-to-load footer for the SmartRefreshLayout library that shows a looping Lottie animation
 * centered in a LinearLayout at least 60dp tall. The refresh layout drives it through its
 * RefreshFooter callbacks: the animation plays while loading runs and is cancelled when loading
 * ends. The footer reports a translate spinner style, so it moves together with the content as it
 * is dragged.
 */
package com.meltelor.danaai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alritro.repository.util.DisplayUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Footer showing a looping Lottie spinner. It starts on onReleased and stops on onFinish; the
 * other RefreshFooter callbacks do nothing.
 */
public class CommonFooter extends LinearLayout implements RefreshFooter {

    /**
     * Created in initView during construction, so it is non-null before any refresh callback runs.
     */
    public LottieAnimationView animationView;


    public CommonFooter(Context context) {
        this(context, null);
    }

    public CommonFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the constructor; it builds a 40dp square animation view from the
     * anim/pull_refresh.json asset, loops it indefinitely at double speed and adds it as the only
     * child.
     */
    public final void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        animationView = new LottieAnimationView(context);
        animationView.setAnimation("anim/pull_refresh.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setSpeed(2);

        // dp2px converts to pixels, so the 40dp size and the 60dp minimum height scale with screen
        // density.
        addView(animationView, DisplayUtils.dp2px(40), DisplayUtils.dp2px(40));

        int minHeight = DisplayUtils.dp2px(60);
        setMinimumHeight(minHeight);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Only a second-floor header opens by itself; this one never does.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned 500 is the delay in milliseconds the refresh layout waits before closing
        // the footer after loading ends; it is the same whether or not loading succeeded.
        animationView.cancelAnimation();
        return 500;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        animationView.playAnimation();
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Echoes the flag back without changing the view; a true result tells the refresh layout
        // that this footer accepted the no-more-data state.
        return noMoreData;
    }
}
