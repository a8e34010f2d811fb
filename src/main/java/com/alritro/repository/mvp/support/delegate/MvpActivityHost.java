package com.alritro.repository.mvp.support.delegate;

import com.alritro.repository.mvp.presenter.Presenter;

/**
 * The activity side that a {@link MvpActivityDelegate} works for: it makes the presenter, keeps it
 * and is its view.
 */
public interface MvpActivityHost<V, P extends Presenter<V>> {

    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

    V getMvpView();
}
