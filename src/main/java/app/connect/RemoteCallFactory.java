package app.connect;

import com.google.android.gms.common.api.internal.RemoteCall;

/** Builds the parts of a listener registration. */
public final class RemoteCallFactory {

    /** The remote call that registers the listener of a {@link FeatureRemoteCall}. */
    public static final class RemoteCallBuilder {
        private final RemoteCall callback;

        public RemoteCallBuilder(RemoteCall callback) {
            this.callback = callback;
        }

        public static RemoteCall getCallback(RemoteCallBuilder builder) {
            return builder.callback;
        }
    }
}
