/*
 * Installs a process-wide uncaught exception handler that writes a crash report file and then
 * passes the exception on to the default handler that was set before init ran. That earlier
 * handler is captured once, at init time, so the usual handling still follows every report.
 */
package com.alritro.repository.util;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to {@code <dir>/crash_<time>.txt}, then hands it on to the
 * handler that was installed before.
 */
public final class CrashLogger {

    private CrashLogger() {
    }

    public static void init(String crashDirPath) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Names have one-second resolution, so two crashes in the same second get the same
            // file name.
            String time = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss", Locale.US).format(new Date());
            File file = new File(crashDirPath, "crash_" + time + ".txt");
            // When the directory cannot be created the report is skipped, but the exception is
            // still handed on below.
            if (FileUtils.createOrExistsDir(crashDirPath)) {
                try (PrintWriter pw = new PrintWriter(new FileWriter(file))) {
                    pw.println("Time: " + time);
                    pw.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
                    pw.println("Thread: " + thread.getName());
                    throwable.printStackTrace(pw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
