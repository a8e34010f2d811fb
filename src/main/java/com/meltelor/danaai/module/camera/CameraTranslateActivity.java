/*
 * Runs a camera2 capture screen that returns either a photo or a gallery pick to its caller. When
 * the preview texture becomes available, selectCamera and openCameraIfAvailable choose a camera
 * and open it once the camera permission is granted. The open callback builds a session with two
 * outputs, the preview surface and a one-slot JPEG ImageReader, and starts a repeating preview.
 * The shutter swaps the preview for one still capture; the reader's listener hands the frame to
 * ImageSaveTask, which writes a file and posts its Uri to resultHandler. resultHandler then
 * finishes with that Uri and the current mode. onStop closes the camera, and onResume reopens it.
 */
package com.meltelor.danaai.module.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import camera.CameraHelper;
import camera.CameraUtils;

import listener.OnNoDoubleClickListener;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.AutoFitTextureView;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.FileUtils;
import com.alritro.repository.util.LogUtils2;

import app.dialog2.CommonTipsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import app.ui.listener.PickMediaListener;

import app.util4.MediaPicker;

import permission.PermissionCallback;

public class CameraTranslateActivity extends BaseActivity implements TextureView.SurfaceTextureListener, PickMediaListener {

    public AutoFitTextureView previewTexture;
    public ImageView backButton;
    public ImageView switchModeButton;
    public ImageView primaryIconView;
    public TextView primaryLabelView;
    public ImageView secondaryIconView;
    public TextView secondaryLabelView;
    public RelativeLayout toolbarLayout;
    public ImageView shutterButton;
    public ImageView galleryButton;
    public LinearLayout bottomLayout;
    public String primaryLabel;
    public String secondaryLabel;
    /**
     * Snapped device orientation in degrees, written by OrientationListener and read when each
     * still request is built.
     */
    public int displayRotation = 0;
    /**
     * False shows the labels in their initial order with mode 1; true swaps the labels and icons
     * and uses mode 2.
     */
    public boolean modeToggled = false;
    public int primaryIconRes = R.drawable.photo_translation_right_icon;
    public int secondaryIconRes = R.drawable.photo_translation_left_icon;
    /**
     * Sent back to the caller as the "data_1" extra with each captured photo.
     */
    public int mode = 1;
    public CaptureRequest.Builder stillRequestBuilder;
    /**
     * Set by the still capture's completion callback and reset after each frame is handed off;
     * handleImageAvailable waits briefly while it is still false.
     */
    public boolean imageCaptured = false;
    public CameraDevice cameraDevice;
    public ImageReader imageReader;
    public OrientationListener orientationListener;
    /**
     * Set by onStop, so onResume reopens the camera only after a real stop and not on the first
     * resume.
     */
    public boolean cameraStopped = false;

    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    public CameraCaptureSession captureSession;
    public Surface previewSurface;
    public String cameraId;
    public CameraCharacteristics cameraCharacteristics;
    public Size previewSize;
    public Thread saveThread;
    public MediaPicker mediaPicker;
    public CameraHelper cameraHelper;
    /**
     * Camera state callbacks arrive on the thread that called openCamera, because no handler is
     * passed there.
     */
    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Stored before createPreviewSession, because building requests and the session both
            // go through cameraDevice.
            cameraDevice = camera;
            try {
                createPreviewSession();
            } catch (CameraAccessException e) {
                // Rethrown unchecked because the callback signature cannot declare
                // CameraAccessException.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            LogUtils2.i("CameraDevice Disconnected");
            camera.close();
            // A callback for an older, replaced device closes only that device and leaves the
            // current fields alone.
            if (camera == cameraDevice) {
                closeCamera();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            LogUtils2.e("CameraDevice Error");
            camera.close();
            if (camera == cameraDevice) {
                closeCamera();
            }
        }
    };
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {

        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {

        }
    };
    /**
     * Built with the no-argument constructor during field setup, so messages from the save thread
     * are handled on the activity's thread, where setResult and finish are called.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Intent intent = new Intent();
            // The Uri comes from ImageSaveTask; "data_1" tells the caller which of the two modes
            // was active.
            intent.putExtra("obj", (Uri) msg.obj);
            intent.putExtra("data_1", mode);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public CameraTranslateActivity() {
    }

    public final void showExitDialog() {
        final CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this);
        commonTipsDialog.setMessage(this.getString(R.string.common_text_cannot_open_camera));
        // With the cancel button hidden, the only way out is the positive button, which also
        // closes the activity.
        commonTipsDialog.setCancelVisibility(View.GONE);
        commonTipsDialog.setPositiveListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commonTipsDialog.dismiss();
                CameraTranslateActivity.this.finish();
            }
        });
        commonTipsDialog.show();
    }

    @Override
    public void initParams() {
        this.setContentView(R.layout.activity_camera_translate);
        mediaPicker = new MediaPicker();
        mediaPicker.registerPickMedia(this, 9, this);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        cameraHelper = new CameraHelper(this);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        switchModeButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap flips the flag, so two taps restore the original order, labels and
                // mode.
                modeToggled = !modeToggled;

                if (modeToggled) {
                    mode = 2;
                    primaryLabelView.setText(secondaryLabel);
                    primaryIconView.setImageResource(secondaryIconRes);
                    secondaryLabelView.setText(primaryLabel);
                    secondaryIconView.setImageResource(primaryIconRes);
                } else {
                    mode = 1;
                    primaryLabelView.setText(primaryLabel);
                    primaryIconView.setImageResource(primaryIconRes);
                    secondaryLabelView.setText(secondaryLabel);
                    secondaryIconView.setImageResource(secondaryIconRes);
                }
            }
        });
        shutterButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                takePicture();
            }
        });
        galleryButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mediaPicker.selectImage(200002);
            }
        });

        // Registered here, so onSurfaceTextureAvailable, which starts the whole camera chain, can
        // fire only after the listeners are in place.
        previewTexture.setSurfaceTextureListener(this);
        enableOrientationListener();
    }

    @Override
    public void initViews() {
        primaryLabel = getResources().getString(R.string.translation_right);
        secondaryLabel = getResources().getString(R.string.translation_left);
        previewTexture = findViewById(R.id.texture_view);
        backButton = findViewById(R.id.iv_back);
        switchModeButton = findViewById(R.id.iv_switch_model);
        primaryIconView = findViewById(R.id.iv_translation_right_icon);
        primaryLabelView = findViewById(R.id.tv_translation_right_label);
        secondaryIconView = findViewById(R.id.iv_translation_left_icon);
        secondaryLabelView = findViewById(R.id.tv_translation_left_label);
        toolbarLayout = findViewById(R.id.layout_toolbar);
        shutterButton = findViewById(R.id.iv_camera_capture);
        galleryButton = findViewById(R.id.iv_translation_gallery);
        bottomLayout = findViewById(R.id.layout_bottom);
    }

    public final void takePicture() {
        try {
            // Null before the session is configured or after closeCamera, so a shutter tap then
            // does nothing.
            if (captureSession == null) {
                return;
            }
            // 先停止预览请求
            captureSession.stopRepeating();
            // Drops preview captures still in flight, so the still request is not queued behind
            // them.
            captureSession.abortCaptures();
            // 拍照完成后重新开始预览
            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    imageCaptured = true;
                    // Restarts the preview only after the still frame is complete; the frame
                    // itself reaches the ImageReader listener separately.
                    startRepeatingRequest();
                }
            };
            CaptureRequest stillPictureRequest = createStillPictureRequest();
            captureSession.capture(stillPictureRequest, captureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public final void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Returns null when the device is closed or cannot be reached, so callers get no builder
     * rather than an exception.
     */
    public final CaptureRequest.Builder createRequestBuilder(int template, Surface surface) {
        try {
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(template);
            requestBuilder.addTarget(surface);
            return requestBuilder;
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With firstCall true, a new builder is returned each time and never cached; with false, one
     * builder is cached and reused until createSurfaces clears it for a new session.
     */
    public final CaptureRequest.Builder getOrCreateStillBuilder(boolean firstCall, Surface surface) {
        if (firstCall) {
            // 重新创建请求
            return createRequestBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE, surface);
        } else {
            if (stillRequestBuilder == null) {
                // 请求构建器为空，重新创建请求
                stillRequestBuilder = createRequestBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE, surface);
            }
            return stillRequestBuilder;
        }
    }

    public final CaptureRequest createStillPictureRequest() {
        int rotation = CameraUtils.getJpgRotation(cameraCharacteristics, displayRotation);
        // This call creates and caches the builder for the reader surface; the second call below
        // returns that same cached builder, so the copied modes are kept.
        CaptureRequest.Builder requestBuilder = getOrCreateStillBuilder(false, imageReader.getSurface());

        // The auto-exposure, autofocus and flash modes are copied from the preview builder, so the
        // still shot uses the same 3A setup as the preview.
        Integer aeMode = previewRequestBuilder.get(CaptureRequest.CONTROL_AE_MODE);
        Integer afMode = previewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
        Integer flashMode = previewRequestBuilder.get(CaptureRequest.FLASH_MODE);
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);

        return getStillPictureRequest(getOrCreateStillBuilder(false, imageReader.getSurface()), rotation);
    }

    public CaptureRequest getStillPictureRequest(CaptureRequest.Builder requestBuilder, int rotation) {
        // Rotation comes from CameraUtils, combining sensor data with displayRotation; quality 100
        // is the highest JPEG setting.
        requestBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
        requestBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) 100);

        return requestBuilder.build();
    }
    public final CaptureRequest.Builder getPreviewRequestBuilder() {
        // The builder is created once per session; createPreviewSession clears it before each session.
        if (previewRequestBuilder == null) {
            // Targets previewSurface, so it must be set first; createPreviewSession assigns it
            // before clearing and rebuilding this builder.
            previewRequestBuilder = createRequestBuilder(CameraDevice.TEMPLATE_PREVIEW, previewSurface);
            previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        }
        return previewRequestBuilder;
    }

    public final void openCameraIfAvailable() {
        if (!CameraUtils.hasCamera(this)) {
            showExitDialog();
            return;
        }

        final CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        if (CameraUtils.hasBackCamera(this)) {
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                // Takes the first back-facing camera in list order; if none is found here,
                // cameraId keeps the value selectCamera set.
                for (String cameraId : cameraIdList) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);

                    // 排除前置摄像头，选择后置摄像头
                    if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                        this.cameraId = cameraId;
                        break;
                    }
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else if (CameraUtils.hasFrontCamera(this)) {
            // A device with only a front camera uses id "0".
            this.cameraId = String.valueOf(0);
        }
        doPermissionRequest(Manifest.permission.CAMERA, new PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onRequestPermissionSuccess() {
                try {
                    // Opens whatever cameraId holds when permission is granted, not when the
                    // request was made.
                    cameraManager.openCamera(cameraId, cameraStateCallback, null);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void startRepeatingRequest() {
        // Built again from the current preview builder each time, so the preview restarts with its
        // own settings and not the still-capture ones.
        previewRequestBuilder.setTag("TAG_PREVIEW");
        previewRequest = previewRequestBuilder.build();
        try {
            captureSession.setRepeatingRequest(previewRequest, captureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public final void enableOrientationListener() {
        orientationListener = new OrientationListener(this, SensorManager.SENSOR_DELAY_UI);
        // On devices without an orientation sensor the listener stays off, and displayRotation
        // keeps its last value, starting at 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    private void handleImageAvailable(ImageReader imageReader) {
        // The listener can fire before the capture callback sets imageCaptured, so a 200 ms pause
        // lets it catch up before the frame is read.
        if (!imageCaptured) {
            // 接受到预览图像帧，但未拍照
            // 等待拍照完成再读取帧
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            // acquireLatestImage throws IllegalStateException when the reader's single slot is
            // still held, which is reported as a failed picture.
            Image image = imageReader.acquireLatestImage();
            // Any earlier save still running is interrupted, so only the newest frame is handed
            // off.
            if (saveThread != null) {
                saveThread.interrupt();
                saveThread = null;
            }
            saveThread = new Thread(new ImageSaveTask(image, getApplicationContext()));
            saveThread.start();
        } catch (IllegalStateException e) {
            showCommonToast(getResources().getString(R.string.take_pictrue_fail));
        }
        // Reset whether or not the save started, so the next frame waits for its own capture.
        imageCaptured = false;
    }

    public final List<Surface> createSurfaces(String mCameraId, SurfaceTexture renderTexture) {
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        Size videoSize = cameraHelper.getVideoSize(map);
        // Example: a 1920x1080 video size gives a ratio of about 1.78, and the preview size is
        // picked to match that ratio.
        double ratio = (double) videoSize.getWidth() / videoSize.getHeight();
        Size previewSize = cameraHelper.getPreviewSizeByRatio(map, ratio);
        // This value replaces the view-sized buffer set in createPreviewSession, because it runs
        // later in the same path.
        renderTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        // The JPEG output size is one the sensor supports, or the session cannot be configured.
        Size pictureSize = cameraHelper.getPictureSize(map);
        // SurfaceTexture渲染输出
        Surface surface = new Surface(renderTexture);
        // 关闭上一次的ImageReader
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        imageReader = ImageReader.newInstance(pictureSize.getWidth(),
                pictureSize.getHeight(), Integer.parseInt(CameraHelper.IMAGE_FORMAT), 1);
        imageReader.setOnImageAvailableListener(reader -> this.handleImageAvailable(reader), null);
        // Cleared so the next still builder targets this new reader's surface, not the closed one.
        stillRequestBuilder = null;

        // 预览和拍照的输出Surface
        List<Surface> surfaceList = Arrays.asList(surface, imageReader.getSurface());
        return surfaceList;
    }

    public final void selectCamera(int width, int height) {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Overwritten for each id checked; after a break it holds the chosen camera, and
                // these characteristics are what createSurfaces and the JPEG rotation use.
                cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING); // 获取可用摄像头的方向

                // 排除前向摄像头
                if (facing != CameraCharacteristics.LENS_FACING_FRONT) {
                    // The preview size is the view's own width and height, used only for the first
                    // buffer size in createPreviewSession.
                    previewSize = new Size(width, height);
                    this.cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    public final void createPreviewSession() throws CameraAccessException {
        SurfaceTexture texture = previewTexture.getSurfaceTexture();
        if (previewSize != null) {
            // 设置预览缓冲尺寸
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        }
        previewSurface = new Surface(texture);

        // The builder is cleared so it is rebuilt on the current device and targets previewSurface,
        // so this must run after previewSurface is set.
        previewRequestBuilder = null;
        getPreviewRequestBuilder();
        List<Surface> surfaceList = createSurfaces(cameraId, texture);

        // 创建相机捕获会话
        cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                captureSession = session;
                // The preview starts only once the session exists, because startRepeatingRequest
                // uses captureSession.
                startRepeatingRequest();
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            }
        }, null);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // Fires once per texture; the first open of the camera starts here, and onResume handles
        // reopening after a stop.
        selectCamera(width, height);
        // 开启相机
        openCameraIfAvailable();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first open comes from onSurfaceTextureAvailable; only a resume after onStop
        // enables the orientation listener again and reopens the camera closed in onStop.
        if (cameraStopped) {
            cameraStopped = false;
            enableOrientationListener();
            // A null id means no camera was chosen before the stop, so there is nothing to reopen.
            if (cameraId != null) {
                openCameraIfAvailable();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop releases the orientation listener, the pending save and the camera; onResume
        // enables the listener and opens the camera again.
        cameraStopped = true;
        // The listener is created in initListeners; onResume creates and enables a new one.
        orientationListener.disable();
        if (saveThread != null) {
            saveThread.interrupt();
            saveThread = null;
        }
        closeCamera();
    }

    /**
     * Copies the JPEG bytes off the image, writes them to a fixed file, and only on success posts
     * the file's Uri to resultHandler.
     */
    public class ImageSaveTask implements Runnable {
        public Image image;
        public Context appContext;

        public ImageSaveTask(Image image, Context applicationContext) {
            this.image = image;
            this.appContext = applicationContext;
        }

        @Override
        public void run() {
            // A JPEG image has a single plane, so its remaining bytes are the whole encoded file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            int readableBytes = buffer.remaining();
            byte[] bytes = new byte[readableBytes];
            buffer.get(bytes);
            // Closed right after copying, so the reader's only slot is free before the slower file
            // write.
            image.close();
            FileOutputStream fileOutputStream = null;

            File path = new File(appContext.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES).getPath(), "upload_common.jpg");
            try {
                fileOutputStream = new FileOutputStream(path);
                fileOutputStream.write(bytes, 0, readableBytes);
            } catch (IOException e) {
                e.printStackTrace();
                // 保存失败时不返回结果
                return;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Message message = Message.obtain();
            // The Uri goes to resultHandler, which finishes the activity on its own thread.
            message.obj = FileUtils.file2Uri(path);
            resultHandler.sendMessage(message);
        }
    }

    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Rounds to the nearest multiple of 90: 50 gives 95/90*90 = 90, 30 gives 75/90*90 = 0,
            // and 350 gives 395/90*90 = 360.
            displayRotation = (orientation + 45) / 90 * 90;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets MediaPicker release what it registered in initParams.
        mediaPicker.onDestroy();
    }

    @Override
    public void onPickMediaSuccess(@NonNull List<? extends Uri> result, int requestCode, boolean isSingle) {
        Intent intent = new Intent();
        // Only the first picked Uri is returned, and no "data_1" extra is set, unlike a captured
        // photo.
        intent.putExtra("obj", result.get(0));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPickMediaFail(int requestCode) {

    }

}
