package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.google.gson.JsonObject;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity;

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

/** Binding an earphone (issue 15): search and bind, the list of bound devices and unbinding one. */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class BindEarphoneTest extends AppTest {

    private StandInEarphone earphone;
    private BackendServer.Account account;

    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grantPrivacy();
        account = backend.addAccount("ann", "secret-1", "13800000001", "ann@example.com");
        logIn("ann", "secret-1");
        earphone = new StandInEarphone("Dana Buds", "DN01", "10:20:30:40:50:61", "10:20:30:40:51:61", "A0:B0:C0:D0:E0:61");
    }

    @After
    public void switchOff() {
        earphone.switchOff(app());
        waitInStep("the link to drop", () -> !earphone.linked());
    }

    /** As EarphoneLinkTest: the main looper's clock kept in step with real time, for the link's timings. */
    private void waitInStep(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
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
        assertEquals("102030405061", bound.get(0).get("macAddress").getAsString());
    }

    @Test
    public void listsTheBoundDevicesAndUnbindsOne() {
        JsonObject device = new JsonObject();
        device.addProperty("id", "d1");
        device.addProperty("userId", account.userId);
        device.addProperty("manageId", account.userId);
        device.addProperty("name", "Dana Buds");
        device.addProperty("deviceModel", "Dana Buds");
        device.addProperty("deviceCode", "DN01");
        device.addProperty("deviceType", "Dana_BLE");
        device.addProperty("macAddress", "102030405061");
        device.addProperty("physicalAddress", earphone.ble.getAddress());
        device.addProperty("pairAddress", earphone.classic.getAddress());
        device.addProperty("createTime", "1");
        DeviceRoutes.boundDevices(backend, account).add(device);
        BLEGlobalManager.INSTANCE.refreshAllBindDevice();
        waitInStep("the bound devices", () -> BLEGlobalManager.INSTANCE.getAllBindDevice().size() == 1);

        Activity list = launch(AllBluetoothDeviceActivity.class);
        View rows = list.findViewById(R.id.rv);
        waitInStep("the device in the list", () -> texts(rows).contains("Dana Buds"));
        click(rows.findViewById(R.id.iv_delete));
        clickText(shownDialog().getWindow().getDecorView(), list.getString(R.string.confirm));
        waitInStep("the unbind", () -> DeviceRoutes.boundDevices(backend, account).isEmpty()
                && BLEGlobalManager.INSTANCE.getAllBindDevice().isEmpty());
        assertTrue(toastTexts().contains(list.getString(R.string.unbind_success)));
    }
}
