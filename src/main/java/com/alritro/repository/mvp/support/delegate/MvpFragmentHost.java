package com.alritro.repository.mvp.support.delegate;

import com.alritro.repository.mvp.presenter.Presenter;

/**
 * The fragment side that a {@link MvpFragmentDelegate} works for: it makes the presenter, keeps it
 * and is its view.
 */
public interface MvpFragmentHost<V, P extends Presenter<V>> {

    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

    V getMvpView();
}
