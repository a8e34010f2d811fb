package com.alritro.repository.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pools: one single-thread pool (tasks run in order) and one IO pool.
 */
public final class ThreadPoolUtils {

    private static ExecutorService singlePool;
    private static ExecutorService ioPool;

    private ThreadPoolUtils() {
    }

    public static synchronized ExecutorService getSinglePool() {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public static synchronized ExecutorService getIoPool() {
        if (ioPool == null) {
            ioPool = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 1);
        }
        return ioPool;
    }
}
