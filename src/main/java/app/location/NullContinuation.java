/*
 * Shared stateless Continuation whose then ignores the finished task and always returns null.
 */
package app.location;


public final class NullContinuation implements com.google.android.gms.tasks.Continuation {
  public static final NullContinuation INSTANCE = new NullContinuation();
  @Override public final Object then(com.google.android.gms.tasks.Task task) { return null; }
}
