/*
 * Sink for settings results that passes the LocationSettingsResult unchanged to a ResultHolder,
 * for the ResultHolder-based API rather than a Task.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultForwarder extends AssistantDataSource {
  public final com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder resultHolder;

  public SettingsResultForwarder(com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder resultHolder) {
    this.resultHolder = resultHolder;
  }

  @Override
  public final void onLocationSettingsResult(LocationSettingsResult result) {
    resultHolder.setResult(result);
  }
}
