/*
 * Keeps a presenter attached to the host activity's view for the activity's life. onCreate reuses
 * the presenter the host already holds, or makes one and stores it with the host, then attaches
 * the view; onDestroy detaches it. The other callbacks do nothing.
 */
package com.alritro.repository.mvp.support.delegate;

import android.os.Bundle;

import com.alritro.repository.mvp.presenter.Presenter;

/**
 * Makes the host's presenter and attaches the host's view on create; detaches it on destroy.
 */
public class MvpActivityDelegateImpl<V, P extends Presenter<V>> implements MvpActivityDelegate {

    private final MvpActivityHost<V, P> host;

    public MvpActivityDelegateImpl(MvpActivityHost<V, P> host) {
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        P presenter = host.getPresenter();
        // A presenter the host still keeps is not recreated, only attached again.
        if (presenter == null) {
            presenter = host.createPresenter();
            host.setPresenter(presenter);
        }
        // createPresenter may return null; then nothing is attached, and onDestroy has nothing to
        // detach.
        if (presenter != null) {
            presenter.attachView(host.getMvpView());
        }
    }

    @Override
    public void onDestroy() {
        P presenter = host.getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onAttachedToWindow() {
    }
}
