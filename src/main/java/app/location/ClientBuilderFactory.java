package app.location;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
  @Override
  public final com.google.android.gms.common.api.Api.Client buildClient(
      Context context,
      Looper looper,
      com.google.android.gms.common.internal.ClientSettings clientSettings,
      Object clientOptions,
      r6.e_2 connectedListener,
      r6.m_2 connectFailedListener) {
        com.google.android.gms.common.api.Api.ApiOptions.NoOptions locationClientOptions=(com.google.android.gms.common.api.Api.ApiOptions.NoOptions)clientOptions;  
    // Each call builds a new LocationClient with the given looper and listeners.
    return new LocationClient(context,looper,clientSettings,connectedListener,connectFailedListener);
  }
}
