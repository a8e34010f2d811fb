/*
 * Shared stateless Continuation that returns null for any task, used to turn a task's outcome into
 * a Void result.
 */
package app.location;

public final class VoidContinuation implements com.google.android.gms.tasks.Continuation {
  public static final VoidContinuation INSTANCE = new VoidContinuation();
  @Override public final Object then(com.google.android.gms.tasks.Task task) { return null; }
}
