/*
 * Redeclares MvpView's progress, failure and toast callbacks without adding new ones, giving the
 * assistant screen its own view type.
 */
package app.assistant;

import mvp.MvpView;

public interface AssistantMvpView extends MvpView{

    @Override
    public void hideProgress();

    @Override
    public void showNetworkFail();

    @Override
    public void showParseDataFail();

    @Override
    public void showProgress(String title);

    @Override
    public void showProgressCommit(String title);

    @Override
    public void showSystemException();

    @Override
    public void showToast(String message);

}
