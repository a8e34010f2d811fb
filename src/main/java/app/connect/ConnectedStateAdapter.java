package app.connect;

/**
 * Exposes the client's connected state to the client event manager (common.internal.zaj).
 */
public final class ConnectedStateAdapter implements com.google.android.gms.common.internal.zaj {
    public final ApiClient client;

    public ConnectedStateAdapter(ApiClient apiClient) {
        this.client = apiClient;
    }

    @Override
    public final boolean isConnected() {
        // Reads live state on each call; nothing is cached.
        return this.client.isConnected();
    }
}
