/*
 * Reacts to the system locale-change broadcast. For ACTION_LOCALE_CHANGED it resets the app
 * language through AppLanguageManager and logs the new default language and its mapped supported
 * code. It then ends its own process when the app follows the system language. Any other action is
 * only logged.
 */
package com.meltelor.danaai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.LogUtils2;

import java.util.Locale;

import timber.log.Timber;

public class LanguageChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "LanguageChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Timber.tag(TAG).d("action: " + action);

        // TextUtils.equals accepts a null action, which simply fails the match.
        if (TextUtils.equals(action, Intent.ACTION_LOCALE_CHANGED)) {
            AppLanguageManager.INSTANCE.resetAppLanguage();
            String language = Locale.getDefault().getLanguage();
            LogUtils2.d("----->ACTION_LOCALE_CHANGED language: " + language);
            LogUtils2.d("----->ACTION_LOCALE_CHANGED languageCode: " + AppLanguageManager.INSTANCE.getSupportLanguageCode(language));
            if (AppLanguageManager.INSTANCE.isFollowSystem()) {
                Process.killProcess(Process.myPid());
            }
        }
    }
}
