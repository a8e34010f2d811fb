/*
 * Runs a camera scan screen: the screen's onResume starts the camera once the SurfaceView's
 * surface exists, and each preview frame is decoded with ZXing on a single background thread. A
 * frame without a code leads to a request for another frame, so frames are taken one after another
 * rather than in bulk. A found code stops scanning on the main thread, then the manager may beep
 * and vibrate and hands the code to the callback. The scanning flag is the shared gate: onPause
 * and onResult clear it, and any decode outcome posted back after that is dropped.
 */
package capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alritro.zxing.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a camera scan screen: shows the preview on a SurfaceView, decodes the preview frames with
 * ZXing until a code is found, then beeps, vibrates and reports it to the {@link CaptureCallback}.
 * The screen forwards its onCreate/onResume/onPause/onDestroy and touch events.
 */
@SuppressWarnings("deprecation")
public class CaptureManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureManager";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;
    private final boolean autoFocus;
    private final CameraManager cameraManager;
    /**
     * Decode outcomes come back to the main thread through this handler; onDestroy drops what is
     * still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Configured once in the constructor; decodeWithState keeps using those hints for every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Made anew in each onResume and shut down and cleared in onPause; while it is null, preview
     * frames are ignored.
     */
    private ExecutorService decodeExecutor;
    private CaptureCallback captureCallback;
    /**
     * True from surfaceCreated to surfaceDestroyed; tells onResume whether the camera can start at
     * once or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Gate for the decode loop: set when the preview starts or continuous scanning resumes,
     * cleared on pause and on each result.
     */
    private boolean scanning;
    private boolean playBeep;
    private boolean vibrate;
    private boolean continuousScan;
    private boolean fullScreenScan;
    private boolean supportLuminanceInvert;
    /**
     * Finger distance in pixels at the gesture start or the last zoom step; -1 means no two-finger
     * gesture is under way.
     */
    private float lastPinchDistance = -1f;

    /**
     * @param ivTorch a button that switches the torch, or null
     * @param autoFocus focus the preview continuously where the camera can
     */
    public CaptureManager(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView,
                          View ivTorch, boolean autoFocus) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.ivTorch = ivTorch;
        this.autoFocus = autoFocus;
        this.cameraManager = new CameraManager(activity);
        // The only hint is the character set, so text in a code is read as UTF-8 where the format
        // leaves the charset open.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setOnCaptureCallback(CaptureCallback callback) {
        this.captureCallback = callback;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CaptureManager playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureManager vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Keep scanning after a result the callback leaves unhandled. */
    public CaptureManager continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** Decode the whole frame instead of its middle square. */
    public CaptureManager fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    /** Also try each frame inverted, for light codes on a dark ground. */
    public CaptureManager supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public void onCreate() {
        if (ivTorch != null) {
            // The button's selected state mirrors the torch: a click asks for the opposite state,
            // and the torch listener then sets the selection.
            ivTorch.setOnClickListener(v -> cameraManager.setTorch(!v.isSelected()));
            cameraManager.setOnTorchListener(on -> ivTorch.setSelected(on));
        }
    }

    public void onResume() {
        // A fresh executor is needed because onPause shut the previous one down.
        decodeExecutor = Executors.newSingleThreadExecutor();
        if (hasSurface) {
            startCamera(surfaceView.getHolder());
        } else {
            // Without a surface yet, the camera starts later from surfaceCreated.
            surfaceView.getHolder().addCallback(this);
        }
    }

    public void onPause() {
        scanning = false;
        cameraManager.closeDriver();
        if (decodeExecutor != null) {
            decodeExecutor.shutdownNow();
            decodeExecutor = null;
        }
        // While a surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Two-finger pinch zooms the camera in or out. */
    public boolean onTouchEvent(MotionEvent event) {
        // Fewer than two pointers ends any pinch and leaves the event unconsumed.
        if (event.getPointerCount() < 2) {
            lastPinchDistance = -1f;
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Zoom happens only on moves once a baseline exists; any other action with two pointers
        // just sets the baseline.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastPinchDistance > 0) {
            // The step is 20 dp: at density 2.0 it is 40 px, so a spread from 100 to 150 px zooms
            // in one step and moves the baseline to 150, while 100 to 130 does nothing.
            float step = 20 * activity.getResources().getDisplayMetrics().density;
            if (distance - lastPinchDistance > step) {
                cameraManager.zoom(1);
                lastPinchDistance = distance;
            } else if (lastPinchDistance - distance > step) {
                cameraManager.zoom(-1);
                lastPinchDistance = distance;
            }
        } else {
            lastPinchDistance = distance;
        }
        return true;
    }

    private void startCamera(SurfaceHolder holder) {
        // An open camera means an earlier start went through, so surfaceCreated and onResume
        // cannot start it twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder, autoFocus);
            cameraManager.startPreview();
            // Set before the first frame request so onPreviewFrame accepts that frame.
            scanning = true;
            viewfinderView.drawViewfinder();
            cameraManager.requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera could not be started", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against starting the camera again for a surface already seen.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for a new surface instead of starting at once.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Read into a local once, so the null check and execute use the same executor even if
        // onPause clears the field.
        ExecutorService executor = decodeExecutor;
        if (!scanning || executor == null || data == null) {
            return;
        }
        // The frame size is read here, before the work moves to the decode thread.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        executor.execute(() -> {
            Result result = decode(data, width, height);
            mainHandler.post(() -> {
                // Checked again on the main thread: a pause or a result that came in while this
                // frame was decoding voids its outcome.
                if (!scanning) {
                    return;
                }
                if (result == null) {
                    // No code in this frame, so ask for the next one.
                    cameraManager.requestPreviewFrame(this);
                } else {
                    onResult(result);
                }
            });
        });
    }

    private Result decode(byte[] data, int width, int height) {
        int left = 0;
        int top = 0;
        int cropWidth = width;
        int cropHeight = height;
        if (!fullScreenScan) {
            // For a 1280x720 frame: side = 720*5/8 = 450, left = (1280-450)/2 = 415, top =
            // (720-450)/2 = 135, a centred 450x450 square.
            int side = Math.min(width, height) * 5 / 8;
            left = (width - side) / 2;
            top = (height - side) / 2;
            cropWidth = side;
            cropHeight = side;
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                cropWidth, cropHeight, false);
        Result result = decode(source);
        // The inverted try runs only after the plain one fails, so frames without a code cost two
        // decodes.
        if (result == null && supportLuminanceInvert) {
            result = decode(source.invert());
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset in finally, so state from one attempt does not carry into the next, whether it
            // succeeded or threw.
            reader.reset();
        }
    }

    private void onResult(Result result) {
        // Cleared first, so frames and posted outcomes arriving while the result is handled are
        // ignored.
        scanning = false;
        if (playBeep) {
            beep();
        }
        if (vibrate) {
            vibrateOnce();
        }
        // No callback counts as unhandled.
        boolean handled = captureCallback != null
                && captureCallback.onResultCallback(result, result.getText());
        if (handled) {
            // Handled: scanning stays false and no frame is requested, so the loop stays stopped.
            return;
        }
        if (continuousScan) {
            // Re-armed before the request so the next frame is accepted.
            scanning = true;
            cameraManager.requestPreviewFrame(this);
        } else {
            // Not continuous: the text goes back to the caller under SCAN_RESULT with RESULT_OK,
            // and the screen closes.
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", result.getText());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    private void beep() {
        try {
            // Volume 80 on ToneGenerator's 0 to 100 scale, on the music stream.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            // Released after 300 ms, which outlasts the 150 ms tone; each beep creates and frees
            // its own generator.
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
        } catch (RuntimeException e) {
            Log.w(TAG, "beep failed", e);
        }
    }

    private void vibrateOnce() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // API 26 and up use a VibrationEffect; older versions use the millisecond overload; both
        // vibrate for 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }
}
