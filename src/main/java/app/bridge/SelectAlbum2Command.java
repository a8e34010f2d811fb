/*
 * Opens a photo picker for the page. exec sets BridgeSdk's upload flag, then on the UI thread asks
 * the hosting activity to open its album. The JavaScript callback is passed along to receive the
 * chosen result later.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.MainActivity;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

/**
 * 选取照片
 */
@CommandRegistration(ICommand.class)
public class SelectAlbum2Command implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "selectAlbum2";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        // The flag is set on the calling thread, before the UI-thread hop.
        BridgeSdk.getInstance().setUploadFlag(true);

        activity.runOnUiThread(() -> openAlbum2(activity, callBack));
    }

    public static void openAlbum2(BaseActivity activity, CallBackFunction jsCallback) {
        // Only MainActivity and Bridge2Activity hosts are handled. Any other activity does
        // nothing, and the callback is never invoked.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openAlbum(jsCallback);
        } else if (activity instanceof Bridge2Activity) {
            ((Bridge2Activity) activity).openAlbum(jsCallback);
        }
    }
}
