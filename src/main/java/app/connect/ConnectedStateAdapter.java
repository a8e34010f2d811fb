package app.connect;

/**
 * Exposes the client's connected state through t6.b0_2.
 */
public final class ConnectedStateAdapter implements t6.b0_2 {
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
