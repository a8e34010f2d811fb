package presenter;

/**
 * Resets the account password with an SMS code sent to the user's phone.
 */
public interface SecurityResetPwdPresenter extends BasePresenter<SecurityResetPwdView> {
    void getSmsCode(String mobile, String capCode, String capToken);

    void changePwd(String mobile, String mobileCode, String capCode, String capToken, String pwd, String rppwd);
}
