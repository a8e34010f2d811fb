/*
 * Runnable base that calls doWork while holding the owner's lock. It skips the work if the thread
 * was interrupted and passes any RuntimeException to the owner's error handler.
 */
package app.connect;

import androidx.annotation.WorkerThread;

public abstract class LockedTask implements Runnable {
    public final LockedOwner owner;
    public LockedTask(LockedOwner owner, ConnectionStateCallbacks state) {
        this.owner = owner;
    }
    @WorkerThread
    @Override
    public final void run() {
        // 加锁
        LockedOwner.getLock(owner).lock();
        try {
            // 线程没有中断，则执行任务
            if (!Thread.interrupted()) {
                doWork();
            }
        } catch (RuntimeException e) {
            // 处理异常
            LockedOwner.getErrorHandler(owner).handle(e);
        } finally {
            // 释放锁
            LockedOwner.getLock(owner).unlock();
        }
    }
    @WorkerThread
    public abstract void doWork();
}
