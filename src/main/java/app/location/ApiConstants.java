package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;

/**
 * The Fused Location API (the one LocationServices publishes) and the key of its client.
 */
final class ApiConstants {
    public static final Api<Api.ApiOptions.NoOptions> api = zzbi.zzb;
    public static final Api.ClientKey clientKey = (Api.ClientKey) api.zab();
}
