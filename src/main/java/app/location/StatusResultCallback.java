/*
 * Adapts a finished Task to a ResultHolder, so Task-based calls can serve a caller that expects a
 * ResultHolder. Success, cancellation and failure are checked in that order, and each is mapped to
 * a Status.
 */
package app.location;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback implements com.google.android.gms.tasks.OnCompleteListener {
  public final com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder resultHolder;

  public StatusResultCallback(com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder resultHolder) {
    this.resultHolder = resultHolder;
  }

  @Override
  public final void onComplete(com.google.android.gms.tasks.Task task) {
    com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder resultHolder = this.resultHolder;
    if (task.isSuccessful()) {
        // The task's own result value is ignored; only the fact of success matters here.
        resultHolder.setResult(Status.RESULT_SUCCESS);
    } else if (task.isCanceled()) {
        // Cancellation is reported as a failed result carrying RESULT_CANCELED, not as an internal
        // error.
        resultHolder.setFailedResult(Status.RESULT_CANCELED);
    } else {
        Exception exception = task.getException();
              // A com.google.android.gms.common.api.ApiException exception carries its own status, which is forwarded. Any other failure
              // reports an internal error.
              if(exception instanceof com.google.android.gms.common.api.ApiException)
        {
      resultHolder.setFailedResult(((com.google.android.gms.common.api.ApiException) exception).getStatus());
        }
        else {
            resultHolder.setFailedResult(Status.RESULT_INTERNAL_ERROR);
        }
    }
  }
}
