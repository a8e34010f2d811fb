/*
 * Uploads the one file that BridgeSdk holds as its pending upload Uri. The Uri is converted to a
 * File and posted with the page's headers and params to a URL resolved from the API proxy table.
 * Unlike the blob command, everything up to the upload call runs on the calling thread. The shared
 * HttpClient timeout is raised to ten minutes for this upload, and resetBuilder is called in both
 * result callbacks. Progress reaches the page through "uploadProgress", tagged with the page's
 * fileId.
 */
package app.bridge;

import android.net.Uri;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.bean.UploadEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.UriUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import registry.CommandRegistration;
import network.HttpClient;
import network.UploadCallback;

@CommandRegistration(ICommand.class)
public class ProxyUploadCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "proxyUploadRequest";
    }


    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        uploadProxyFile(activity, bridgeWebView, data, callBack);
    }

    /**
     * 将BridgeSdk中的待上传文件通过代理地址上传
     */
    public final void uploadProxyFile(BaseActivity activity, BridgeWebView web, String data, CallBackFunction callBack) {
        Uri uri = BridgeSdk.getInstance().getUploadUri();
        // With no pending Uri, the page gets code 810 and the localized message, and the request
        // data is never parsed.
        if (uri == null) {
            ResEntity resEntity = new ResEntity();
            resEntity.setCode(810);
            resEntity.setMsg(activity.getString(R.string.err_no_upload_file));
            callBack.onCallBack(JsonUtils.toString(resEntity));
            return;
        }
        UploadEntity entity = JsonUtils.toBean(data, UploadEntity.class);
        List<ReqPair> reqHeaders = entity.getReqHeaders();
        // Page headers override defaults that share a name, as in the blob upload.
        Map<String, String> headers = GApp.getIns().getHeaders();
        if (reqHeaders!=null) {
            for (ReqPair reqPair : reqHeaders) {
                headers.put(reqPair.getKey(), reqPair.getValue());
            }
        }
        List<ReqPair> reqParams = entity.getReqParams();
        Map<String, String> params=null;
        if(reqParams!=null){
            params = new HashMap<>();
            for (ReqPair reqPair:reqParams){
                params.put(reqPair.getKey(), reqPair.getValue());
            }
        }
        String fileId = entity.getFileId();
        //URI->File
        File uploadFile = UriUtils.uri2File(uri);
        List<ReqPair> reqFiles = entity.getReqFiles();
        Map<String, File> files = new HashMap<>();
        // Only one file is ever sent. Its part name comes from the first reqFiles entry, further
        // entries are ignored, and with no entries the part is named "files".
        if(reqFiles!=null && !reqFiles.isEmpty()){
            files.put(reqFiles.get(0).getKey(), uploadFile);
        }else{
            files.put("files", uploadFile);
        }
        String proxyUrl = "";
        // Same lookup as the blob upload: the first key that reqPath starts with has its prefix
        // replaced by the mapped base; otherwise the default base is put in front of reqPath.
        Iterator<String> keys = GApp.getIns().getApiProxyObject().keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (entity.getReqPath().startsWith(key)) {
                proxyUrl = GApp.getIns().getApiProxyObject().optString(key) + entity.getReqPath().substring(key.length());
                break;
            }
        }
        if (StringUtils.isEmpty(proxyUrl)) {
            proxyUrl = GApp.getIns().getApiProxyDefault() + entity.getReqPath();
        }
        // 10*60 seconds is 600 s, or ten minutes. It is set on the shared client before the
        // upload, and resetBuilder follows in both onSuccess and onError.
        HttpClient.getInstance().setClientTimeout(10*60L, TimeUnit.SECONDS);
        HttpClient.getInstance().uploadFile(proxyUrl, params, files, headers, new UploadCallback() {

            @Override
            public void onSuccess(String data) {
                HttpClient.getInstance().resetBuilder();
                ResEntity resEntity = new ResEntity();
                resEntity.setCode(200);
                resEntity.setData(data);
                callBack.onCallBack(JsonUtils.toString(resEntity));
            }

            @Override
            public void onError(int code, String message) {
                HttpClient.getInstance().resetBuilder();
                ResEntity resEntity = new ResEntity();
                resEntity.setCode(code);
                resEntity.setMsg(message);
                callBack.onCallBack(JsonUtils.toString(resEntity));
            }

            @Override
            public void onProgressChange(int progress) {
                // This local entity shadows the request entity and carries only fileId and
                // progress for the page.
                UploadEntity entity = new UploadEntity();
                entity.setFileId(fileId);
                entity.setProgress(progress);
                web.callHandler("uploadProgress", JsonUtils.toString(entity));
            }

        });

    }

}
