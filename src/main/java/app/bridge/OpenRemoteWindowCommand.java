/*
 * Opens a new WebViewClientActivity for a URL supplied by the page. exec parses the request into a
 * WindowBean and stores its params in MMKV. It then merges the request's web headers into the map
 * from GApp's getHeaders and moves to the UI thread to launch the window. openWindow is public and
 * static, so it can also be called with a WindowBean that is already parsed.
 */
package app.bridge;

import android.content.Intent;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.bean.WindowBean;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.WebViewClientActivity;
import com.google.gson.Gson;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;

import registry.CommandRegistration;
import app.util4.MmkvUtil;

import java.util.List;
import java.util.Map;

/**
 * 从远程的域打开一个WebView 窗口
 */
@CommandRegistration(ICommand.class)
public class OpenRemoteWindowCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "openRemoteWindow";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        WindowBean entity = JsonUtils.toBean(reqParams, WindowBean.class);
        // The params are written under key "params" in the "bridge_file_key" store before the
        // launch is queued, so they are in place by the time the new window starts.
        MmkvUtil.INSTANCE.put("params", entity.getParams(),"bridge_file_key");

        Map<String, String> headers = GApp.getIns().getHeaders();
        List<ReqPair> list = entity.getWebHeaders();
        // A null header list is skipped. A header whose key already exists in the map replaces the
        // old value.
        if(list != null){
            for(ReqPair pair : list){
                headers.put(pair.getKey(),pair.getValue());
            }
        }
        // The activity is started on the UI thread. The launch receives the page's own header
        // list, not the merged map.
        activity.runOnUiThread(() -> openWindow(activity, entity, list));
    }

    public static void openWindow(BaseActivity activity, WindowBean entity, List<ReqPair> webHeaders) {
        // The receiving activity must read these same extra keys: "obj" for the URL and "obj_j"
        // for the action bar flag.
        Intent holderIntent = new Intent(activity, WebViewClientActivity.class);
        holderIntent.putExtra("obj", entity.getUrl());
        holderIntent.putExtra("obj_j", entity.isShowActionBar());
        holderIntent.putExtra("show_close_title", entity.isShowCloseTitle());
        holderIntent.putExtra("window_title", entity.getWindowTitle());
        // Gson serializes a null list as the string "null", so this extra is present even when the
        // page sends no headers.
        holderIntent.putExtra("header_params", new Gson().toJson(webHeaders));
        activity.startActivity(holderIntent);
    }

}
