package camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.util.Size;

/**
 * Picks the Camera2 output sizes for the photo-translate screen: a video size and a JPEG size no
 * larger than 1080p, and the largest preview size with the video's aspect ratio.
 */
public class CameraHelper {

    /** The ImageReader format of the still pictures (ImageFormat.JPEG), as a number string. */
    public static final String IMAGE_FORMAT = String.valueOf(ImageFormat.JPEG);

    private static final int MAX_LONG_SIDE = 1920;
    private static final int MAX_SHORT_SIDE = 1080;

    public final Context context;

    public CameraHelper(Context context) {
        this.context = context;
    }

    /** The largest recorder size within 1920x1080, or the first size offered when none fits. */
    public Size getVideoSize(StreamConfigurationMap map) {
        return largestFitting(map.getOutputSizes(MediaRecorder.class));
    }

    /** The largest JPEG size the sensor offers within 1920x1080, or the first one offered when none fits. */
    public Size getPictureSize(StreamConfigurationMap map) {
        return largestFitting(map.getOutputSizes(ImageFormat.JPEG));
    }

    private static Size largestFitting(Size[] sizes) {
        Size best = null;
        for (Size size : sizes) {
            if (fits(size) && (best == null || area(size) > area(best))) {
                best = size;
            }
        }
        return best != null ? best : sizes[0];
    }

    /**
     * The largest preview size within 1920x1080 whose width/height is within 0.01 of [ratio];
     * without one, the fitting size whose ratio is nearest.
     */
    public Size getPreviewSizeByRatio(StreamConfigurationMap map, double ratio) {
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        Size best = null;
        Size nearest = null;
        for (Size size : sizes) {
            if (!fits(size)) {
                continue;
            }
            double diff = Math.abs((double) size.getWidth() / size.getHeight() - ratio);
            if (diff <= 0.01 && (best == null || area(size) > area(best))) {
                best = size;
            }
            if (nearest == null
                    || diff < Math.abs((double) nearest.getWidth() / nearest.getHeight() - ratio)) {
                nearest = size;
            }
        }
        if (best != null) {
            return best;
        }
        return nearest != null ? nearest : sizes[0];
    }

    private static boolean fits(Size size) {
        int longSide = Math.max(size.getWidth(), size.getHeight());
        int shortSide = Math.min(size.getWidth(), size.getHeight());
        return longSide <= MAX_LONG_SIDE && shortSide <= MAX_SHORT_SIDE;
    }

    private static long area(Size size) {
        return (long) size.getWidth() * size.getHeight();
    }
}
