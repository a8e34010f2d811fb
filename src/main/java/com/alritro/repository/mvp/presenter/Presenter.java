package com.alritro.repository.mvp.presenter;

/**
 * A presenter bound to one view at a time: attached when the view is ready, detached when it goes.
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
