/*
 * Uploads images that the page sends as base64 strings. Each reqFiles entry is decoded and written
 * to a new UUID-named .jpg in the app's external Pictures directory. The files then go out as one
 * multipart upload to a URL resolved from the API proxy table. exec parses the JSON on the calling
 * thread and hands the rest to the IO pool. Upload callbacks reply with ResEntity JSON and forward
 * progress to the page's "uploadProgress" handler on the UI thread. Written files are deleted on
 * each reported outcome.
 */
package app.bridge;

import android.os.Environment;
import android.util.Base64;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.bean.UploadEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.FileIoUtils;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.ThreadPoolUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import registry.CommandRegistration;
import network.HttpClient;
import network.UploadCallback;

@CommandRegistration(ICommand.class)
public class ProxyUploadBlobCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "proxyUploadBlobRequest";
    }

    /**
     * Sends the page an UploadEntity JSON carrying the request's fileId and the current progress
     * value.
     */
    private static void sendUploadProgress(String fileId, int progress, BridgeWebView web) {
        UploadEntity entity = new UploadEntity();
        entity.setFileId(fileId);
        entity.setProgress(progress);
        web.callHandler("uploadProgress", JsonUtils.toString(entity));
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        submitUploadBlob(activity, bridgeWebView, data, callBack);
    }

    public final void submitUploadBlob(BaseActivity activity, BridgeWebView web, String data, CallBackFunction callBack) {
        // The JSON parse and the directory lookup run on the caller's thread; only the file
        // writing and the upload run on the IO pool.
        UploadEntity entity = JsonUtils.toBean(data, UploadEntity.class);
        String path = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        ThreadPoolUtils.getIoPool().execute(() -> {
            uploadBlobFiles(entity, path, callBack, activity, web);
        });
    }

    /**
     * 将base64格式的图片转换为文件后上传
     */
    private void uploadBlobFiles(UploadEntity entity, String path, CallBackFunction callBack, BaseActivity activity, BridgeWebView web) {
        // Declared outside the try so the catch block can delete any files already written.
        Map<String, File> files = new HashMap<>();
        try {
            List<ReqPair> reqHeaders = entity.getReqHeaders();
            Map<String, String> headers = GApp.getIns().getHeaders();
            // Page headers are written over the app's default headers, so a page key replaces any
            // default with the same name.
            if (reqHeaders != null) {
                for (ReqPair reqPair : reqHeaders) {
                    headers.put(reqPair.getKey(), reqPair.getValue());
                }
            }
            List<ReqPair> reqParams = entity.getReqParams();
            Map<String, String> params = null;
            // params stays null when the page sends no reqParams, and is passed to the upload as
            // null.
            if (reqParams != null) {
                params = new HashMap<>();
                for (ReqPair reqPair : reqParams) {
                    params.put(reqPair.getKey(), reqPair.getValue());
                }
            }
            String fileId = entity.getFileId();
            List<ReqPair> reqFiles = entity.getReqFiles();
            // Missing or empty reqFiles ends with code 810 and a localized message, before any
            // file is written.
            if (reqFiles == null || reqFiles.isEmpty()) {
                ResEntity resEntity = new ResEntity();
                resEntity.setCode(810);
                resEntity.setMsg(activity.getString(R.string.err_no_upload_file));
                callBack.onCallBack(JsonUtils.toString(resEntity));
                return;
            }
            for (ReqPair reqPair : reqFiles) {
                // Accepts both data URLs and bare base64. "data:image/png;base64,AAAA" splits into
                // two parts and the second is decoded; "AAAA" gives one part, which is decoded as
                // is. Every file gets a .jpg name whatever type the data declares.
                String[] ary = reqPair.getValue().split("base64,");
                byte[] bytes = ary.length>1?Base64.decode(ary[1], Base64.NO_WRAP):Base64.decode(ary[0], Base64.NO_WRAP);

                File file = new File(path, StringUtils.createUUID() + ".jpg");
                // Files are keyed by the pair's key, so duplicate keys leave only the later file
                // in the upload map.
                if (FileIoUtils.writeFileFromBytesByStream(file, bytes)) {
                    files.put(reqPair.getKey(), file);
                } else {
                    ResEntity resEntity = new ResEntity();
                    resEntity.setCode(800);
                    resEntity.setMsg("Read File Fail!");
                    // On a failed write, all files written so far and the partial one are deleted
                    // before answering code 800.
                    deleteFiles(files);
                    file.delete();
                    callBack.onCallBack(JsonUtils.toString(resEntity));
                    return;
                }
            }

            String proxyUrl = "";
            // Uses the first proxy key that reqPath starts with and replaces that prefix with the
            // key's mapped base. For example, with "/api" mapped to base B, "/api/up" becomes B +
            // "/up". When several keys match, iteration order decides which one wins.
            Iterator<String> keys = GApp.getIns().getApiProxyObject().keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (entity.getReqPath().startsWith(key)) {
                    proxyUrl = GApp.getIns().getApiProxyObject().optString(key) + entity.getReqPath().substring(key.length());
                    break;
                }
            }
            // With no matching key, the default proxy base is put in front of the whole reqPath.
            if (StringUtils.isEmpty(proxyUrl)) {
                proxyUrl = GApp.getIns().getApiProxyDefault() + entity.getReqPath();
            }
            HttpClient.getInstance().uploadFile(proxyUrl, params, files, headers, new UploadCallback() {
                @Override
                public void onError(int code, String message) {
                    deleteFiles(files);
                    ResEntity resEntity = new ResEntity();
                    resEntity.setCode(code);
                    resEntity.setMsg(message);
                    callBack.onCallBack(JsonUtils.toString(resEntity));
                }

                @Override
                public void onSuccess(String data) {
                    deleteFiles(files);
                    ResEntity resEntity = new ResEntity();
                    resEntity.setCode(200);
                    resEntity.setData(data);
                    callBack.onCallBack(JsonUtils.toString(resEntity));
                }

                @Override
                public void onProgressChange(int progress) {
                    // WebView calls belong on the UI thread, so each progress report is posted
                    // there before reaching the page.
                    activity.runOnUiThread(() -> {
                        sendUploadProgress(fileId, progress, web);
                    });
                }

            });
        } catch (Exception e) {
            // Any exception in the steps above deletes the written files and answers code 800 with
            // the exception's message.
            e.printStackTrace();
            deleteFiles(files);
            ResEntity resEntity = new ResEntity();
            resEntity.setCode(800);
            resEntity.setMsg(e.getMessage());
            callBack.onCallBack(JsonUtils.toString(resEntity));
        }
    }

    private static void deleteFiles(Map<String, File> files) {
        for (File f : files.values()) {
            f.delete();
        }
    }

}
