/*
 * Maps the MVP view callbacks onto BaseActivity helpers. showProgress opens a cancelable progress
 * dialog, showProgressCommit a non-cancelable one, and each error callback shows a toast with a
 * fixed string resource. Subclasses supply the presenter typed as P through createPresenter.
 */
package com.alritro.repository.mvp.base;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.mvp.support.view.MvpActivity;

import mvp.MvpView;
import presenter.BasePresenter;

public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends MvpActivity implements MvpView {

    @Override
    public abstract P createPresenter();

    /** The presenter under its own type (the superclass is raw). */
    @Override
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    @Override
    public void showProgress(final String message) {
        showProgressDialog(message, true);
    }

    @Override
    public void showProgressCommit(String message) {
        showProgressDialog(message, false);
    }

    @Override
    public void hideProgress() {
        if (getBaseAct() != null) {
            hideProgressDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        showCommonToast(msg);
    }

    @Override
    public void showNetworkFail() {
        showCommonToast(getString(R.string.error_network));
    }

    @Override
    public void showSystemException() {
        showCommonToast(getString(R.string.error_system));
    }

    @Override
    public void showParseDataFail() {
        showCommonToast(getString(R.string.error_data_parse));
    }
}
