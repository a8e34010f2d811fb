/*
 * Tests a first start, with privacy granted and the not_first_start flag cleared so that the
 * splash opens the welcome pages. From there the tests use the skip button, the guest login and
 * the one-key entry against the stub backend. They check the next activity, the stored flags, the
 * current user and the Room row. offMain, which LoginTest imports too, runs Room queries on a
 * worker thread.
 */
package com.meltelor.danaai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.util4.MmkvUtil;

import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.splash.SplashActivity;
import com.meltelor.danaai.module.welcome.WelcomeActivity;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stub.backend.BackendServer;

/** The welcome pages, guest login and one-key login, from a first start. */
public class WelcomeTest extends AppTest {

    /** A first start after the privacy grant: the splash opens the welcome pages. */
    private WelcomeActivity firstStart() {
        grantPrivacy();
        // Clearing not_first_start is what makes this a first start; leaving the pages for the
        // login sets it to true again.
        MmkvUtil.INSTANCE.put("not_first_start", false, "file_settings");
        Activity welcome = next(launch(SplashActivity.class));
        assertEquals(WelcomeActivity.class, welcome.getClass());
        return (WelcomeActivity) welcome;
    }

    @Test
    public void pagesSkipToTheLastThenLogInOpensAccountLogin() {
        WelcomeActivity welcome = firstStart();
        ViewPager2 pager = welcome.findViewById(R.id.viewPager);
        // Four pages, with the last at index 3; the login button row stays hidden until that page.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, welcome.findViewById(R.id.llBtn).getVisibility());

        click(welcome.findViewById(R.id.tv_skip));
        // Skip moves the pager to the last page, which is polled because the pager may scroll
        // there later.
        waitFor("the last page", () -> pager.getCurrentItem() == 3);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBtn).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.tv_skip).getVisibility());

        click(welcome.findViewById(R.id.btn_toLogin));
        assertEquals(LoginActivity.class, next(welcome).getClass());
        assertTrue(MmkvUtil.INSTANCE.get("not_first_start", false, "file_settings"));
    }

    @Test
    public void guestLoginSavesTheGuestAndOpensMain() {
        // Skip is tapped first because the guest button sits in the row that only the last page
        // shows.
        WelcomeActivity welcome = firstStart();
        click(welcome.findViewById(R.id.tv_skip));
        click(welcome.findViewById(R.id.btn_visitor_login));

        assertEquals(MainActivity.class, next(welcome).getClass());
        // The first visitor account the backend holds must be the current user, flagged as a
        // visitor, and the token saved in Room under the user's name must match it.
        BackendServer.Account guest = backend.accounts.values().stream().filter(a -> a.visitor).findFirst().orElseThrow();
        User user = GApp.getIns().getCurrentUser();
        assertEquals(guest.token, user.getToken());
        assertTrue(user.isVisitor());
        assertTrue(MmkvUtil.INSTANCE.get("is_login", false, "file_settings"));
        assertEquals(guest.token, offMain(() -> AppDatabase.Companion.getDatabase().userDao().getUser(user.getUserName())).getToken());
    }

    @Test
    public void aGuestLoginRefusedForItsTimestampTakesDownTheProgress() {
        // The visitor-form route is replaced with a 500 error carrying timestamp_expired. The app
        // must show the network-failure toast and take down its progress dialog, which is checked
        // as the latest dialog no longer showing.
        backend.route("GET", "/studio/auth/visitor/form", call -> backend.fail(500, "timestamp_expired"));
        WelcomeActivity welcome = firstStart();
        click(welcome.findViewById(R.id.tv_skip));
        click(welcome.findViewById(R.id.btn_visitor_login));
        waitFor("the network toast", () -> toastTexts().contains(welcome.getString(R.string.network_connection_failed)));
        waitFor("the progress dialog taken down", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGuestsNextStartLogsInUnderTheSameVisitorId() {
        WelcomeActivity welcome = firstStart();
        click(welcome.findViewById(R.id.tv_skip));
        click(welcome.findViewById(R.id.btn_visitor_login));
        assertEquals(MainActivity.class, nextScreen(welcome));
        // The current user's pwd holds the visitor id kept after the first guest login.
        String visitorId = GApp.getIns().getCurrentUser().getPwd();

        // A second start from the splash must log straight into main with no tap.
        assertEquals(MainActivity.class, nextScreen(launch(SplashActivity.class)));
        // Each entry of the call log is method and path in one string, so counting equal entries
        // gives 2, one for each start, and the id must stay the same.
        assertEquals(2, backend.calls.stream().filter("GET /studio/auth/visitor/form"::equals).count());
        assertEquals(visitorId, GApp.getIns().getCurrentUser().getPwd());
    }

    @Test
    public void oneKeyLoginUnavailableFallsBackToAccountLogin() {
        // The language is set before the first start so that the login screen sees it from the
        // start.
        MmkvUtil.INSTANCE.put("app_language_code", "zh-CN", "bridge_file_key");
        WelcomeActivity welcome = firstStart();
        click(welcome.findViewById(R.id.tv_skip));
        click(welcome.findViewById(R.id.btn_toLogin));
        Activity login = next(welcome);
        assertEquals(LoginActivity.class, login.getClass());

        // the login screen's own one-key entry tells the user it is not available
        assertEquals(View.VISIBLE, login.findViewById(R.id.llOneKey).getVisibility());
        // The test expects the one-key entry's tap to end in the pre-authorisation error toast and
        // not in a login.
        click(login.findViewById(R.id.llOneKey));
        waitFor("the one-key toast", () -> toastTexts().contains(login.getString(R.string.err_one_key_login_preAuth)));
    }

    /** Room refuses the main thread: a read the way the app's own IO work does it. */
    static <T> T offMain(java.util.concurrent.Callable<T> query) {
        try {
            // Blocks on get until the query has run on a new single-thread executor. A failing
            // query or an interrupt surfaces as an AssertionError that carries the cause.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
