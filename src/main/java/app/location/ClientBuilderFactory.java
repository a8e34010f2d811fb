package app.location;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends q6.a_2.a_3 {
  @Override
  public final q6.a_2.f buildClient(
      Context context,
      Looper looper,
      t6.d_2 clientSettings,
      Object clientOptions,
      r6.e_2 connectedListener,
      r6.m_2 connectFailedListener) {
        q6.a_2.d_2.d_3 locationClientOptions=(q6.a_2.d_2.d_3)clientOptions;  
    // Each call builds a new LocationClient with the given looper and listeners.
    return new LocationClient(context,looper,clientSettings,connectedListener,connectFailedListener);
  }
}
