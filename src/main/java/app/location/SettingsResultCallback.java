/*
 * Completes a settings-check task: the result's Status decides the outcome, and on success the
 * task receives a LocationSettingsResponse wrapping the whole result.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultCallback extends AssistantDataSource {
        public final com.google.android.gms.tasks.TaskCompletionSource completer;
	
	public SettingsResultCallback(com.google.android.gms.tasks.TaskCompletionSource completer) {
          this.completer=completer;
	}

	@Override
	public final void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
            
		// If the status is a failure, the task fails with an ApiException and the response object
		// is discarded.
		com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(locationSettingsResult.getStatus(), new com.google.android.gms.location.LocationSettingsResponse(locationSettingsResult), this.completer);

	}
    }
