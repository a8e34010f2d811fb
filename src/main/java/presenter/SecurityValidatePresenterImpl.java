package presenter;

import app.api.ApiClient;
import app.api.account.BaseCallbackHandler;
import mvpimpl.BasePresenterImpl;

/**
 * Verifies the password through ApiClient; a wrong password or a failed request reaches the view
 * through BasePresenterImpl.onResponse.
 */
public class SecurityValidatePresenterImpl extends BasePresenterImpl<SecurityValidateView> implements SecurityValidatePresenter {
    @Override
    public void verifyUserPassword(String password) {
        ApiClient.getInstance().verifyUserPassword(password, new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                if (isViewAttached()) {
                    getView().verifyUserPasswordSuccess();
                }
            }
        });
    }
}
