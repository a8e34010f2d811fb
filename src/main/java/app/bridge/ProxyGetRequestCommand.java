/*
 * Proxies a GET request from the page to a backend and returns the result as a ResEntity JSON
 * string. The page's JSON becomes a ReqEntity whose extra headers are merged into GApp's header
 * map. Its path is rewritten by the first matching prefix from getApiProxyObject, or put after
 * getApiProxyDefault when nothing matches. HttpClient then performs the call, and both the success
 * and failure paths always invoke the callback once.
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

import network.HttpClient;
import network.ResponseCallback;
import registry.CommandRegistration;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * GET方式代理请求
 */
@CommandRegistration(ICommand.class)
public class ProxyGetRequestCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "proxyGetRequest";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        proxyGet(reqParams, callBack);
    }

    /**
     * Holds all of exec's work, so the raw request JSON can be passed in directly.
     */
    public final void proxyGet(String reqParams, CallBackFunction callBack) {
        ReqEntity entity = JsonUtils.toBean(reqParams, ReqEntity.class);

        List<ReqPair> list = entity.getReqHeaders();
        Map<String, String> headers = GApp.getIns().getHeaders();
        if (list != null) {
            for (ReqPair pair : list) {
                // Headers sent by the page overwrite shared entries that have the same key.
                headers.put(pair.getKey(), pair.getValue());
            }
        }
        String url = "";
        JSONObject proxyObj = GApp.getIns().getApiProxyObject();
        Iterator<String> prefixes = proxyObj.keys();
        while (prefixes.hasNext()) {
            String prefix = prefixes.next();
            if (entity.getReqPath().startsWith(prefix)) {
                url = proxyObj.optString(prefix) + entity.getReqPath().substring(prefix.length());
                break;
            }
        }
        if (StringUtils.isEmpty(url)) {
            url = GApp.getIns().getApiProxyDefault() + entity.getReqPath();
        }
        HttpClient.getInstance().requestByGet(url, entity.getReqParams(), headers, new ResponseCallback() {
            @Override
            public void onSuccess(int taskId, String response) {
                ResEntity resEntity = new ResEntity();
                // Any onSuccess reports code 200, with the body carried unchanged as data.
                resEntity.setCode(200);
                resEntity.setData(response);
                callBack.onCallBack(JsonUtils.toString(resEntity));
            }

            @Override
            public void onFailed(int taskId, int errorCode, String errorMsg) {
                ResEntity resEntity = new ResEntity();
                // On failure, HttpClient's errorCode and errorMsg are copied into the reply, and
                // data is left unset.
                resEntity.setCode(errorCode);
                resEntity.setMsg(errorMsg);
                callBack.onCallBack(JsonUtils.toString(resEntity));
            }
        },0);
    }
}
