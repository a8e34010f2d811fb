/*
 * Holds one executor service, built once at class load, whose threads come from a factory named
 * with the GAC_Executor prefix.
 */
package app.connect;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    public static final ExecutorService executor =
        com.google.android.gms.internal.base.zat.zaa().zac(2, new com.google.android.gms.common.util.concurrent.NumberedThreadFactory("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return executor;
    }
}
