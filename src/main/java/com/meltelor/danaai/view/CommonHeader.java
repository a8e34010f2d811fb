/*
 * Pull-to-refresh header for SmartRefreshLayout, built the same way as CommonFooter: a centered
 * 40dp looping Lottie animation in a LinearLayout at least 60dp tall. The refresh layout calls
 * onReleased to play the animation when the user lets go and onFinish to cancel it, then waits the
 * returned delay before closing. When the layout adopts this header, it also turns off that
 * layout's automatic load-more.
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

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CommonHeader extends LinearLayout implements RefreshHeader {

    /**
     * Built in initView, so it exists before the refresh layout first calls onReleased or
     * onFinish.
     */
    public LottieAnimationView animationView;


    public CommonHeader(Context context) {
        this(context, null);
    }

    public CommonHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs in the constructor, so the animation and the minimum height are in place before the
     * header is first measured.
     */
    public final void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        animationView = new LottieAnimationView(context);
        animationView.setAnimation("anim/pull_refresh.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setSpeed(2);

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
        // Translate style moves the header together with the content as it is pulled down, instead
        // of resizing it or leaving it behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Runs when the refresh layout takes this header; the kernel gives access to that layout, so
     * the setting applies to whichever layout hosts the header.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        //关闭上拉加载功能
        kernel.getRefreshLayout().setEnableAutoLoadMore(false);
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
        // Returns 500, the milliseconds the refresh layout waits before closing the header; the
        // value is the same whether or not the refresh succeeded.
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


}
