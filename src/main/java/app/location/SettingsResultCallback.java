package app.location;

import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultCallback extends AssistantDataSource {
        public final com.google.android.gms.tasks.TaskCompletionSource completer;
	
	public SettingsResultCallback(com.google.android.gms.tasks.TaskCompletionSource completer) {
          this.completer=completer;
	}

	@Override
	public final void onSettingsResult(LocationSettingsResult locationSettingsResult) {
            
		// The result's status decides between completing with the result and completing with an
		// API exception.
		r6.u_2.setResultOrApiException(locationSettingsResult.getStatus(), new m7.l_2(locationSettingsResult), this.completer);

	}
    }
