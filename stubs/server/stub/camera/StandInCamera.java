package stub.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTotalCaptureResult;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the phone's camera, a device the host lacks. Robolectric's camera shadows give the app a
 * back and a front camera (this one adds their characteristics and stream sizes); the shadows here are its sensor:
 * a still capture completes and fills the request's ImageReader with the frame the test put before the
 * lens, whose JPEG bytes the image's plane then holds; and the screen, which gives surface views their surface.
 * Tests use it with {@code @Config(shadows = {StandInCamera.Device.class, StandInCamera.Session.class,
 * StandInCamera.Frame.class, StandInCamera.Screen.class})}.
 */
public final class StandInCamera {

    /** The JPEG the lens sees. */
    static volatile byte[] frame;

    private StandInCamera() {
    }

    /** A back camera (id "0") and a front one (id "1") in front of the given JPEG frame, and the device's camera features. */
    public static void install(Context context, byte[] jpeg) {
        frame = jpeg;
        Shadows.shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", lens(CameraCharacteristics.LENS_FACING_BACK));
        Shadows.shadowOf(context.getSystemService(CameraManager.class)).addCamera("1", lens(CameraCharacteristics.LENS_FACING_FRONT));
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** One camera's characteristics, facing the given way. */
    private static CameraCharacteristics lens(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams());
        // what CameraX's Camera2 implementation reads of a camera: a LIMITED device with auto exposure, focus and
        // white balance, no flash, no zoom, a 1080p sensor
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AE_MODE_ON});
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE});
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AWB_MODE_AUTO});
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_MODE_AUTO});
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30), new Range<>(30, 30)});
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(0, 0));
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 1));
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 0);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0);
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[]{0});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f);
        shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 1f));
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(1920, 1080));
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(5.6f, 3.15f));
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4f});
        shadow.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        shadow.set(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES, new Size[]{new Size(0, 0)});
        shadow.set(CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT, 1);
        shadow.set(CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH, (byte) 4);
        return characteristics;
    }

    /**
     * Preview and video (the HAL's implementation-defined format) and YUV at 1080p, 720p, 640x480 and 320x240
     * (a phone screen's size and below, as CameraX picks for a preview), JPEG stills at 1080p and 640x480.
     */
    private static StreamConfigurationMap streams() {
        int privateFormat = 0x22;
        int blob = 0x21;
        int yuv = 0x23;
        int[][] sizes = {{1920, 1080}, {1280, 720}, {640, 480}, {320, 240}};
        List<StreamConfiguration> configs = new ArrayList<>();
        List<StreamConfigurationDuration> durations = new ArrayList<>();
        for (int[] size : sizes) {
            for (int format : new int[]{privateFormat, yuv}) {
                configs.add(new StreamConfiguration(format, size[0], size[1], false));
                durations.add(new StreamConfigurationDuration(format, size[0], size[1], 33_333_333L));
            }
        }
        List<StreamConfigurationDuration> stalls = new ArrayList<>();
        for (int[] size : new int[][]{{1920, 1080}, {640, 480}}) {
            configs.add(new StreamConfiguration(blob, size[0], size[1], false));
            durations.add(new StreamConfigurationDuration(blob, size[0], size[1], 33_333_333L));
            stalls.add(new StreamConfigurationDuration(blob, size[0], size[1], 0L));
        }
        return new StreamConfigurationMap(configs.toArray(new StreamConfiguration[0]), durations.toArray(new StreamConfigurationDuration[0]),
                stalls.toArray(new StreamConfigurationDuration[0]),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false);
    }

    /** The device: a session's callbacks with no handler come on the calling thread's looper, as on a phone. */
    @Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /**
     * The capture session: a still capture starts and completes (its result naming the request and the sensor
     * time of the shot), then its frame reaches the request's targets, stamped with that time.
     */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSessionImpl session;

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            Handler on = new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper());
            return shoot(request, callback, on::post);
        }

        @Implementation
        protected int captureSingleRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            return shoot(request, callback, executor);
        }

        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            int sequence = 0;
            for (CaptureRequest request : requests) sequence = shoot(request, callback, executor);
            return sequence;
        }

        /** A repeating request (the preview) completes a frame every 33 ms until another one replaces it or it stops. */
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            Handler on = new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper());
            return repeat(request, callback, on::post);
        }

        @Implementation
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            return repeat(request, callback, executor);
        }

        private Runnable repeating;

        private int repeat(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Executor executor) {
            Handler main = new Handler(Looper.getMainLooper());
            Runnable[] frame = new Runnable[1];
            frame[0] = () -> {
                if (repeating != frame[0]) return;
                long time = shotTime.addAndGet(33_333_333L);
                TotalCaptureResult result = result(request, time);
                if (callback != null) {
                    executor.execute(() -> {
                        callback.onCaptureStarted(session, request, time, time);
                        callback.onCaptureCompleted(session, request, result);
                    });
                }
                main.postDelayed(frame[0], 33);
            };
            repeating = frame[0];
            main.post(frame[0]);
            return (int) (shotTime.get() / 33_333_333L);
        }

        private static TotalCaptureResult result(CaptureRequest request, long time) {
            TotalCaptureResult result = ShadowTotalCaptureResult.newTotalCaptureResult();
            ShadowCaptureResult shadow = Shadow.extract(result);
            shadow.set(CaptureResult.SENSOR_TIMESTAMP, time);
            ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
            return result;
        }

        private int shoot(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Executor executor) {
            long time = shotTime.addAndGet(33_333_333L);
            Collection<Surface> targets = new ArrayList<>(ReflectionHelpers.<Collection<Surface>>callInstanceMethod(request, "getTargets"));
            TotalCaptureResult result = result(request, time);
            executor.execute(() -> {
                if (callback != null) {
                    callback.onCaptureStarted(session, request, time, time);
                    callback.onCaptureCompleted(session, request, result);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (Surface target : targets) {
                        lastShot = time;
                        Canvas canvas = target.lockCanvas(null);
                        target.unlockCanvasAndPost(canvas);
                    }
                });
            });
            return (int) (time / 33_333_333L);
        }

        @Implementation
        protected void stopRepeating() {
            repeating = null;
        }

        @Implementation
        protected void close() {
            repeating = null;
            super.close();
        }

        @Implementation
        protected void abortCaptures() {
        }
    }

    /** The sensor's clock, and the time of the shot whose frame is being handed out. */
    static final AtomicLong shotTime = new AtomicLong();
    static volatile long lastShot;

    /**
     * The screen's surface views: when a view's holder asks for a buffer size, the display makes the surface
     * and tells the holder's callbacks it exists at that size, as the window system does.
     */
    @Implements(SurfaceView.class)
    public static class Screen extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
        private Surface surface;
        private final Rect frame = new Rect();

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(frame);
        }

        @Override
        public void setFixedSize(int width, int height) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (surface == null) {
                    surface = new Surface(new SurfaceTexture(0));
                    for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) callback.surfaceCreated(this);
                }
                frame.set(0, 0, width, height);
                emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
            });
        }
    }

    /** An image the reader hands out: one plane holding the frame's JPEG bytes, as a JPEG reader's does. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Object image;

        @Override
        public void setTimeStamp(long count) {
            super.setTimeStamp(lastShot);
        }

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            Class<?> planeType = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> plane = planeType.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            Object planes = Array.newInstance(planeType, 1);
            Array.set(planes, 0, plane.newInstance(image, 0, 0, ByteBuffer.wrap(frame.clone())));
            return planes;
        }
    }
}
