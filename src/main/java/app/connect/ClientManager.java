/*
 * Holds one client with its key, account accessor and scopes, plus a connected flag that callers
 * set through setConnected. getRemoteServiceWithAccount reads that flag and the accessor to decide
 * whether to ask the client for its remote service. The MapHelper of connections by key is kept as
 * a public field for code that looks them up.
 */
package app.connect;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/**
 * The service connection of one API's client: once connected, a client that needs sign-in asks
 * for the remote service with the account and scopes it was given.
 */
public final class ClientManager {
    public final MapHelper clientMap;
    private final Api.Client client;
    private final Object key;
    private final IAccountAccessor accountAccessor;
    private final Set<Scope> scopes;
    private boolean connected;

    public ClientManager(MapHelper clientMap, Api.Client client, Object key, IAccountAccessor accountAccessor, Set<Scope> scopes) {
        this.clientMap = clientMap;
        this.client = client;
        this.key = key;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
    }

    public static Api.Client getClient(ClientManager manager) {
        return manager.client;
    }

    public static Object getKey(ClientManager manager) {
        return manager.key;
    }

    public static void setConnected(ClientManager manager, boolean connected) {
        manager.connected = connected;
    }

    public static void getRemoteServiceWithAccount(ClientManager manager) {
        // Nothing happens until setConnected(true) has run, and nothing ever happens when the
        // accessor is null.
        if (manager.connected && manager.accountAccessor != null) {
            manager.client.getRemoteService(manager.accountAccessor, manager.scopes);
        }
    }
}
