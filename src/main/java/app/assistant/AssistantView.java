/*
 * Presenter contract for the assistant screen, restating attachView, detachView and the onResponse
 * callback from BasePresenter.
 */
package app.assistant;

import presenter.BasePresenter;

import mvp.MvpView2;

public interface AssistantView extends BasePresenter<AssistantMvpView> {

    @Override
    public void attachView(MvpView2 mvpView);

    @Override
    public void detachView();

    @Override
    public void onResponse(int requestId, int statusCode, String response);

}
