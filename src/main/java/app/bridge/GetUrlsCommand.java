/*
 * Answers the "getUrls" bridge call with whatever GApp's getLocalUrls returns. The request
 * parameters are ignored and the command keeps no state.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

/**
 * 获得URL列表
 */
@CommandRegistration(ICommand.class)
public class GetUrlsCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "getUrls";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        // The reply is sent synchronously, inside exec, before it returns.
        callBack.onCallBack(GApp.getIns().getLocalUrls());
    }
}
