/*
 * A floating image button that the user drags around the screen, and that plays an animated GIF
 * when its image resource is one. Touch handling moves it within horizontal and vertical limits,
 * treats a short movement as a click for the ClickFloatListener, then slides it to an edge
 * according to dockMode. An idle loop on a main-thread handler, started from onMeasure and stopped
 * on detach, checks every second; two seconds after the last touch it slides the view partly off
 * the right edge and swaps in a peek image until the next touch. GIF frames come from a Movie,
 * timed by uptime and redrawn continuously while the view is visible and not paused.
 */
package com.meltelor.danaai.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.meltelor.danaai.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DragFloatViewGif extends AppCompatImageView {
    /**
     * Raw screen position of the previous touch event; each move adds the difference from it to
     * the view's position, so the view follows the finger without jumping to it.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Parent height cached on each measure and used as the reference for the lower limit when
     * clamping drags.
     */
    public int parentHeight;
    public Handler handler;
    /**
     * X轴是否可以移动
     */
    public boolean canMoveX = true;
    /**
     * Y轴是否可以移动
     */
    public boolean canMoveY = true;
    /**
     * 0就近贴边；1右边；2左边
     */
    public int dockMode = 1;
    /**
     * Display width in pixels, read once in the constructor; it bounds horizontal drags and sets
     * the docking and peek targets.
     */
    public int screenWidth;
    /**
     * Raw X of the latest touch event, read by dockToNearestSide after the finger lifts.
     */
    public int rawX;
    public ClickFloatListener clickFloatListener;
    /**
     * Raw positions at touch down and touch up; the distance between them decides whether a
     * gesture counts as a click.
     */
    public int downRawX = 0;
    public int downRawY = 0;
    public int upRawX = 0;
    public int upRawY = 0;
    /**
     * true-移动到窗口边缘，false-任意位置
     */
    public boolean nearBorder = true;

    public Movie movie;
    public int movieTime = 0;
    /**
     * Factor that maps GIF pixels to view pixels, set in onMeasure so the GIF fills the measured
     * width.
     */
    public float movieScale;
    public int movieWidth;
    public int movieHeight;
    /**
     * Position of the scaled GIF inside the view, in view pixels, computed in onLayout to center
     * it.
     */
    public float movieOffsetX;
    public float movieOffsetY;
    /**
     * Uptime at which the current playback cycle started; zero means not yet started, and
     * setPaused moves it so playback resumes from the paused frame.
     */
    public long movieStartTime;

    /**
     * Cleared when the view, its window or the screen is not visible; invalidateIfVisible then
     * stops scheduling new frames.
     */
    public boolean visible = true;
    public volatile boolean paused = false;
    /**
     * Resource that getGiftBytes reads; set from the android:src attribute or by setMovieResource.
     */
    public int resourceId;
    /**
     * True only while the current image resource was decoded as a GIF; it chooses between Movie
     * drawing and the normal ImageView path in onDraw and onMeasure.
     */
    public boolean isGif = false;
    /**
     * Wall-clock time of the latest touch event, starting at construction; checkIdle measures the
     * two-second idle period from it.
     */
    public long lastTouchTime;
    public Runnable hideRunnable;
    /**
     * Set when peekEdge finishes and cleared on touch down or when dockRight finishes. While it is true,
     * checkIdle does not peek again.
     */
    public boolean hidden = false;


    public DragFloatViewGif(Context context) {
        this(context, null);
    }

    public DragFloatViewGif(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public DragFloatViewGif(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);

        lastTouchTime = System.currentTimeMillis();
        // Replaces any image loaded from android:src, and isGif follows whether this drawable is a
        // GIF.
        setImageResource(R.drawable.ic_float_bg);
        // A main-looper handler, so the idle check and the animations it starts run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        hideRunnable = () -> checkIdle();

    }

    /**
     * Re-posts itself every second whatever the outcome, so the peek starts roughly two to three
     * seconds after the last touch; the hidden flag keeps it from restarting the peek animation on
     * every tick.
     */
    private void checkIdle(){
        if (System.currentTimeMillis() - lastTouchTime > 2000 && !hidden) {
            peekEdge();
        }
        handler.postDelayed(hideRunnable, 1000);
    }

    /**
     * Reads the whole raw resource named by resourceId into memory in 1 KB chunks. If a read
     * fails, the error is printed and whatever was read before it is returned.
     */
    private byte[] getGiftBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = getResources().openRawResource(resourceId);
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * Decoding with inJustDecodeBounds reads only the image header, so the MIME type is found
     * without allocating pixels.
     */
    public static String getImageType(Context context, int resourceId) {
        //1.先得到一个BitmapFactory.Options对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //2.利用它获取指定资源
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        //3.得到获取到的资源对应的mime-type类型
        String type = options.outMimeType;
        // substring(6) drops the "image/" prefix, so "image/gif" becomes "gif"; a missing type
        // yields a placeholder that never equals "gif".
        return TextUtils.isEmpty(type) ? "Unrecognized images" : type.substring(6);
    }

    /**
     * The canvas is scaled, so offsets in view pixels are divided by the scale to land in the same
     * place: an offset of 20 at scale 2 is drawn at 10 in GIF pixels.
     */
    public final void drawMovie(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(movieScale, movieScale);
        movie.draw(canvas, movieOffsetX / movieScale, movieOffsetY / movieScale);
        canvas.restore();
    }

    /**
     * Only a GIF switches the view to Movie playback; any other resource leaves the state as the
     * caller set it.
     */
    public final void loadGifResource(int resid) {
        if (isGifResource(resid)) {
            setMovieResource(resid);
        }
    }

    /**
     * Truncates toward zero: 10dp at density 2.75 gives 27px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Posting on the animation timing means each drawn GIF frame schedules the next one, so
     * playback keeps looping until visible turns false.
     */
    @SuppressLint("NewApi")
    public final void invalidateIfVisible() {
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    public final boolean isGifResource(int resid) {
        String imageType = getImageType(getContext(), resid);
        if (TextUtils.equals(imageType, "gif")) {
            return true;
        }
        return false;
    }

    public Movie getMovie() {
        return movie;
    }

    /**
     * Only modes 0, 1 and 2 dock; any other value leaves the view where it was dropped, as does
     * nearBorder being false.
     */
    public final void autoDock() {
        if (nearBorder) {
            switch (dockMode) {
                case 0:
                    dockToNearestSide();
                    break;
                case 2:
                    dockLeft();
                    break;
                case 1:
                    dockRight();
                    break;
            }
        }
    }

    /**
     * Slides over 500 ms to 10dp from the left edge.
     */
    public final void dockLeft() {
        final float startX = getX();
        final float endX = dip2px(getContext(), 10);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", startX, endX);
        TimeInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setDuration(500);
        animator.start();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Targets 10dp from the right edge, e.g. 1080 - 150 - 30 = 900 for a 150px view at density 3.
     * Clearing hidden when the slide ends lets the idle check peek again.
     */
    public final void dockRight() {
        final float startX = getX();
        final float endX = screenWidth - getWidth() - dip2px(getContext(), 10);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", startX, endX);
        TimeInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setDuration(500);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hidden = false;
            }
        });
    }

    public final void dockToNearestSide() {
        // Uses the finger's last raw X, not the view's center: on a 1080px screen, a lift at x=540
        // or more docks right.
        boolean nearerToRight = rawX >= screenWidth / 2;
        if (nearerToRight) {
            dockRight();
        } else {
            dockLeft();
        }
    }

    /**
     * Targets screenWidth minus two thirds of the width, so one third of the view hangs past the
     * right edge: a 150px view on a 1080px screen ends at x=980.
     */
    public final void peekEdge() {
        final float startX = getX();
        final float endX = screenWidth - (getWidth() * 2 / 3);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", startX, endX);
        TimeInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setDuration(500);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hidden = true;

                // Swapped only after the slide, so the normal image shows while the view moves;
                // touch down restores it.
                setImageResource(R.drawable.float_peek_edge);
            }
        });
    }


    @SuppressLint("NewApi")
    public final void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Reads android:src as a resource id; the result is -1 when the attribute is absent or the
        // view is created in code.
        int resourceId = attrs == null ? -1
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1);
        this.resourceId = resourceId;
        if (resourceId != -1) {
            loadGifResource(resourceId);
        }
    }


    /**
     * Elapsed uptime modulo the GIF length gives the frame: started at 10000 and now 13500, a 1000
     * ms GIF shows its 500 ms frame. A GIF reporting zero length loops over 2000 ms instead.
     */
    public final void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        if (movieStartTime == 0) {
            movieStartTime = now;
        }

        int duration = movie.duration();
        if (duration == 0) {
            duration = 2000;
        }
        movieTime = (int) ((now - movieStartTime) % duration);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When not paused, each draw advances the time, draws and requests the next frame; while
        // paused, draws hold the stored movieTime.
        if (isGif) {
            if (movie == null) {
                // A failed decode leaves movie null, so nothing is drawn.
                return;
            }
            if (!paused) {
                updateMovieTime();
                drawMovie(canvas);
                invalidateIfVisible();
            } else {
                drawMovie(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isGif) {
            // Centers the scaled GIF; because onMeasure sets the width equal to movieWidth, the
            // horizontal offset is usually zero.
            movieOffsetX = (getWidth() - movieWidth) / 2F;
            movieOffsetY = (getHeight() - movieHeight) / 2F;
            visible = getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Assumes the parent is a ViewGroup; the cast fails if it is not.
        parentHeight = ((ViewGroup) getParent()).getHeight();
        // keep a single idle-check loop running
        handler.removeCallbacks(hideRunnable);
        handler.post(hideRunnable);
        if (isGif) {
            if (movie != null) {
                int movieWidth = movie.width();
                int movieHeight = movie.height();
                int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Scales the GIF to fill the offered width and keeps its aspect ratio: a 200x100
                // GIF offered 400px gets movieScale 2 and a 400x200 view.
                float scaleW = (float) movieWidth / maxWidth;
                movieScale = 1F / scaleW;
                this.movieWidth = maxWidth;
                this.movieHeight = (int) (movieHeight * movieScale);
                setMeasuredDimension(this.movieWidth, this.movieHeight);
            } else {
                setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == View.SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so they stay stable while the view itself moves under
        // the finger.
        rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                hidden = false;
                setImageResource(R.drawable.ic_float_bg);
                lastTouchX = rawX;
                downRawX = rawX;
                lastTouchY = rawY;
                downRawY = rawY;

                if (getParent() != null) {
                    // Keeps the parent from intercepting the rest of the gesture, for example a
                    // scrolling container taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                lastTouchTime = System.currentTimeMillis();
                int dx = rawX - lastTouchX;
                int dy = rawY - lastTouchY;

                float nextX = getX() + dx;
                float nextY = getY() + dy;
                // Clamps X to the range 0 to screenWidth - width, so the view stays fully on
                // screen horizontally.
                if (nextX < 0) {
                    nextX = 0;
                } else if (nextX > screenWidth - getWidth()) {
                    nextX = screenWidth - getWidth();
                }

                // The top limit is a fixed 240px, while the bottom leaves 40dp: with a 2000px
                // parent, a 150px view and density 3, the largest Y is 2000 - 150 - 120 = 1730.
                // When the parent is too short for both limits, the 240px floor wins.
                double minimumHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                if (nextY <= 240) {
                    nextY = 240;
                } else if (nextY > parentHeight - getHeight() - minimumHeight) {
                    nextY = (float) (parentHeight - getHeight() - minimumHeight);
                }

                // On a blocked axis the limits are still computed, but the view keeps its
                // position.
                if (canMoveX) {
                    setX(nextX);
                }
                if (canMoveY) {
                    setY(nextY);
                }
                lastTouchX = rawX;
                lastTouchY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                lastTouchTime = System.currentTimeMillis();
                upRawX = (int) event.getRawX();
                upRawY = (int) event.getRawY();
                // Compares against the touch-down point, not the previous move, so a drag that
                // returns near its start still counts as a click; the threshold is 10px on the
                // larger axis.
                int xD = Math.abs(Math.abs(upRawX) - Math.abs(downRawX));
                int yD = Math.abs(Math.abs(upRawY) - Math.abs(downRawY));
                int maxD = Math.max(xD, yD);
                if (maxD <= 10 && this.clickFloatListener != null) {
                    this.clickFloatListener.onClickFloat();
                }
                // Docking also runs after a click, so a tap snaps the view to its edge as well.
                autoDock();
                break;
        }
        // Every event is consumed, so the view receives the whole gesture from down to up.
        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onMeasure posts the idle check again after reattachment.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    /**
     * A background GIF is decoded into the same Movie as the image and replaces it; isGif is set
     * only when the resource is a GIF.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        loadGifResource(resid);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Cleared before loading so that a non-GIF image leaves Movie drawing; loadGifResource
        // sets it again for a GIF.
        isGif = false;
        loadGifResource(resId);
    }

    public void setIsCanMoveX(boolean canMoveX) {
        this.canMoveX = canMoveX;
    }

    public void setIsCanMoveY(boolean canMoveY) {
        this.canMoveY = canMoveY;
    }

    public void setIsNeedNearBorder(boolean nearBorder) {
        this.nearBorder = nearBorder;
    }

    /**
     * Requests layout so that onMeasure recomputes movieScale and the size for the new Movie.
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    /**
     * resourceId must be set before getGiftBytes, which reads it.
     */
    public void setMovieResource(int movieResId) {
        isGif = true;
        this.resourceId = movieResId;
        byte[] gifBytes = getGiftBytes();
        Movie movie = Movie.decodeByteArray(gifBytes, 0, gifBytes.length);
        setMovie(movie);
    }

    /**
     * Shows as a fixed frame only while paused; during playback the next draw recomputes movieTime
     * from uptime.
     */
    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    public void setOnClickFloatViewListener(ClickFloatListener listener) {
        this.clickFloatListener = listener;
    }

    /**
     * Resuming backdates the start by the time already shown: paused at 700 ms and resumed at
     * uptime 50000, the start becomes 49300, so playback continues from 700.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    public interface ClickFloatListener {
        void onClickFloat();
    }
}
