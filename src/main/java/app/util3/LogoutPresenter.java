/*
 * Logs the current user out. logout shows progress and calls the logout API. On success, the
 * stored user's token is cleared in the database on an io thread, then progress is hidden and the
 * view is told on the main thread.
 */
package app.util3;

import app.api.ApiClient;
import app.api.account.BaseCallbackHandler;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mvp.LogoutView;
import mvpimpl.BasePresenterImpl;

public class LogoutPresenter extends BasePresenterImpl<LogoutView>
        implements LogoutContract {

    @Override
    public void detachView() {
        super.detachView();

    }


    @Override
    public void logout() {
        getView().showProgress(getText(R.string.security_guide));
        ApiClient.getInstance().logout(new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String value) {


                // Observable.just emits a value that is already fetched, so observeOn is what
                // moves the map onto an io thread. A null current user makes just throw
                // NullPointerException.
                Observable.just(GApp.getIns().getCurrentUser()).observeOn(Schedulers.io()).map(new Function<User, User>() {
                    @Override
                    public User apply(User user) throws Throwable {
                        // Only the token is changed before the row is written back through update.
                        user.setToken("");
                        AppDatabase.Companion.getDatabase().userDao().update(user);
                        return user;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Throwable {
                        onLogoutDone(user);
                    }
                });




            }
        });

    }





    private void onLogoutDone(User user) throws Throwable {

        LogoutPresenter.this.getView().hideProgress();
        LogoutPresenter.this.getView().showLogout(false);
    }
    @Override
    public void onResponse(int requestCode, int errorCode, String errorMessage) {
        if (requestCode==100012){
            getView().hideProgress();
            // For request 100012, progress is always hidden, and error code 408 also shows the
            // network failure message; other error codes show nothing more.
            if (errorCode==408){
                getView().showNetworkFail();
            }
        } else if (requestCode==100005  || requestCode ==199999 || requestCode==100014) {
            // these codes are not reported
        }else {
            // Request codes outside the handled and unreported ones get the base presenter's
            // handling.
            super.onResponse(requestCode, errorCode, errorMessage);
        }
    }
}
