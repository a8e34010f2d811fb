package app.location;

import app.location.w_2;

/**
 * Shared, stateless continuation that ignores the finished task and yields null.
 */
public final class NullContinuation implements p7.b {
  public static final NullContinuation INSTANCE = new NullContinuation();
  @Override public final Object then(p7.k_2 task) { q6.a_2.g_2 clientKey = w_2.k; return null; }
}
