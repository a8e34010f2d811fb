/*
 * Runs a CameraX screen that shows a preview, saves photos to the MediaStore and plays a shutter
 * sound. initViewData reads the int extra "obj" to choose the starting lens and whether to start a
 * five-second countdown, then starts the camera. The buttons and event codes 113 to 118 switch the
 * lens, start the countdown or close the screen. Each switch sets lensFacing and calls
 * startCamera, which rebinds preview and capture to this lifecycle once the provider future
 * completes. The app-wide assistant-camera flag is set on entry and cleared in onDestroy.
 */
package com.meltelor.danaai.module.assistant.camera;

import app.ui.listener.PickMediaListener;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.google.common.util.concurrent.ListenableFuture;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.LogUtils2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util4.MediaPicker;

import event.EventMessage;

import listener.OnNoDoubleClickListener;

public class AssistantCameraActivity extends BaseActivity implements PickMediaListener {
    public PreviewView previewView;
    public ImageView backButton;
    public ImageView captureButton;
    public ImageView switchCameraButton;
    public ImageView galleryButton;
    public TextView countdownText;
    /**
     * Five-second countdown that ends in takePhoto; started from initViewData or events 116 and
     * 117, cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;

    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    /**
     * Null until the first bind completes, which takePhoto checks; each rebind replaces it with a
     * new instance.
     */
    public ImageCapture imageCapture;
    /**
     * Created on the first shutter sound, reused afterwards, released in onDestroy.
     */
    public ExoPlayer shutterPlayer;

    /**
     * The lens to bind next; callers set it before startCamera, and bindCameraUseCases may flip it
     * when that lens is missing.
     */
    public int lensFacing = CameraSelector.LENS_FACING_BACK;

    public MediaPicker mediaPicker;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_assistant_camera);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        // Stays true until onDestroy resets it.
        GApp.getIns().setAssistantCamera(true);

        // 初始化5秒倒计时
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: a tick at 4999 ms shows 4.
                countdownText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // If binding has not finished yet, takePhoto returns without capturing.
                countdownText.setVisibility(View.GONE);
                takePhoto();
            }
        };
        
        // Example: obj 4 picks the front lens and starts the countdown, 1 picks front only, 3
        // picks back with the countdown, and anything else, including the default 0, picks back
        // with no countdown.
        int source = getIntent().getIntExtra("obj", 0);
        if (source == 1 || source == 4) {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        } else {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        }
        startCamera();

        if (source == 3 || source == 4) {
            countDownTimer.start();
            countdownText.setVisibility(View.VISIBLE);
        }

        mediaPicker = new MediaPicker();
        // Picker results come back through onPickMediaSuccess and onPickMediaFail on this
        // activity.
        mediaPicker.registerPickMedia(this, 9, this);
    }

    @Override
    public void initListeners() {
        // 拍照按钮点击事件
        captureButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                takePhoto();
            }
        });

        // 返回按钮点击事件
        backButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 切换镜头按钮点击事件
        switchCameraButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips the lens and rebinds; bindCameraUseCases may flip it back if the device
                // lacks that lens.
                if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                } else {
                    lensFacing = CameraSelector.LENS_FACING_BACK;
                }
                startCamera();
            }
        });

        // 相册按钮点击事件
        galleryButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mediaPicker.selectImage(5);
            }
        });
    }

    @Override
    public void initViews() {
        previewView = findViewById(R.id.preview);
        backButton = findViewById(R.id.iv_back);
        captureButton = findViewById(R.id.iv_camera);
        switchCameraButton = findViewById(R.id.iv_switch);
        galleryButton = findViewById(R.id.iv_album);
        countdownText = findViewById(R.id.tv_count_down);
    }

    @Override
    public void onPickMediaSuccess(@NonNull List<? extends Uri> uriList, int requestCode, boolean isSingle) {

    }

    @Override
    public void onPickMediaFail(int requestCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void startCamera() {
        // The provider arrives as a future; the listener runs bindCameraUseCases on the main
        // executor, where CameraX lifecycle binding must happen.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = 
                ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> bindCameraUseCases(cameraProviderFuture),
                ContextCompat.getMainExecutor(this));
    }

    private void bindCameraUseCases(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            // get() returns at once here because the listener fires only after the future has
            // completed.
            cameraProvider = cameraProviderFuture.get();
            
            // 创建预览用例
            Preview preview = new Preview.Builder()
                    .build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // 创建拍照用例
            imageCapture = new ImageCapture.Builder()
                    .build();

            // 选择相机
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(lensFacing)
                    .build();
            // When the requested lens is missing, fall back to the other lens and keep lensFacing in step.
            if (!cameraProvider.hasCamera(cameraSelector)) {
                lensFacing = lensFacing == CameraSelector.LENS_FACING_BACK
                        ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
                cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build();
            }

            // 解绑所有用例
            cameraProvider.unbindAll();
            
            // 绑定到生命周期
            camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture);
                    
        } catch (Exception e) {
            // Failures from the future or from binding are only printed.
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        // 检查imageCapture是否已初始化
        if (imageCapture == null) {
            return;
        }

        // 创建输出文件选项
        String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                .format(System.currentTimeMillis());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists in MediaStore only from API 29, hence the check for newer than P.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image");
        }

        // 创建输出选项
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(
                getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues)
                .build();

        // 播放快门音
        playShutterSound();

        // 执行拍照
        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onError(@NonNull ImageCaptureException exc) {
                        LogUtils2.e("CameraXApp", "Photo capture failed: " + exc.getMessage(), exc);
                    }

                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
                        showCommonToast(getString(R.string.picture_upload_success));
                    }
                }
        );
    }

    private void playShutterSound() {
        try {
            // The same player is reused; setting the item again and preparing restarts the sound
            // from the beginning on each shot.
            if (shutterPlayer == null) {
                shutterPlayer = new ExoPlayer.Builder(getApplicationContext()).build();
            }
            Uri soundUri = Uri.parse("asset:///android_asset/raw/take_photo.mp3");
            MediaItem mediaItem = MediaItem.fromUri(soundUri);
            shutterPlayer.setMediaItem(mediaItem);
            shutterPlayer.prepare();
            shutterPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending countdown from calling takePhoto after the screen is gone.
        countDownTimer.cancel();
        if (cameraProvider != null) {
            // Null only if no bind ever completed.
            cameraProvider.unbindAll();
        }
        if (shutterPlayer != null) {
            shutterPlayer.release();
        }
        mediaPicker.onDestroy();
        // Cleared before super.onDestroy, pairing with the set in initViewData.
        GApp.getIns().setAssistantCamera(false);
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        // 113 closes the screen; 114 and 115 rebind only when the lens actually changes; 116
        // starts the countdown; 117 moves to front if needed and then starts it; 118 always
        // toggles and rebinds.
        switch (eventMessage.getCode()) {
            case 113:
                finish();
                break;
            case 114:
                if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                    startCamera();
                }
                break;
            case 115:
                if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    lensFacing = CameraSelector.LENS_FACING_BACK;
                    startCamera();
                }
                break;
            case 116:
                countDownTimer.start();
                countdownText.setVisibility(View.VISIBLE);
                break;
            case 117:
                if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                    startCamera();
                }
                countDownTimer.start();
                countdownText.setVisibility(View.VISIBLE);
                break;
            case 118:
                if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    lensFacing = CameraSelector.LENS_FACING_BACK;
                } else {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                }
                startCamera();
                break;
        }
    }
}
