/*
 * Joins its arguments into one message and prints it to logcat; when the shared Config has a file
 * prefix, it also hands a time-stamped line to a background executor that appends it to a daily
 * file. The executor has a single thread, so file lines are written in call order and off the
 * caller's thread. Old files are pruned when a day's file is first created.
 */
package com.alritro.repository.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs to logcat and, once a file prefix is set, appends each line to
 * {@code <external cache>/log/<prefix>_<yyyy-MM-dd>.txt}, keeping {@link Config#setSaveDays} days of files.
 */
public final class LogUtils2 {

    private static final String DEFAULT_TAG = "LogUtils2";
    private static final Config CONFIG = new Config();
    private static final ExecutorService FILE_WRITER = Executors.newSingleThreadExecutor();

    private LogUtils2() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, DEFAULT_TAG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, DEFAULT_TAG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, DEFAULT_TAG, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            // Arguments are separated by single spaces, and a Throwable is written as its full
            // stack trace.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (content instanceof Throwable) {
                sb.append(Log.getStackTraceString((Throwable) content));
            } else {
                sb.append(content);
            }
        }
        String msg = sb.toString();
        Log.println(priority, tag, msg);
        if (CONFIG.filePrefix != null) {
            String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + "VDIWEA".charAt(priority - Log.VERBOSE) + "/" + tag + ": " + msg + "\n";
            FILE_WRITER.execute(() -> writeToFile(line));
        }
    }

    private static void writeToFile(String line) {
        File cacheDir = Utils.getApp().getExternalCacheDir();
        if (cacheDir == null) {
            return;
        }
        File dir = new File(cacheDir, "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File file = new File(dir, CONFIG.filePrefix + "_" + date + ".txt");
        if (!file.exists()) {
            // Pruning runs only when today's file does not exist yet, that is, before the first
            // line of each day is written.
            deleteExpired(dir);
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.e(DEFAULT_TAG, "log file write failed", e);
        }
    }

    private static void deleteExpired(File dir) {
        File[] files = dir.listFiles();
        // A saveDays of zero or below, including the default -1, keeps every file.
        if (files == null || CONFIG.saveDays <= 0) {
            return;
        }
        // With saveDays 7 the limit is now minus 604,800,000 ms, and only files with this prefix
        // that were last modified before then are deleted.
        long limit = System.currentTimeMillis() - CONFIG.saveDays * 86_400_000L;
        for (File f : files) {
            if (f.getName().startsWith(CONFIG.filePrefix + "_") && f.lastModified() < limit) {
                f.delete();
            }
        }
    }

    public static final class Config {
        /**
         * Stays null until setFilePrefix is called, and while it is null nothing is written to
         * file.
         */
        private String filePrefix;
        private int saveDays = -1;

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }
    }
}
