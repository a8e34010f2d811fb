/*
 * Downloads a file for the page through HttpClient into the app's external Downloads folder,
 * reporting progress and the final result over the bridge. The request is parsed into a
 * DownloadEntity, which supplies the path, file name, file id and extra headers. Headers and URL
 * are resolved the same way as in the other proxy commands. Before any network call, the file name
 * must resolve inside the Downloads folder. While the download runs, progress goes to the page's
 * "downloadProgress" handler, tagged with the file id. At the end, callBack receives one ResEntity
 * JSON string.
 */
package app.bridge;

import android.os.Environment;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.DownloadEntity;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.melvitix.jsbridge.sdk.bean.UploadEntity;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;

import network.HttpClient;
import network.StringCallback;
import registry.CommandRegistration;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 下载文件代理请求
 */
@CommandRegistration(ICommand.class)
public class ProxyDownloadRequestCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "proxyDownloadRequest";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        proxyDownload(activity, webView, reqParams, callBack);
    }

    /**
     * Holds all of exec's work and is reachable directly with the activity, web view and raw
     * request JSON.
     */
    public final void proxyDownload(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        DownloadEntity entity = JsonUtils.toBean(reqParams, DownloadEntity.class);

        List<ReqPair> list = entity.getReqHeaders();
        Map<String, String> headers = GApp.getIns().getHeaders();
        if (list != null) {
            for (ReqPair pair : list) {
                // Headers from the page replace shared headers that have the same key.
                headers.put(pair.getKey(), pair.getValue());
            }
        }

        // Kept in a local so the progress callback, which runs later, can tag each update with it.
        String fileId = entity.getFileId();

        // This is the app-specific external Downloads directory, and it becomes both the download
        // target and the base for the containment check.
        String path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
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
        // When no prefix matched, the default base is put in front of the full path.
        if (StringUtils.isEmpty(url)) {
            url = GApp.getIns().getApiProxyDefault() + entity.getReqPath();
        }
        // A name that escapes the folder is answered with code -1 and no data, and the method
        // returns before HttpClient is called.
        if (!isInsideFolder(path, entity.getFileName())) {
            ResEntity resEntity = new ResEntity();
            resEntity.setCode(-1);
            callBack.onCallBack(JsonUtils.toString(resEntity));
            return;
        }
        HttpClient.getInstance().downloadFile(url, path, entity.getFileName(), headers, new StringCallback() {
            @Override
            public void onError(int taskId) {
                ResEntity resEntity = new ResEntity();
                // The code here is the taskId passed to onError, not an HTTP status.
                resEntity.setCode(taskId);
                callBack.onCallBack(JsonUtils.toString(resEntity));
            }

            @Override
            public void onSuccess(String data) {
                ResEntity resEntity = new ResEntity();
                resEntity.setCode(200);
                resEntity.setData(data);
                callBack.onCallBack(JsonUtils.toString(resEntity));
            }

            @Override
            public void onProgressChange(int progress) {
                // This local shadows the outer DownloadEntity. UploadEntity serves as the progress
                // payload, and callHandler pushes every change, separately from the single final
                // callBack.
                UploadEntity entity = new UploadEntity();
                entity.setFileId(fileId);
                entity.setProgress(progress);
                webView.callHandler("downloadProgress", JsonUtils.toString(entity));
            }
        });
    }

    /**
     * Both paths are resolved canonically, so "..", "." and symlinks are normalised before
     * comparing. The target must start with the base plus a separator, so neither the folder
     * itself nor a sibling such as "Download2" passes. An empty or null name returns true, and an
     * IOException counts as outside. Example: folder "/a/Download" with "sub/f.txt" gives
     * "/a/Download/sub/f.txt" and passes, while "../f.txt" gives "/a/f.txt" and fails.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return true;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
