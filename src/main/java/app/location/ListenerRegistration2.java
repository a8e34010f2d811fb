/*
 * Registration record for a zzdz listener: zza hands back the stored ListenerHolder, zzb always
 * throws IllegalStateException, and zzc completes the stored task with null.
 */
package app.location;

import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.internal.location.zzdz;

public final class ListenerRegistration2 implements zzdr {
  public final com.google.android.gms.common.api.internal.ListenerHolder holder;
  public final com.google.android.gms.tasks.TaskCompletionSource completionSource;
  public ListenerRegistration2(zzdz service, com.google.android.gms.common.api.internal.ListenerHolder holder, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
    super();
    this.holder = holder;
    this.completionSource = completionSource;
  }
  @Override public final com.google.android.gms.common.api.internal.ListenerHolder zza() {
    return holder;
  }
  @Override public final void zzb(com.google.android.gms.common.api.internal.ListenerHolder info) { throw new IllegalStateException(); }
  @Override public final void zzc() {
    // trySetResult makes a repeated zzc call a no-op once the task is complete.
    completionSource.trySetResult(null);
  }
}
