/*
 * Answers the page's take-picture command. exec turns the request text into a camera type and has
 * the current activity open its camera with the page's callback.
 */
package app.bridge;

import android.text.TextUtils;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.CmdConstants;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.MainActivity;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

/**
 * 拍照：the page's camera type (2 the photo-translate camera, else the system camera)
 */
@CommandRegistration(ICommand.class)
public class TakePicture2Command implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return CmdConstants.TAKE_PICTURE2;
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        BridgeSdk.getInstance().setUploadFlag(true);
        // Only plain digits count: "2" gives 2, while "", "-1" or "x" give -1. Digits beyond the
        // int range make parseInt throw.
        int type = !TextUtils.isEmpty(reqParams) && TextUtils.isDigitsOnly(reqParams) ? Integer.parseInt(reqParams) : -1;

        // openCamera2 runs on the UI thread whichever thread exec is called on.
        activity.runOnUiThread(() -> openCamera2(type, activity, callBack));
    }

    /**
     * For any activity other than MainActivity or Bridge2Activity, nothing opens and jsCallback is
     * left unused.
     */
    public static void openCamera2(int type, BaseActivity activity, CallBackFunction jsCallback) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openCamera(jsCallback, type);
        } else if (activity instanceof Bridge2Activity) {
            ((Bridge2Activity) activity).openCamera(jsCallback, type);
        }
    }
}
