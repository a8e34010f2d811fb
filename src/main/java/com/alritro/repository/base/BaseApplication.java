/*
 * Sets up the application in the main process only: crash logging, the HTTP client and log-file
 * settings, then it hands over to the subclass through onMainProcessReady. attachBaseContext runs
 * earlier, in every process. It publishes the singleton and wraps the base context in the app
 * language. Crash logs are written only when an external cache directory exists and write-storage
 * permission is granted, under a "crash" folder inside that cache.
 */
package com.alritro.repository.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.CrashLogger;
import com.alritro.repository.util.LogUtils2;
import com.alritro.repository.util.PermissionUtils;
import com.alritro.repository.util.ProcessUtils;

import java.io.File;
import java.util.Locale;

import network.HttpClient;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Set in attachBaseContext for every process, so getInstance returns non-null from then on,
     * not only in the main process.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        instance = this;
        AppLanguageManager.INSTANCE.updateSystemLanguage(Locale.getDefault());
        super.attachBaseContext(AppLanguageManager.INSTANCE.createLocalizedContext(base));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes skip everything below, including the subclass hook, so
        // onMainProcessReady runs only in the main process.
        if (ProcessUtils.isMainProcess()) {
            instance = this;
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null
                    && PermissionUtils.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String path = externalCacheDir.getPath() + "/crash";
                File crashFile = new File(path);
                if (!crashFile.exists()) {
                    crashFile.mkdirs();
                }
                CrashLogger.init(path);// 未捕获异常捕获
            }

            // 网络初始化
            HttpClient.getInstance().init(this);
            LogUtils2.getConfig().setFilePrefix("gidc");
            LogUtils2.getConfig().setSaveDays(15);
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build());
            onMainProcessReady();
        }
    }

    public abstract void onMainProcessReady();
}
