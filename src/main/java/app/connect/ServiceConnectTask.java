/*
 * Handles the outcome of a service connection for one ClientManager. It looks up the manager's
 * ApiRequestContext by key and returns early if none is registered. On success it marks the
 * manager connected, then either delegates to getRemoteServiceWithAccount when the client requires
 * sign-in, or requests the service directly with no account and the connectionless scopes. If the
 * connection fails, or that direct request throws SecurityException, the context's pending calls
 * are failed.
 */
package app.connect;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectTask implements Runnable {

    public final ClientManager manager;
    public final ConnectionResult result;

    public ServiceConnectTask(ClientManager manager, ConnectionResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void run() {
        ApiRequestContext c = MapHelper.getClientMap(manager.clientMap).get(ClientManager.getKey(manager));
        if (c == null)
            return;
        if (result.isSuccess()) {
            // 连接建立成功，需要检查客户端是否已经登录
            ClientManager.setConnected(manager, true);
            if (ClientManager.getClient(manager).requiresSignIn()) {
                ClientManager.getRemoteServiceWithAccount(manager);
                return;
            }

            // 无需登录，直接获取远程服务
            try {
                ClientManager.getClient(manager).getRemoteService(null, ClientManager.getClient(manager).getScopesForConnectionlessNonSignIn());
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                // The client is disconnected before the pending calls are failed, so it is not
                // left half-connected without a service.
                ClientManager.getClient(manager).disconnect("Failed to get service from broker.");
                c.failPendingCalls(new ConnectionResult(10), null);
            }
        } else {
            c.failPendingCalls(result, null);
        }
    }
}
