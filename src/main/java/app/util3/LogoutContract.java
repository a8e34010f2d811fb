/*
 * Presenter contract for logout: attaching and detaching the view, the logout request, and error
 * handling by request code and error code.
 */
package app.util3;

import presenter.BasePresenter;

import mvp.LogoutView;
import mvp.MvpView2;

public interface LogoutContract extends BasePresenter<LogoutView> {
    @Override
    void attachView(MvpView2 view);
    @Override
    void detachView();
    void logout();
    @Override
     void onResponse(int requestCode, int errorCode, String errorMessage);

}
