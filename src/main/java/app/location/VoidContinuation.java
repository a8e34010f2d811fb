package app.location;

/**
 * Shared, stateless continuation that discards the task outcome and returns null.
 */
public final class VoidContinuation implements p7.b {
  public static final VoidContinuation INSTANCE = new VoidContinuation();
  @Override public final Object then(p7.k_2 task) { return null; }
}
