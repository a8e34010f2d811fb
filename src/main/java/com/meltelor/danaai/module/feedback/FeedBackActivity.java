/*
 * Feedback screen on the MVP base activity: createPresenter supplies a FeedBackPresenterImpl, the
 * activity itself acts as the FeedBackView, and its four init overrides have empty bodies.
 */
package com.meltelor.danaai.module.feedback;

import android.os.Bundle;

import com.alritro.repository.mvp.base.BaseMvpActivity;

import feedbackmvp.FeedBackPresenter;
import feedbackmvp.FeedBackPresenterImpl;
import feedbackmvp.FeedBackView;

public class FeedBackActivity extends BaseMvpActivity<FeedBackView, FeedBackPresenter> implements FeedBackView {

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenterImpl();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
    }

}
