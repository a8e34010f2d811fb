/*
 * Runs the whole app under Robolectric and asserts nothing. It starts a local backend and writes
 * that backend's URL list into the app's settings store before SplashActivity is built. It then
 * advances the main looper step by step. Whenever the current screen has started another activity,
 * it builds and sets up that one, so the walk follows the app's own navigation. At the end it
 * prints the visible texts, any dialog on top and the backend's recorded calls, then draws the
 * topmost view to a PNG. The finally block stops the backend even when a step throws.
 */
package com.meltelor.danaai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util4.MmkvUtil;

import com.meltelor.danaai.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/**
 * The start command (README "Start the app"), not a test of a job: starts the backend stand-in, points
 * the app's URL list at it, boots GApp and the launcher activity under Robolectric (the host), follows
 * the screens the app opens, and prints where it got to with the visible texts; a screenshot is written
 * to target/screen.png. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            // Written before buildActivity, so the list is already in the "GAppDanaAI" store when
            // setup() runs the splash screen's create, start and resume.
            MmkvUtil.INSTANCE.put("urlsKey", backend.urlList(), "GAppDanaAI");
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            Activity current = controller.get();
            // 40 steps, each advancing the looper clock by 500 ms and sleeping 100 ms of real time
            // so background threads can post back, give the app about 20 seconds of looper time;
            // the loop never stops early, even when nothing changes.
            for (int step = 0; step < 40; step++) {
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                // Each step follows at most one started intent, and getNextStartedActivity takes
                // it off the queue, so the same intent is never built twice.
                android.content.Intent next = Shadows.shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    // The intent's component names the class to build; passing the intent to
                    // buildActivity lets the new screen read its extras through getIntent().
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(type, next).setup().get();
                }
            }
            View root = current.getWindow().getDecorView().getRootView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("App is at: " + current.getClass().getName());
            System.out.println("Visible texts: " + texts);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                List<String> dialogTexts = new ArrayList<>();
                collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("Dialog on top: " + dialog.getClass().getName() + " " + dialogTexts);
                // When a dialog is showing, the screenshot is taken of the dialog's window instead
                // of the activity's.
                root = dialog.getWindow().getDecorView();
            }
            System.out.println("Backend calls: " + backend.calls);
            // A root that was never laid out reports a size of 0, which createBitmap rejects, so
            // both sides are clamped to at least 1 pixel.
            int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must already
            // exist or the stream constructor throws.
            File out = new File("target/screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the tree depth first, adding each visible, non-empty TextView's text in child order;
     * buttons count too, as TextView subclasses. Any view that is not VISIBLE returns at once, so
     * a hidden group hides its whole subtree.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
