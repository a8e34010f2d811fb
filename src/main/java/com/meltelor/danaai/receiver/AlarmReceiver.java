/*
 * On any received broadcast, plays the default alarm ringtone and vibrates the device. The
 * ringtone is stored on the GApp instance before playing, so other code reaching GApp.getIns() can
 * get hold of it.
 */
package com.meltelor.danaai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.meltelor.danaai.GApp;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            GApp.getIns().setRingtone(RingtoneManager.getRingtone(context, notification));
            GApp.getIns().getRingtone().play();

            int ver=Build.VERSION.SDK_INT;
            Vibrator v = null;
            // From API 31 the vibrator comes from VibratorManager; earlier versions use
            // VIBRATOR_SERVICE directly.
            if(ver>=31){
                VibratorManager vibratorManager = (VibratorManager) context.getSystemService(context.VIBRATOR_MANAGER_SERVICE);
                v = vibratorManager.getDefaultVibrator();
            }else {
                v = (Vibrator)context.getSystemService(context.VIBRATOR_SERVICE);
            }

            // API 26 and later vibrate once for 1000 ms at default amplitude; older versions
            // vibrate for 3000 ms.
            if(ver >= 26) {
                v.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(3000);
            }

    }
}
