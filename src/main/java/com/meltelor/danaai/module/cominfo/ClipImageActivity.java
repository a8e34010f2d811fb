/*
 * Lets the user zoom an image from the intent's data URI behind a clip box and saves the boxed
 * part as a JPEG. Cancel just finishes. Save crops the ZoomageView bitmap to the ClipBoxView
 * rectangle on a background thread, writes the file and then finishes.
 */
package com.meltelor.danaai.module.cominfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.clip.ClipBoxView;
import com.meltelor.danaai.view.clip.ZoomageView;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.BitmapUtils;
import com.alritro.repository.util.ThreadPoolUtils;

import java.io.File;

import listener.OnNoDoubleClickListener;

public class ClipImageActivity extends BaseActivity {


    public ZoomageView zoomImage;
    public LinearLayout cancelLayout;
    public LinearLayout saveLayout;
    public ClipBoxView clipBox;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_clip_image);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        zoomImage.setImageURI(getIntent().getData());
    }

    @Override
    public void initListeners() {
        cancelLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        saveLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cropping and JPEG encoding run on the single-thread pool, off the UI thread.
                // With one worker, repeated saves run one after another.
                ThreadPoolUtils.getSinglePool().execute(() -> save());
            }

            private void save() {
                // Uses a fixed name in the app's external pictures folder, so each save overwrites
                // the previous clip.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "clip.jpg");
                BitmapUtils.save(
                        zoomImage.getClipBitmap(clipBox.getRect()),
                        file,
                        Bitmap.CompressFormat.JPEG
                );
                // Runs after the save call returns, so the screen closes only once the file has
                // been written.
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        zoomImage = findViewById(R.id.clip_img_zoom);
        cancelLayout = findViewById(R.id.ll_back);
        saveLayout = findViewById(R.id.ll_save);
        clipBox = findViewById(R.id.clip_view);
    }
}
