/*
 * Implements the MVP view callbacks by forwarding to the host activity's dialog and toast helpers,
 * so the host must be a BaseActivity. Only hideProgress checks for a missing host; the others cast
 * getActivity directly and need the fragment attached. The error callbacks use the same string
 * resources as the activity version.
 */
package com.alritro.repository.mvp.base;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.mvp.support.view.MvpFragment;

import mvp.MvpView;
import presenter.BasePresenter;

public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends MvpFragment implements MvpView {

    @Override
    public abstract P createPresenter();

    /** The presenter under its own type (the superclass is raw). */
    @Override
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    /**
     * The dialog belongs to the host, so the host or another fragment showing progress reuses and
     * retitles the same dialog.
     */
    @Override
    public void showProgress(final String message) {
        ((BaseActivity) getActivity()).showProgressDialog(message, true);
    }

    @Override
    public void showProgressCommit(String message) {
        ((BaseActivity) getActivity()).showProgressDialog(message, false);
    }

    @Override
    public void hideProgress() {
        // The host's dialog is hidden whenever this fragment is still attached to it.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showCommonToast(msg);
    }

    @Override
    public void showNetworkFail() {
        ((BaseActivity) getActivity()).showCommonToast(getString(R.string.error_network));
    }

    @Override
    public void showSystemException() {
        ((BaseActivity) getActivity()).showCommonToast(getString(R.string.error_system));
    }

    @Override
    public void showParseDataFail() {
        ((BaseActivity) getActivity()).showCommonToast(getString(R.string.error_data_parse));
    }
}
