/*
 * Builds the location API client when the API framework asks for one, returning a zzdz made from
 * the context, looper, client settings and both connection listeners.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.location.zzdz;

public final class ClientBuilderFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
  @Override
  public final com.google.android.gms.common.api.Api.Client buildClient(
      Context context,
      Looper looper,
      com.google.android.gms.common.internal.ClientSettings clientSettings,
      Object clientOptions,
      com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener,
      com.google.android.gms.common.api.internal.OnConnectionFailedListener connectFailedListener) {
        // The options must be NoOptions; any other options type makes this cast throw
        // ClassCastException before the client is built.
        com.google.android.gms.common.api.Api.ApiOptions.NoOptions locationClientOptions=(com.google.android.gms.common.api.Api.ApiOptions.NoOptions)clientOptions;  
    return new zzdz(context,looper,clientSettings,connectedListener,connectFailedListener);
  }
}
