/*
 * Replays a LifecycleCallback through each lifecycle step its fragment has already passed. The
 * fragment's state number decides how far the replay goes: above 0 create, at least 2 start, 3
 * resume, 4 stop and 5 destroy.
 */
package app.connect;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleReplayRunnable implements Runnable {
    public final LifecycleFragment fragment;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleReplayRunnable(LifecycleFragment lifecycleFragment, LifecycleCallback lifecycleCallback, String str) {
        this.fragment = lifecycleFragment;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    @Override
    public final void run() {
        if (LifecycleFragment.getState(this.fragment) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle bundle = null;
            // The create bundle is the sub-bundle stored under this key, or null when the fragment
            // has no saved bundle.
            if (LifecycleFragment.getSavedBundle(this.fragment) != null) {
                bundle = LifecycleFragment.getSavedBundle(this.fragment).getBundle(this.key);
            }
            lifecycleCallback.onCreate(bundle);
        }
        // The state is read again before each step. For example, state 3 yields onCreate, onStart
        // and onResume, but not onStop.
        if (LifecycleFragment.getState(this.fragment) >= 2) {
            this.callback.onStart();
        }
        if (LifecycleFragment.getState(this.fragment) >= 3) {
            this.callback.onResume();
        }
        if (LifecycleFragment.getState(this.fragment) >= 4) {
            this.callback.onStop();
        }
        if (LifecycleFragment.getState(this.fragment) >= 5) {
            this.callback.onDestroy();
        }
    }
}
