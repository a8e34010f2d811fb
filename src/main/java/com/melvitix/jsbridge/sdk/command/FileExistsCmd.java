/*
 * Replies "1" through the callback if the named file exists inside the app's external downloads
 * directory, and "0" otherwise. The page sends a path relative to that directory. A resolved path
 * that leaves the directory, such as "../x", gets "0" even when that file exists.
 */
package com.melvitix.jsbridge.sdk.command;

import android.os.Environment;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.alritro.repository.mvp.base.BaseActivity;

import java.io.File;
import java.io.IOException;

import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class FileExistsCmd implements ICommand {

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String data, CallBackFunction function) {
        String path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File filePath = new File(path, data);
        if (isInside(filePath, new File(path)) && filePath.exists()) {
            function.onCallBack("1");
        } else {
            function.onCallBack("0");
        }
    }

    private static boolean isInside(File file, File dir) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Canonical paths resolve ".." and links first. Appending the separator stops a
            // sibling such as ".../Download2" from matching a base of ".../Download".
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the reply is "0".
            return false;
        }
    }

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return CmdConstants.FILE_EXISTS;
    }

}
