/*
 * Handles the bridge command "startRecordingAudio". Once the audio-record permission is granted,
 * it asks HandleTaskService to open a socket whose URL is chosen from the request JSON. If a
 * recording is already running, it stops that one first. The callback from the latest exec is kept
 * in a field, and main-thread events later reply through it: type 13 carries a code and text, type
 * 14 only a code. A refused permission is answered at once with code 401.
 */
package app.bridge;

import android.Manifest;
import android.content.Intent;
import android.os.BaseBundle;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.service.HandleTaskService;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import event.EventMessage;
import permission.PermissionCallback;
import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class StartRecordingCommand implements ICommand {

    /**
     * This field is overwritten on every exec, so events are reported only to the latest caller.
     * It stays null until the first exec.
     */
    public CallBackFunction callback;

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return "startRecordingAudio";
    }

    @Override
    public void exec(final BaseActivity activity, final BridgeWebView webView, final String data, final CallBackFunction callBackFunction) {

        callback = callBackFunction;
        activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO,new PermissionCallback(){

            private void startRecordingFromCallback(String data, BaseActivity activity) {
                startRecording(data,activity);
            }

            @Override
            public void onRequestPermissionSuccess() {

                if(GApp.getIns().isRecording()){

                    // Stop the running recording first, then start again after a short delay
                    stopRecording(activity);
                    // The 500 ms delay gives the stop request, sent through the same service, time
                    // to be handled before the new start is sent.
                    webView.postDelayed(() -> startRecordingFromCallback(data,activity),500);
                } else {
                    startRecording(data,activity);
                }

            }

            @Override
            public void onRequestPermissionFail() {

                ResEntity resEntity = new ResEntity();
                resEntity.setCode(401);
                // Code 401 is used for both a refusal and a redirect to settings, so the page
                // cannot tell the two apart.
                callBackFunction.onCallBack(JsonUtils.toString(resEntity),false);

            }

            @Override
            public void onRequestPermissionSetting() {

                ResEntity resEntity = new ResEntity();
                resEntity.setCode(401);
                callBackFunction.onCallBack(JsonUtils.toString(resEntity),false);

            }
        });

    }

    public final void startRecording(String data, BaseActivity activity) {

        try {
            // Parse the JSON
            JSONObject json = new JSONObject(data);
            // The whole request is stored before the id is read, so it is saved even when a later
            // read throws and the default socket is used.
            GApp.getIns().setAsrParamsObject(json);
            // Perform actions based on the "id" value from the JSON
            if (!StringUtils.isEmpty(json.getString("id"))){
                // multiAsr requires "language_id", because getString throws without it, and passes
                // it as a query parameter. For example, language_id "en" gives the ASR host plus
                // "?language_id=en".
                if (json.getString("id").equals("multiAsr")){
                    GApp.getIns().setMultiAsrLangId(json.getString("language_id"));

                    startSocketTask(GApp.getIns().getAsrHost() + "?language_id=" + json.getString("language_id"), true,activity);

                } else if(json.getString("id").equals("customUrl")){

                    // Here the language id is optional, and an absent or empty one is stored as
                    // null. The socket URL is used as given from "url", which must be present.
                    String langId = json.optString("language_id");
                    if(!StringUtils.isEmpty(langId)){
                        GApp.getIns().setMultiAsrLangId(langId);
                    } else {
                        GApp.getIns().setMultiAsrLangId(null);
                    }

                    startSocketTask(json.getString("url"), true,activity);

                }else {
                    // Any other id is appended to the shorthand base, so id "abc" gives that base
                    // plus "abc". A missing language_id is stored as an empty string by optString.
                    String langId2 = json.optString("language_id");
                    GApp.getIns().setMultiAsrLangId(langId2);

                    startSocketTask(GApp.getIns().getAiWSShorthand() + json.getString("id"), true,activity);

                }
            }else {
                GApp.getIns().setMultiAsrLangId("");
                startSocketTask(GApp.getIns().getAsrHost(), false,activity);

            }

        } catch (JSONException e) {
            // JSON parsing error
            startSocketTask(GApp.getIns().getAsrHost(), false,activity);
        }

    }

    /**
     * isDynamic is true only for the id-based branches. The service receives the URL and the flag
     * as extras along with taskType 9.
     */
    public final void startSocketTask(String socketUrl, boolean isDynamic, BaseActivity activity) {
        Intent intent = new Intent(activity, HandleTaskService.class);
        intent.putExtra("taskType", 9);
        intent.putExtra("socketUrl", socketUrl);
        intent.putExtra("isDynamic", isDynamic);

        HandleTaskService.startTaskService(activity,intent);
    }

    /**
     * Sends the same taskType 10 as StopRecordingCommand.
     */
    public final void stopRecording(BaseActivity activity) {
        Intent intent = new Intent(activity, HandleTaskService.class);
        intent.putExtra("taskType", 10);
        HandleTaskService.startTaskService(activity,intent);
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        if(callback == null){
            return;
        }
        BaseBundle bundle = eventMessage.getBundle();
        int what = bundle.getInt("eventType");
        // Type 13 replies use the two-argument onCallBack with false, and type 14 replies use the
        // one-argument form. Other event types are ignored.
        if (what == 13) {

            int code = bundle.getInt("code");
            String text = bundle.getString("data");

            ResEntity resEntity = new ResEntity();
            resEntity.setCode(code);
            resEntity.setData(text);
            callback.onCallBack(JsonUtils.toString(resEntity),false);

        } else if (what == 14){

            int code = bundle.getInt("code");

            ResEntity resEntity = new ResEntity();
            resEntity.setCode(code);
            callback.onCallBack(JsonUtils.toString(resEntity));

        }

    }

}
