package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.assistant2.OfflineManager;
import app.bridge.PackageConfigLoader;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.db.WebModule;
import com.meltelor.danaai.module.about.AboutActivity;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.backend.BackendServer;
import stub.backend.H5Routes;

/** H5 modules and plain pages, the bridge commands pages call, offline packages, the H5 proxy HTTP. */
public class WebContainerTest extends AppTest {

    /**
     * Counts bridge calls within one test so each callback id is new; it starts at zero for each
     * test instance.
     */
    private int callbackIds;

    // ---- the jobs ----

    @Test
    public void callUsOpensFromAboutOutOfItsOfflinePackage() throws Exception {
        grantPrivacy();
        // Publishes a one-file zip holding index.html as version 1.0.2 of the call-us package.
        H5Routes.publishStaticPackage(backend, "call-us", "1.0.2", "index.html", zip("index.html", "<h1>Call us</h1>"));
        AboutActivity about = launch(AboutActivity.class);
        RecyclerView rows = about.findViewById(R.id.rv);
        waitFor("the about rows", () -> rows.getChildCount() > 0);
        // Taps the first about row, which this test expects to open the call-us module.
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Bridge2Activity module = (Bridge2Activity) next(about);

        // An unpacked page sits at the offline page path, then the package name, then its path
        // inside the zip.
        File page = new File(app().getOfflinePagePath() + "call-us/index.html");
        waitFor("the unpacked call-us page", () -> ("file://" + page.getPath()).equals(shadowOf(module.webView).getLastLoadedUrl()));
        assertEquals("<h1>Call us</h1>", Files.readString(page.toPath()));
    }

    @Test
    public void offlineWorkerInstallsTheConfiguredPackages() throws Exception {
        grantPrivacy();
        // Uses the first package the app's own config lists, so the test follows whatever that
        // config names.
        String name = PackageConfigLoader.getPackageList(app()).get(0).getName();
        H5Routes.publishStaticPackage(backend, name, "2.1.0", "dist/index.html", zip("dist/index.html", "<h1>Home</h1>"));

        new OfflineManager(app()).download(app(), name);

        File page = new File(app().getOfflinePagePath() + name + "/dist/index.html");
        waitFor("the unpacked " + name + " package", page::exists);
        waitFor("the package record", () -> moduleRecord(name) != null);
        assertEquals("2.1.0", moduleRecord(name).getVersionName());
        // Zips are kept under the offline package path as name/name-version.zip; once unpacked
        // that file must be gone.
        assertFalse("the zip is removed once unpacked", new File(app().getOfflinePackagePath() + name + "/" + name + "-2.1.0.zip").exists());
    }

    @Test
    public void pageCallsNativeCommandsAndGetsTheirAnswers() throws Exception {
        grantPrivacy();
        signIn();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");
        // The debug route loads the given URL unchanged.
        assertEquals(backend.baseUrl() + "/h5/index.html", shadowOf(module.webView).getLastLoadedUrl());

        // The setTitle handler answers with the title it set, and the screen shows it.
        assertEquals("Translator", callFromPage(module.webView, "setTitle", "Translator"));
        assertTrue(texts(module.getWindow().getDecorView()).contains("Translator"));

        // getNativeData answers with JSON text holding a result flag and, for getUserInfo, the
        // signed-in user's data.
        JSONObject user = new JSONObject(callFromPage(module.webView, "getNativeData", new JSONObject().put("action", "getUserInfo")));
        assertTrue(user.getBoolean("result"));
        assertEquals("h5user", user.getJSONObject("data").getString("username"));
    }

    @Test
    public void aPageGetsTheBoundDevicesRightAfterALogin() throws Exception {
        grantPrivacy();
        BackendServer.Account account = backend.addAccount("h5user", "secret13", "13800000013", null);
        BlueDeviceInfo device = danaDevice("Desk Classic", "A1B2C3D4E5F6");
        device.setDeviceModel("Dana Classic");
        device.setDeviceType("Normal");
        // The device is bound on the server before logging in, so the login screen's sign-in is
        // what brings it to the app.
        bindOnServer(account, device);
        logInOnScreen("h5user", "secret13");

        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");
        // The device list may arrive after the login, so each poll sends a fresh getNativeData
        // call and checks its answer for the device's name.
        waitFor("the bound device on the page", () -> {
            try {
                return callFromPage(module.webView, "getNativeData", new JSONObject().put("action", "getAllBindDevice")).contains("Desk Classic");
            } catch (Exception e) {
                // Checked JSON exceptions are rethrown as test failures, since the polled
                // condition cannot throw them.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void openRemoteWindowShowsAPlainPageWithTheAppHeaders() throws Exception {
        grantPrivacy();
        BackendServer.Account account = signIn();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");
        String url = backend.baseUrl() + "/share/help.html";
        // openRemoteWindow is sent without waiting for a reply; the new screen is the result
        // checked.
        sendFromPage(module.webView, "openRemoteWindow", new JSONObject().put("url", url).put("showActionBar", true)
                .put("showCloseTitle", true).put("windowTitle", "Help")
                .put("webHeaders", new JSONArray().put(new JSONObject().put("key", "X-Page").put("value", "help"))));

        Activity next = next(module);
        assertTrue(next instanceof WebViewClientActivity);
        WebViewClientActivity page = (WebViewClientActivity) next;
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page.webView).getLastAdditionalHttpHeaders();
        // The app adds the session token as X-Access-Token beside the page's own headers.
        assertEquals(account.token, headers.get("X-Access-Token"));
        assertEquals("help", headers.get("X-Page"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("Help"));
    }

    @Test
    public void proxyGetRequestReachesTheBackendWithTheSession() throws Exception {
        grantPrivacy();
        signIn();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");

        // The query string goes separately in reqParams, with its leading "?".
        JSONObject res = new JSONObject(callFromPage(module.webView, "proxyGetRequest", new JSONObject()
                .put("reqPath", "/studio/auth/sys/account/queryByUsername").put("reqParams", "?username=h5user")));
        // Two layers: the outer code is the HTTP status, and data holds the backend's body as text
        // with its own code.
        assertEquals(200, res.getInt("code"));
        JSONObject envelope = new JSONObject(res.getString("data"));
        assertEquals(200, envelope.getInt("code"));
        assertEquals("13800000013", envelope.getJSONObject("result").getString("phone"));
        assertTrue(backend.calls.contains("GET /studio/auth/sys/account/queryByUsername"));
    }

    @Test
    public void aStreamGetHandsThePageTheRoutesResultAsText() throws Exception {
        grantPrivacy();
        signIn();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");

        // Through handleStreamData the query sits in the URL, and data holds the route's result
        // itself, so phone is read at its top level.
        JSONObject res = new JSONObject(callFromPage(module.webView, "handleStreamData", new JSONObject().put("action", "proxyGetRequest")
                .put("data", new JSONObject().put("url", "/studio/auth/sys/account/queryByUsername?username=h5user"))));
        assertTrue(res.toString(), res.getBoolean("result"));
        assertEquals("13800000013", new JSONObject(res.getString("data")).getString("phone"));
    }

    @Test
    public void aPagesFormPostAndDeleteReachTheBackend() throws Exception {
        grantPrivacy();
        signIn();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");
        // Both actions send the same URL and a key/value body array, once each.
        for (String action : new String[]{"proxyPostRequestForm", "proxyDeleteRequest"}) {
            callFromPage(module.webView, "handleStreamData", new JSONObject().put("action", action)
                    .put("data", new JSONObject().put("url", "/studio/notes/1").put("body", new JSONArray().put(new JSONObject().put("key", "title").put("value", "Shopping")))));
        }
        // The backend records each call as "METHOD path", without the query.
        assertTrue(backend.calls.toString(), backend.calls.contains("POST /studio/notes/1"));
        assertTrue(backend.calls.toString(), backend.calls.contains("DELETE /studio/notes/1"));
    }

    @Test
    public void demoPageAndNativeCallEachOther() throws Exception {
        TestJsBridgeActivity demo = launch(TestJsBridgeActivity.class);
        assertEquals("file:///android_asset/demo1.html", shadowOf(demo.webView).getLastLoadedUrl());

        // The submitFromWeb handler answers with fixed text containing the page's message.
        assertEquals("java 原生内容 back to you", callFromPage(demo.webView, "submitFromWeb", "hello from web"));

        // The button sends a functionInJs call to the page; the test plays the page's part by
        // answering under the call's callbackId.
        demo.testButton.performClick();
        JSONObject call = lastMessageToPage(demo.webView);
        assertEquals("functionInJs", call.getString("handlerName"));
        demo.webView.dispatchResponse(new JSONObject().put("responseId", call.getString("callbackId"))
                .put("responseData", "js got: " + call.getString("data")).toString());
        // The toast must show the answer made from the data the button sent, which equals the
        // button's text.
        waitFor("the page's answer shown", () -> ("js got: " + demo.testButton.getText()).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headsetButtonReachesAPageOpenedWithEarphoneControl() throws Exception {
        grantPrivacy();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");
        // earphoneControl set to true makes the opened window a Bridge2Activity that takes media
        // buttons.
        sendFromPage(module.webView, "openWindow", new JSONObject().put("name", "debugLocal")
                .put("url", backend.baseUrl() + "/h5/index.html").put("earphoneControl", true));
        Bridge2Activity player = (Bridge2Activity) next(module);

        pressMediaButton(player, KeyEvent.KEYCODE_HEADSETHOOK);
        JSONObject[] call = new JSONObject[1];
        waitFor("the key on the page", () -> {
            try {
                // The assignment keeps the last message so its data can be read after the wait.
                return (call[0] = lastMessageToPage(player.webView)) != null && "notifyDeviceKey".equals(call[0].getString("handlerName"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // data is JSON text whose inner data object names the key; the headset hook arrives as
        // "play".
        assertEquals("play", new JSONObject(call[0].getString("data")).getJSONObject("data").getString("key"));
    }

    // ---- error paths ----

    @Test
    public void proxyFailuresReachThePageAsCodes() throws Exception {
        grantPrivacy();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");

        // no session: the backend's own refusal comes back inside the answer
        JSONObject res = new JSONObject(callFromPage(module.webView, "proxyGetRequest", new JSONObject()
                .put("reqPath", "/studio/auth/sys/account/queryByUsername").put("reqParams", "?username=h5user")));
        // The HTTP call itself succeeds; the 401 is inside data, as the backend's own answer.
        assertEquals(401, new JSONObject(res.getString("data")).getInt("code"));

        // an HTTP failure is answered with its status
        res = new JSONObject(callFromPage(module.webView, "proxyGetRequest", new JSONObject().put("reqPath", "/studio/no/such/page")));
        // A missing route is answered with its HTTP status in the outer code.
        assertEquals(404, res.getInt("code"));
    }

    @Test
    public void nativeDataRefusesBadRequests() throws Exception {
        grantPrivacy();
        Bridge2Activity module = openDebugPage(backend.baseUrl() + "/h5/index.html");

        JSONObject unknown = new JSONObject(callFromPage(module.webView, "getNativeData", new JSONObject().put("action", "flyAway")));
        assertFalse(unknown.getBoolean("result"));
        // An unknown action is refused with result false and an "action not exist" message.
        assertTrue(unknown.getString("msg"), unknown.getString("msg").contains("action not exist"));

        JSONObject noAction = new JSONObject(callFromPage(module.webView, "getNativeData", new JSONObject().put("value", 1)));
        assertFalse(noAction.getBoolean("result"));
        // A request with no action gets an "invalid format" message instead.
        assertTrue(noAction.getString("msg"), noAction.getString("msg").contains("invalid format"));
    }

    @Test
    public void aFailedUpdateKeepsTheInstalledPackage() throws Exception {
        grantPrivacy();
        String name = PackageConfigLoader.getPackageList(app()).get(0).getName();
        H5Routes.publishStaticPackage(backend, name, "2.1.0", "dist/index.html", zip("dist/index.html", "<h1>Home</h1>"));
        new OfflineManager(app()).download(app(), name);
        // The first install must be complete, with its record written, before a newer version is
        // offered.
        waitFor("the installed 2.1.0 package", () -> moduleRecord(name) != null);

        // a newer version is offered, but its zip fails to download (the stand-in answers 500)
        H5Routes.publishStaticPackage(backend, name, "2.2.0", "dist/index.html", zip("dist/index.html", "<h1>New home</h1>"));
        String newZip = "/gidc-app/static/" + name + "-2.2.0.zip";
        backend.route("GET", newZip, call -> {
            throw new java.io.IOException("the package store is down");
        });
        new OfflineManager(app()).download(app(), name);
        waitFor("the failed download", () -> backend.calls.contains("GET " + newZip));

        WebModule kept = moduleRecord(name);
        assertTrue("the installed package's record is kept", kept != null);
        assertEquals("2.1.0", kept.getVersionName());
        // The page unpacked from 2.1.0 is still on disk, unchanged.
        assertEquals("<h1>Home</h1>", Files.readString(new File(app().getOfflinePagePath() + name + "/dist/index.html").toPath()));
    }

    @Test
    public void moduleNotYetPublishedLoadsOncePublished() throws Exception {
        grantPrivacy();
        // "obj" names the module and "obj_j" is left empty, so the screen must fetch the package
        // itself.
        Intent intent = new Intent(app(), Bridge2Activity.class).putExtra("obj", "ai-chat").putExtra("obj_j", "");
        Bridge2Activity module = Robolectric.buildActivity(Bridge2Activity.class, intent).setup().get();
        waitFor("a refused package request", () -> backend.calls.contains("POST /gidc-app/app/issue/resource/getTheNewestIssueStaticPackageDetailByCondition"));
        // While the package request is refused, nothing is loaded into the WebView.
        assertEquals(null, shadowOf(module.webView).getLastLoadedUrl());

        H5Routes.publishStaticPackage(backend, "ai-chat", "1.0.0", "index.html", zip("index.html", "<h1>AI</h1>"));
        // The same screen, never reopened, loads the page once the package is published.
        waitFor("the ai-chat page after publishing", () -> ("file://" + app().getOfflinePagePath() + "ai-chat/index.html").equals(shadowOf(module.webView).getLastLoadedUrl()));
    }

    // ---- helpers ----

    /** A signed-in user of the stand-in, as the app holds it after login. */
    private BackendServer.Account signIn() {
        BackendServer.Account account = backend.openSession(backend.addAccount("h5user", "secret13", "13800000013", null));
        // Starts from the default User and sets the fields a login would, taken from the backend's
        // open session.
        User user = User.Companion.getDefault();
        user.setUserId(account.userId);
        user.setUserName(account.userName);
        user.setPhone(account.phone);
        user.setToken(account.token);
        app().setUser(user);
        return account;
    }

    /** The installed module's record, read off the main thread as Room requires. */
    private static WebModule moduleRecord(String name) {
        WebModule[] record = new WebModule[1];
        // Room rejects queries on the main thread, so a worker thread reads the record and join
        // waits for it.
        Thread reader = new Thread(() -> record[0] = AppDatabase.Companion.getDatabase().webModuleDao().loadByName(name));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return record[0];
    }

    /** Bridge2Activity on a page by URL, as the debug "open H5 from URL" does. */
    private Bridge2Activity openDebugPage(String url) {
        // "debugLocal" with the URL in "obj_j" makes the module load that URL directly.
        Intent intent = new Intent(app(), Bridge2Activity.class).putExtra("obj", "debugLocal").putExtra("obj_j", url);
        return Robolectric.buildActivity(Bridge2Activity.class, intent).setup().get();
    }

    /** Calls a native handler as the page script does; returns the callback id. */
    private String sendFromPage(BridgeWebView view, String handler, Object data) throws Exception {
        // Incremented before use, so the first id of a test is "cb_1_test".
        String id = "cb_" + (++callbackIds) + "_test";
        view.dispatchMessage(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id).toString());
        return id;
    }

    /** Calls a native handler as the page script does, and waits for the answer sent back under its callback id. */
    private String callFromPage(BridgeWebView view, String handler, Object data) throws Exception {
        String id = sendFromPage(view, handler, data);
        String[] answer = new String[1];
        waitFor(handler + "'s answer", () -> {
            try {
                JSONObject message = lastMessageToPage(view);
                // Only a reply carrying this call's id counts; anything else keeps the wait going.
                if (message == null || !id.equals(message.optString("responseId"))) return false;
                // A null responseData is handed back as null rather than as text.
                answer[0] = message.isNull("responseData") ? null : message.getString("responseData");
                return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return answer[0];
    }

    /** The message the last evaluated script handed to the page script. */
    private static JSONObject lastMessageToPage(BridgeWebView view) throws Exception {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // Gives null when nothing was evaluated yet or the last script was not a message to the
        // page.
        if (script == null || !script.contains("_handleMessageFromNative(")) return null;
        // 25 is the length of "_handleMessageFromNative(", so the argument runs from just after it
        // to the last ')'. It is a quoted JavaScript string: JSONTokener reads it as a string,
        // whose text is then parsed as the message object.
        String arg = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(arg).nextValue());
    }

    /** Hands a key-down to the screen's media session as the system does: through the platform session's binder. */
    private static void pressMediaButton(Bridge2Activity screen, int keyCode) throws Exception {
        // Walks the private fields session, impl, sessionLegacyStub and sessionCompat of the
        // screen's media button manager to reach the compat session object.
        Object compat = field(field(field(field(screen.mediaButtonManager, "session"), "impl"), "sessionLegacyStub"), "sessionCompat");
        Object platform = compat.getClass().getMethod("getMediaSession").invoke(compat);
        // mCbStub is the platform session's binder stub, the object the system calls to deliver a
        // media button.
        Object binder = field(platform, "mCbStub");
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Calls the binder's onMediaButton by reflection with a key-down intent, as a Bluetooth
        // sender would; only the key event is read back by the test.
        binder.getClass().getMethod("onMediaButton", String.class, int.class, int.class, Intent.class, int.class, ResultReceiver.class)
                .invoke(binder, "com.android.bluetooth", 1, 1002, intent, 1, null);
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks in the owner's class and then each superclass; the NoSuchFieldException is
        // rethrown only once a class with no superclass also lacks the field.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Private fields need setAccessible before they can be read.
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    private static byte[] zip(String path, String html) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream finishes the zip, so the bytes are complete only after the try block
        // ends.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(path));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
