package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.repository.util.AppLanguageManager;
import com.meltelor.danaai.broadcast.LanguageChangeReceiver;
import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.platform.dbluetooth.protocol.BLEEventData;
import com.meltelor.danaai.module.scan.ScanActivity;
import com.meltelor.danaai.module.scenenoise.SceneDenoiseActivity;
import com.meltelor.danaai.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;
import stub.backend.SceneRoutes;
import stub.earphone.StandInEarphone;

/** Issue 18: the generic QR scanner, scene denoise, the receivers. */
public class SceneBoxScanTest extends AppTest {

    @Test
    public void scannerDecodesAnAlbumPicture() throws Exception {
        grantPrivacy();
        File picture = new File(app().getCacheDir(), "album-code.png");
        BitMatrix code = new QRCodeWriter().encode("hello from the album", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        ImageIO.write(image, "png", picture);
        ScanActivity scan = launch(ScanActivity.class);
        click(scan.findViewById(R.id.select_from_album_btn));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        Shadows.shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity result = next(scan);
        TextView text = result.findViewById(R.id.tv_result);
        waitFor("the decoded text", () -> text.getText().length() > 0);
        assertEquals("hello from the album", text.getText().toString());
    }

    @Test
    public void sceneDenoiseSavesTheToggledScenes() {
        BackendServer.Account amy = backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        SceneDenoiseActivity screen = launch(SceneDenoiseActivity.class);
        click(screen.findViewById(R.id.ivExpand));
        RecyclerView list = screen.findViewById(R.id.rv);
        waitFor("the scenes", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains("Road noise")) click(row.findViewById(R.id.switchIcon));
        }
        waitFor("the saved scene", () -> SceneRoutes.enabledScenes(backend, amy, "").equals("road_noise"));
        click(screen.findViewById(R.id.vSwitch));
        waitFor("all scenes saved", () -> SceneRoutes.enabledScenes(backend, amy, "").split(",").length == 4);
        assertTrue(((CompoundButton) screen.findViewById(R.id.switch_icon)).isChecked());
    }

    @Test
    public void alarmRingsAndVibrates() {
        grantPrivacy();
        // the phone's alarm sound: a second of audio wherever the ringtone looks for it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app().sendBroadcast(new Intent(app(), AlarmReceiver.class));
        waitFor("the alarm", () -> app().getRingtone() != null);
        assertEquals(1000, Shadows.shadowOf(app().getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void localeChangeFollowsTheSystemAndRestarts() {
        grantPrivacy();
        AppLanguageManager.INSTANCE.saveAppLanguage("en");
        app().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        waitFor("the restart", () -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(AppLanguageManager.INSTANCE.isFollowSystem());
    }

    /** Waits with the main looper's clock in step with real time, as the earphone link's timings need (see EarphoneLinkTest). */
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

    /** The box, played by the stand-in earphone: bonded, switched on, and its link fully up (all connect tries done). */
    private StandInEarphone connectBox() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInEarphone box = new StandInEarphone("Dana Box", "DN01", "10:20:30:40:60:01", "10:20:30:40:61:01", "A0:B0:C0:D0:F0:01");
        BlueDeviceInfo info = new BlueDeviceInfo();
        info.setName("Dana Box");
        info.setDeviceModel("Dana Box");
        info.setDeviceType("Dana_BLE");
        info.setDeviceCode("DN01");
        info.setCompanyId("C100");
        info.setPairAddress(box.classic.getAddress());
        info.setPhysicalAddress(box.ble.getAddress());
        info.setMacAddress(box.classic.getAddress().replace(":", ""));
        info.setMacAddress2("102030406101");
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(info, false);
        box.switchOn(app());
        waitInStep("the box's link", () -> box.gattConnections() >= 4 && box.linked()
                && BLEGlobalManager.INSTANCE.getLatestDevice().getConnected()
                && box.heard.stream().filter(BLEEventData.ACTION_QUERY_EQ_MODE::equals).count() >= 2);
        return box;
    }

    @Test
    @Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
    public void theBoxOpensItsPageOnTheMainScreenAndClosesIt() {
        backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        StandInEarphone box = connectBox();
        try {
            MainActivity main = launch(MainActivity.class);
            waitInStep("the main screen on top", () -> app.launch.AssistantLaunchParams.instance.isTopActivity(main));
            box.send(BLEEventData.ACTION_AI_PAGE_IN, new byte[0]);
            BoxActivity page = (BoxActivity) next(main);

            // The box leaves its page: the app's page closes and, closing, tells the box so.
            box.heard.clear();
            box.send(BLEEventData.ACTION_AI_PAGE_OUT, new byte[0]);
            waitInStep("the box page to close", page::isFinishing);
            screens.get(screens.size() - 1).pause().stop().destroy();
            waitInStep("the page-out told to the box", () -> box.heard.contains(BLEEventData.ACTION_AI_PAGE_OUT));
        } finally {
            // no device left behind for the next test (its scene settings are asked for by the latest device's model)
            box.switchOff(app());
            waitInStep("the box's link to drop", () -> !box.linked());
            BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(null, false);
        }
    }
}
