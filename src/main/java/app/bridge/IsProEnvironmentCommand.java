/*
 * Tells the page which environment flag the client was built with. It reads
 * BooleanConstants.isProEnvironment and replies with a string, not a boolean.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import app.util3.BooleanConstants;
import registry.CommandRegistration;

/**
 * 返回当前环境客户端的环境标志
 */
@CommandRegistration(ICommand.class)
public class IsProEnvironmentCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "isProEnvironment";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        // The static flag is read on every call. Example: true gives "1" and false gives "0".
        // Request parameters play no part.
        if (BooleanConstants.isProEnvironment)
            callBack.onCallBack("1");
        else
            callBack.onCallBack("0");
    }
}
