package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.content.Context;
import android.widget.TextView;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity;
import com.alritro.repository.mvp.base.BaseActivity;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;

import com.google.gson.JsonObject;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity;
import com.meltelor.danaai.module.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.DeviceRoutes;
import stub.earphone.StandInEarphone;

/**
 * Binding an earphone (issue 15): auto bind after login, search and bind, bind by activation code or QR code, the list
 * of bound devices and unbinding one, switching the active one, the connection popups.
 */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class BindEarphoneTest extends AppTest {

    private static int run;
    private StandInEarphone earphone;
    private final List<StandInEarphone> others = new ArrayList<>();
    private BackendServer.Account account;

    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grantPrivacy();
        account = backend.addAccount("ann", "secret-1", "13800000001", "ann@example.com");
        logIn("ann", "secret-1");
        // Fresh addresses each test: the app's Bluetooth managers are objects that outlive one test.
        int n = ++run;
        earphone = new StandInEarphone("Dana Buds", "DN01", "10:20:30:40:50:6" + n, "10:20:30:40:51:6" + n, "A0:B0:C0:D0:E0:6" + n);
    }

    /** The screens' view models follow the app's Bluetooth objects: a screen left open would scan and bind in the next test. */
    @After
    public void switchOff() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).destroy();
        for (StandInEarphone each : others) each.switchOff(app());
        earphone.switchOff(app());
        waitInStep("the link to drop", () -> !earphone.linked() && others.stream().noneMatch(StandInEarphone::linked));
    }

    /** A second earphone of the account's, bonded with the phone too. */
    private StandInEarphone another(String name, String typeCode) {
        StandInEarphone other = new StandInEarphone(name, typeCode, "10:20:30:40:50:7" + run, "10:20:30:40:51:7" + run,
                "A0:B0:C0:D0:E0:7" + run);
        others.add(other);
        return other;
    }

    /** The earphone as the account's bound device on the server, and in the app's list. */
    private JsonObject bindOnServer(StandInEarphone bound) {
        JsonObject device = new JsonObject();
        device.addProperty("id", "d" + bound.ble.getAddress());
        device.addProperty("userId", account.userId);
        device.addProperty("manageId", account.userId);
        device.addProperty("name", bound.name);
        device.addProperty("deviceModel", "Dana Buds");
        device.addProperty("deviceCode", "DN01");
        device.addProperty("deviceType", "Dana_BLE");
        device.addProperty("companyId", "C100");
        device.addProperty("macAddress", bound.classic.getAddress().replace(":", ""));
        device.addProperty("macAddress2", bound.classic.getAddress().replace(":50:", ":51:").replace(":", ""));
        device.addProperty("physicalAddress", bound.ble.getAddress());
        device.addProperty("pairAddress", bound.classic.getAddress());
        device.addProperty("createTime", "1");
        List<JsonObject> devices = DeviceRoutes.boundDevices(backend, account);
        devices.add(device);
        BLEGlobalManager.INSTANCE.refreshAllBindDevice();
        waitInStep("the bound devices", () -> BLEGlobalManager.INSTANCE.getAllBindDevice().size() == devices.size());
        return device;
    }

    /** The bound earphone as the app's last device, not connected now (as after an earlier session). */
    private void lastUsed(StandInEarphone last) {
        BlueDeviceInfo info = BLEGlobalManager.INSTANCE.getAllBindDevice().stream()
                .filter(d -> last.ble.getAddress().equals(d.getPhysicalAddress())).findFirst().get();
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(info, false);
    }

    private boolean connectedTo(StandInEarphone device) {
        BlueDeviceInfo latest = BLEGlobalManager.INSTANCE.getLatestDevice();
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
            for (View view : overlays(activity)) if ((found[0] = view.findViewById(id)) != null) return true;
            return false;
        });
        return found[0];
    }

    @Test
    public void bindsTheConnectedEarphoneAtStartAfterLogin() {
        earphone.switchOn(app());
        Activity autoBind = next(launch(SplashActivity.class));
        assertEquals(BluetoothAutoBindActivity.class, autoBind.getClass());
        waitInStep("the bind", () -> DeviceRoutes.boundDevices(backend, account).size() == 1);
        assertEquals(earphone.ble.getAddress(), DeviceRoutes.boundDevices(backend, account).get(0).get("physicalAddress").getAsString());
        assertEquals(MainActivity.class, nextScreen(autoBind));
    }

    @Test
    public void searchesForTheEarphoneAndBindsIt() {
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
        assertEquals(earphone.classic.getAddress().replace(":", ""), bound.get(0).get("macAddress").getAsString());
    }

    @Test
    public void listsTheBoundDevicesAndUnbindsOne() {
        bindOnServer(earphone);

        Activity list = launch(AllBluetoothDeviceActivity.class);
        View rows = list.findViewById(R.id.rv);
        waitInStep("the device in the list", () -> texts(rows).contains("Dana Buds"));
        click(rows.findViewById(R.id.iv_delete));
        clickText(shownDialog().getWindow().getDecorView(), list.getString(R.string.confirm));
        waitInStep("the unbind", () -> DeviceRoutes.boundDevices(backend, account).isEmpty()
                && BLEGlobalManager.INSTANCE.getAllBindDevice().isEmpty());
        assertTrue(toastTexts().contains(list.getString(R.string.unbind_success)));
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
        assertFalse(bind.isEnabled());

        type(authCode, R.id.etCode, "AB12");
        click(bind);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(toastTexts().contains(message));

        click(authCode.findViewById(R.id.ivCodeErrorClose));
        type(authCode, R.id.etCode, "ZZ99ZZ99");
        click(bind);
        waitFor("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertTrue(toastTexts().contains(message));
        assertTrue(DeviceRoutes.boundDevices(backend, account).isEmpty());
        assertFalse(authCode.isFinishing());
    }

    @Test
    public void switchesToAnotherBoundEarphoneFromTheSwitchDialog() {
        StandInEarphone other = another("Dana Buds 2", "DN01");
        bindOnServer(earphone);
        bindOnServer(other);
        lastUsed(earphone);
        other.switchOn(app());
        BaseActivity list = (BaseActivity) launch(AllBluetoothDeviceActivity.class);
        BLEGlobalManager.INSTANCE.showSwitchAllDevice(list);
        ShadowLooper.idleMainLooper();
        View sheet = shownDialog().getWindow().getDecorView();
        waitFor("the other earphone offered", () -> texts(sheet).contains("Dana Buds 2"));
        assertFalse(texts(sheet).contains("Dana Buds"));
        pause();
        clickText(sheet, "Dana Buds 2");
        waitInStep("the switch", () -> connectedTo(other));
        assertFalse(earphone.linked());
    }

    @Test
    public void popsUpAnotherBoundEarphoneThenItsLinkAndItsLowBattery() {
        StandInEarphone other = another("Dana Buds 2", "DN01");
        other.leftBattery = 8;
        bindOnServer(earphone);
        bindOnServer(other);
        lastUsed(earphone);
        MainActivity main = launch(MainActivity.class);
        other.switchOn(app());
        View offer = popup(main, R.id.confirmViewBtn);
        assertEquals("Dana Buds 2", ((TextView) offer.getRootView().findViewById(R.id.nameTv)).getText().toString());
        click(offer);
        assertEquals("Dana Buds 2", ((TextView) popup(main, R.id.tv_device_name)).getText().toString());
        assertEquals("8%", ((TextView) popup(main, R.id.leftBatteryTv)).getText().toString());
        waitInStep("the link", () -> connectedTo(other));
    }
}
