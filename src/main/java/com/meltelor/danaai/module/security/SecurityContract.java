/*
 * Presenter contract for the security center: it switches pages with a back flag, sets the title,
 * and keeps the base attach, detach and response callbacks.
 */
package com.meltelor.danaai.module.security;

import presenter.BasePresenter;
import app.ui.PageView;
import mvp.MvpView2;

public interface SecurityContract extends BasePresenter<PageView> {

    public void changePage(SecurityPresenter.SecurityPage securityPage, boolean back);

    public void setTitle(String title);

    @Override
    public void attachView(MvpView2 iBaseView);

    @Override
    public void detachView();

    @Override
    public void onResponse(int request, int errCode, String errMsg);
}
