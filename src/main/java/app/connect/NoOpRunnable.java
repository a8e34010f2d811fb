/*
 * Runnable whose run does nothing, exposed as one shared static instance.
 */
package app.connect;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public void run() { }
}
