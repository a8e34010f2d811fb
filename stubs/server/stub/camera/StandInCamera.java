package stub.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the phone's camera, a device the host lacks. Robolectric's camera shadows give the app a
 * back camera (this one adds its characteristics and stream sizes); the two shadows here are its sensor:
 * a still capture completes and fills the request's ImageReader with the frame the test put before the
 * lens, whose JPEG bytes the image's plane then holds. Tests use it with
 * {@code @Config(shadows = {StandInCamera.Device.class, StandInCamera.Session.class, StandInCamera.Frame.class})}.
 */
public final class StandInCamera {

    /** The JPEG the lens sees. */
    static volatile byte[] frame;

    private StandInCamera() {
    }

    /** A back camera (id "0") in front of the given JPEG frame, and the device's camera features. */
    public static void install(Context context, byte[] jpeg) {
        frame = jpeg;
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams());
        Shadows.shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** 1080p and 720p for preview and video (the HAL's implementation-defined format), 1080p JPEG stills. */
    private static StreamConfigurationMap streams() {
        int privateFormat = 0x22;
        int blob = 0x21;
        StreamConfiguration[] configs = {
                new StreamConfiguration(privateFormat, 1920, 1080, false),
                new StreamConfiguration(privateFormat, 1280, 720, false),
                new StreamConfiguration(blob, 1920, 1080, false),
        };
        StreamConfigurationDuration[] durations = {
                new StreamConfigurationDuration(privateFormat, 1920, 1080, 33_333_333L),
                new StreamConfigurationDuration(privateFormat, 1280, 720, 33_333_333L),
                new StreamConfigurationDuration(blob, 1920, 1080, 33_333_333L),
        };
        StreamConfigurationDuration[] stalls = {new StreamConfigurationDuration(blob, 1920, 1080, 0L)};
        return new StreamConfigurationMap(configs, durations, stalls,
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

    /** The capture session: a still capture completes, then its frame reaches the request's targets. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSessionImpl session;

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            Collection<Surface> targets = new ArrayList<>(ReflectionHelpers.<Collection<Surface>>callInstanceMethod(request, "getTargets"));
            new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper()).post(() -> {
                callback.onCaptureCompleted(session, request, null);
                for (Surface target : targets) {
                    Canvas canvas = target.lockCanvas(null);
                    target.unlockCanvasAndPost(canvas);
                }
            });
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
        }

        @Implementation
        protected void abortCaptures() {
        }
    }

    /** An image the reader hands out: one plane holding the frame's JPEG bytes, as a JPEG reader's does. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Object image;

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
