package presenter;

import mvp.MvpView;

/**
 * The reset-password page: told when the SMS code went out and when the password was changed.
 */
public interface SecurityResetPwdView extends MvpView {
    void getSmsCodeSuccess();

    void changeSuccess();
}
