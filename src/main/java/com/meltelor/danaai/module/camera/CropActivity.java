/*
 * Shows an image passed in the launching intent and lets the user pan and pinch-zoom it by editing
 * one shared Matrix. initViewData loads the image with Glide. The touch listener sends every event
 * to a ScaleGestureDetector and also tracks single-finger drags. Both the drag code and
 * ScaleListener post their change onto the same matrix and push it to the view, so pans and zooms
 * build up in the order they happen.
 */
package com.meltelor.danaai.module.camera;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;

public class CropActivity extends BaseActivity {


    public ImageView imageView;
    /**
     * Running transform that each drag or pinch step is post-applied to; it is never reset.
     */
    public Matrix matrix = new Matrix();
    public float scale = 1f;
    /**
     * Last touch position, used to turn each MOVE into a delta.
     */
    public float lastX;
    public float lastY;
    @Override
    public void initParams() {
        setContentView(R.layout.activity_crop);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Uri imageUri = intent.getParcelableExtra("obj");

        Glide.with(this).load(imageUri).into(imageView);
    }

    @Override
    public void initListeners() {
        ScaleGestureDetector gestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        // Returning true consumes ACTION_DOWN, which keeps the later MOVE events coming to this
        // listener.
        imageView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Delta from the previous event: last (100,100) and now (110,95) gives a shift
                    // of (10,-5). During a pinch, MOVE still pans by the first pointer.
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    matrix.postTranslate(dx, dy);
                    imageView.setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Re-anchor on a finger that stays down so the next MOVE does not jump.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                    break;
            }
            return true;
        });
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.imageView);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Span ratio since the previous scale event; 1.1 enlarges by 10% around the focus
            // point.
            float scaleFactor = detector.getScaleFactor();
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            imageView.setImageMatrix(matrix);
            return true;
        }
    }

}
