package app.connect;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.lang.ref.WeakReference;

/**
 * Carries one result transform: the transform itself, the client the result belongs to (so the
 * handler can leave it once done), and the main-thread handler the outcome is posted to.
 */
public final class CallbackHandler {

    /** TRUE on a thread while it runs a transform, where blocking on a result is not allowed. */
    public static final ThreadLocal<Boolean> inTransform = new ThreadLocal<>();

    private volatile ResultTransform transformer;
    private final WeakReference<CarrierUtils> client;
    private final Handler handler;

    public CallbackHandler(ResultTransform transformer, WeakReference<CarrierUtils> client) {
        this.transformer = transformer;
        this.client = client;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static ResultTransform getTransformer(CallbackHandler callbackHandler) {
        return callbackHandler.transformer;
    }

    public static Handler getHandler(CallbackHandler callbackHandler) {
        return callbackHandler.handler;
    }

    public static WeakReference<CarrierUtils> getClient(CallbackHandler callbackHandler) {
        return callbackHandler.client;
    }

    /** The transform has used [result]: it is released, if it holds resources. */
    public static void releaseResult(CallbackHandler callbackHandler, Result result) {
        BasePendingResult.zal(result);
    }

    /** Drops the transform, so no outcome is delivered any more. */
    public void release() {
        transformer = null;
    }
}
