/*
 * Bridges the page's "connectWebSocket" call to a background task. exec asks for the record-audio
 * permission. When it is granted, HandleTaskService starts with task type 11; when it is refused,
 * the page gets code 401 at once. The callback is kept in a field so that onEventMainThread, which
 * receives event-bus messages later, can answer the same page call when a message with eventType
 * 16 arrives. exec must therefore run first: events that arrive while the field is still null are
 * dropped.
 */
package app.bridge;

import android.Manifest;
import android.content.Intent;
import android.os.BaseBundle;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.service.HandleTaskService;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import event.EventMessage;
import permission.PermissionCallback;
import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class ConnectWebSocketCommand implements ICommand {

    /**
     * Holds the callback from the most recent exec. Each new exec overwrites it, so only the
     * latest page call receives event replies.
     */
    public CallBackFunction callback;

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "connectWebSocket";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        callback = callBack;
        activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, new PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                startConnectService(activity);
            }

            @Override
            public void onRequestPermissionFail() {
                // A denial answers with code 401 and passes false as the second argument; the
                // settings path below sends the same reply.
                ResEntity entity = new ResEntity();
                entity.setCode(401);
                if (callBack!=null) {
                    callBack.onCallBack(JsonUtils.toString(entity), false);
                }
            }

            @Override
            public void onRequestPermissionSetting() {
                ResEntity entity = new ResEntity();
                entity.setCode(401);
                if (callBack!=null) {
                    callBack.onCallBack(JsonUtils.toString(entity), false);
                }
            }
        });

    }
    /**
     * 启动connect WebSocket连接的服务
     */
    public final void startConnectService(BaseActivity activity) {
        Intent intent = new Intent(activity, HandleTaskService.class);
        intent.putExtra("taskType", 11);
        HandleTaskService.startTaskService(activity, intent);
    }
    @Override
    public void onEventMainThread(EventMessage msg) {
        // Ignores every event until exec has stored a callback.
        if (callback==null)return;
        BaseBundle bundle = msg.getBundle();
        int t = bundle.getInt("eventType");
        if(t == 16){
            int code = bundle.getInt("code");
            ResEntity entity = new ResEntity();
            // Status 202 from the event becomes a 200 reply carrying data {"connected":"1"}. Any
            // other code, for example 500, is passed through unchanged with no data.
            if (code == 202) {
                entity.setCode(200);
                Map<String, String> obj = new HashMap<>();
                obj.put("connected", "1");
                entity.setData(JsonUtils.toString(obj));
            } else {
                entity.setCode(code);
            }
            // The stored callback is not cleared afterwards, so each later eventType 16 message
            // calls it again.
            callback.onCallBack(JsonUtils.toString(entity));

        }
    }
}
