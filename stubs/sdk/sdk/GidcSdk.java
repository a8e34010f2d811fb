package sdk;

import android.content.Context;
import android.util.Log;

import com.alritro.repository.base.BaseApplication;

import java.io.File;

/**
 * Stand-in for the maker's Gidc platform SDK, which no registry serves. The app calls only
 * {@link #uploadCrashFile()} (from UploadFileWorker at start-up): the platform's crash collection
 * is not reachable here, so the call finds the crash logs that CrashLogger wrote under
 * {@code <externalCacheDir>/crash}, reports how many wait, and leaves them in place (the app's
 * "clear cache" removes them).
 */
public final class GidcSdk {

    private static final String TAG = "GidcSdk";

    private static final GidcSdk INSTANCE = new GidcSdk();

    private GidcSdk() {
    }

    public static GidcSdk getInstance() {
        return INSTANCE;
    }

    /**
     * @return the number of crash logs waiting for upload
     */
    public int uploadCrashFile() {
        Context context = BaseApplication.getInstance();
        File cacheDir = context == null ? null : context.getExternalCacheDir();
        if (cacheDir == null) {
            return 0;
        }
        File[] files = new File(cacheDir, "crash").listFiles(File::isFile);
        int count = files == null ? 0 : files.length;
        if (count > 0) {
            Log.i(TAG, count + " crash log(s) kept; no crash collection service is available");
        }
        return count;
    }
}
