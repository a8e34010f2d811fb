/*
 * Opens a file, given by absolute path, in another app through an ACTION_VIEW intent, with the
 * MIME type chosen from the file's extension. Files that are missing or that resolve inside the
 * app's private data directory are refused with code 810. An extension with no known type, or a
 * type no installed app can view, gets code 811. Errors go back to the page as a JSON ResEntity,
 * and a successful launch sends no reply.
 */
package com.melvitix.jsbridge.sdk.command;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ResEntity;
import com.meltelor.danaai.libbase.R;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class OpenFileCmd implements ICommand {

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String data, CallBackFunction function) {
        File file = new File(data);
        // The data-directory check keeps private app files from being handed to other apps.
        if (file.exists() && !isInAppDataDir(activity, file)) {
            // Takes the text after the last dot, lower-cased, so "/sdcard/a.PDF" gives "pdf". With
            // no dot, lastIndexOf returns -1 and the whole path is used.
            String ext = data.substring(data.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
            String mimeType = StringUtils.getMimeType(ext);
            // A result of "/" is treated as no known type and reported as unsupported.
            if (!mimeType.equals("/")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = UriUtils.file2Uri(file);
                intent.setDataAndType(uri, mimeType);
                // The read grant lets the receiving app open the URI that file2Uri produced.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ResEntity resEntity = new ResEntity();
                    resEntity.setCode(811);
                    resEntity.setMsg(activity.getString(R.string.file_not_support_read));
                    function.onCallBack(JsonUtils.toString(resEntity));
                }
            } else {
                ResEntity resEntity = new ResEntity();
                resEntity.setCode(811);
                resEntity.setMsg(activity.getString(R.string.file_not_support_read));
                function.onCallBack(JsonUtils.toString(resEntity));
            }
        } else {
            ResEntity resEntity = new ResEntity();
            resEntity.setCode(810);
            resEntity.setMsg(activity.getString(R.string.file_not_exit));
            function.onCallBack(JsonUtils.toString(resEntity));
        }

    }

    private static boolean isInAppDataDir(BaseActivity activity, File file) {
        try {
            String base = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            // If a path cannot be resolved, this returns true, so the file is refused rather than
            // opened.
            return true;
        }
    }

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return CmdConstants.OPEN_FILE;
    }

}
