/*
 * Exercises the QR scanner, the scene denoise screen and two broadcast receivers through the
 * AppTest helpers. Those helpers launch screens, click, wait on conditions and reach the local
 * backend. Every test grants privacy first, and the ones that need the server also add an account
 * and log in. Results are checked on the screens the app opens, on the backend's saved state, or
 * on Robolectric shadows of the media player, vibrator and process.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.meltelor.danaai.module.scan.ScanActivity;
import com.meltelor.danaai.module.scenenoise.SceneDenoiseActivity;
import com.meltelor.danaai.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;
import stub.backend.SceneRoutes;

/** The generic QR scanner, scene denoise, the receivers. */
public class SceneBoxScanTest extends AppTest {

    @Test
    public void scannerDecodesAnAlbumPicture() throws Exception {
        grantPrivacy();
        File picture = new File(app().getCacheDir(), "album-code.png");
        // A 300 by 300 QR code is painted pixel by pixel, black (0) where the matrix bit is set
        // and white (0xffffff) elsewhere, then saved as a PNG in the app cache.
        BitMatrix code = new QRCodeWriter().encode("hello from the album", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        ImageIO.write(image, "png", picture);
        ScanActivity scan = launch(ScanActivity.class);
        click(scan.findViewById(R.id.select_from_album_btn));
        // The album button starts a picker for a result; the test answers it directly with a file
        // URI to the saved picture, as a gallery would.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        Shadows.shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The decoded text is read from the activity the scanner opens next, and filled in
        // asynchronously, hence the wait.
        Activity result = next(scan);
        TextView text = result.findViewById(R.id.tv_result);
        waitFor("the decoded text", () -> text.getText().length() > 0);
        assertEquals("hello from the album", text.getText().toString());
    }

    @Test
    public void scannedLinksCarryTheSessionTokenOnlyToTheAppsOwnServer() {
        backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        String token = logIn("amy", "secret12").getToken();
        ScanActivity scan = launch(ScanActivity.class);
        // A link on another host must be passed on with no token, while a link under the app's API
        // base address must get "token=" plus the logged-in session token.
        scan.onResultCallback(null, "https://elsewhere.example/page?id=1");
        assertFalse(nextIntent(scan).getStringExtra("obj").contains("token="));
        scan = launch(ScanActivity.class);
        scan.onResultCallback(null, app().getApiProxyDefault() + "/page?id=1");
        assertTrue(nextIntent(scan).getStringExtra("obj").contains("token=" + token));
    }

    @Test
    public void sceneDenoiseSavesTheToggledScenes() {
        BackendServer.Account amy = backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        SceneDenoiseActivity screen = launch(SceneDenoiseActivity.class);
        // ivExpand is tapped first so that the scene list is shown.
        click(screen.findViewById(R.id.ivExpand));
        RecyclerView list = screen.findViewById(R.id.rv);
        // The wait needs all 4 scenes in the adapter and more than one row attached, so the rows
        // can then be searched by their texts.
        waitFor("the scenes", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only the row whose texts include "Road noise" has its switch tapped, so the server
            // must then hold exactly "road_noise" and nothing else.
            if (texts(row).contains("Road noise")) click(row.findViewById(R.id.switchIcon));
        }
        waitFor("the saved scene", () -> SceneRoutes.enabledScenes(backend, amy, "").equals("road_noise"));
        // vSwitch turns every scene on: the saved comma list then splits into 4 entries, and the
        // master switch must show checked.
        click(screen.findViewById(R.id.vSwitch));
        waitFor("all scenes saved", () -> SceneRoutes.enabledScenes(backend, amy, "").split(",").length == 4);
        assertTrue(((CompoundButton) screen.findViewById(R.id.switch_icon)).isChecked());
    }

    @Test
    public void theScenePageListsTheScenesItsViewModelHolds() {
        backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        ActivityController<SceneDenoiseActivity> page = started(Robolectric.buildActivity(SceneDenoiseActivity.class)).setup();
        waitFor("the fetched scenes", () -> ((RecyclerView) page.get().findViewById(R.id.rv)).getAdapter().getItemCount() == 4);
        // the page built again (the phone turned): the fetched list is set before the new page's collector starts
        page.recreate();
        // The list is looked up again on the rebuilt activity; the earlier view belongs to the
        // destroyed page.
        RecyclerView list = page.get().findViewById(R.id.rv);
        waitFor("the scenes on the new page", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void alarmRingsAndVibrates() {
        grantPrivacy();
        // the phone's alarm sound: a second of audio wherever the ringtone looks for it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app().sendBroadcast(new Intent(app(), AlarmReceiver.class));
        waitFor("the alarm", () -> app().getRingtone() != null);
        // The vibrator shadow reports the duration of the last vibrate call, so the alarm must
        // vibrate for 1000 ms.
        assertEquals(1000, Shadows.shadowOf(app().getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void localeChangeFollowsTheSystemAndRestarts() {
        grantPrivacy();
        // An explicit language is saved first, so the test can show that a system locale change
        // switches the app back to following the system.
        AppLanguageManager.INSTANCE.saveAppLanguage("en");
        app().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The restart kills the process; ShadowProcess only records the kill, so the test JVM
        // keeps running and can assert on it.
        waitFor("the restart", () -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(AppLanguageManager.INSTANCE.isFollowSystem());
    }
}
