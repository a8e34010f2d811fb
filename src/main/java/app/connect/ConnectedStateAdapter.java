package app.connect;

/**
 * Exposes the client's connected state through com.google.android.gms.common.internal.GmsClientEventManager.GmsClientEventState.
 */
public final class ConnectedStateAdapter implements com.google.android.gms.common.internal.GmsClientEventManager.GmsClientEventState {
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
