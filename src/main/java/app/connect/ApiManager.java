package app.connect;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the connection state of an {@link ApiClient}: its API clients, the ones that failed, and
 * the current {@link ConnectionStateCallbacks}. Tasks run on the looper's thread under the lock; a
 * task's RuntimeException is rethrown there.
 */
public final class ApiManager extends LockedOwner {

    public final ApiClient apiClient;
    public final Map<Api.AnyClientKey<?>, Api.Client> clients;
    public final Map<Api.AnyClientKey<?>, ConnectionResult> failedClients = new HashMap<>();
    private final Handler handler;
    public ConnectionStateCallbacks state;
    public ConnectionResult connectionResult;

    public ApiManager(ApiClient apiClient, Map<Api.AnyClientKey<?>, Api.Client> clients, Looper looper) {
        this(apiClient, clients, new Handler(looper));
    }

    private ApiManager(ApiClient apiClient, Map<Api.AnyClientKey<?>, Api.Client> clients, Handler handler) {
        super(e -> handler.post(() -> {
            throw e;
        }));
        this.apiClient = apiClient;
        this.clients = clients;
        this.handler = handler;
        this.state = new DisconnectedState(this);
        apiClient.manager = this;
    }

    /** Ends the connection with [result] (null after a plain disconnect): back to disconnected. */
    public void setConnectionResult(ConnectionResult result) {
        getLock(this).lock();
        try {
            connectionResult = result;
            state = new DisconnectedState(this);
            state.begin();
        } finally {
            getLock(this).unlock();
        }
    }

    /** Connects again from scratch, forgetting earlier failures. */
    public void reconnect() {
        getLock(this).lock();
        try {
            failedClients.clear();
            connectionResult = null;
            state = new ConnectionStateHandler(this);
            state.begin();
        } finally {
            getLock(this).unlock();
        }
    }

    /** Runs [task] later on the manager's thread. */
    public void post(LockedTask task) {
        handler.post(task);
    }
}
