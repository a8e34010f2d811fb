package app.connect;

/**
 * Posted when connect() comes in while the connected state is still letting its result handlers
 * go: the client stays connected, so it is told so again.
 */
public final class ConnectionFailedTask extends LockedTask {
    public final ConnectionStateHandler handler;

    public ConnectionFailedTask(ConnectionStateHandler handler, ConnectionStateCallbacks state) {
        super(handler.manager, state);
        this.handler = handler;
    }

    @Override
    public void doWork() {
        handler.manager.apiClient.onConnected(null);
    }
}
