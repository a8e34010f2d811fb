package presenter;

import mvp.MvpView2;

/**
 * A presenter for views of type V: attached to its view, detached when the view goes, and told
 * the outcome of each request it made (request code, result code, message).
 */
public interface BasePresenter<V extends MvpView2> extends com.alritro.repository.mvp.presenter.Presenter<MvpView2> {

    void attachView(MvpView2 view);

    void detachView();

    void onResponse(int requestCode, int errorCode, String errorMessage);
}
