package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.login.bind.BindPhoneActivity;
import com.meltelor.danaai.module.security.SecurityActivity;
import com.meltelor.danaai.request.local.db.User;
import com.meltelor.danaai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stub.backend.BackendServer;
import stub.backend.SignUpRoutes;

/** Log in with WeChat, bind a phone on first login, bind and unbind in the security centre. */
public class WeChatTest extends AppTest {

    /** The security centre listens for WeChat's answer on the event bus: a screen left open would take the next test's. */
    @After
    public void closeScreens() {
        // Destroys from the last launched screen back to the first.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).destroy();
    }

    private SignUpRoutes wechat() {
        return SignUpRoutes.of(backend);
    }

    /** The login screen with the WeChat app on the phone and the agreement ticked; taps "WeChat". */
    private LoginActivity tapWeChatOnLoginScreen() {
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        // The installed package carries one signature beside its name; the shadow package manager
        // then reports the WeChat app as present.
        wechatApp.signatures = new Signature[] {new Signature("00")};
        Shadows.shadowOf(app().getPackageManager()).installPackage(wechatApp);
        grantPrivacy();
        LoginActivity login = launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login.findViewById(R.id.llWechat));
        return login;
    }

    /** What the WeChat app sends back to the app's WXEntryActivity once the user allowed (errCode 0) or cancelled. */
    private WXEntryActivity wechatAnswers(String code, int errCode) {
        // Built and set up as a real launch would be, then onResp is called directly in place of
        // the SDK delivering WeChat's reply.
        WXEntryActivity entry = started(Robolectric.buildActivity(WXEntryActivity.class)).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void weChatLoginOfBoundAccount() {
        BackendServer.Account ann = backend.addAccount("ann", "Secret123", "13800000001", null);
        SignUpRoutes.WeChatUser user = wechat().addWeChatUser("Ann W");
        // With the unionid already mapped to ann, the login finds an existing account instead of
        // asking for a phone.
        wechat().bindings.put(user.unionid, ann.userName);
        LoginActivity login = tapWeChatOnLoginScreen();

        wechatAnswers(wechat().authCode(user), BaseResp.ErrCode.ERR_OK);
        // nextScreen waits for the login screen to start the main screen.
        assertEquals(MainActivity.class, nextScreen(login));
        assertEquals("ann", app().getUser_2().getUserName());
    }

    @Test
    public void firstWeChatLoginBindsPhone() {
        SignUpRoutes.WeChatUser user = wechat().addWeChatUser("Bob W");
        LoginActivity login = tapWeChatOnLoginScreen();

        // With no binding for the unionid, the entry screen starts the phone binding screen
        // instead of logging in.
        Activity bind = next(wechatAnswers(wechat().authCode(user), BaseResp.ErrCode.ERR_OK));
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.etPhone, "13800000002");
        click(bind.findViewById(R.id.tvAuthCode));
        // The backend records the code it sent for a phone, which the test reads back and types.
        waitFor("the phone code", () -> backend.sentCodes.containsKey("13800000002"));
        type(bind, R.id.etAuthCode, backend.sentCodes.get("13800000002"));
        click(bind.findViewById(R.id.btnBinding));

        assertEquals(MainActivity.class, nextScreen(login));
        // After binding, the app's user is named by the phone number, and the unionid is bound to
        // that name.
        assertEquals("13800000002", app().getUser_2().getUserName());
        assertEquals("13800000002", wechat().bindings.get(user.unionid));
    }

    @Test
    public void bindAndUnbindInSecurityCentre() {
        SecurityActivity security = securityCentreOf(backend.addAccount("cat", "Secret123", "13800000003", null));
        SignUpRoutes.WeChatUser user = wechat().addWeChatUser("Cat W");
        // the row reads "not bound" before the state comes: tap it once the state is in
        waitFor("the WeChat state", () -> backend.calls.contains("GET /studio/auth/sys/wxAccount/get"));

        // While unbound the row shows the R.string.tw text, which is also how the end of this test
        // knows the unbind took effect.
        click(wechatRow(security, security.getString(R.string.tw)));
        wechatAnswers(wechat().authCode(user), BaseResp.ErrCode.ERR_OK);
        // The bound row shows WeChat's nickname, "Cat W".
        waitFor("the bound state", () -> texts(security.getWindow().getDecorView()).contains("Cat W"));
        assertEquals("cat", wechat().bindings.get(user.unionid));

        click(wechatRow(security, "Cat W"));
        // Taps the right button of the confirmation dialog that the bound row opens.
        click(shownDialog().findViewById(R.id.tvRight));
        waitFor("the unbound state", () -> texts(security.getWindow().getDecorView()).contains(security.getString(R.string.tw)));
        assertTrue(wechat().bindings.isEmpty());
    }

    @Test
    public void wrongPhoneCodeOrCancelledWeChatDoesNotLogIn() {
        SignUpRoutes.WeChatUser user = wechat().addWeChatUser("Dan W");
        tapWeChatOnLoginScreen();

        WXEntryActivity cancelled = wechatAnswers(wechat().authCode(user), BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancelled answer only finishes the entry screen; nothing else is started.
        assertTrue(cancelled.isFinishing());
        assertNull(Shadows.shadowOf(cancelled).getNextStartedActivity());

        Activity bind = next(wechatAnswers(wechat().authCode(user), BaseResp.ErrCode.ERR_OK));
        type(bind, R.id.etPhone, "13800000004");
        click(bind.findViewById(R.id.tvAuthCode));
        waitFor("the phone code", () -> backend.sentCodes.containsKey("13800000004"));
        // Always types a code that differs from the sent one: if the sent code is "0000", "1111"
        // is typed, otherwise "0000".
        type(bind, R.id.etAuthCode, backend.sentCodes.get("13800000004").equals("0000") ? "1111" : "0000");
        click(bind.findViewById(R.id.btnBinding));
        waitFor("the wrong code message", () -> toastTexts().contains("Wrong verification code"));
        // The binding screen stays open for another try, and no binding is made.
        assertFalse(bind.isFinishing());
        assertTrue(wechat().bindings.isEmpty());
    }

    @Test
    public void weChatBoundElsewhereIsRefusedInSecurityCentre() {
        // The owner has no phone, so only the unionid binding ties it to this WeChat user.
        BackendServer.Account owner = backend.addAccount("owner", "Secret123", null, null);
        SignUpRoutes.WeChatUser user = wechat().addWeChatUser("Eve W");
        wechat().bindings.put(user.unionid, owner.userName);
        SecurityActivity security = securityCentreOf(backend.addAccount("eve", "Secret123", "13800000005", null));

        click(wechatRow(security, security.getString(R.string.tw)));
        wechatAnswers(wechat().authCode(user), BaseResp.ErrCode.ERR_OK);
        waitFor("the refusal", () -> toastTexts().contains("This WeChat account is bound to another account"));
        // The refused bind leaves the existing binding to owner in place.
        assertEquals("owner", wechat().bindings.get(user.unionid));
    }

    /** The security centre of a logged-in account (its session open, the app's user set as a login leaves it). */
    private SecurityActivity securityCentreOf(BackendServer.Account account) {
        // The session is opened on the backend first, so the token placed in the app's user is one
        // the backend accepts.
        backend.openSession(account);
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("userName", account.userName);
        user.addProperty("loginAccount", account.userName);
        user.addProperty("phone", account.phone);
        user.addProperty("token", account.token);
        grantPrivacy();
        // The user is built from JSON and parsed by Gson into the app's User class, with only the
        // fields a login leaves.
        app().setUser(new Gson().fromJson(user, User.class));
        return launch(SecurityActivity.class);
    }

    /** The WeChat row of the security list, once it shows the given text. */
    private View wechatRow(SecurityActivity security, String text) {
        View[] row = new View[1];
        waitFor("the WeChat row showing " + text, () -> {
            RecyclerView list = security.findViewById(R.id.rvData);
            // The list is scrolled to its last item first, because a RecyclerView has child views
            // only for items it has laid out.
            if (list != null && list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // The assignment always yields true here, since the child was just read, so the
                // first row showing the text ends the wait.
                if (texts(list.getChildAt(i)).contains(text)) return (row[0] = list.getChildAt(i)) != null;
            }
            return false;
        });
        return row[0];
    }

    /** Share to WeChat (side menu): with no WeChat app on the phone the app says so and hands nothing to the OpenSDK. */
    @Test
    public void shareTheAppWithoutWeChatSaysItIsNotInstalled() {
        backend.addAccount("amy", "secret1", "13800000001", null);
        grantPrivacy();
        logIn("amy", "secret1");
        MainActivity main = launch(MainActivity.class);
        // Opens the side menu without animation, so the share row can be tapped at once.
        main.drawerLayout.openDrawer(main.sideMenuContainer, false);
        click(main.sideMenuContainer.findViewById(R.id.share_layout));
        // With no WeChat package installed in this test, the app shows the not-installed message.
        waitFor("the not-installed toast", () -> toastTexts().contains(main.getString(R.string.kj_members_uninstallwechat)));
    }
}
