/*
 * Handles the bridge command "proxyPostRequest". The page's JSON request is decoded and its
 * headers are merged into the GApp header map. Its path is rewritten through the same prefix proxy
 * table used for stream GETs, and then a POST is sent, with an empty body replaced by "{}". Two
 * URL patterns raise the shared client's timeout before the call, and both callbacks restore the
 * builder. The reply is JSON with code 200 and the decoded body, or with the failure code and
 * message.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ReqEntity;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.UnicodeUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.HttpClient;
import network.ResponseCallback;
import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class ProxyPostCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return "proxyPostRequest";
    }

    @Override
    public void exec(final BaseActivity activity, final BridgeWebView webView, final String json, final CallBackFunction callBackFunction) {

        proxyPost(json, callBackFunction);

    }


    public final void proxyPost(String json, CallBackFunction callback) {

        ReqEntity reqEntity = JsonUtils.toBean(json, ReqEntity.class);

        //兼容桥接请求添加 headers
        List<ReqPair> headers = reqEntity.getReqHeaders();
        Map<String, String> mHeaders = GApp.getIns().getHeaders();
        if (headers != null) {
            for (ReqPair pair : headers) {
                mHeaders.put(pair.getKey(), pair.getValue());
            }
        }

        // The first proxy key that prefixes the request path wins. If none matches, the default
        // base is prepended below.
        Iterator<String> iterator = GApp.getIns().getApiProxyObject().keys();
        String path = "";
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (reqEntity.getReqPath().startsWith(key)) {
                path = GApp.getIns().getApiProxyObject().optString(key) + reqEntity.getReqPath().substring(key.length());
                break;
            }
        }

        if (StringUtils.isEmpty(path)) {
            path = GApp.getIns().getApiProxyDefault() + reqEntity.getReqPath();
        }

        // path is reassigned above, so it is not effectively final and cannot be captured by the
        // anonymous callback. url is captured in its place.
        String url = path;

        String data = reqEntity.getReqParams();
        if (StringUtils.isEmpty(data)) {
            data = "{}";
        }

        // Long-running endpoints get a longer client timeout, reset after the response
        if (url.contains("upload_file_by_url")) {
            HttpClient.getInstance().setClientTimeout(300L, TimeUnit.SECONDS);
        }

        // This check runs after the upload check, so a URL containing both patterns ends with 600
        // seconds.
        if (url.contains("chat_message/aiTranslate")) {
            HttpClient.getInstance().setClientTimeout(600L, TimeUnit.SECONDS);
        }

        HttpClient.getInstance().requestByPostObj(url, data, mHeaders, new ResponseCallback() {

            @Override
            public void onFailed(int type, int code, String message) {

                ResEntity resEntity = new ResEntity();
                resEntity.setCode(code);
                resEntity.setMsg(message);

                callback.onCallBack(JsonUtils.toString(resEntity));

                // These are the same two patterns used for the timeout setup, so a request that
                // raised the timeout restores the builder whether it fails or succeeds.
                if (url.contains("upload_file_by_url")|| url.contains("chat_message/aiTranslate")) {
                    HttpClient.getInstance().resetBuilder();
                }
            }

            @Override
            public void onSuccess(int type, String data) {

                ResEntity resEntity = new ResEntity();
                resEntity.setCode(200);
                resEntity.setData(UnicodeUtils.unicodeDecode(data));

                callback.onCallBack(JsonUtils.toString(resEntity));

                if (url.contains("upload_file_by_url")|| url.contains("chat_message/aiTranslate")) {
                    HttpClient.getInstance().resetBuilder();
                }
            }

        }, 0);

    }

}
