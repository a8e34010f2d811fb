/*
 * Saves a file that the page sends as JSON, with a "fileName" field and a base64 "file" field,
 * into the app's external Downloads directory. The page gets the saved path back, or "false" on
 * failure. On API 29 and above the write happens directly; below that, WRITE_EXTERNAL_STORAGE is
 * requested first. saveBase64File decodes and writes the data, and isInsideDir keeps the target
 * within that directory.
 */
package app.bridge;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import permission.PermissionCallback;
import registry.CommandRegistration;
import timber.log.Timber;

@CommandRegistration(ICommand.class)
public class ExportFileCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "exportFile";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        Timber.tag("SaveFileCmd").d("exec:%s", data);
        // The target directory is resolved before the version branch, so both the direct path and
        // the post-permission path write to the same place.
        String dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBase64File(data, dir, callBack);
        } else {
            activity.doPermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            saveBase64File(data, dir, callBack);
                        }

                        @Override
                        public void onRequestPermissionFail() {
                            // A denial answers "false", the same string used when a write fails.
                            if (callBack != null) {
                                callBack.onCallBack("false");
                            }
                        }
                    });
        }
    }

    public final void saveBase64File(String data, String dir, CallBackFunction callBack) {
        try {
            // optString turns missing keys into empty strings. An empty fileName makes the target
            // the directory itself, and isInsideDir rejects it because its canonical path lacks
            // the trailing separator.
            String fileName = new JSONObject(data).optString("fileName");
            String base64Data = new JSONObject(data).optString("file");
            File file = new File(dir + "/" + fileName);
            // A name such as "../x.txt" resolves outside dir, so the method returns here without
            // writing anything and without calling back.
            if (!isInsideDir(new File(dir), file)) {
                return;
            }
            Timber.tag("SaveFileCmd").d("fileName:%s", fileName);
            Timber.tag("SaveFileCmd").d("base64Data:%s", base64Data);
            Timber.tag("SaveFileCmd").d("file:%s", file);
            // Invalid base64 throws IllegalArgumentException here; the catch below reports it as
            // "false".
            byte[] buffer = Base64.decode(base64Data, Base64.NO_WRAP);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(buffer);
            }
            if (callBack != null) {
                callBack.onCallBack(dir + "/" + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onCallBack("false");
            }
        }
    }

    /**
     * Compares canonical paths, which resolves ".." segments and symlinks. The trailing separator
     * keeps a sibling such as ".../Download2/f" from passing as inside ".../Download".
     */
    private static boolean isInsideDir(File base, File file) throws java.io.IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

}
