package com.meltelor.danaai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.meltelor.danaai.entity.ANC_MODE;
import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;
import com.meltelor.platform.dbluetooth.protocol.BLEEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.earphone.StandInEarphone;

/** The earphone's settings (issue 16) on a connected stand-in earphone: the noise-cancelling mode. */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class EarphoneSettingsTest extends AppTest {

    private static int run;
    private StandInEarphone earphone;

    @Before
    public void connectEarphone() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        int n = ++run;
        earphone = new StandInEarphone("Dana Buds", "DN01", "10:20:30:40:50:0" + n, "10:20:30:40:51:0" + n,
                "A0:B0:C0:D0:E0:0" + n);
        BlueDeviceInfo info = new BlueDeviceInfo();
        info.setName("Dana Buds");
        info.setDeviceModel("Dana Buds");
        info.setDeviceType("Dana_BLE");
        info.setDeviceCode("DN01");
        info.setCompanyId("C100");
        info.setPairAddress(earphone.classic.getAddress());
        info.setPhysicalAddress(earphone.ble.getAddress());
        info.setMacAddress(earphone.classic.getAddress().replace(":", ""));
        info.setMacAddress2(("10:20:30:40:51:0" + n).replace(":", ""));
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(info, false);
        earphone.switchOn(app());
        waitInStep("the earphone's link and status", () -> earphone.linked() && connected()
                && Integer.valueOf(1).equals(state().get("headsetState")) && BLEGlobalManager.INSTANCE.isSupportOTA());
    }

    @After
    public void switchOff() {
        for (var screen : screens) screen.pause().stop().destroy();
        earphone.switchOff(app());
        waitInStep("the link to drop", () -> !earphone.linked() && !connected());
    }

    /** Waits with the main looper's clock in step with real time, as the link's timings need (see EarphoneLinkTest). */
    private void waitInStep(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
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

    private boolean connected() {
        BlueDeviceInfo latest = BLEGlobalManager.INSTANCE.getLatestDevice();
        return latest != null && latest.getConnected();
    }

    private Map<String, Object> state() {
        return BLEGlobalManager.INSTANCE.getDeviceStateAsFlow().getValue();
    }

    private HeadphoneSettingActivity settings() {
        HeadphoneSettingActivity activity = launch(HeadphoneSettingActivity.class);
        waitInStep("the settings page", () -> activity.findViewById(R.id.clAnc).isShown()
                && texts(activity.getWindow().getDecorView()).contains("80%"));
        return activity;
    }

    @Test
    public void switchesTheNoiseCancellingMode() {
        HeadphoneSettingActivity activity = settings();
        click(activity.findViewById(R.id.llAnc2));
        waitInStep("transparency on the earphone", () -> earphone.anc == 0x22);

        // Read back from the earphone, the page shows its mode.
        BLEGlobalManager.INSTANCE.sendEventToBle(BLEEvent.QUERY_HEADSET_STATE, new byte[0]);
        waitInStep("the mode read back", () -> Integer.valueOf(ANC_MODE.ANC_TRANSPARENCY.getValue()).equals(state().get("denoiseModel")));
        assertTrue(activity.findViewById(R.id.ivAnc2).isSelected());
        assertTrue(!activity.findViewById(R.id.ivAnc3).isSelected());
    }
}
