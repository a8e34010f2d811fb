/*
 * Beeps and vibrates in one call after a scan. The ToneGenerator is made on the first beep and
 * then reused. The method is synchronized, so two callers cannot both create it.
 */
package com.alritro.repository.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short beep and vibration for a finished scan; the beep is skipped when the ringer is not in
 * normal mode.
 */
public class BeepVibrator {

    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepVibrator(Activity activity) {
        this.activity = activity;
        // The screen's volume keys then adjust the music stream, the same stream the beep plays
        // on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // In silent or vibrate ringer mode the beep is skipped, but vibration is still tried.
        if (am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator get no vibration and no error.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
