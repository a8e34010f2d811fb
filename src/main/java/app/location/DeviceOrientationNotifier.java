/*
 * Carries one DeviceOrientation to a listener on behalf of LocationCallbackHolder.zzd, which
 * creates a new notifier for each update.
 */
package app.location;

import com.google.android.gms.location.DeviceOrientation;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.DeviceOrientationListener;

public final class DeviceOrientationNotifier implements ListenerHolder.Notifier {
    public final DeviceOrientation orientation;

    public DeviceOrientationNotifier(LocationCallbackHolder holder, DeviceOrientation deviceOrientation) {
        // Only the orientation is kept; the holder argument is not stored.
        this.orientation = deviceOrientation;
    }

    /**
     * The listener object must be a DeviceOrientationListener, or the cast throws.
     */
    @Override
    public final void notifyListener(Object o) {
        ((DeviceOrientationListener) o).onDeviceOrientationChanged(this.orientation);
    }

    /**
     * A failed notification is ignored.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
