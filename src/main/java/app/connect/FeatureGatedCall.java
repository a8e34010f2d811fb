/*
 * Abstract ApiCallBase call whose subclasses decide, for a given request context, whether to
 * accept it and which features it requires.
 */
package app.connect;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureGatedCall extends ApiCallBase {
    public FeatureGatedCall(int i) {
        super(i);
    }

    public abstract boolean accepts(ApiRequestContext apiRequestContext);

    @Nullable
    public abstract Feature[] getRequiredFeatures(ApiRequestContext apiRequestContext);
}
