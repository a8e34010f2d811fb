/*
 * Drives the login screens end to end under Robolectric against the stub backend. Each test
 * reaches the password login through the splash screen, or the SMS-code screen through the login
 * screen's entry, then fills fields and taps buttons. It checks the activity that starts next, the
 * login flag in MMKV, the current user in GApp and the row saved in the Room database. UI work
 * runs on the main looper and waitFor polls each condition that settles later, while database
 * reads go through offMain. The backend's accounts, sent codes and tokens are what the assertions
 * compare against.
 */
package com.meltelor.danaai.account;

import static com.meltelor.danaai.account.WelcomeTest.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import app.util4.MmkvUtil;

import com.alritro.repository.util.AppLanguageManager;
import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.login.auth.AuthCodeLoginActivity;
import com.meltelor.danaai.module.splash.SplashActivity;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendServer;

/** Password and SMS-code login, the saved accounts, logout and the login screen's language choice. */
public class LoginTest extends AppTest {

    /** A start that is not logged in: the splash opens the account login. */
    private LoginActivity loginScreen() {
        // Privacy is granted before the splash launches, and the class assertion fails at once if
        // the splash routes anywhere but the account login.
        grantPrivacy();
        Activity login = next(launch(SplashActivity.class));
        assertEquals(LoginActivity.class, login.getClass());
        return (LoginActivity) login;
    }

    /**
     * Sets the text directly instead of typing key events; text watchers on the field still see
     * the change. A non-EditText id fails with a ClassCastException.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The test polls for a click listener before tapping, because a tap on a button that has no
     * listener yet would do nothing and the test would hang later.
     */
    private void tapRight(Dialog dialog) {
        View right = dialog.findViewById(R.id.tvRight);
        waitFor("the dialog's buttons", right::hasOnClickListeners);
        click(right);
    }

    /**
     * Ticks the agreement box first, so no agreement dialog comes between the tap and the next
     * screen. It returns whatever activity the login starts, and callers check its class.
     */
    private Activity passwordLogin(LoginActivity login, String account, String pwd) {
        fill(login, R.id.etAccount, account);
        fill(login, R.id.etPwd, pwd);
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        return next(login);
    }

    /**
     * The agreement box is left unticked, so the tap must first bring up the agreement dialog.
     * Tapping the dialog's right button must both tick the box and carry the same login on to the
     * main screen.
     */
    @Test
    public void passwordLoginAsksForTheAgreementThenOpensMain() {
        BackendServer.Account alice = backend.addAccount("alice", "secret-1", "13800000001", "alice@example.com");
        LoginActivity login = loginScreen();
        fill(login, R.id.etAccount, "alice");
        fill(login, R.id.etPwd, "secret-1");
        click(login.findViewById(R.id.btnLogin));

        Dialog protocol = shownDialog();
        assertNotNull("the agreement is asked first", protocol);
        tapRight(protocol);
        assertTrue(((CheckBox) login.findViewById(R.id.cbProtocol)).isChecked());

        // The token is then checked in three places: the is_login flag, the in-memory current user
        // and the Room row saved under the account name. The flag is read with a default of false,
        // so a missing key fails too.
        assertEquals(MainActivity.class, next(login).getClass());
        assertTrue(MmkvUtil.INSTANCE.get("is_login", false, "file_settings"));
        User user = GApp.getIns().getCurrentUser();
        assertEquals(alice.token, user.getToken());
        User saved = offMain(() -> AppDatabase.Companion.getDatabase().userDao().getUser("alice"));
        assertEquals(alice.token, saved.getToken());
        // A password login is expected to save login type 1, while the SMS test below expects 3.
        assertEquals(1, saved.getLoginType());
    }

    @Test
    public void savedAccountFillsTheFormAndCanBeDeleted() {
        // Two saved accounts, bob and carol, are written straight into the database before the
        // login screen starts, so the screen finds them when it loads.
        for (String name : new String[]{"bob", "carol"}) {
            User user = User.Companion.getDefault();
            user.setUserId(name + "-id");
            user.setUserName(name);
            user.setRealName(name);
            user.setPwd(name + "-pwd");
            user.setLoginType(1);
            // Room refuses writes on the main thread, so the insert runs through offMain. The
            // lambda returns null only to fit Callable.
            offMain(() -> {
                AppDatabase.Companion.getDatabase().userDao().insert2(user);
                return null;
            });
        }
        LoginActivity login = loginScreen();
        View arrow = login.findViewById(R.id.ivArrow);
        // The arrow is polled because it turns visible only after the saved accounts have loaded.
        waitFor("the saved-account arrow", () -> arrow.getVisibility() == View.VISIBLE);

        click(arrow);
        // The arrow opens the popup, which must list two rows, and bob's row is removed through
        // its clear icon.
        click(rowWith(accountList(2), "bob").findViewById(R.id.iv_clear));
        // The delete is checked in the database itself and polled, since it finishes off the main
        // thread.
        waitFor("bob deleted", () -> offMain(() -> AppDatabase.Companion.getDatabase().userDao().getUser("bob")) == null);
        // The popup is looked up again with one row, so the stale list that still had two rows is
        // not used.
        click(rowWith(accountList(1), "carol"));
        waitFor("the form filled", () -> "carol".equals(((EditText) login.findViewById(R.id.etAccount)).getText().toString()));
        // Once the account field reads carol, the password must have come from her saved row as
        // carol-pwd.
        assertEquals("carol-pwd", ((EditText) login.findViewById(R.id.etPwd)).getText().toString());
    }

    /** The saved-account popup's list, once it shows the given number of rows. */
    private RecyclerView accountList(int rows) {
        // The one-slot array lets the lambda hand the list out, since a lambda may only capture
        // effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the account list with " + rows + " rows", () -> {
            // Every window's root view is scanned because the popup lives in its own window,
            // outside the activity's views. A list counts only if its window is shown and its row
            // count matches, and the last such match wins.
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                RecyclerView list = root.findViewById(R.id.rvAccountList);
                if (list != null && root.isShown() && list.getChildCount() == rows) found[0] = list;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Only the children the RecyclerView has laid out are searched, and the first one whose texts
     * contain the string is returned. The error lists all texts seen, so a failure shows what the
     * list did hold.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The SMS-code login screen, opened from the login screen's entry (shown in a Chinese setting). */
    private Activity smsScreen() {
        // The language is stored before the splash launches, so it is already in place when the
        // login screen first shows.
        MmkvUtil.INSTANCE.put("app_language_code", "zh-CN", "bridge_file_key");
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.llAuthCode));
        Activity sms = next(login);
        assertEquals(AuthCodeLoginActivity.class, sms.getClass());
        return sms;
    }

    /** Asks for a code for the phone and waits until the countdown runs on the code button. */
    private TextView askForCode(Activity sms, String phone) {
        // Two waits follow: first the backend must have recorded a code for this phone, then the
        // button must show a countdown. Callers read the code from sentCodes afterwards.
        fill(sms, R.id.etPhone, phone);
        click(sms.findViewById(R.id.tvAuthCode));
        waitFor("the code sent", () -> backend.sentCodes.containsKey(phone));
        TextView sendCode = sms.findViewById(R.id.tvAuthCode);
        // The countdown is recognised by text ending in s while the button is disabled.
        waitFor("the countdown", () -> sendCode.getText().toString().endsWith("s") && !sendCode.isEnabled());
        return sendCode;
    }

    /**
     * The exact code the backend recorded is entered, so the login must succeed. The current
     * user's token must belong to the account the backend links to the phone, and its login type
     * must be 3.
     */
    @Test
    public void smsCodeLoginSendsTheCodeThenOpensMain() {
        Activity sms = smsScreen();
        askForCode(sms, "13800000002");

        fill(sms, R.id.etAuthCode, backend.sentCodes.get("13800000002"));
        ((CheckBox) sms.findViewById(R.id.cbProtocol)).setChecked(true);
        click(sms.findViewById(R.id.btnLogin));
        assertEquals(MainActivity.class, next(sms).getClass());
        assertEquals(backend.accountByLink("13800000002").token, GApp.getIns().getCurrentUser().getToken());
        assertEquals(3, GApp.getIns().getCurrentUser().getLoginType());
    }

    @Test
    public void aCodeTypedAfterTheCountdownIsTaken() {
        Activity sms = smsScreen();
        TextView sendCode = askForCode(sms, "13800000003");
        // The main looper's clock moves 61 seconds ahead so the countdown's scheduled ticks run
        // out, and the button must then be enabled again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        waitFor("the countdown's end", sendCode::isEnabled);

        fill(sms, R.id.etAuthCode, backend.sentCodes.get("13800000003"));
        ((CheckBox) sms.findViewById(R.id.cbProtocol)).setChecked(true);
        click(sms.findViewById(R.id.btnLogin));
        // common_6 is the message the last test gets for a code that was never requested. It must
        // not show here, because a code sent earlier stays valid after the countdown has ended.
        assertFalse(toastTexts().toString(), toastTexts().contains(sms.getString(R.string.common_6)));
        assertEquals(MainActivity.class, next(sms).getClass());
    }

    @Test
    public void logOutFromTheSideMenuReturnsToLogin() {
        BackendServer.Account dave = backend.addAccount("dave", "secret-4", "13800000004", null);
        Activity main = passwordLogin(loginScreen(), "dave", "secret-4");
        assertEquals(MainActivity.class, main.getClass());
        // dave's token is kept before logout, so the backend can be asked afterwards whether it
        // still knows it.
        String token = dave.token;

        click(main.findViewById(R.id.logout_layout));
        // Other dialogs the main screen opens (late under load) may stand over it: pick the log-out one by its title.
        String title = main.getString(R.string.kj_setting_tips_logout);
        Dialog[] logout = new Dialog[1];
        waitFor("the log-out dialog", () -> (logout[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(title))
                .findFirst().orElse(null)) != null);
        tapRight(logout[0]);

        // The flag is read with a default of true, so only a stored false passes. The Room row
        // must still exist, but with an empty token.
        assertEquals(LoginActivity.class, next(main).getClass());
        assertFalse(MmkvUtil.INSTANCE.get("is_login", true, "file_settings"));
        assertEquals(null, backend.accountByToken(token));
        assertEquals("", offMain(() -> AppDatabase.Companion.getDatabase().userDao().getUser("dave")).getToken());
    }

    @Test
    public void languageChoiceChangesTheAppLanguage() {
        // Typing Deutsch into the search field must narrow the list to one row. Picking that row
        // and confirming must store de-DE and restart the app from the splash.
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.llLanguage));
        DialogFragment dialog = languageDialog(login);
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etLanguage)).setText("Deutsch");
        RecyclerView list = root.findViewById(R.id.rv);
        waitFor("Deutsch alone in the list", () -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        click(root.findViewById(R.id.tvSure));

        assertEquals("de-DE", AppLanguageManager.INSTANCE.getAppLanguage());
        assertEquals(SplashActivity.class, next(login).getClass());
    }

    private DialogFragment languageDialog(FragmentActivity screen) {
        // The dialog is polled because it is added by a fragment transaction that commits later.
        // Only a DialogFragment whose dialog already exists counts, and the last one found wins.
        DialogFragment[] found = new DialogFragment[1];
        waitFor("the language dialog", () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) found[0] = (DialogFragment) fragment;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheCodesMessages() {
        // An account exists for erin, so only the input decides the outcome.
        backend.addAccount("erin", "secret-5", "13800000005", null);
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);

        // Two spaces count as empty: in the account field they give the phone-or-email prompt.
        fill(login, R.id.etAccount, "  ");
        fill(login, R.id.etPwd, "secret-5");
        click(login.findViewById(R.id.btnLogin));
        // These toasts are checked right after the tap, without waiting, and the list of all
        // toasts serves as the failure message.
        assertTrue(toastTexts().toString(), toastTexts().contains(login.getString(R.string.please_enter_phone_or_email)));

        fill(login, R.id.etAccount, "erin");
        // Two spaces in the password field give the password prompt.
        fill(login, R.id.etPwd, "  ");
        click(login.findViewById(R.id.btnLogin));
        assertTrue(toastTexts().toString(), toastTexts().contains(login.getString(R.string.please_enter_password)));

        fill(login, R.id.etPwd, "wrong");
        click(login.findViewById(R.id.btnLogin));
        // The wrong password reaches the stub server, and its message text must show as a toast.
        waitFor("the server's message", () -> toastTexts().contains("Wrong account or password"));
        // getNextStartedActivity returns null when no activity has started since the last call, so
        // no screen follows the failed login.
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(MmkvUtil.INSTANCE.get("is_login", false, "file_settings"));
    }

    @Test
    public void wrongCodeAndMissingPhoneShowTheCodesMessages() {
        // The SMS screen is launched directly, without the splash or the login screen.
        grantPrivacy();
        AuthCodeLoginActivity sms = launch(AuthCodeLoginActivity.class);
        ((CheckBox) sms.findViewById(R.id.cbProtocol)).setChecked(true);

        // Asking for a code with no phone entered must give the common_56 prompt.
        click(sms.findViewById(R.id.tvAuthCode));
        assertTrue(toastTexts().toString(), toastTexts().contains(sms.getString(R.string.common_56)));

        fill(sms, R.id.etPhone, "13800000006");
        fill(sms, R.id.etAuthCode, "123456");
        // Logging in with a code that was never requested must give common_6, checked right away
        // without waiting.
        click(sms.findViewById(R.id.btnLogin));
        assertTrue(toastTexts().toString(), toastTexts().contains(sms.getString(R.string.common_6)));

        click(sms.findViewById(R.id.tvAuthCode));
        waitFor("the code sent", () -> backend.sentCodes.containsKey("13800000006"));
        // A code that differs from the one sent is chosen: 000000, or 111111 when 000000 was the
        // code sent. The login therefore never succeeds by chance.
        String wrong = backend.sentCodes.get("13800000006").equals("000000") ? "111111" : "000000";
        fill(sms, R.id.etAuthCode, wrong);
        click(sms.findViewById(R.id.btnLogin));
        waitFor("the server's message", () -> toastTexts().contains("Wrong verification code"));
        // The server's wrong-code message shows, and no activity starts.
        assertEquals(null, Shadows.shadowOf(sms).getNextStartedActivity());
    }
}
