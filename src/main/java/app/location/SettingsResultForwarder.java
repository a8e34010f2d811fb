package app.location;

import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultForwarder extends AssistantDataSource {
  public final r6.d_2 resultHolder;

  public SettingsResultForwarder(r6.d_2 resultHolder) {
    this.resultHolder = resultHolder;
  }

  @Override
  public final void onSettingsResult(LocationSettingsResult result) {
    // Passes the whole result through without checking its status.
    resultHolder.setResult(result);
  }
}
