package com.meltelor.danaai;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.AppInitializer;
import app.auth.LoginRepository;
import app.util4.MmkvUtil;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltelor.danaai.request.local.db.User;
import com.meltelor.platform.dbluetooth.protocol.BLEEventData;
import com.meltelor.danaai.service.HandleTaskService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.meltelor.danaai.framework.service.AudioRecordService;

import stub.backend.BackendServer;
import stub.backend.DeviceRoutes;
import stub.earphone.StandInEarphone;

/** What the job tests share: the backend stand-in, the app's URL setting pointing at it, and waiting for the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;
    /** The assistant service, once runTasks has started it. */
    protected ServiceController<HandleTaskService> service;
    private int startId;
    /** The phone's recorder service, once runRecorder has started it. */
    protected ServiceController<AudioRecordService> recorder;
    /** The screens a test started (a test may close them after it, so that none hears the next test's events). */
    protected final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // FileProvider keeps its roots in a static map across tests, while Robolectric gives each test new folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // so is the app's Room database: each test starts with its own, empty one
        java.lang.reflect.Field database = com.meltelor.danaai.request.local.db.AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        // and the repository Utils' application, whose folders FileProvider URIs are made from
        java.lang.reflect.Field utilsApp = com.alritro.repository.util.Utils.class.getDeclaredField("app");
        utilsApp.setAccessible(true);
        utilsApp.set(null, null);
        // Robolectric's parse of the manifest leaves the app's process name empty once the application has meta-data,
        // where a phone's package manager always gives it; WorkManager runs work only in the app's own process
        if (app().getApplicationInfo().processName == null) app().getApplicationInfo().processName = app().getPackageName();
        backend = BackendServer.start();
        MmkvUtil.INSTANCE.put("urlsKey", backend.urlList(), "GAppDanaAI");
    }

    @After
    public void stopBackend() {
        if (service != null) service.destroy();
        if (recorder != null) recorder.destroy();
        ShadowAudioRecord.clearSource();
        backend.stop();
    }

    protected GApp app() {
        return (GApp) RuntimeEnvironment.getApplication();
    }

    /** A start after the privacy grant: the grant is stored and the app initialised, as the dialog's accept does. */
    protected void grantPrivacy() {
        MmkvUtil.INSTANCE.put("is_grant_privacy", true, "GAppDanaAI");
        MmkvUtil.INSTANCE.put("not_first_start", true, "file_settings");
        AppInitializer.INSTANCE.init(app());
    }

    /** Runs the main looper and lets background work (coroutines, HTTP) go on until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits as {@code waitFor} does, but with the main looper's clock kept in step with real time (never ahead of it):
     * the earphone link's timings (connect tries one second apart on the main thread, queries 100 ms apart on a
     * worker) only hold together so.
     */
    protected void waitInStep(String what, BooleanSupplier condition) {
        waitPaced(what, condition, false);
    }

    /** As {@link #waitInStep}, but the looper's clock moves by the time that really passed (a long transfer's pace). */
    protected void waitInRealTime(String what, BooleanSupplier condition) {
        waitPaced(what, condition, true);
    }

    /** Sleeps 10 ms at a time; the looper moves 10 ms a step, or by the real time passed since the last step. */
    private void waitPaced(String what, BooleanSupplier condition, boolean realTime) {
        long last = System.currentTimeMillis();
        long end = last + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(realTime ? now - last : 10, TimeUnit.MILLISECONDS);
            last = now;
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A stand-in earphone as binding leaves it: bonded with the phone (Bluetooth on, its permissions granted) and the
     * app's last device, not connected now. The tag ends its addresses: a test takes fresh ones, as the app's
     * Bluetooth managers are objects that outlive one test.
     */
    protected StandInEarphone boundEarphone(String tag) {
        return boundEarphone("Dana Buds", tag);
    }

    protected StandInEarphone boundEarphone(String name, String tag) {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInEarphone earphone = new StandInEarphone(name, "DN01", "10:20:30:40:50:" + tag, "10:20:30:40:51:" + tag, "A0:B0:C0:D0:E0:" + tag);
        BlueDeviceInfo info = danaDevice(earphone);
        info.setDeviceModel(name);
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(info, false);
        return earphone;
    }

    /**
     * Switches the earphone on (out of its case) and waits until the app's link to it is fully up: the app holds the
     * earphone as connected and the link has sent its start queries (the EQ query, twice, ends them). The app's later
     * connect tries find it linked and leave that link.
     */
    protected void linkUp(StandInEarphone earphone, BooleanSupplier ready) {
        earphone.switchOn(app());
        waitInStep("the earphone's link", () -> earphone.linked() && BLEGlobalManager.INSTANCE.getLatestDevice() != null
                && BLEGlobalManager.INSTANCE.getLatestDevice().getConnected()
                && earphone.heard.stream().filter(BLEEventData.ACTION_QUERY_EQ_MODE::equals).count() >= 2 && ready.getAsBoolean());
    }

    /** The device row the app keeps for a bound Dana earphone: its name and its MAC address (no colons). */
    protected static BlueDeviceInfo danaDevice(String name, String macAddress) {
        BlueDeviceInfo info = new BlueDeviceInfo();
        info.setName(name);
        info.setDeviceModel(name);
        info.setDeviceType("Dana_BLE");
        info.setDeviceCode("DN01");
        info.setCompanyId("C100");
        info.setMacAddress(macAddress);
        return info;
    }

    /** The row for a stand-in Dana Buds, named as it is, with its addresses (its right bud's: the classic one's with 51 for 50). */
    protected static BlueDeviceInfo danaDevice(StandInEarphone earphone) {
        BlueDeviceInfo info = danaDevice(earphone.name, earphone.classic.getAddress().replace(":", ""));
        info.setDeviceModel("Dana Buds");
        info.setPairAddress(earphone.classic.getAddress());
        info.setPhysicalAddress(earphone.ble.getAddress());
        info.setMacAddress2(earphone.classic.getAddress().replace(":50:", ":51:").replace(":", ""));
        return info;
    }

    /**
     * The device in the account's bound list on the stand-in (its id "d" and its MAC address); when the account is the
     * app's user, the app's list of bound devices is refreshed and awaited.
     */
    protected void bindOnServer(BackendServer.Account account, BlueDeviceInfo device) {
        device.setId("d" + device.getMacAddress());
        device.setUserId(account.userId);
        device.setManageId(account.userId);
        device.setCreateTime("1");
        List<JsonObject> bound = DeviceRoutes.boundDevices(backend, account);
        bound.add(new Gson().toJsonTree(device).getAsJsonObject());
        if (app().user == null || !account.userId.equals(app().user.getUserId())) return;
        BLEGlobalManager.INSTANCE.refreshAllBindDevice();
        waitInStep("the bound devices", () -> BLEGlobalManager.INSTANCE.getAllBindDevice().size() == bound.size());
    }

    /** Logs in through the app's LoginRepository against the stand-in, as the login screen does; returns the saved user. */
    protected User logIn(String account, String password) {
        try {
            LoginRepository repository = new LoginRepository();
            Flow<User> flow = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.doLogin(account, password, "", c));
            User user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(flow, c));
            MmkvUtil.INSTANCE.put("is_login", true, "file_settings");
            return user;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen (protocol accepted), as a user does; the main screen opens (its intent). */
    protected Intent logInOnScreen(String account, String password) {
        Activity login = launch(com.meltelor.danaai.module.login.LoginActivity.class);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPwd, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        Intent main = nextIntent(login);
        if (!MainActivity.class.getName().equals(main.getComponent().getClassName())) throw new AssertionError("the login did not open the main screen");
        return main;
    }

    /** Robolectric leaves a shown screen's window visibility GONE, where the platform reports VISIBLE (the commands that open a page check it). */
    protected static void windowShown(Activity activity) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attach = info.get(activity.getWindow().getDecorView());
            java.lang.reflect.Field visibility = attach.getClass().getDeclaredField("mWindowVisibility");
            visibility.setAccessible(true);
            visibility.setInt(attach, View.VISIBLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new account with its session open on the stand-in, set as the app's user as a login leaves it (no login screen). */
    protected void signedIn(String name, String phone) {
        BackendServer.Account account = backend.openSession(backend.addAccount(name, "secret-1", phone, null));
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("userName", account.userName);
        user.addProperty("token", account.token);
        app().setUser(new Gson().fromJson(user, User.class));
    }

    /** Whether the assistant stand-in has received a message of this type whose field has this value. */
    protected boolean received(String type, String field, String value) {
        return backend.assistant.received.stream().anyMatch(m -> m.has("type") && type.equals(m.get("type").getAsString())
                && m.has(field) && value.equals(m.get(field).getAsString()));
    }

    /** Delivers the task intents the app sent to the assistant service, as the system would. */
    protected void runTasks() {
        Intent intent;
        while ((intent = Shadows.shadowOf(app()).getNextStartedService()) != null) {
            if (!HandleTaskService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(HandleTaskService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** As {@link #waitFor}, delivering the app's service tasks on each step. */
    protected void waitWithTasks(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            runTasks();
            return condition.getAsBoolean();
        });
    }

    /** The example questions the classic assistant screen shows, once shown. */
    protected androidx.recyclerview.widget.RecyclerView examples(com.meltelor.danaai.module.assistant.AssistantActivity screen) {
        androidx.recyclerview.widget.RecyclerView[] examples = new androidx.recyclerview.widget.RecyclerView[1];
        waitWithTasks("the example questions", () -> {
            for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof com.meltelor.danaai.module.assistant.fragment.SampleFragment && page.getView() != null) {
                    examples[0] = page.getView().findViewById(R.id.recyclerView);
                }
            }
            return examples[0] != null && examples[0].getChildCount() > 0;
        });
        return examples[0];
    }

    /** A press on the view, held for the given time and let go; the text of the app's toast that follows. */
    protected static String holdAndLetGo(View view, long millis) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + millis, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** Delivers the recorder service the app started, as the system would. */
    protected void runRecorder() {
        Intent intent;
        while ((intent = Shadows.shadowOf(app()).getNextStartedService()) != null) {
            if (!AudioRecordService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (recorder == null) recorder = Robolectric.buildService(AudioRecordService.class, intent).create();
            recorder.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** The phone's mic: quiet until the user speaks, then a 440 Hz voice of the given length, then quiet, at twice real time. */
    protected static void mic(BooleanSupplier speaking, double toneSeconds) {
        long[] read = new long[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                boolean voice = speaking.getAsBoolean();
                for (int i = 0; i < size; i++, read[0] += voice ? 1 : 0) {
                    buffer[offset + i] = voice && read[0] < 16000 * toneSeconds ? (short) (6000 * Math.sin(2 * Math.PI * 440 * read[0] / 16000.0)) : 0;
                }
                try {
                    Thread.sleep(size * 1000L / 16000 / 2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                short[] samples = new short[size / 2];
                readInShortArray(samples, 0, samples.length, blocking);
                for (int i = 0; i < samples.length; i++) {
                    buffer[offset + 2 * i] = (byte) samples[i];
                    buffer[offset + 2 * i + 1] = (byte) (samples[i] >> 8);
                }
                return size;
            }
        });
    }

    /** The phone's mic with the user speaking from the start. */
    protected static void mic(double toneSeconds) {
        mic(() -> true, toneSeconds);
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return started(Robolectric.buildActivity(type)).setup().get();
    }

    /** Waits until the activity starts another one; its class, the screen not started. */
    protected Class<?> nextScreen(Activity from) {
        try {
            return Class.forName(nextIntent(from).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another screen (an intent that names one); its intent. */
    protected Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        waitFor("the next screen after " + from.getClass().getSimpleName(),
                () -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }

    /** Waits until the activity starts another one, and starts that one as the system would. */
    protected Activity next(Activity from) {
        Intent intent = nextIntent(from);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return started(Robolectric.buildActivity(type, intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> ActivityController<T> started(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    protected Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The showing dialog of that type, if any (another screen's dialog may have opened after it). */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    /** Clicks the first clickable view that holds the text (a row, a button), as a tap on it does. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap, a second after the last one (the screens drop taps that come faster). */
    protected void click(View view) {
        pause();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the last toast (the app's toasts carry their own view). */
    protected static List<String> toastTexts() {
        ShadowLooper.idleMainLooper();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return new ArrayList<>();
        if (toast.getView() != null) return texts(toast.getView());
        List<String> one = new ArrayList<>();
        one.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return one;
    }

    /** A second of the user's time: the screens' tap guards read the wall clock. */
    protected void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
