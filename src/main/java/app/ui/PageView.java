/*
 * Defines the page screen's view contract. It adds showPage and showTitle, and repeats the
 * inherited MvpView methods with @Override, which leaves their contract unchanged.
 */
package app.ui;

import mvp.MvpView;

/**
 * MVP的V层
 */
public interface PageView extends MvpView {
    /**
     * Takes a page number, a version string and a splash flag together in one call.
     */
    void showPage(int page, String version, boolean isSplash);

    void showTitle(String title);

    @Override
    void showProgress(String tip);

    @Override
    void hideProgress();

    @Override
    void showNetworkFail();

    @Override
    void showParseDataFail();

    @Override
    void showSystemException();

    @Override
    void showToast(String message);

    @Override
    void showProgressCommit(String message);
}
