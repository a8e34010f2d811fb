/*
 * Turns the page's "logout" call into an EventMessage with code 3, posted on the default EventBus.
 * Whatever subscribes to that event carries out the logout.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import event.EventMessage;
import registry.CommandRegistration;

/**
 * 退出登录
 */
@CommandRegistration(ICommand.class)
public class LogoutCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "logout";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        // The callback is never invoked, so the JavaScript side gets no answer from this command.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(3));
    }
}
