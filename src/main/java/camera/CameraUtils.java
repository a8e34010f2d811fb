package camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.view.OrientationEventListener;

/** Camera presence checks and the JPEG rotation for Camera2 captures. */
public final class CameraUtils {

    private CameraUtils() {
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasBackCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * The JPEG_ORIENTATION for a picture taken with the device turned [deviceOrientation] degrees:
     * the sensor's mounting angle plus the device angle rounded to a multiple of 90 (subtracted for
     * a front camera, which mirrors).
     */
    public static int getJpgRotation(CameraCharacteristics characteristics, int deviceOrientation) {
        if (deviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return 0;
        }
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int sensorOrientation = sensor != null ? sensor : 0;
        int rounded = (deviceOrientation + 45) / 90 * 90;
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
            rounded = -rounded;
        }
        return (sensorOrientation + rounded + 360) % 360;
    }
}
