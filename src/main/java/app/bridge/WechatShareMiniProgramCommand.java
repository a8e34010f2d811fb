/*
 * Shares a mini-program card through the WeChatShare helper, using the page's pagePath, title,
 * desc and originalId plus base64-decoded image data. Parsing and decoding run on the calling
 * thread, and only the share call is posted to the UI thread. Unlike the image and text commands,
 * no installed-app check is made.
 */
package app.bridge;

import android.util.Base64;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.command.entity.WechatShareMiniProgramEntity;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;

import app.audio.WeChatShare;
import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class WechatShareMiniProgramCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "wechatShareMiniProgram";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        WechatShareMiniProgramEntity entity = JsonUtils.toBean(data, WechatShareMiniProgramEntity.class);
        // Invalid base64 throws IllegalArgumentException here, before anything is posted.
        byte[] scaleData = Base64.decode(entity.getHdImageData(), Base64.NO_WRAP);
        activity.runOnUiThread(()->{
            WechatShareMiniProgramCommand.shareMiniProgram2(entity, scaleData);
        });
    }

    public static void shareMiniProgram2(WechatShareMiniProgramEntity entity, byte[] scaleData) {
        WeChatShare.getInstance().shareMiniProgram(entity.getPagePath(), entity.getTitle(), entity.getDesc(), entity.getOriginalId(), scaleData);
    }
}
