/*
 * Saves a base64-encoded image from the page to the photo album and answers "true" or "false". On
 * Android 10 and up the save goes straight to the IO pool. Below that, WRITE_EXTERNAL_STORAGE is
 * requested first, and a denial reports failure from the single-thread pool. The decoding and
 * writing are done in saveToAlbum.
 */
package app.bridge;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.ImageUtils;
import com.alritro.repository.util.ThreadPoolUtils;

import permission.PermissionCallback;
import registry.CommandRegistration;

/**
 * 保存图片到相册
 */
@CommandRegistration(ICommand.class)
public class SavePictureCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "savePicture";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, CallBackFunction callBack) {
        // On Q and above no storage permission is requested before saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbumInBackground(reqParams, callBack);
        } else {
            activity.doPermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            saveBase64Picture(reqParams, callBack);
                        }

                        @Override
                        public void onRequestPermissionFail() {
                            // The failure reply is sent from the single pool instead of inside the
                            // permission callback.
                            ThreadPoolUtils.getSinglePool().execute(() -> notifySaveFailed(callBack));
                        }
                    });
        }

    }

    /**
     * Only hands off to saveToAlbumInBackground. Like the Q path, it does its work on the IO pool.
     */
    public static void saveBase64Picture(String data, CallBackFunction callBack) {
        saveToAlbumInBackground(data, callBack);
    }

    public static void saveToAlbumInBackground(String data, CallBackFunction callBack) {
        ThreadPoolUtils.getIoPool().execute(() -> saveToAlbum(data, callBack));
    }

    /**
     * Runs on the calling thread. Input with characters outside the base64 alphabet throws
     * IllegalArgumentException, and bytes that do not form a bitmap give null. Both cases report
     * "false".
     */
    public static void saveToAlbum(String data, CallBackFunction callBack) {
        Bitmap bitmap;
        try {
            bitmap = ImageUtils.bytes2Bitmap(Base64.decode(data, Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            notifySaveFailed(callBack);
            return;
        }
        // The image is always saved as JPEG, whatever its original format, and a null result from
        // save2Album counts as failure.
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) == null) {
            notifySaveFailed(callBack);
            return;
        }
        // A null callback is allowed on every path, and then nothing is sent.
        if (callBack != null)
            callBack.onCallBack("true");
    }

    private static void notifySaveFailed(CallBackFunction callback) {
        if (callback != null)
            callback.onCallBack("false");
    }
}
