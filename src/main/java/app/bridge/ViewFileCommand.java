/*
 * Opens WebViewClientActivity for the page's "viewFile" call. The raw data string goes in the
 * "obj" extra, with "obj_j" set to false and "data_1" set to true. No reply is sent.
 */
package app.bridge;

import android.content.Intent;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.WebViewClientActivity;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class ViewFileCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "viewFile";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {

        // The activity is started from the UI thread, whichever thread exec was called on.
        activity.runOnUiThread(()->{
            openViewFile(activity, data);
        });
    }

    public static void openViewFile(BaseActivity activity, String data) {
        Intent i = new Intent(activity, WebViewClientActivity.class);
        i.putExtra("obj", data);
        i.putExtra("obj_j", false);
        i.putExtra("data_1", true);
        activity.startActivity(i);
    }
}
