/*
 * Shares an image through the WeChatShare helper. exec first checks that the target app's package
 * is installed and shows a localized toast if it is not. Otherwise it parses the entity, decodes
 * its hdImageData from base64 and passes the bytes to shareImage, all on a single-thread pool. No
 * reply reaches the page.
 */
package app.bridge;

import android.util.Base64;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.R;
import com.meltelor.danaai.command.entity.WechatShareImageEntity;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.AppStateUtils;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.ThreadPoolUtils;

import app.audio.WeChatShare;
import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class WechatShareImageCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "wechatShareImage";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        boolean installed = AppStateUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            activity.showCommonToast(activity.getString(R.string.wechat_not_installed));
            return;
        }
        // A single-thread pool runs shares one after another and keeps JSON parsing and base64
        // decoding off the caller's thread.
        ThreadPoolUtils.getSinglePool().execute(() -> shareImageToWechat(data));
    }

    public static void shareImageToWechat(String data) {
        WechatShareImageEntity entity = JsonUtils.toBean(data, WechatShareImageEntity.class);
        byte[] scaleData = Base64.decode(entity.getHdImageData(), Base64.NO_WRAP);
        WeChatShare.getInstance().shareImage(scaleData);
    }

}
