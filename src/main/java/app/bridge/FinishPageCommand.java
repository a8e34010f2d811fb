/*
 * Handles the page's "FinishPage" call by finishing the hosting activity. The data and callback
 * are ignored, so the page receives no reply.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

/**
 * APP方法
 * 关闭页面
 */
@CommandRegistration(ICommand.class)
public class FinishPageCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "FinishPage";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {

        activity.finish();
    }
}
