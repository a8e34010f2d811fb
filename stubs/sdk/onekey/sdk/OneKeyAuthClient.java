/*
 * Stand-in for the carrier one-key login SDK (the mobile operators' number-verification sign-in
 * service), which no registry serves and which needs the operator's network and an app licence.
 * It lets the app run without it: every request reports that one-key login is unavailable, so the
 * app falls back to its other ways of signing in.
 */
package onekey.sdk;

import android.app.Activity;
import android.content.Context;

public final class OneKeyAuthClient {

    public static final String UNAVAILABLE = "one-key login is unavailable";

    /** Answer to a request: on success token is the operator's sign-in token, else message says why. */
    public interface Callback {
        void onResult(boolean success, String token, String message);
    }

    private static final OneKeyAuthClient INSTANCE = new OneKeyAuthClient();

    private OneKeyAuthClient() {
    }

    public static OneKeyAuthClient getInstance() {
        return INSTANCE;
    }

    /** Pre-authorization: checks that the current SIM's operator can sign the number in. */
    public void init(Context context, boolean enableLog, Callback callback) {
        callback.onResult(false, null, UNAVAILABLE);
    }

    /** Opens the operator's sign-in page and answers with its token. */
    public void login(Activity activity, Callback callback) {
        callback.onResult(false, null, UNAVAILABLE);
    }

    public void release() {
    }
}
