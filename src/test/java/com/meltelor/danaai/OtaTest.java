/*
 * Before each test it logs an account in and binds a new earphone. It then publishes firmware on
 * the backend and follows the upgrade offer from the main screen into OtaUpgradeActivity. A valid
 * 1.3.0 image upgrades the earphone, and the app later reads that version. An image with a changed
 * first byte is sent in full but refused, so the earphone keeps 1.2.3. A firmware file the server
 * answers with 404 is neither saved nor sent. Each test finishes the upgrade screen and destroys
 * it, and afterwards the earphone is switched off, waiting in real time for its link to drop.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.meltelor.danaai.module.main.ota.OtaUpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;


import java.io.File;

import stub.backend.OtaRoutes;
import stub.earphone.StandInEarphone;

/** The earphone's firmware upgrade: offered at start, downloaded, sent to the earphone, new version read. */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class OtaTest extends AppTest {

    // Static so the count carries across test instances; the suffixes run "71", "72", and so on.
    private static int run;
    private StandInEarphone earphone;

    @Before
    public void setUp() {
        grantPrivacy();
        backend.addAccount("olga", "secret-1", "13800000001", "olga@example.com");
        logIn("olga", "secret-1");
        earphone = boundEarphone("7" + ++run);
    }

    @After
    public void switchOff() {
        earphone.switchOff(app());
        waitInRealTime("the link to drop", () -> !earphone.linked());
    }


    private OtaUpgradeActivity startUpgrade(byte[] image) {
        // Publishing has to happen before takeTheOffer starts the app, which is what shows the
        // offer.
        OtaRoutes.publishFirmware(backend, "C100", "1.3.0", 1, image);
        return takeTheOffer();
    }

    /** Starts the app with the earphone coming up, takes the published offer and taps the upgrade button. */
    private OtaUpgradeActivity takeTheOffer() {
        MainActivity main = launch(MainActivity.class);
        // The earphone is switched on only after MainActivity is launched.
        earphone.switchOn(app());
        String go = main.getString(R.string.easy_check_update_go);
        waitInRealTime("the firmware offer", () -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains(go));
        // Before any upgrade the app reports 1.2.3, matching the earphone's starting version bytes
        // {1, 2, 3}.
        assertEquals("1.2.3", app().getOtaLocalVersion());
        clickText(shownDialog().getWindow().getDecorView(), go);
        // next(main) is the screen opened by the offer's button.
        OtaUpgradeActivity ota = (OtaUpgradeActivity) next(main);
        click(ota.findViewById(R.id.btnDUp));
        return ota;
    }

    /** The upgrade screen, finished by the user, is destroyed as the system does; its end reconnects the earphone. */
    private void leave(OtaUpgradeActivity ota) {
        assertTrue(ota.isFinishing());
        // The last entry in screens is taken to be the upgrade screen's controller.
        screens.get(screens.size() - 1).pause().stop().destroy();
    }

    @Test
    public void upgradesTheEarphoneToTheOfferedFirmware() {
        OtaUpgradeActivity ota = startUpgrade(StandInEarphone.firmware("1.3.0", 3000));
        String done = ota.getString(R.string.upgrade_success);
        waitInRealTime("the upgrade", () -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains(done));
        assertEquals(100, ((ProgressBar) ota.findViewById(R.id.progressBar)).getProgress());
        // The bytes {1, 3, 0} are the published "1.3.0".
        assertArrayEquals(new byte[]{1, 3, 0}, earphone.version);

        Dialog dialog = shownDialog();
        clickText(dialog.getWindow().getDecorView(), ota.getString(R.string.confirm));
        leave(ota);
        // The new version shows up only after the upgrade screen has been left.
        waitInRealTime("the earphone's new version", () -> "1.3.0".equals(app().getOtaLocalVersion()));
    }

    @Test
    public void anImageTheEarphoneRefusesLeavesItsVersionAndOffersTheUpgradeAgain() {
        byte[] image = StandInEarphone.firmware("1.3.0", 3000);
        image[0] = 'X'; // not an image for this earphone
        OtaUpgradeActivity ota = startUpgrade(image);
        View button = ota.findViewById(R.id.btnDUp);
        ProgressBar progress = ota.findViewById(R.id.progressBar);
        // Progress at 100 with the upgrade button visible again means the whole image went out and
        // was then refused.
        waitInRealTime("the whole image sent, then refused", () -> progress.getProgress() == 100 && button.getVisibility() == View.VISIBLE);
        // The progress frame is hidden again after the refusal.
        assertEquals(View.GONE, ota.findViewById(R.id.flProgress).getVisibility());
        assertArrayEquals(new byte[]{1, 2, 3}, earphone.version);
        ota.getOnBackPressedDispatcher().onBackPressed();
        leave(ota);
    }

    @Test
    public void aFirmwareFileTheServerNoLongerHasIsNeitherSavedNorSent() {
        OtaRoutes.publishFirmware(backend, "C100", "1.3.0", 1, StandInEarphone.firmware("1.3.0", 3000));
        // Overrides the file route after publishing, so the offer still appears but the download
        // gets a 404.
        backend.route("GET", "/studio/file/device_firmware/fw_1.3.0.bin", call -> backend.json(404, new JsonObject()));
        OtaUpgradeActivity ota = takeTheOffer();
        View button = ota.findViewById(R.id.btnDUp);
        waitInRealTime("the upgrade to give up", () -> button.getVisibility() == View.VISIBLE);
        // No file, not even a partial one, is left in the external cache.
        assertFalse(new File(ota.getExternalCacheDir(), "fw_1.3.0.bin").exists());
        // Progress never moved, so nothing was sent to the earphone.
        assertEquals(0, ((ProgressBar) ota.findViewById(R.id.progressBar)).getProgress());
        assertArrayEquals(new byte[]{1, 2, 3}, earphone.version);
        ota.getOnBackPressedDispatcher().onBackPressed();
        leave(ota);
    }
}
