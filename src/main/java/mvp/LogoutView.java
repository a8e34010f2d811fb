package mvp;

/**
 * The screen the logout presenter drives: it goes home, or back to login once the session ended.
 */
public interface LogoutView extends MvpView {

    void showHome();

    void showLogout(boolean isExpired);
}
