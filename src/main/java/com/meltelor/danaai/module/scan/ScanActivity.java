/*
 * Live-camera QR scanning screen that also accepts a photo picked from the album. initViews builds
 * a CaptureManager over the surface and viewfinder views and sets it up for full-screen,
 * non-continuous scans with beep, vibration and inverted-luminance support. The activity forwards
 * its pause, resume, destroy and touch events to that manager. A decoded code opens
 * WebViewClientActivity and this screen closes. A picked image path goes to ScanResultActivity
 * with type 2, which decodes it there. The torch button and the camera's torch listener share the
 * button's selected state.
 */
package com.meltelor.danaai.module.scan;

import app.ui.listener.PickMediaListener;
import app.util4.MediaPicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.WebViewClientActivity;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.view.iconify.widget.IconTextView;
import com.alritro.zxing.ViewfinderView;

import com.google.zxing.Result;

import capture.CaptureCallback;
import capture.CaptureManager;

import image.ImagePathUtils;

import java.util.List;

public class ScanActivity extends BaseActivity implements CaptureCallback, PickMediaListener {

    public CaptureManager captureManager;

    public MediaPicker imagePicker;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_scan);
        imagePicker = new MediaPicker();
        // Registers this activity as the result listener; the picker must exist before the album
        // button can call selectImage.
        imagePicker.registerPickMedia(this, 9, this);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        SurfaceView surfaceView = findViewById(R.id.surface_view);
        ViewfinderView viewfinderView = findViewById(R.id.viewfinder_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        // Title and description are optional intent extras; a missing one shows empty text instead
        // of null.
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        viewfinderView.setLabelText(TextUtils.isEmpty(desc) ? "" : desc);

        findViewById(R.id.scan_titlebar_left_back_btn).setOnClickListener(this::onBackClicked);

        captureManager = new CaptureManager(this, surfaceView, viewfinderView, null, true);
        captureManager.setOnCaptureCallback(this);
        captureManager.onCreate();

        captureManager.playBeep(true)
                .vibrate(true)
                .continuousScan(false)
                .fullScreenScan(true)
                .supportLuminanceInvert(true);
        IconTextView torchButton = findViewById(R.id.scan_titlebar_right_light_btn);
        torchButton.setOnClickListener(v -> onTorchClicked(torchButton, v));
        // The icon and selected state change only from the camera's torch callback, not from the
        // click itself.
        captureManager.getCameraManager().setOnTorchListener(on -> updateTorchIcon(torchButton, on));

        findViewById(R.id.select_from_album_btn).setOnClickListener(this::onPickImageClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onTorchClicked(IconTextView torchButton, View v) {
        // Requests the opposite of the button's selected state; the button flips only after the
        // torch listener reports the new state.
        if (captureManager != null && captureManager.getCameraManager() != null) {
            captureManager.getCameraManager().setTorch(!torchButton.isSelected());
        }
    }


    public static void updateTorchIcon(IconTextView torchButton, boolean on) {
        // The selected flag set here is what the next click reads to choose the torch state.
        torchButton.setSelected(on);
        if (on) {
            torchButton.setText("{tb-flashlight-open}");
        } else {
            torchButton.setText("{tb-flashlight-close}");
        }
    }

    private void onPickImageClicked(View v) {
        imagePicker.selectImage(200002);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imagePicker always exists from initParams, while captureManager exists only once
        // initViews has run, hence its null check.
        imagePicker.onDestroy();
        if (captureManager != null) {
            captureManager.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        captureManager.onTouchEvent(event);
        // Touches go to the capture manager first, and normal activity handling still runs
        // afterwards.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onResultCallback(Result scanResult, String result) {
        // The session token goes only to the app's own server, not to any site a code points at.
        String host = Uri.parse(result).getHost();
        // A result with no parsable host, such as plain text, yields null and never matches, so it
        // gets no token.
        boolean ownHost = host != null && host.equals(Uri.parse(String.valueOf(GApp.getIns().getApiProxyDefault())).getHost());
        // The suffix is appended to the raw text as it is: a matching host gains both token and
        // systemType=1, any other result only systemType=1.
        String url = result + (ownHost ? "&token=" + GApp.getIns().getUser_2().getToken() : "") + "&systemType=1";
        Intent it = new Intent(ScanActivity.this, WebViewClientActivity.class);
        it.putExtra("obj", url);
        it.putExtra("obj_j", false);
        startActivity(it);
        // The scanner closes once the web view starts, so going back does not return to the
        // camera.
        finish();
        return false;

    }

    @Override
    public void onPickMediaSuccess(@NonNull List<? extends Uri> list, int requestCode, boolean isSingle) {
        // Only the first picked Uri is used; it is turned into a file path because
        // ScanResultActivity decodes from a path.
        String imgPath = ImagePathUtils.getImagePath(this, list.get(0));
        Intent it = new Intent(ScanActivity.this, ScanResultActivity.class);
        it.putExtra("obj", imgPath);
        // Type 2 tells ScanResultActivity to decode obj as an image file instead of showing it as
        // text.
        it.putExtra("type", 2);
        startActivity(it);
    }

    @Override
    public void onPickMediaFail(int requestCode) {

    }
}
