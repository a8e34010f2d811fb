/*
 * Runs the earphone binding flows under Robolectric: Bluetooth adapter and scanner shadows come
 * from StandInEarphone, and BackendServer holds the accounts, device models and bound devices.
 * setUp grants Bluetooth, location and camera permissions, turns the adapter on and logs in a
 * fresh account. It also builds a main earphone whose addresses depend on the run counter. Tests
 * add further earphones through another, which records them for teardown. Each test switches
 * earphones on, launches screens and clicks through them, then checks DeviceRoutes.boundDevices on
 * the server or BLEGlobalManager's state. switchOff destroys the screens, switches every earphone
 * off and waits until none is linked.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.alritro.repository.mvp.base.BaseActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity;
import com.meltelor.danaai.module.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;
import stub.backend.DeviceRoutes;
import stub.earphone.StandInEarphone;

/**
 * Binding an earphone: auto bind after login, search and bind, bind by activation code or QR code, the list
 * of bound devices and unbinding one, switching the active one, the connection popups.
 */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class BindEarphoneTest extends AppTest {

    // Static, so it keeps counting across the test instances JUnit creates. Its value ends every
    // earphone address.
    private static int run;
    private StandInEarphone earphone;
    // Earphones made by another; switchOff switches each of them off.
    private final List<StandInEarphone> others = new ArrayList<>();
    // The logged-in account, which the tests bind devices to and read back from the server.
    private BackendServer.Account account;

    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // Turns Bluetooth on in the shadowed default adapter before any screen scans.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grantPrivacy();
        account = backend.addAccount("ann", "secret-1", "13800000001", "ann@example.com");
        logIn("ann", "secret-1");
        // Fresh addresses each test: the app's Bluetooth managers are objects that outlive one test.
        int n = ++run;
        // With run 3, for example, the BLE address is 10:20:30:40:50:63 and the classic address is
        // 10:20:30:40:51:63.
        earphone = new StandInEarphone("Dana Buds", "DN01", "10:20:30:40:50:6" + n, "10:20:30:40:51:6" + n, "A0:B0:C0:D0:E0:6" + n);
    }

    /** The screens' view models follow the app's Bluetooth objects: a screen left open would scan and bind in the next test. */
    @After
    public void switchOff() {
        // Goes through the screens from the last one launched back to the first. A screen already
        // below CREATED has been destroyed, so it is skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (((ComponentActivity) screens.get(i).get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) screens.get(i).destroy();
        }
        for (StandInEarphone each : others) each.switchOff(app());
        earphone.switchOff(app());
        // Polls until neither the main earphone nor any other one still reports a link.
        waitInStep("the link to drop", () -> !earphone.linked() && others.stream().noneMatch(StandInEarphone::linked));
    }

    /** A second earphone of the account's, bonded with the phone too. */
    private StandInEarphone another(String name, String typeCode) {
        // Uses 7 where the main earphone uses 6, so its addresses differ from the main earphone's
        // in the same run.
        StandInEarphone other = new StandInEarphone(name, typeCode, "10:20:30:40:50:7" + run, "10:20:30:40:51:7" + run,
                "A0:B0:C0:D0:E0:7" + run);
        others.add(other);
        return other;
    }

    /** The bound earphone as the app's last device, not connected now (as after an earlier session). */
    private void lastUsed(StandInEarphone last) {
        // Matches the earphone's BLE address against each bound device's physical address. get()
        // throws if no device matches, so callers bind the earphone with bindOnServer first.
        BlueDeviceInfo info = BLEGlobalManager.INSTANCE.getAllBindDevice().stream()
                .filter(d -> last.ble.getAddress().equals(d.getPhysicalAddress())).findFirst().get();
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(info, false);
    }

    private boolean connectedTo(StandInEarphone device) {
        BlueDeviceInfo latest = BLEGlobalManager.INSTANCE.getLatestDevice();
        // Three things must all hold: the earphone reports a link, the manager's latest device is
        // marked connected, and its address is this earphone's. A null latest device gives false.
        return device.linked() && latest != null && latest.getConnected() && device.ble.getAddress().equals(latest.getPhysicalAddress());
    }

    /** The in-app popups the app has added to its windows (overlays over the screen). */
    private static List<View> overlays(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /** Waits for the popup that holds the view with this id, in step with real time (popups close on a timer). */
    private View popup(Activity activity, int id) {
        View[] found = new View[1];
        waitInStep("the popup with " + activity.getResources().getResourceEntryName(id), () -> {
            // The assignment keeps the hit, so the first overlay that holds the id wins.
            for (View view : overlays(activity)) if ((found[0] = view.findViewById(id)) != null) return true;
            return false;
        });
        return found[0];
    }

    /** The result a finished screen gave, delivered to the screen that started it, as the system does. */
    private static void returnResult(Activity to, Activity finished) {
        // Passes the finished screen's own intent along with its result code and data. Idling the
        // main looper then lets the receiving screen handle the result before this method returns.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A picture of a QR code holding the text, as a file in the app's cache. */
    private File qrPicture(String text) throws Exception {
        // Encodes the text into a 240 by 240 matrix. Set bits become black pixels and clear bits
        // become white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The file name is fixed, so a second call overwrites the first picture.
        File file = new File(app().getCacheDir(), "code.png");
        ImageIO.write(image, "png", file);
        return file;
    }


    @Test
    public void bindsTheConnectedEarphoneAtStartAfterLogin() {
        earphone.switchOn(app());
        // With the earphone on and the account logged in, the splash screen must go on to the
        // auto-bind screen.
        Activity autoBind = next(launch(SplashActivity.class));
        assertEquals(BluetoothAutoBindActivity.class, autoBind.getClass());
        waitInStep("the bind", () -> DeviceRoutes.boundDevices(backend, account).size() == 1);
        // The server stores the BLE address as the physical address.
        assertEquals(earphone.ble.getAddress(), DeviceRoutes.boundDevices(backend, account).get(0).get("physicalAddress").getAsString());
        assertEquals(MainActivity.class, nextScreen(autoBind));
    }

    @Test
    public void searchesForTheEarphoneAndBindsIt() {
        // Fetches the model catalogue first, so DN01 is a known model before the scan starts.
        BLEGlobalManager.INSTANCE.refreshAllDeviceCfg();
        waitInStep("the model catalogue", () -> BLEGlobalManager.INSTANCE.getAllTypeCodes().contains("DN01"));
        earphone.switchOn(app());
        Activity search = launch(BluetoothSearchBindActivity.class);
        View connect = search.findViewById(R.id.btnAction);
        waitInStep("the earphone found", () -> connect.getVisibility() == View.VISIBLE);
        click(connect);
        waitInStep("the bind", search::isFinishing);
        assertEquals(200200, shadowOf(search).getResultCode());
        List<JsonObject> bound = DeviceRoutes.boundDevices(backend, account);
        assertEquals(1, bound.size());
        assertEquals("C100", bound.get(0).get("companyId").getAsString());
        // The server's macAddress is the classic address without its colons: 10:20:30:40:51:61
        // becomes 102030405161.
        assertEquals(earphone.classic.getAddress().replace(":", ""), bound.get(0).get("macAddress").getAsString());
    }

    @Test
    public void searchAndPairFindsANewModelRightAfterALogin() {
        // Builds a model code unique to the run; run 5, for example, gives DP05.
        String code = String.format("DP%02d", run);
        DeviceRoutes.addModel(backend, "Dana Pods " + run, code, "Dana_BLE");
        // Unlike searchesForTheEarphoneAndBindsIt, this test calls no refreshAllDeviceCfg. The new
        // model is added on the server before this login.
        logInOnScreen("ann", "secret-1");

        another("Dana Pods " + run, code).switchOn(app());
        Activity search = launch(BluetoothSearchBindActivity.class);
        View connect = search.findViewById(R.id.btnAction);
        waitInStep("the earphone found", () -> connect.getVisibility() == View.VISIBLE);
        click(connect);
        waitInStep("the bind", search::isFinishing);
        // The bound device records the new model's name as its deviceModel.
        assertEquals("Dana Pods " + run, DeviceRoutes.boundDevices(backend, account).get(0).get("deviceModel").getAsString());
    }

    @Test
    public void listsTheBoundDevicesAndUnbindsOne() {
        // The earphone is bound on the server only, and it is never switched on.
        bindOnServer(account, danaDevice(earphone));

        Activity list = launch(AllBluetoothDeviceActivity.class);
        View rows = list.findViewById(R.id.rv);
        waitInStep("the device in the list", () -> texts(rows).contains("Dana Buds"));
        click(rows.findViewById(R.id.iv_delete));
        clickText(shownDialog().getWindow().getDecorView(), list.getString(R.string.confirm));
        // Both the server's list and the manager's list must be empty.
        waitInStep("the unbind", () -> DeviceRoutes.boundDevices(backend, account).isEmpty()
                && BLEGlobalManager.INSTANCE.getAllBindDevice().isEmpty());
        assertTrue(toastTexts().contains(list.getString(R.string.unbind_success)));
    }

    @Test
    public void bindsAClassicEarphoneWithTheActivationCodeFromItsQrCode() throws Exception {
        // Issues code AB12CD34 for the model Dana Classic. The earphone is given an empty type
        // code.
        DeviceRoutes.issueActivationCode(backend, "AB12CD34", "Dana Classic");
        StandInEarphone classic = another("Dana Classic", "");
        classic.switchOn(app());
        Activity autoBind = next(launch(SplashActivity.class));
        // The auto-bind screen goes on to the activation-code screen for this earphone.
        Activity authCode = next(autoBind);
        assertEquals(BluetoothAuthCodeActivity.class, authCode.getClass());
        waitFor("the earphone shown", () -> "Dana Classic".equals(((TextView) authCode.findViewById(R.id.tvDeviceName)).getText().toString()));

        click(authCode.findViewById(R.id.ivToScan));
        Activity scan = next(authCode);
        click(scan.findViewById(R.id.ivAlbum));
        // Answers the album picker's request with the QR picture's file URI, as if that picture
        // had been chosen.
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture("AB12CD34"))));
        waitFor("the code read from the picture", scan::isFinishing);
        // Delivering the scan screen's result fills etCode with the code read from the picture.
        returnResult(authCode, scan);
        assertEquals("AB12CD34", ((TextView) authCode.findViewById(R.id.etCode)).getText().toString());

        click(authCode.findViewById(R.id.btnToBing));
        waitFor("the bind", authCode::isFinishing);
        List<JsonObject> bound = DeviceRoutes.boundDevices(backend, account);
        assertEquals(1, bound.size());
        // Here pairAddress keeps its colons, unlike macAddress in the search test, and the serial
        // number is the activation code.
        assertEquals(classic.classic.getAddress(), bound.get(0).get("pairAddress").getAsString());
        assertEquals("AB12CD34", bound.get(0).get("sn").getAsString());
        // The activation-code screen's result goes back to the auto-bind screen, which then moves
        // on to the main screen.
        returnResult(autoBind, authCode);
        assertEquals(MainActivity.class, nextScreen(autoBind));
    }

    @Test
    public void aShortOrRefusedActivationCodeShowsTheCodesMessage() {
        BLEGlobalManager.INSTANCE.refreshAllDeviceCfg();
        waitInStep("the model catalogue", () -> BLEGlobalManager.INSTANCE.getAllNormalTypeModel().contains("Dana Classic"));
        another("Dana Classic", "").switchOn(app());
        Activity authCode = launch(BluetoothAuthCodeActivity.class);
        waitFor("the earphone shown", () -> "Dana Classic".equals(((TextView) authCode.findViewById(R.id.tvDeviceName)).getText().toString()));
        View bind = authCode.findViewById(R.id.btnToBing);
        View error = authCode.findViewById(R.id.llCodeErrorContent);
        String message = authCode.getString(R.string.doodle_activation_code_not_correct);
        // The bind button stays disabled while no code has been entered.
        assertFalse(bind.isEnabled());

        type(authCode, R.id.etCode, "AB12");
        click(bind);
        // A four-character code is turned down straight away, so the error shows without any wait.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(toastTexts().contains(message));

        click(authCode.findViewById(R.id.ivCodeErrorClose));
        // Eight characters get past that check, but the server issued no such code, so the refusal
        // arrives only after a wait.
        type(authCode, R.id.etCode, "ZZ99ZZ99");
        click(bind);
        waitFor("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertTrue(toastTexts().contains(message));
        assertTrue(DeviceRoutes.boundDevices(backend, account).isEmpty());
        // After both refusals the screen stays open.
        assertFalse(authCode.isFinishing());
    }

    @Test
    public void switchesToAnotherBoundEarphoneFromTheSwitchDialog() {
        StandInEarphone other = another("Dana Buds 2", "DN01");
        bindOnServer(account, danaDevice(earphone));
        bindOnServer(account, danaDevice(other));
        // The main earphone is marked as last used but not connected, and only the other earphone
        // is switched on.
        lastUsed(earphone);
        other.switchOn(app());
        BaseActivity list = (BaseActivity) launch(AllBluetoothDeviceActivity.class);
        BLEGlobalManager.INSTANCE.showSwitchAllDevice(list);
        // Idles the main looper so the switch dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        View sheet = shownDialog().getWindow().getDecorView();
        waitFor("the other earphone offered", () -> texts(sheet).contains("Dana Buds 2"));
        // texts compares whole strings, so "Dana Buds 2" does not count as "Dana Buds" here.
        assertFalse(texts(sheet).contains("Dana Buds"));
        pause();
        clickText(sheet, "Dana Buds 2");
        waitInStep("the switch", () -> connectedTo(other));
        // Switching to the other earphone leaves the main one unlinked.
        assertFalse(earphone.linked());
    }

    @Test
    public void popsUpAnotherBoundEarphoneThenItsLinkAndItsLowBattery() {
        StandInEarphone other = another("Dana Buds 2", "DN01");
        // This battery level comes back below as the text "8%".
        other.leftBattery = 8;
        bindOnServer(account, danaDevice(earphone));
        bindOnServer(account, danaDevice(other));
        lastUsed(earphone);
        // The main screen opens before the other earphone is switched on, so the offer popup
        // appears while the screen is showing.
        MainActivity main = launch(MainActivity.class);
        other.switchOn(app());
        View offer = popup(main, R.id.confirmViewBtn);
        // The name is read from the same popup through the button's root view.
        assertEquals("Dana Buds 2", ((TextView) offer.getRootView().findViewById(R.id.nameTv)).getText().toString());
        click(offer);
        // After the offer is confirmed, a second popup shows the earphone's name and its left
        // battery as a percentage.
        assertEquals("Dana Buds 2", ((TextView) popup(main, R.id.tv_device_name)).getText().toString());
        assertEquals("8%", ((TextView) popup(main, R.id.leftBatteryTv)).getText().toString());
        waitInStep("the link", () -> connectedTo(other));
    }
}
