package app.bridge;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.command.entity.WechatShareUrlEntity;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.BitmapUtils;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.ThreadPoolUtils;

import registry.CommandRegistration;
import app.audio.WeChatShare;

/**
 * 微信URL分享
 */
@CommandRegistration(ICommand.class)
public class WechatShareUrlCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "wechatShareUrl";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {

        ThreadPoolUtils.getSinglePool().execute(() -> shareEntity(reqParams, activity));
    }

    private void shareEntity(String reqParams, BaseActivity activity) {
        WechatShareUrlEntity entity = JsonUtils.toBean(reqParams, WechatShareUrlEntity.class);

        if (entity.getThumb().startsWith("http://") || entity.getThumb().startsWith("https://"))
            Glide.with(activity).asBitmap()
                    .load(entity.getThumb())
                    .into(new ThumbTarget(this, entity));
        else {
            // These decoded bytes are shared as they are, without the recompression the remote
            // path applies.
            byte[] b = Base64.decode(entity.getThumb(), Base64.NO_WRAP);
            WeChatShare.getInstance().shareUrl(entity.getTitle(), entity.getDesc(), b, entity.getUrl());
        }
    }

    /**
     * A Glide target that completes the share once the remote thumbnail is decoded. Only
     * onResourceReady is overridden, so a failed load ends without any share.
     */
    public class ThumbTarget extends SimpleTarget<Bitmap> {
        private final WechatShareUrlCommand command;
        private final WechatShareUrlEntity entity;

        public ThumbTarget(WechatShareUrlCommand command, WechatShareUrlEntity entity) {
            this.command = command;
            this.entity = entity;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The bitmap is converted to bytes by BitmapUtils before being handed to WeChatShare,
            // along with the entity captured at construction.
            byte[] b = BitmapUtils.compressBmpToBytes(resource);
            WeChatShare.getInstance().shareUrl(entity.getTitle(), entity.getDesc(), b, entity.getUrl());
        }
    }
}
