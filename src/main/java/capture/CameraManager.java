/*
 * Wraps the legacy Camera API behind synchronized methods so preview callbacks and UI calls see
 * one camera state. Calls run openDriver, then startPreview, then any number of
 * requestPreviewFrame, setTorch and zoom calls, and finally closeDriver. The preview, torch and
 * zoom methods do nothing while no camera is open. The previewing flag guards start and stop so
 * repeated calls change nothing. torchOn mirrors the flash mode last set, so listeners hear only
 * real changes.
 */
package capture;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/** The back camera of a scan screen: opening, preview, one-shot frames, torch and zoom. */
@SuppressWarnings("deprecation")
public class CameraManager {

    /** Told when the torch goes on or off. */
    public interface OnTorchListener {
        /**
         * Called inside the manager's lock, on the thread that changed the torch.
         */
        void onTorchChanged(boolean on);
    }

    private final Activity activity;
    private Camera camera;
    private boolean previewing;
    private boolean torchOn;
    private OnTorchListener onTorchListener;

    public CameraManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the first back-facing camera (or camera 0) and shows its preview on [holder]. */
    public synchronized void openDriver(SurfaceHolder holder, boolean autoFocus) throws IOException {
        // A second open is ignored, and its holder is not used.
        if (camera != null) {
            return;
        }
        // Falls back to camera 0 when no back-facing camera is listed.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        // Re-read because, when no back camera was found, the loop leaves info holding the last
        // camera's data.
        Camera.getCameraInfo(id, info);
        Camera opened = Camera.open(id);
        if (opened == null) {
            throw new IOException("camera " + id + " could not be opened");
        }
        camera = opened;
        camera.setDisplayOrientation(displayOrientation(info));
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is set only when asked for and supported; otherwise the
        // camera's default focus mode stays.
        if (autoFocus && focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // The surface is attached, but frames flow only after startPreview.
        camera.setPreviewDisplay(holder);
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // Example: sensor 90 with the display turned 90 gives 0, and with no rotation gives 90;
        // adding 360 keeps the result non-negative.
        return (info.orientation - degrees + 360) % 360;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            // The camera is gone, so torchOn is cleared and listeners are told it is off.
            if (torchOn) {
                torchOn = false;
                notifyTorch();
            }
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears a pending one-shot callback so no frame is handed out after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Hands the next preview frame (NV21) to [callback]. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // One frame per call; a new call before delivery replaces the pending callback.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void setOnTorchListener(OnTorchListener listener) {
        this.onTorchListener = listener;
    }

    /** Turns the torch on or off, where the camera has a flash. */
    public synchronized void setTorch(boolean on) {
        // Returns early when closed or already in the asked state, so listeners hear only changes.
        if (camera == null || on == torchOn) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // When the mode is not among the supported flash modes, nothing changes and no listener is
        // called.
        if (flashModes == null || !flashModes.contains(mode)) {
            return;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        torchOn = on;
        notifyTorch();
    }

    private void notifyTorch() {
        if (onTorchListener != null) {
            onTorchListener.onTorchChanged(torchOn);
        }
    }

    /** Moves the zoom by [steps] (negative to zoom out), within what the camera supports. */
    public synchronized void zoom(int steps) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Clamped to 0..getMaxZoom: with zoom 28 and max 30, steps +5 gives 30; with zoom 2, steps
        // -5 gives 0.
        int zoom = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + steps));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }
}
