/*
 * Covers start-up from the launcher screen: the no-network dialog, both privacy buttons, the
 * update check, session refresh, and routing to welcome, login or main. Each test sets up state
 * before launching, through the connectivity shadow, the backend's published package or accounts,
 * MMKV flags, or a user row in the Room database. It then follows the next screen or inspects the
 * dialog the splash activity shows. dialogOf picks out that activity's own dialog from every
 * dialog shown so far, and storeSession writes a session left from an earlier login.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.content.ContextWrapper;
import android.widget.Toast;

import app.dialog.PrivacyDialog;
import app.dialog.UpdateDialog;
import app.util4.MmkvUtil;

import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.splash.SplashActivity;
import com.meltelor.danaai.module.welcome.WelcomeActivity;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** The app starts through SplashActivity, the launcher. */
public class StartTest extends AppTest {

    @Test
    public void noNetworkShowsTheFailedToConnectDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Dialog dialog = dialogOf(launch(SplashActivity.class));
        assertNotNull("no dialog", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app().getString(R.string.failed_connect)));
        // The dialog must not be cancelable, so back or an outside tap cannot dismiss it.
        assertFalse("the dialog can be cancelled", Shadows.shadowOf(dialog).isCancelable());
    }

    @Test
    public void acceptingThePrivacyDialogStoresTheGrantAndInitialises() {
        Activity splash = launch(SplashActivity.class);
        PrivacyDialog dialog = (PrivacyDialog) dialogOf(splash);
        // tvRight accepts: the grant flag must then be saved in the "GAppDanaAI" store, the API
        // address must be the local backend's and the welcome screen must open.
        dialog.findViewById(R.id.tvRight).performClick();
        assertTrue(MmkvUtil.INSTANCE.get("is_grant_privacy", false, "GAppDanaAI"));
        assertEquals(backend.baseUrl(), app().getApiProxyDefault());
        assertTrue(next(splash) instanceof WelcomeActivity);
    }

    @Test
    public void decliningThePrivacyDialogEndsTheApp() {
        Activity splash = launch(SplashActivity.class);
        // tvLeft declines: the activity finishes, the process is killed and the grant flag stays
        // unset.
        dialogOf(splash).findViewById(R.id.tvLeft).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(MmkvUtil.INSTANCE.get("is_grant_privacy", false, "GAppDanaAI"));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        // Version 9.0.0 is newer than the installed one, so the check must show the update dialog
        // with the release note "Faster replies".
        backend.publishPackage("9.0.0", true, "Faster replies", new byte[]{1, 2, 3});
        grantPrivacy();
        Activity splash = launch(SplashActivity.class);
        waitFor("the update dialog", () -> dialogOf(splash) instanceof UpdateDialog);
        assertTrue(texts(dialogOf(splash).getWindow().getDecorView()).contains("Faster replies"));
    }

    @Test
    public void aVersionIsComparedPartByPartAsNumbers() {
        // Compared as text, "3.10.0" sorts before "3.3.0". Compared part by part as numbers, the
        // minor part 10 beats 3, so the update dialog must appear.
        backend.publishPackage("3.10.0", true, "Two-digit minor", new byte[]{1});
        grantPrivacy();
        Activity splash = launch(SplashActivity.class);
        waitFor("the update dialog for 3.10.0 over 3.3.0", () -> dialogOf(splash) instanceof UpdateDialog);
    }

    @Test
    public void aStoredSessionIsRefreshedAndOpensMain() {
        // openSession gives the account a live token and refresh token. The stored row keeps the
        // old token but marks it expired, so start-up must refresh before it opens main.
        BackendServer.Account account = backend.openSession(backend.addAccount("alice", "secret1", "13800000000", "a@example.com"));
        account.realName = "Alice Liddell";
        String oldToken = account.token;
        storeSession(account, account.refreshToken);
        grantPrivacy();
        Activity main = next(launch(SplashActivity.class));
        assertEquals(MainActivity.class, main.getClass());
        waitFor("the profile refresh", () -> "Alice Liddell".equals(app().user.getRealName()));
        // After the refresh the user must hold the backend's new token, not the one stored before
        // launch.
        assertFalse(oldToken.equals(app().user.getToken()));
        assertEquals(account.token, app().user.getToken());
        waitFor("the start-up report", () -> !backend.startUpReports.isEmpty());
    }

    @Test
    public void aRefusedRefreshGoesToLoginWithItsMessage() {
        BackendServer.Account account = backend.openSession(backend.addAccount("bob", "secret2", "13900000000", null));
        // The stored refresh token "revoked" differs from the account's own, so the refresh is
        // refused. The app must then clear the login flag, open login and toast error_isValid.
        storeSession(account, "revoked");
        grantPrivacy();
        Activity login = next(launch(SplashActivity.class));
        assertEquals(LoginActivity.class, login.getClass());
        // The default here is true, so the assertion passes only if the flag was written as false.
        assertFalse(MmkvUtil.INSTANCE.get("is_login", true, "file_settings"));
        List<String> toasts = new ArrayList<>();
        for (Toast toast : Shadows.shadowOf(app()).getShownToasts()) {
            // Texts are read from each toast's custom view; toasts without a view are skipped.
            if (toast.getView() != null) toasts.addAll(texts(toast.getView()));
        }
        assertTrue(toasts.toString(), toasts.contains(app().getString(R.string.error_isValid)));
    }

    @Test
    public void routingSendsAFirstStartToWelcomeAndNoSessionToLogin() {
        grantPrivacy();
        // With not_first_start false the splash goes to welcome; once it is true and no session is
        // stored, it goes to login.
        MmkvUtil.INSTANCE.put("not_first_start", false, "file_settings");
        assertTrue(next(launch(SplashActivity.class)) instanceof WelcomeActivity);
        MmkvUtil.INSTANCE.put("not_first_start", true, "file_settings");
        assertTrue(next(launch(SplashActivity.class)) instanceof LoginActivity);
    }

    /** The dialog the activity shows (screens left by other tests may show theirs). */
    private static Dialog dialogOf(Activity activity) {
        // Searched from newest to oldest, so the latest matching dialog wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
            // Dialogs that were shown and later dismissed can still be in the list, so isShowing
            // filters them out.
            if (context == activity && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** A session kept from an earlier login: the user row with an expired token, and the logged-in flag. */
    private void storeSession(BackendServer.Account account, String refreshToken) {
        User user = User.Companion.getDefault();
        user.setUserId(account.userId);
        user.setUserName(account.userName);
        user.setToken(account.token);
        user.setRefreshToken(refreshToken);
        // The access token expired one second ago while the refresh token stays valid for a full
        // lifetime, so start-up takes the refresh path.
        user.setExpiresAt(System.currentTimeMillis() - 1000);
        user.setRefreshTokenExpires(System.currentTimeMillis() + BackendServer.TOKEN_LIFETIME_MS);
        user.setGmtModified(System.currentTimeMillis());
        // Room by default refuses database work on the main thread, so the clear and insert run on
        // their own thread, which is joined before going on.
        Thread writer = new Thread(() -> {
            // Clearing first leaves this user as the only row.
            AppDatabase.Companion.getDatabase().clearAllTables();
            AppDatabase.Companion.getDatabase().userDao().insert2(user);
        });
        writer.start();
        try {
            writer.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The login flag is set only after the row is written.
        MmkvUtil.INSTANCE.put("is_login", true, "file_settings");
    }
}
