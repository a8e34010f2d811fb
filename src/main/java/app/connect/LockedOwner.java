package app.connect;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Owner of the lock the {@link LockedTask}s run under, and of the handler for their failures. */
public abstract class LockedOwner {

    /** Receives what a task threw. */
    public interface ErrorHandler {
        void handle(RuntimeException e);
    }

    private final Lock lock = new ReentrantLock();
    private final ErrorHandler errorHandler;

    protected LockedOwner(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public static Lock getLock(LockedOwner owner) {
        return owner.lock;
    }

    public static ErrorHandler getErrorHandler(LockedOwner owner) {
        return owner.errorHandler;
    }
}
