/*
 * Maps a permission keyword sent by the page to an Android runtime permission and asks the
 * activity to request it. The page receives "1" when the permission is granted, "0" when it is
 * denied and "-1" when the permission-settings callback fires. Each call requests exactly one
 * permission.
 */
package app.bridge;

import android.Manifest;
import android.os.Build;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import permission.PermissionCallback;
import registry.CommandRegistration;

/**
 * 请求权限
 */
@CommandRegistration(ICommand.class)
public class RequestPermissionCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        String[] permissions;
        // Matching is exact and case-sensitive, so "camera" falls to the final else. Unknown
        // keywords return without any callback.
        if ("RECORD_AUDIO".equals(reqParams))
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        else if ("CAMERA".equals(reqParams))
            permissions = new String[]{Manifest.permission.CAMERA};
        else if ("MEDIA_STORAGE".equals(reqParams))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 (Q) up, MEDIA_STORAGE is answered "1" at once with no prompt.
                // Below Q it requests WRITE_EXTERNAL_STORAGE.
                callBack.onCallBack("1");
                return;
            } else
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        else if ("CALL_PHONE".equals(reqParams))
            permissions = new String[]{Manifest.permission.CALL_PHONE};
        else if ("READ_CONTACTS".equals(reqParams))
            permissions = new String[]{Manifest.permission.READ_CONTACTS};
        else if ("LOCATION".equals(reqParams))
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        else
            return;
        // Whichever PermissionCallback method the activity calls decides the single reply sent to
        // the page.
        activity.doPermissionRequest(permissions, new PermissionCallback() {

            @Override
            public void onRequestPermissionSetting() {
                // "-1" is separate from "0", so the page can tell this settings case apart from a
                // plain denial.
                callBack.onCallBack("-1");
            }

            @Override
            public void onRequestPermissionSuccess() {
                callBack.onCallBack("1");
            }

            @Override
            public void onRequestPermissionFail() {
                callBack.onCallBack("0");
            }
        });
    }

    @Override
    public String name() {
        return "requestPermission";
    }
}
