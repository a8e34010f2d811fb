/*
 * Runnable that calls ConnectionManager.cleanUp for its owner while holding the owner's lock, and
 * releases the lock in finally even when cleanup throws.
 */
package app.connect;

public final class LockedCleanupTask implements Runnable {

    public final ConnectionManager owner;

    public LockedCleanupTask(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConnectionManager.getLock(owner).lock();
        try {
            ConnectionManager.cleanUp(owner);
        } finally {
            ConnectionManager.getLock(owner).unlock();
        }

    }
}
