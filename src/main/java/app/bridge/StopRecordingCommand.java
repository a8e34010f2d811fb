/*
 * Handles the bridge command "stopRecordingAudio" by starting HandleTaskService with taskType 10,
 * the same request StartRecordingCommand sends before a restart. No permission is requested and
 * the callback is never called, so the page gets no reply from this command.
 */
package app.bridge;

import android.content.Intent;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.service.HandleTaskService;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class StopRecordingCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return "stopRecordingAudio";
    }

    @Override
    public void exec(final BaseActivity activity, final BridgeWebView webView, final String data, final CallBackFunction callBackFunction) {

        Intent intent = new Intent(activity, HandleTaskService.class);
        intent.putExtra("taskType", 10);
        HandleTaskService.startTaskService(activity,intent);

    }

}
