/*
 * Drives the earphone settings screens in Robolectric against a StandInEarphone and checks two
 * things: that taps reach the earphone's fields, and that values read back appear on screen.
 * Before each test a freshly bound earphone is linked, and the test waits until the global
 * Bluetooth manager reports a headset state, an EQ model and OTA support. The find and drain tests
 * first set a low music volume, then advance the main looper's clock past the timed sound and
 * check that the volume returns. After each test every launched screen is torn down and the
 * earphone switched off, waiting until both the link and the manager's connected flag drop.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltelor.danaai.entity.ANC_MODE;
import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingCommonActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.earphone.StandInEarphone;

/** The earphone's settings on a connected stand-in earphone, from the settings page. */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class EarphoneSettingsTest extends AppTest {

    // Static because JUnit makes a new instance for each test; it keeps counting across tests so
    // each earphone gets a different suffix.
    private static int run;
    private StandInEarphone earphone;

    @Before
    public void connectEarphone() {
        // Pre-increment before concatenation: the first test binds "01", the second "02", and the
        // tenth "010".
        earphone = boundEarphone("0" + ++run);
        // Integer.valueOf(1).equals(...) yields false instead of throwing while headsetState is
        // still missing from the map; the link counts as up only once all three conditions hold
        // together.
        linkUp(earphone, () -> Integer.valueOf(1).equals(state().get("headsetState")) && state().get("eqModel") != null
                && BLEGlobalManager.INSTANCE.isSupportOTA());
    }

    @After
    public void switchOff() {
        // Each launched screen goes through pause, stop and destroy, the order Android uses,
        // before the earphone is switched off.
        for (var screen : screens) screen.pause().stop().destroy();
        earphone.switchOff(app());
        // Both sides must show the drop, the earphone's own link flag and the manager's latest
        // device, so the next test starts from no connection.
        waitInStep("the link to drop", () -> !earphone.linked() && !connected());
    }


    private boolean connected() {
        // getLatestDevice can return null before any device has been seen; that case counts as not
        // connected.
        BlueDeviceInfo latest = BLEGlobalManager.INSTANCE.getLatestDevice();
        return latest != null && latest.getConnected();
    }

    private Map<String, Object> state() {
        // A snapshot of the state flow's current value; the keys read here are headsetState,
        // eqModel and denoiseModel.
        return BLEGlobalManager.INSTANCE.getDeviceStateAsFlow().getValue();
    }

    private View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private boolean shows(Activity activity, int text) {
        return texts(root(activity)).contains(activity.getString(text));
    }

    private HeadphoneSettingActivity settings() {
        HeadphoneSettingActivity activity = launch(HeadphoneSettingActivity.class);
        // The page counts as ready only when three things hold: the ANC row is visible, "80%"
        // appears among its texts, and the key-settings label is shown.
        waitInStep("the settings page", () -> activity.findViewById(R.id.clAnc).isShown()
                && texts(root(activity)).contains("80%") && shows(activity, R.string.key_set));
        return activity;
    }

    /** A finger put on the slider's top and lifted there: the band's highest gain. */
    private void dragToTop(View slider) {
        // Both events use the slider's horizontal middle and y 0, its top edge; the up event is
        // stamped 50 ms after the down.
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 0, 0));
        // Runs the main-thread work the touch queued, so the slider's change is handled before the
        // caller starts waiting.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchesTheNoiseCancellingMode() {
        HeadphoneSettingActivity activity = settings();
        // Taps the second ANC option; the step below waits for the earphone's anc field to become
        // 0x22.
        click(activity.findViewById(R.id.llAnc2));
        waitInStep("transparency on the earphone", () -> earphone.anc == 0x22);

        // Read back from the earphone, the page shows its mode.
        BLEGlobalManager.INSTANCE.sendEventToBle(com.meltelor.platform.dbluetooth.protocol.BLEEvent.QUERY_HEADSET_STATE, new byte[0]);
        // The state map holds the mode as an int; boxing the enum's value compares by value and
        // stays false while the key is absent.
        waitInStep("the mode read back", () -> Integer.valueOf(ANC_MODE.ANC_TRANSPARENCY.getValue()).equals(state().get("denoiseModel")));
        // After the read-back, the second option's icon is selected and the third's is not.
        assertTrue(activity.findViewById(R.id.ivAnc2).isSelected());
        assertFalse(activity.findViewById(R.id.ivAnc3).isSelected());
    }

    @Test
    public void setsAPresetTheCustomBandsAndResetsThem() {
        HeadphoneSettingActivity activity = settings();
        pause();
        clickText(root(activity), activity.getString(R.string.equalizer));
        waitInStep("the presets", () -> shows(activity, R.string.bass));
        pause();
        clickText(root(activity), activity.getString(R.string.bass));
        // The step treats eqMode 2 on the earphone as the bass preset having arrived.
        waitInStep("the bass preset on the earphone", () -> earphone.eqMode == 2);

        // Selects rbRight; the band slider vp_1 must then become visible before it can be dragged.
        click(activity.findViewById(R.id.rbRight));
        View slider = activity.findViewById(R.id.vp_1);
        waitInStep("the sliders", slider::isShown);
        dragToTop(slider);
        // Both fields must change: eqMode becomes 0x20 and customEq[2] becomes 10.
        waitInStep("the first band raised on the earphone", () -> earphone.eqMode == 0x20 && earphone.customEq[2] == 10);

        click(activity.findViewById(R.id.reset_btn));
        waitInStep("the bands reset on the earphone", () -> earphone.customEq[2] == 0);
        // Compares the whole array, not just the raised entry, with the manager's default EQ
        // values.
        assertArrayEquals(BLEGlobalManager.INSTANCE.getDefaultEQArr(), earphone.customEq);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the page shows all four gestures of a side
    public void showsTheButtonMap() {
        HeadphoneSettingActivity activity = settings();
        pause();
        // Opens the key settings section by tapping its label text.
        clickText(root(activity), activity.getString(R.string.key_set));
        // The stand-in's map: left hold = assistant, right hold = translation, triple taps = ANC.
        waitInStep("the button map", () -> shows(activity, R.string.text_assistant) && shows(activity, R.string.m_earphone_anc));
        // Switches to the right earbud, whose hold gesture maps to translation.
        click(activity.findViewById(R.id.rbRight));
        waitInStep("the right earbud's map", () -> shows(activity, R.string.text_translation));
    }

    private String text(Activity activity, int id) {
        // Casts unchecked; the id must name a TextView or this throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The music stream's volume, and a quiet one to start from. */
    private int volume() {
        return app().getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private int quiet() {
        // Sets the music stream to 3 without UI flags. The tests later expect the page to raise
        // the volume while sounding and to put it back to exactly 3.
        app().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Robolectric's player plays any source as a tone of its stated length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        // Returns 80% of the stream maximum, truncated; with a maximum of 15 that is (int) 12.0 =
        // 12.
        return (int) (app().getSystemService(AudioManager.class).getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.8f);
    }

    @Test
    public void findsTheLeftEarbudByItsSoundForThirtySeconds() {
        // The volume the page is expected to set while the sound plays.
        int loud = quiet();
        // as the web page's "headphone_find" opens it
        HeadphoneSettingFindActivity activity = launch(HeadphoneSettingFindActivity.class);
        waitInStep("both earbuds to play on", () -> activity.findViewById(R.id.llLeftPlay).isShown()
                && activity.findViewById(R.id.llRightPlay).isShown());
        click(activity.findViewById(R.id.llLeftPlay));
        // Tapping the left earbud first shows a warning dialog; only its confirm button starts the
        // sound.
        Dialog warning = shownDialog();
        clickText(warning.getWindow().getDecorView(), activity.getString(R.string.confirm_ok));
        // While playing, the left label starts with the now_play text followed by " (".
        waitInStep("the left earbud playing", () -> text(activity, R.id.tvLeftPlay).startsWith(activity.getString(R.string.now_play) + " ("));
        assertEquals(loud, volume());
        // While the left earbud plays, the right row still shows the later-play text.
        assertEquals(activity.getString(R.string.earphone_module_later_play), text(activity, R.id.tvRightPlay));

        // Advances the main looper's clock by 31 s, one second past the 30 s limit, without real
        // waiting.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        waitInStep("the sound to stop after 30 s", () -> text(activity, R.id.tvLeftPlay).equals(activity.getString(R.string.earphone_module_later_play)));
        // After the stop the page restores the 3 set by quiet().
        assertEquals(3, volume());
    }

    @Test
    public void drainsWaterForAMinuteThenRestoresTheVolume() {
        int loud = quiet();
        // as the web page's "headphone_drainage" opens it
        Intent intent = new Intent(app(), HeadphoneSettingClearOrDrainActivity.class).putExtra("from", 200106);
        HeadphoneSettingClearOrDrainActivity activity = started(Robolectric.buildActivity(HeadphoneSettingClearOrDrainActivity.class, intent)).setup().get();
        // The title confirms the page opened in its drain mode.
        assertEquals(activity.getString(R.string.drain_water), text(activity, R.id.tvTitle));
        click(activity.findViewById(R.id.tvBtn));
        // One tap starts the countdown: the button turns to pause and the timer shows 00:59.
        waitInStep("the countdown", () -> text(activity, R.id.tvBtn).equals(activity.getString(R.string.pause))
                && text(activity, R.id.tvDownTime).equals("00:59"));
        assertEquals(loud, volume());

        // 61 s takes the timer past the full minute.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        waitInStep("the end of the minute", () -> text(activity, R.id.tvBtn).equals(activity.getString(R.string.start)));
        assertEquals("00:00", text(activity, R.id.tvDownTime));
        // Once the minute ends, the volume is back at the value set by quiet().
        assertEquals(3, volume());
    }

    @Test
    public void theCommonPageShowsTheButtonMapReadFromTheEarphone() {
        // Every key-map entry is set to 0x22, so the page can only show what the earphone reports:
        // the summary entry and no assistant.
        java.util.Arrays.fill(earphone.keyMap, (byte) 0x22);
        // as the web page's "headphone_key" opens it
        Intent intent = new Intent(app(), HeadphoneSettingCommonActivity.class).putExtra("from", 200103);
        HeadphoneSettingCommonActivity activity = started(Robolectric.buildActivity(HeadphoneSettingCommonActivity.class, intent)).setup().get();
        waitInStep("the earphone's map", () -> shows(activity, R.string.text_summary));
        assertFalse(shows(activity, R.string.text_assistant));
    }
}
