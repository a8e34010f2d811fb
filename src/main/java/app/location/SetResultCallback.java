/*
 * Binder status callback that completes the stored task once onResult arrives.
 * TaskUtil.setResultOrApiException sets the stored object as the result for a successful Status
 * and otherwise fails the task with an ApiException built from that Status.
 */
package app.location;

import com.google.android.gms.common.api.Status;

public final class SetResultCallback extends com.google.android.gms.common.api.internal.IStatusCallback.Stub {
  public final Object resultObject;
  public final com.google.android.gms.tasks.TaskCompletionSource completionSource;
  public SetResultCallback(Object resultObject, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
    super();
    this.resultObject = resultObject;
    this.completionSource = completionSource;
  }
  @Override public final void onResult(Status status) {
    com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(status, resultObject, completionSource);
  }
}
