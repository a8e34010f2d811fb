package presenter;

import mvp.MvpView;

/**
 * The lock-password check page: told when the entered password was accepted.
 */
public interface SecurityValidateView extends MvpView {
    void verifyUserPasswordSuccess();
}
