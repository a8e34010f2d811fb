package app.connect;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    /**
     * One executor shared by every caller, created when the class loads.
     */
    public static final ExecutorService executor =
        i7.q_2.zaa().zac(2, new e7.b("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return executor;
    }
}
