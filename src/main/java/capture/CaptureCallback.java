package capture;

import com.google.zxing.Result;

/** Receives what a {@link CaptureManager} decoded. */
public interface CaptureCallback {

    /**
     * @param scanResult the decoded code
     * @param result its text
     * @return true when the callback has handled the result itself; false lets the manager go on:
     *     scan again when continuous, otherwise return the text as SCAN_RESULT and close the screen
     */
    boolean onResultCallback(Result scanResult, String result);
}
