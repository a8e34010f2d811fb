package presenter;

/**
 * Checks the account password before the lock settings open.
 */
public interface SecurityValidatePresenter extends BasePresenter<SecurityValidateView> {
    void verifyUserPassword(String password);
}
