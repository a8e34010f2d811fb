/*
 * Runs as a WorkManager background job that asks the GidcSdk singleton to upload its crash file,
 * and reports success once that call returns.
 */
package com.meltelor.danaai.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sdk.GidcSdk;

public class UploadFileWorker extends Worker {

    public UploadFileWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        GidcSdk.getInstance().uploadCrashFile();
        return Result.success();
    }
}
