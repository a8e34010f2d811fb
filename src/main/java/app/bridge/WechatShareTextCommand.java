/*
 * Sends the page's data string unchanged as text through the WeChatShare helper, once the target
 * app's package is found to be installed. If it is not installed, a localized toast is shown and
 * nothing is shared. The share runs on the caller's thread and no reply is sent.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.AppStateUtils;

import app.audio.WeChatShare;
import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class WechatShareTextCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "wechatShareText";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        boolean installed = AppStateUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            activity.showCommonToast(activity.getString(R.string.wechat_not_installed));
            return;
        }
        WeChatShare.getInstance().shareText(data);
    }
}
