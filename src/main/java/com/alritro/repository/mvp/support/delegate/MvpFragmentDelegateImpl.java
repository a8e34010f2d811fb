/*
 * Ties the presenter to the life of the fragment's view rather than the fragment's: each
 * onViewCreated attaches it and each onDestroyView detaches it. A fragment whose view is built
 * again therefore attaches the presenter it kept. The host stores the presenter, so a new one is
 * made only when the host has none; the other callbacks do nothing.
 */
package com.alritro.repository.mvp.support.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alritro.repository.mvp.presenter.Presenter;

/**
 * Makes the host's presenter and attaches the host's view once the fragment's view exists;
 * detaches it when that view is destroyed.
 */
public class MvpFragmentDelegateImpl<V, P extends Presenter<V>> implements MvpFragmentDelegate {

    private final MvpFragmentHost<V, P> host;

    public MvpFragmentDelegateImpl(MvpFragmentHost<V, P> host) {
        this.host = host;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        P presenter = host.getPresenter();
        if (presenter == null) {
            presenter = host.createPresenter();
            host.setPresenter(presenter);
        }
        // createPresenter may return null, in which case no view is attached.
        if (presenter != null) {
            presenter.attachView(host.getMvpView());
        }
    }

    @Override
    public void onDestroyView() {
        // Detached but still kept by the host, so the next onViewCreated reuses the same
        // presenter.
        P presenter = host.getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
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
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }
}
