/*
 * Handles the bridge command "startSpeakingAudio". Once the audio-record permission is granted, it
 * starts HandleTaskService with taskType 12 and no other extras. The callback from the latest exec
 * is kept in a field, and events of type 15, each with a code and text, are passed back through
 * it. A refused permission is answered at once with code 401.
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

import event.EventMessage;
import permission.PermissionCallback;
import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class StartSpeakingCommand implements ICommand {

    /**
     * This field is replaced on each exec. Events that arrive before the first exec are dropped by
     * the null check below.
     */
    public CallBackFunction callback;

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return "startSpeakingAudio";
    }

    @Override
    public void exec(final BaseActivity activity, final BridgeWebView webView, final String data, final CallBackFunction callBackFunction) {

        this.callback = callBackFunction;

        activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, new PermissionCallback() {

            @Override
            public void onRequestPermissionSuccess() {

                startSpeakingTask(activity);

            }

            @Override
            public void onRequestPermissionFail() {

                ResEntity resEntity = new ResEntity();
                resEntity.setCode(401);
                // The permission callbacks reply through the captured parameter, not the field, so
                // a later exec cannot redirect this 401 answer.
                if (callBackFunction != null) {
                    callBackFunction.onCallBack(JsonUtils.toString(resEntity), false);
                }

            }

            @Override
            public void onRequestPermissionSetting() {

                ResEntity resEntity = new ResEntity();
                resEntity.setCode(401);
                if (callBackFunction != null) {
                    callBackFunction.onCallBack(JsonUtils.toString(resEntity), false);
                }

            }

        });

    }

    public final void startSpeakingTask(BaseActivity activity) {

        Intent intent = new Intent(activity, HandleTaskService.class);
        intent.putExtra("taskType", 12);

        HandleTaskService.startTaskService(activity, intent);

    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        if (callback == null) {
            return;
        }
        BaseBundle bundle = eventMessage.getBundle();
        int what = bundle.getInt("eventType");
        // Only type 15 is handled. Each such event is sent with false as the second argument, in
        // the same form as the type 13 recording results.
        if (what == 15) {

            int code = bundle.getInt("code");
            String text = bundle.getString("data");

            ResEntity resEntity = new ResEntity();
            resEntity.setCode(code);
            resEntity.setData(text);
            callback.onCallBack(JsonUtils.toString(resEntity),false);

        }

    }
}
