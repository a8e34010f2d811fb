package app.location;

import app.location.h2_2;
import app.location.p2_2;

/**
 * zza hands back the holder, and zzc completes the source with null.
 */
public final class ListenerRegistration2 implements h2_2 {
  public final r6.j_2 holder;
  public final com.google.android.gms.tasks.TaskCompletionSource completionSource;
  public ListenerRegistration2(p2_2 service, r6.j_2 holder, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
    super();
    this.holder = holder;
    this.completionSource = completionSource;
  }
  @Override public final r6.j_2 zza() {
    return holder;
  }
  /**
   * This always throws, so the holder can never be swapped.
   */
  @Override public final void zzb(r6.j_2 info) { throw new IllegalStateException(); }
  @Override public final void zzc() {
    completionSource.trySetResult(null);
  }
}
