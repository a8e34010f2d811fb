/*
 * Handles "disConnectWebSocket" by asking HandleTaskService to run two tasks, type 10 and then
 * type 14, each through its own Intent. Nothing is sent back to the page.
 */
package app.bridge;

import android.content.Intent;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.service.HandleTaskService;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class DisconnectWebSocketCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "disConnectWebSocket";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        //停止Connect WebSocket
        Intent intent = new Intent(activity, HandleTaskService.class);
        intent.putExtra("taskType", 10);
        HandleTaskService.startTaskService(activity, intent);
        // A fresh Intent is built for the second task, so each service start carries exactly one
        // taskType extra.
        Intent intent2 = new Intent(activity, HandleTaskService.class);
        intent2.putExtra("taskType", 14);
        HandleTaskService.startTaskService(activity, intent2);
    }
}
