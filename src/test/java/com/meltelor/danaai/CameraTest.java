package com.meltelor.danaai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import androidx.camera.core.CameraSelector;
import androidx.core.content.FileProvider;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import com.meltelor.danaai.module.assistant.video.PlayGuideActivity;
import com.meltelor.danaai.module.camera.CameraTranslateActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.assistant.event.ActionType;
import app.assistant.event.AssistantEvent;
import app.assistant2.AssistantManager;
import app.util3.DaggerAppComponent;
import com.meltelor.danaai.entity.AIMappingEntity;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.module.assistant.camera.AssistantCameraActivity;
import com.meltelor.danaai.service.HandleTaskService;
import android.database.Cursor;
import android.provider.MediaStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import stub.camera.StandInCamera;
import stub.camera.StandInMediaStore;

/** Issue 23: photo translation from an H5 page, the assistant camera, the guide video. */
@Config(shadows = {StandInCamera.Device.class, StandInCamera.Session.class, StandInCamera.Frame.class, StandInCamera.Screen.class})
public class CameraTest extends AppTest {

    /** The screens end as the system ends them: a screen left from an earlier test would also act on this test's camera events. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void pageTakesAPhotoToTranslateAndGetsItBack() throws Exception {
        grantPrivacy();
        byte[] frame = jpeg(Color.ORANGE);
        StandInCamera.install(app(), frame);
        Bridge2Activity page = pageAsksForTheTranslateCamera();
        Intent cameraIntent = nextIntent(page);
        CameraTranslateActivity camera = started(Robolectric.buildActivity(CameraTranslateActivity.class, cameraIntent)).setup().get();
        showPreview(camera);
        waitFor("the camera preview", () -> camera.captureSession != null);
        click(camera.switchModeButton);
        click(camera.shutterButton);
        waitFor("the photo taken", camera::isFinishing);

        shadowOf(page).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        JSONObject answer = answerToPage(page.webView, PAGE_CALL);
        assertTrue(answer.getBoolean("result"));
        assertEquals(2, answer.getInt("translatorsType"));
        assertArrayEquals(frame, upload());
    }

    @Test
    public void pageGetsAPhotoPickedFromTheAlbumInsteadOfTaken() throws Exception {
        grantPrivacy();
        byte[] photo = jpeg(Color.BLUE);
        File file = new File(app().getFilesDir(), "album.jpg");
        Files.write(file.toPath(), photo);
        Bridge2Activity page = pageAsksForTheTranslateCamera();
        Intent cameraIntent = nextIntent(page);
        CameraTranslateActivity camera = started(Robolectric.buildActivity(CameraTranslateActivity.class, cameraIntent)).setup().get();

        click(camera.galleryButton);
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app(), app().getPackageName() + ".fileprovider", file)));
        waitFor("the album photo returned", camera::isFinishing);

        shadowOf(page).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        JSONObject answer = answerToPage(page.webView, PAGE_CALL);
        assertTrue(answer.getBoolean("result"));
        assertEquals(1, answer.getInt("translatorsType"));
        assertArrayEquals(photo, upload());
    }

    @Test
    public void guideVideoPlaysFromTheMediaDomainInTheAppLanguage() {
        grantPrivacy();
        PlayGuideActivity guide = launch(PlayGuideActivity.class);

        waitFor("the guide video playing", () -> guide.player.getPlaybackState() == Player.STATE_READY || guide.player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(backend.calls.contains("GET /media/assets/Assistant_Promotion_Video_English.mp4"));
        assertTrue(guide.player.getPlayWhenReady());
        Format video = null;
        for (Tracks.Group group : guide.player.getCurrentTracks().getGroups()) {
            if (group.getType() == C.TRACK_TYPE_VIDEO) video = group.getTrackFormat(0);
        }
        assertEquals(64, video.width);
        assertEquals(48, video.height);
    }

    @Test
    public void voiceOpensTheAssistantCameraThenTakesAPictureOnTheTimerAndSavesIt() throws Exception {
        grantPrivacy();
        byte[] frame = jpeg(Color.GREEN);
        StandInCamera.install(app(), frame);
        StandInMediaStore.install(app());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        PlayGuideActivity top = launch(PlayGuideActivity.class);

        instruct("open_app_camera");
        Intent open = nextIntent(top);
        assertEquals(0, open.getIntExtra("obj", -1));
        AssistantCameraActivity camera = started(Robolectric.buildActivity(AssistantCameraActivity.class, open)).setup().get();
        waitFor("the camera bound", () -> camera.camera != null);

        instruct("take_picture_camera");
        waitFor("the 5 s timer shown", () -> camera.countdownText.getVisibility() == android.view.View.VISIBLE);
        waitFor("the photo saved", () -> toastTexts().contains(app().getString(R.string.picture_upload_success)));
        try (Cursor saved = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToLast());
            android.net.Uri photo = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0));
            try (InputStream in = app().getContentResolver().openInputStream(photo)) {
                BufferedImage image = ImageIO.read(in);
                Color centre = new Color(image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
                assertTrue(centre.getGreen() > 200 && centre.getRed() < 60 && centre.getBlue() < 60);
            }
        }
    }

    /** Issue 35 part 4: over the main screen, the classic assistant screen acts once on each of the service's camera events. */
    @Test
    public void theAssistantServicesCameraEventsFlipTheLensOnceThenTakeThePhoto() throws Exception {
        grantPrivacy();
        signedIn("snapper", "13800000035");
        StandInCamera.install(app(), jpeg(Color.GREEN));
        StandInMediaStore.install(app());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = launch(MainActivity.class);
        AssistantActivity assistant = started(Robolectric.buildActivity(AssistantActivity.class,
                new Intent(app(), AssistantActivity.class).putExtra("from", "from_main"))).setup().get();

        cameraEvent("open_app_camera");
        AssistantCameraActivity camera = started(Robolectric.buildActivity(AssistantCameraActivity.class, nextIntent(assistant))).setup().get();
        // the main screen (under the assistant's) opens no camera of its own
        for (Intent other; (other = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(other.getComponent() == null || !AssistantCameraActivity.class.getName().equals(other.getComponent().getClassName()));
        }
        waitFor("the camera bound", () -> camera.camera != null);
        cameraEvent("flip_camera");
        waitFor("the front lens bound", () -> camera.camera != null && camera.camera.getCameraInfo().getLensFacing() == CameraSelector.LENS_FACING_FRONT);
        cameraEvent("take_picture_camera");
        waitFor("the photo saved", () -> toastTexts().contains(app().getString(R.string.picture_upload_success)));
    }

    // ---- error paths ----

    @Test
    public void translateCameraOnAPhoneWithoutACameraSaysSoAndCloses() {
        grantPrivacy();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        CameraTranslateActivity camera = launch(CameraTranslateActivity.class);
        showPreview(camera);

        Dialog dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app().getString(R.string.common_text_cannot_open_camera)));
        click(dialog.findViewById(R.id.tvRight));
        assertTrue(camera.isFinishing());
    }

    // ---- helpers ----

    private static final String PAGE_CALL = "cb_1_test";

    /** An H5 page (by URL, as the debug entry opens one) that calls takePicture2 for the translate camera (type 2). */
    private Bridge2Activity pageAsksForTheTranslateCamera() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(app(), Bridge2Activity.class).putExtra("obj", "debugLocal").putExtra("obj_j", backend.baseUrl() + "/h5/index.html");
        Bridge2Activity page = started(Robolectric.buildActivity(Bridge2Activity.class, open)).setup().get();
        page.webView.dispatchMessage(new JSONObject().put("handlerName", "takePicture2").put("data", "2").put("callbackId", PAGE_CALL).toString());
        return page;
    }

    /** The camera instruction the assistant server sends (mapping action 5, native), run by the app's executor as the assistant does. */
    private void instruct(String code) throws Exception {
        AssistantManager assistant = ((DaggerAppComponent.AppComponentImpl) app().generatedComponent()).assistantControllerProvider.get();
        AIMappingEntity mapping = new AIMappingEntity("5", "", code, "", "", code, code, "", "", "", "", "1", "", "", "", "", "", "");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> assistant.executeInstruct(assistant, new AssistantEvent.CameraEvent(mapping, ActionType.NONE), c));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The event the assistant service posts for a camera instruction it heard (HandleTaskService.dispatchActionEntity). */
    private static void cameraEvent(String code) {
        Bundle data = new Bundle();
        data.putString("data", code);
        HandleTaskService.sendMessageEvent(4, data);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The bytes of the file the page's next proxy upload sends. */
    private byte[] upload() throws Exception {
        try (InputStream in = app().getContentResolver().openInputStream(BridgeSdk.getInstance().getUploadUri())) {
            return in.readAllBytes();
        }
    }

    /** A JPEG of one colour: what the lens sees. */
    private static byte[] jpeg(Color colour) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    /** The preview surface the display hands the screen's TextureView once it is laid out. */
    private static void showPreview(CameraTranslateActivity camera) {
        SurfaceTexture texture = new SurfaceTexture(0);
        camera.previewTexture.setSurfaceTexture(texture);
        camera.previewTexture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1080, 1920);
    }

    /** The answer the native side sent the page under the callback id. */
    private JSONObject answerToPage(BridgeWebView view, String id) throws Exception {
        String[] answer = new String[1];
        waitFor("the answer to the page", () -> {
            String script = shadowOf(view).getLastEvaluatedJavascript();
            if (script == null || !script.contains("_handleMessageFromNative(")) return false;
            try {
                String arg = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
                JSONObject message = new JSONObject((String) new JSONTokener(arg).nextValue());
                if (!id.equals(message.optString("responseId"))) return false;
                answer[0] = message.getString("responseData");
                return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return new JSONObject(answer[0]);
    }
}
