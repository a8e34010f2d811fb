/*
 * Keeps the current ListenerHolder under this object's monitor; zzd wraps each DeviceOrientation
 * in a DeviceOrientationNotifier and passes it to that holder.
 */
package app.location;

import androidx.annotation.GuardedBy;

import com.google.android.gms.location.DeviceOrientation;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.zzs;

public final class LocationCallbackHolder extends zzs {
    @GuardedBy("this")
    public ListenerHolder listener;

    public LocationCallbackHolder(ListenerHolder listenerHolder) {
        this.listener = listenerHolder;
    }

    public final synchronized void clearListener() {
        // The holder is cleared but the reference is kept, so later zzd calls still go to it.
        this.listener.clear();
    }

    public final synchronized void replaceListener(ListenerHolder listenerHolder) {
        ListenerHolder tmp = this.listener;
        // Passing the holder already in use does nothing, so it is not cleared while still in use;
        // a different holder clears the old one before being stored.
        if (tmp != listenerHolder) {
            tmp.clear();
            this.listener = listenerHolder;
        }
    }

    @Override                //传感器变换回调
    public final void zzd(DeviceOrientation deviceOrientation) {
        ListenerHolder tmp;
        synchronized(this) {
            tmp = listener;
        }

        // Notification runs outside the lock, so listener delivery does not hold this object's
        // monitor.
        tmp.notifyListener(new DeviceOrientationNotifier(this, deviceOrientation));
    }
}
