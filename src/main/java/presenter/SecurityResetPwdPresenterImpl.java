/*
 * Each request passes a BaseCallbackHandler built with this presenter, and only the success path
 * is overridden here. The view is checked on every success because the screen may have been
 * detached while the request was in flight.
 */
package presenter;

import app.api.ApiClient;
import app.api.account.BaseCallbackHandler;
import mvpimpl.BasePresenterImpl;

/**
 * Sends the SMS code request and the password change through ApiClient; failures reach the view
 * through BasePresenterImpl.onResponse.
 */
public class SecurityResetPwdPresenterImpl extends BasePresenterImpl<SecurityResetPwdView> implements SecurityResetPwdPresenter {
    @Override
    public void getSmsCode(String mobile, String capCode, String capToken) {
        ApiClient.getInstance().getSmsCode(mobile, capCode, capToken, new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                // Without this check, getView() could return null after detachView, and the call
                // would throw.
                if (isViewAttached()) {
                    getView().getSmsCodeSuccess();
                }
            }
        });
    }

    @Override
    public void changePwd(String mobile, String mobileCode, String capCode, String capToken, String pwd, String rppwd) {
        ApiClient.getInstance().changePwd(mobile, mobileCode, capCode, capToken, pwd, rppwd, new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                // The response data is ignored; success alone is enough to trigger changeSuccess.
                if (isViewAttached()) {
                    getView().changeSuccess();
                }
            }
        });
    }
}
