/*
 * Checks that once wake-up is turned on in its settings screen, a spoken word makes the home
 * screen show the assistant window. The test logs in, waits for the app settings to load, writes
 * settings that allow wake-up, and flips the switch. It then catches the intent that starts
 * AwakenService, builds the service itself and feeds it a simulated microphone through
 * ShadowAudioRecord. The after-method destroys the service and clears the audio source, so neither
 * carries over into the next test.
 */
package com.meltelor.danaai.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.auth.AppConfigUpdater;

import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.meltelor.danaai.awaken.AwakenService;
import com.meltelor.danaai.manager.newactive.NewMainViewModel;
import com.meltelor.danaai.module.main.awaken.VoiceAwakenActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

/** Voice wake-up. */
public class WakeWordTest extends AppTest {

    /**
     * Set only once the service is built, so it is still null if the test fails earlier;
     * stopListening checks for that.
     */
    private ServiceController<AwakenService> service;

    @After
    public void stopListening() {
        if (service != null) service.destroy();
        // The ShadowAudioRecord source is static, so it would otherwise feed later tests.
        ShadowAudioRecord.clearSource();
    }

    /** The phone's mic: 1 s of quiet, then a 0.6 s word (a 200 Hz tone at half scale), then quiet; in real time. */
    private static final class Speaker implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Running count of samples handed out across reads, at 16000 samples per second, so 16000
         * marks 1 s.
         */
        private long sample;

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, sample++) {
                // The word spans samples 16000 to 25599: 9600 samples, which at 16 kHz is 0.6 s.
                boolean word = sample >= 16000 && sample < 16000 + 9600;
                // 16384 is half of the 16-bit full scale 32768. A 200 Hz tone at 16 kHz repeats
                // every 80 samples.
                buffer[offset + i] = (short) (word ? 16384 * Math.sin(2 * Math.PI * 200 * sample / 16000.0) : 0);
            }
            try {
                // At 16 samples per millisecond, a 1600-sample read sleeps 100 ms, which is how
                // long the audio would take to record. An interrupt is re-flagged, not swallowed.
                Thread.sleep(size / 16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Every requested sample is filled, so the stream never ends or runs short.
            return size;
        }
    }

    @Test
    public void sayingTheWakeWordStartsTheAssistant() throws InterruptedException {
        backend.addAccount("amy", "secret1", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret1");
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = launch(MainActivity.class);
        // With main as the owner, the provider returns the view model the activity uses, so its
        // app settings are the ones the start wrote.
        NewMainViewModel home = new ViewModelProvider(main).get(NewMainViewModel.class);
        // the start writes the earphone's settings (none here: no wake-up); then an earphone whose settings
        // (voiceWakeUpFlag) allow wake-up, as AssistantUserDataManager.updateConfigState writes them
        waitFor("the start's app settings", () -> home.getAppConfig().getValue() != null);
        // Blocking until the suspend call finishes makes sure the wake-up settings are stored
        // before the wake-up screen reads them.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> new AppConfigUpdater().updateAppConfig(null, null, true, null, c));
        VoiceAwakenActivity awaken = launch(VoiceAwakenActivity.class);
        click(awaken.findViewById(R.id.btn_switch)); // after the screen has shown the stored state (off)

        Intent[] started = new Intent[1];
        // getNextStartedService consumes one intent per call, so the lambda keeps the one it found
        // in the array.
        waitFor("the wake-word service started", () -> (started[0] = Shadows.shadowOf(app()).getNextStartedService()) != null);
        assertEquals(AwakenService.class.getName(), started[0].getComponent().getClassName());
        // back on the home screen (the assistant wakes only there)
        screens.get(screens.size() - 1).pause().stop().destroy();
        ShadowAudioRecord.setSource(new Speaker());
        // Robolectric does not run started services by itself; the service is built from the
        // caught intent, and here only its onCreate runs.
        service = Robolectric.buildService(AwakenService.class, started[0]).create();

        waitFor("the assistant's window on the home screen", () -> main.homeManager.getHomeAssistantManager().isShowWindowAssistant());
    }
}
