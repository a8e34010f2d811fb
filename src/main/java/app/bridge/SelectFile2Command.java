/*
 * Opens a file chooser for the page, using the request string as the MIME filter. exec sets
 * BridgeSdk's upload flag, then on the UI thread asks the hosting activity to choose a file. The
 * JavaScript callback is passed along for the result.
 */
package app.bridge;

import android.text.TextUtils;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.MainActivity;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

/**
 * 选取文件
 */
@CommandRegistration(ICommand.class)
public class SelectFile2Command implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "selectFile2";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        BridgeSdk.getInstance().setUploadFlag(true);

        activity.runOnUiThread(() -> chooseFile2(reqParams, activity, callBack));
    }

    public static void chooseFile2(String accept, BaseActivity activity, CallBackFunction jsCallback) {
        String[] mediaTypes = {"*/*"};
        if (!TextUtils.isEmpty(accept)) {
            mediaTypes = new String[]{accept};
        }
        // Only MainActivity and Bridge2Activity are handled. Any other host ignores the call, and
        // the callback never fires.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).chooseFile(jsCallback, mediaTypes);
        } else if (activity instanceof Bridge2Activity) {
            ((Bridge2Activity) activity).chooseFile(jsCallback, mediaTypes);
        }
    }
}
