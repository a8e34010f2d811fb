/*
 * Handles the bridge command "proxyGetRequestForStream". It decodes the page's JSON request and
 * merges its headers into the header map from GApp. It then rewrites the request path through the
 * app's proxy prefix table and issues a GET that answers with a stream. A successful stream is
 * read in full, Base64-encoded and sent back to the page on the main thread as JSON with code 200.
 * A failure is sent back with the client's code and message.
 */
package app.bridge;

import android.util.Base64;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ReqEntity;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.LogUtils2;
import com.alritro.repository.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.HttpClient;
import network.StreamCallback;
import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class ProxyGetStreamCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return "proxyGetRequestForStream";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqJson, CallBackFunction callBackFunction) {
        proxyGetForStream(reqJson, callBackFunction);
    }

    public final void proxyGetForStream(String reqJson, CallBackFunction callback) {

        // The code below assumes reqJson parses to a non-null entity with a non-null reqPath,
        // since both are used without checks.
        ReqEntity reqEntity = JsonUtils.toBean(reqJson, ReqEntity.class);

        //兼容桥接请求添加 headers
        List<ReqPair> headers = reqEntity.getReqHeaders();
        // Page headers are put into the map returned by GApp, so a page header with an existing
        // key replaces the app's value for this request.
        Map<String, String> mHeaders = GApp.getIns().getHeaders();
        if (headers != null) {
            for (ReqPair pair : headers) {
                mHeaders.put(pair.getKey(), pair.getValue());
            }
        }

        // The first proxy key, in iterator order, that prefixes the request path wins, and only
        // that prefix is replaced by the mapped value. For example, key "/api" mapped to "X" turns
        // "/api/users" into "X/users".
        Iterator<String> iterator = GApp.getIns().getApiProxyObject().keys();
        String path = "";
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (reqEntity.getReqPath().startsWith(key)) {
                path = GApp.getIns().getApiProxyObject().optString(key) + reqEntity.getReqPath().substring(key.length());
                break;
            }
        }

        // If no key matched, or the mapped result was empty, the default proxy base is prepended
        // to the unchanged path.
        if (StringUtils.isEmpty(path)) {
            path = GApp.getIns().getApiProxyDefault() + reqEntity.getReqPath();
        }

        HttpClient.getInstance().requestByGetForStream(path, reqEntity.getReqParams(), mHeaders, new StreamCallback() {


            @Override
            public void onFailed(int type, int code, String message) {
                ResEntity resEntity = new ResEntity();
                resEntity.setCode(code);
                resEntity.setMsg(message);
                callback.onCallBack(JsonUtils.toString(resEntity));
            }

            @Override
            public void onSuccess(int type, InputStream data) {

                // There is no subscribeOn, so reading and encoding run on whichever thread calls
                // onSuccess. Only the result is moved to the main thread by observeOn.
                Observable.create((ObservableOnSubscribe<String>) emitter -> {

                            byte[] fileBytes = DensityUtil.inputStream2Bytes(data);

                            // Base64.DEFAULT wraps output lines, so the data string sent to the
                            // page can contain line breaks.
                            String base64EncodedFile = Base64.encodeToString(fileBytes, Base64.DEFAULT);

                            // The stream is closed only after it has been read. A close failure is
                            // only logged, and the encoded data is still emitted.
                            try {
                                data.close();
                            } catch (IOException e) {
                                LogUtils2.i(e.getMessage());
                            }

                            emitter.onNext(base64EncodedFile);

                        })
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {

                            ResEntity resEntity = new ResEntity();
                            resEntity.setCode(200);
                            resEntity.setData(s);
                            callback.onCallBack(JsonUtils.toString(resEntity));

                        }, throwable -> {

                            // Any exception thrown while reading or encoding lands here. The reply
                            // carries the message, but no code is set on it.
                            LogUtils2.i(throwable.getMessage());
                            ResEntity resEntity = new ResEntity();
                            resEntity.setMsg(throwable.getMessage());
                            callback.onCallBack(JsonUtils.toString(resEntity));

                        });

            }

        }, 0);
    }


}
