/*
 * Drives the login, email registration and password reset screens against the backend. It reads
 * the verification codes the backend recorded in sentCodes, so the test types the code a user
 * would have received. Shared helpers open the login screen after granting privacy, walk
 * registration to its code step, and type codes one character per box. Success cases check the
 * stored password hash, the logged-in user, and that the next start opens MainActivity. Failure
 * cases check toasts and that no account or later step appeared. The help case opens the no-code
 * link through a clickable span and checks the feedback text the backend received.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.meltelor.danaai.module.feedback.NoAuthCodeReceivedActivity;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.login.email.EmailRegisterActivity;
import com.meltelor.danaai.module.login.retrieve.ResetPwdActivity;
import com.meltelor.danaai.module.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendServer;
import stub.backend.SignUpRoutes;

/** Register by email, reset a forgotten password, "no code received". */
public class RegisterTest extends AppTest {

    /**
     * Order matters: character i of a code goes into box i, in these four boxes.
     */
    private static final int[] CODE_BOXES = {R.id.etAuthCode1, R.id.etAuthCode2, R.id.etAuthCode3, R.id.etAuthCode4};

    private LoginActivity loginScreen() {
        grantPrivacy();
        return launch(LoginActivity.class);
    }

    /** Types a code into the four boxes, one character each, as the user does. */
    private void enterCode(Activity screen, String code) {
        pause();
        // "1234" goes in as "1", "2", "3", "4". A code shorter than four characters makes
        // substring throw.
        for (int i = 0; i < CODE_BOXES.length; i++) type(screen, CODE_BOXES[i], code.substring(i, i + 1));
        // Runs the main-thread work the typing queued before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    private boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Activity emailRegisterAtCodeStep(String email, String password) {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.btnEmailLogin));
        Activity register = next(login);
        // Confirms the email button opened the registration screen.
        assertTrue(register instanceof EmailRegisterActivity);
        type(register, R.id.etEmail, email);
        type(register, R.id.etPwd, password);
        click(register.findViewById(R.id.btnNext));
        // Reaching llAuthCode means the backend accepted the email and password and sent a code.
        waitFor("the code step", () -> shown(register, R.id.llAuthCode));
        return register;
    }

    @Test
    public void registerByEmailLogsInAndTheNextStartOpensMain() {
        Activity register = emailRegisterAtCodeStep("ann@example.com", "Secret123");
        // No submit tap follows: entering the fourth character is enough to lead on to
        // MainActivity.
        enterCode(register, backend.sentCodes.get("ann@example.com"));

        assertEquals(MainActivity.class, nextScreen(register));
        assertEquals("ann@example.com", app().getUser_2().getEmail());
        BackendServer.Account account = backend.accounts.get("ann@example.com");
        // The backend stores only the hash, so the check compares it with BackendServer.hash of
        // the chosen password.
        assertEquals(BackendServer.hash("Secret123"), account.passwordHash);
        // A fresh splash screen goes straight to MainActivity, so the login made by registering
        // has persisted.
        assertEquals(MainActivity.class, nextScreen(launch(SplashActivity.class)));
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        BackendServer.Account bob = backend.addAccount("bob", "OldPass123", "13800000001", "bob@example.com");
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tvRetrievePwd));
        Activity reset = next(login);
        assertTrue(reset instanceof ResetPwdActivity);
        // The etPhone field takes the email here, and the account is found by that email.
        type(reset, R.id.etPhone, "bob@example.com");
        click(reset.findViewById(R.id.btnNext));
        waitFor("the code step", () -> shown(reset, R.id.llAuthCode));
        enterCode(reset, backend.sentCodes.get("bob@example.com"));
        // Unlike registration, reset needs the btnAuthNext tap after the code.
        click(reset.findViewById(R.id.btnAuthNext));
        waitFor("the new password step", () -> shown(reset, R.id.resetCl));
        type(reset, R.id.etPwd1, "NewPass456");
        click(reset.findViewById(R.id.btnComplete));
        waitFor("the reset screen to close", reset::isFinishing);
        // Checks the same Account object that addAccount returned, now holding the new hash.
        assertEquals(BackendServer.hash("NewPass456"), bob.passwordHash);

        type(login, R.id.etAccount, "bob@example.com");
        type(login, R.id.etPwd, "NewPass456");
        ((android.widget.CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        assertEquals(MainActivity.class, nextScreen(login));
        // The logged-in user is the account's name "bob", not the email typed.
        assertEquals("bob", app().getUser_2().getUserName());
    }

    @Test
    public void noCodeReceivedShowsHelpAndSendsFeedback() {
        Activity register = emailRegisterAtCodeStep("cat@example.com", "Secret123");
        TextView resend = register.findViewById(R.id.tvResend);
        Spanned text = (Spanned) resend.getText();
        // Takes the clickable span covering the text's first character; if there is none,
        // noCode[0] throws.
        ClickableSpan[] noCode = text.getSpans(0, 1, ClickableSpan.class);
        noCode[0].onClick(resend);

        Activity help = next(register);
        assertTrue(help instanceof NoAuthCodeReceivedActivity);
        waitFor("the help rows", () -> texts(help.getWindow().getDecorView())
                .contains(help.getString(R.string.no_authentication_code_check_your_email)));
        assertTrue(texts(help.getWindow().getDecorView()).contains(help.getString(R.string.mailbox_not_received_verification_code)));

        click(help.findViewById(R.id.ll_feedback_issues));
        waitFor("the feedback dialog", () -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView())
                .contains(help.getString(R.string.mailbox_not_received_verification_code_feedback_success)));
        // The first feedback the backend recorded must name the email and carry the fixed Chinese
        // phrase.
        String opinion = SignUpRoutes.of(backend).feedback.get(0).get("opinion").getAsString();
        assertTrue(opinion, opinion.contains("cat@example.com") && opinion.contains("邮箱未收到验证码"));
    }

    @Test
    public void registerRefusesWeakPasswordAndWrongCode() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.btnEmailLogin));
        Activity register = next(login);
        type(register, R.id.etEmail, "dan@example.com");
        // Eight lowercase letters with no digit: refused with a toast, and no code is sent.
        type(register, R.id.etPwd, "abcdefgh");
        click(register.findViewById(R.id.btnNext));
        assertTrue(toastTexts().contains(register.getString(R.string.verify_password_rules)));
        assertFalse(backend.sentCodes.containsKey("dan@example.com"));

        type(register, R.id.etPwd, "Secret123");
        click(register.findViewById(R.id.btnNext));
        waitFor("the code step", () -> shown(register, R.id.llAuthCode));
        // Picks a code sure to differ from the real one: "0000", or "1111" when the real code is
        // "0000".
        String wrong = backend.sentCodes.get("dan@example.com").equals("0000") ? "1111" : "0000";
        enterCode(register, wrong);
        // The message is matched as literal text, not a string resource.
        waitFor("the wrong code message", () -> toastTexts().contains("Wrong verification code"));
        assertFalse(backend.accounts.containsKey("dan@example.com"));
        // The screen stays open after the wrong code.
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetRefusesUnknownAccountAndWrongCode() {
        backend.addAccount("eve", "OldPass123", null, "eve@example.com");
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tvRetrievePwd));
        Activity reset = next(login);
        // An unknown account only has to produce some toast; its text is not checked.
        type(reset, R.id.etPhone, "nobody@example.com");
        click(reset.findViewById(R.id.btnNext));
        waitFor("the unknown account message", () -> !toastTexts().isEmpty());
        assertFalse(shown(reset, R.id.llAuthCode));

        type(reset, R.id.etPhone, "eve@example.com");
        click(reset.findViewById(R.id.btnNext));
        waitFor("the code step", () -> shown(reset, R.id.llAuthCode));
        // Same choice as in the registration test: a code sure to differ from the one sent.
        String wrong = backend.sentCodes.get("eve@example.com").equals("0000") ? "1111" : "0000";
        enterCode(reset, wrong);
        click(reset.findViewById(R.id.btnAuthNext));
        waitFor("the wrong code message", () -> toastTexts().contains("Wrong verification code"));
        // After the wrong code, the new-password step never appears.
        assertFalse(shown(reset, R.id.resetCl));
    }
}
