/*
 * Checks the security centre and the account page against the stub backend: password change, phone
 * and mail rebinding, a wrong password, the app lock, log-off and leaving a company. openMain
 * creates amy, logs in and opens the side menu; openSecurity goes on from there into
 * SecurityActivity. No code is read from a message: codeTo waits for the code the backend recorded
 * for a phone or mail, so a test must first tap the button that sends it. Results are checked on
 * amy's backend record and on the app's stored user.
 */
package com.meltelor.danaai.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.security.AccountLogoffActivity;
import com.meltelor.danaai.module.security.SecurityActivity;
import com.meltelor.danaai.module.security.SecurityPresenter;
import com.meltelor.danaai.module.security.account.ManagerAccountActivity;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;
import com.meltelor.danaai.request.viewmodel.LogoffViewModel;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.auth.LogoffRepository;

import org.junit.Test;
import org.robolectric.Shadows;

import stub.backend.BackendServer;
import stub.backend.SecurityRoutes;

/** The security centre and the profile, from the side menu of the main screen. */
public class SecurityTest extends AppTest {

    /**
     * Set by openMain; tests read phone, email and passwordHash from it to see what the server
     * stored.
     */
    private BackendServer.Account amy;

    private MainActivity openMain() {
        amy = backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        MainActivity main = launch(MainActivity.class);
        main.drawerLayout.openDrawer(main.sideMenuContainer, false);
        // Waiting for both the name and "Clear cache" makes sure the menu's items are drawn before
        // anything is clicked.
        waitFor("the side menu", () -> texts(main.sideMenuContainer).contains("amy") && texts(main.sideMenuContainer).contains("Clear cache"));
        return main;
    }

    private SecurityActivity openSecurity() {
        MainActivity main = openMain();
        clickText(main.sideMenuContainer, main.getString(R.string.kj_setting_menu_security));
        SecurityActivity security = (SecurityActivity) next(main);
        // Items are loaded after the screen opens; the R.string.r item showing means the list is
        // there.
        waitFor("the security items", () -> texts(security.getWindow().getDecorView()).contains(security.getString(R.string.r)));
        return security;
    }

    private String codeTo(String link) {
        // sentCodes is keyed by the phone number or mail the code went to; backend.calls in the
        // message shows which requests arrived.
        waitFor("a code to " + link + " " + backend.calls, () -> backend.sentCodes.containsKey(link));
        return backend.sentCodes.get(link);
    }

    @Test
    public void securityCentreListsItsItems() {
        SecurityActivity security = openSecurity();
        assertTrue(texts(security.getWindow().getDecorView()).contains(security.getString(R.string.d)));
    }

    @Test
    public void changePasswordWithACodeToThePhone() {
        SecurityActivity security = openSecurity();
        clickText(security.getWindow().getDecorView(), security.getString(R.string.r));
        // The item switches pages inside the same activity, so the test waits for that page's
        // confirm button.
        waitFor("the password page", () -> security.findViewById(R.id.to_sureChange_btn) != null);
        // Asks the backend to send a code to amy's phone, which codeTo then picks up.
        security.findViewById(R.id.tv_auth_code).performClick();
        type(security, R.id.et_auth_code, codeTo("13800000001"));
        // The code button's label leaves its idle text once the countdown starts, which shows the
        // send request went through.
        waitFor("the code countdown", () -> !security.getString(R.string.security_get_code).equals(((TextView) security.findViewById(R.id.tv_auth_code)).getText().toString()));
        type(security, R.id.et_first_pwd, "newpass123");
        type(security, R.id.et_second_pwd, "newpass123");
        security.findViewById(R.id.to_sureChange_btn).performClick();
        // The page closes only after a successful change.
        waitFor("the security page to close " + toastTexts(), security::isFinishing);
        // The server stores BackendServer.hash of the password, so hashes are compared.
        assertEquals(BackendServer.hash("newpass123"), amy.passwordHash);
    }

    /** The account page's phone change, past the password step, with a code asked for the new phone. */
    private ManagerAccountActivity newPhoneAfterThePassword(String phone) {
        // Only the login matters here; the account page is launched directly.
        openMain();
        ManagerAccountActivity manager = launch(ManagerAccountActivity.class);
        waitFor("the account page", () -> manager.findViewById(R.id.phoneEdit) != null);
        manager.findViewById(R.id.phoneEdit).performClick();
        waitFor("the password step", () -> manager.findViewById(R.id.et_pwd) != null);
        type(manager, R.id.et_pwd, "secret12");
        manager.findViewById(R.id.to_next).performClick();
        // change_ll becomes visible only once the password is accepted; the wrong-password test
        // checks it stays GONE.
        waitFor("the new phone step " + toastTexts(), () -> manager.findViewById(R.id.change_ll).getVisibility() == View.VISIBLE);
        type(manager, R.id.et_phone, phone);
        manager.findViewById(R.id.tv_auth_code).performClick();
        return manager;
    }

    @Test
    public void changeBoundPhoneAfterThePassword() {
        ManagerAccountActivity manager = newPhoneAfterThePassword("13900000002");
        type(manager, R.id.et_auth_code, codeTo("13900000002"));
        manager.findViewById(R.id.to_sureChange_btn).performClick();
        waitFor("the new phone on the account " + toastTexts(), () -> "13900000002".equals(amy.phone));
        waitFor("the account page again", () -> texts(manager.getWindow().getDecorView()).contains("13900000002"));
    }

    @Test
    public void aPhoneChangeTheServerRefusesKeepsTheOldPhone() {
        ManagerAccountActivity manager = newPhoneAfterThePassword("13900000002");
        // The code is chosen to differ from the one sent: if the backend sent "0000" the test
        // types "1111", otherwise "0000".
        type(manager, R.id.et_auth_code, "0000".equals(codeTo("13900000002")) ? "1111" : "0000");
        manager.findViewById(R.id.to_sureChange_btn).performClick();
        waitFor("the refusal", () -> toastTexts().contains("Wrong verification code"));
        // The refusal must leave both the server's record and the app's user on the old number.
        assertEquals("13800000001", amy.phone);
        assertEquals("13800000001", GApp.getIns().user.getPhone());
    }

    @Test
    public void changeBoundEmailKeepsThePhone() {
        openMain();
        ManagerAccountActivity manager = launch(ManagerAccountActivity.class);
        waitFor("the account page", () -> manager.findViewById(R.id.emailEdit) != null);
        manager.findViewById(R.id.emailEdit).performClick();
        waitFor("the password step", () -> manager.findViewById(R.id.et_pwd) != null);
        type(manager, R.id.et_pwd, "secret12");
        manager.findViewById(R.id.to_next).performClick();
        waitFor("the new mail step " + toastTexts(), () -> manager.findViewById(R.id.change_ll).getVisibility() == View.VISIBLE);
        type(manager, R.id.et_email, "amy@new.example");
        manager.findViewById(R.id.tv_auth_code).performClick();
        type(manager, R.id.et_auth_code, codeTo("amy@new.example"));
        manager.findViewById(R.id.to_sureChange_btn).performClick();
        waitFor("the new mail on the account " + toastTexts(), () -> "amy@new.example".equals(amy.email));
        waitFor("the mail in the app", () -> "amy@new.example".equals(GApp.getIns().getUser_2().getEmail()));
        // Rebinding the mail must not clear or change the stored phone.
        assertEquals("13800000001", GApp.getIns().getUser_2().getPhone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        openMain();
        ManagerAccountActivity manager = launch(ManagerAccountActivity.class);
        waitFor("the account page", () -> manager.findViewById(R.id.phoneEdit) != null);
        manager.findViewById(R.id.phoneEdit).performClick();
        waitFor("the password step", () -> manager.findViewById(R.id.et_pwd) != null);
        type(manager, R.id.et_pwd, "wrong");
        manager.findViewById(R.id.to_next).performClick();
        waitFor("the message", () -> toastTexts().contains("Wrong password"));
        // A rejected password keeps the new-value step hidden.
        assertEquals(View.GONE, manager.findViewById(R.id.change_ll).getVisibility());
    }

    @Test
    public void appLockChecksThePasswordAndResetsIt() {
        SecurityActivity security = openSecurity();
        SecurityPresenter presenter = (SecurityPresenter) security.getPresenter();
        // The lock page is reached through the presenter, not through any menu item.
        presenter.changePage(SecurityPresenter.SecurityPage.SECURITY_CHECK_PASSWORD_LOCK, false);
        waitFor("the lock password page", () -> security.findViewById(R.id.password_input) != null);
        type(security, R.id.password_input, "secret12");
        security.findViewById(R.id.confirm_button).performClick();
        // isUnLock turns true once the lock accepts the password.
        waitFor("the unlock", presenter::isUnLock);

        // Resetting the flag means the wait after the reset shows the reset's own unlock, not the
        // earlier one.
        presenter.setUnLock(false);
        presenter.changePage(SecurityPresenter.SecurityPage.SECURITY_RESET_PASSWORD, false);
        waitFor("the reset page", () -> security.findViewById(R.id.send_code_text) != null);
        security.findViewById(R.id.send_code_text).performClick();
        type(security, R.id.code_input, codeTo("13800000001"));
        waitFor("the code countdown", () -> !security.getString(R.string.get_code).equals(((TextView) security.findViewById(R.id.send_code_text)).getText().toString()));
        // Submitting the code moves on to the new-password fields filled in next.
        security.findViewById(R.id.submit_button).performClick();
        type(security, R.id.new_password_input, "lockpass99");
        type(security, R.id.confirm_password_input, "lockpass99");
        security.findViewById(R.id.change_pwd_button).performClick();
        waitFor("the reset " + toastTexts(), presenter::isUnLock);
        // Resetting the lock password changes the account password on the server too.
        assertEquals(BackendServer.hash("lockpass99"), amy.passwordHash);
    }

    @Test
    public void logOffInTwoCompaniesAsksToLeaveOneFirst() {
        SecurityActivity security = openSecurity();
        // Gives amy a second company, tenant "2" named "Acme", after the security screen has
        // opened.
        SecurityRoutes.joinTenant(amy, "2", "Acme");
        click(security.findViewById(R.id.terminateAccountButton));
        waitFor("the leave-first message", () -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains(security.getString(R.string.w)));
        // Every started intent is drained; an intent with a component would be a new screen, which
        // must not happen here.
        for (Intent started; (started = Shadows.shadowOf(security).getNextStartedActivity()) != null; ) {
            assertNull("no screen opens, only a permission request may", started.getComponent());
        }
    }

    @Test
    public void logOffWithACodeClearsTheAccountAndGoesToLogin() throws InterruptedException {
        SecurityActivity security = openSecurity();
        click(security.findViewById(R.id.terminateAccountButton));
        // Tapping log-off with no second company opens the log-off screen.
        Activity logoff = next(security);
        assertTrue(logoff instanceof AccountLogoffActivity);
        click(logoff.findViewById(R.id.tvAuthCode));
        type(logoff, R.id.etAuthCode, codeTo("13800000001"));
        click(logoff.findViewById(R.id.btnSure));
        assertEquals(LoginActivity.class.getName(), nextIntent(logoff).getComponent().getClassName());
        // The account is gone from the backend's accounts map.
        assertNull(backend.accounts.get("amy"));
        // getAllUsers is a suspend DAO call, so runBlocking waits for it; an empty list means the
        // local database kept no user.
        List<User> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AppDatabase.Companion.getDatabase().userDao().getAllUsers(c));
        assertTrue("the account is gone from the phone", stored.isEmpty());
    }

    @Test
    public void leavingACompanyTakesACodeToThePhone() {
        openMain();
        SecurityRoutes.joinTenant(amy, "2", "Acme");
        // The view model is driven directly with a fresh repository, without any screen.
        LogoffViewModel model = new LogoffViewModel(new LogoffRepository());
        model.getOutCompanyCode("13800000001", null);
        String code = codeTo("13800000001");
        // The backend's code for the phone is checked for tenant "2", the company joined above.
        model.checkOutCompanyCode(code, "2", "13800000001", null);
        // getOutCompany stays null until the server accepts the leave.
        waitFor("the company left " + backend.calls, () -> model.getOutCompany().getValue() != null);
        // Tenant "2" is removed from amy's companies, and the reply names amy.
        assertFalse(SecurityRoutes.tenants(amy).containsKey("2"));
        assertEquals("amy", model.getOutCompany().getValue().getUserName());
    }
}
