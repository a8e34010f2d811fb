/*
 * Drives photo translation, the guide video and the assistant camera end to end on Robolectric
 * screens, each test building its screens from the intents the previous one started. For
 * translation, an H5 bridge page calls takePicture2, the camera screen is built from the page's
 * outgoing intent, and its result is handed back to the page. The page's answer is then parsed out
 * of the last JavaScript evaluated in its web view, and the uploaded bytes are compared with the
 * bytes the lens or album gave. Screens opened in a test are destroyed in the @After step, and
 * lastTap carries the example list's tap guard across the taps of one test.
 */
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
import android.text.Editable;
import android.text.TextWatcher;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import androidx.camera.core.CameraSelector;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.FileProvider;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.assistant.adapter.ChildAdapter;
import com.meltelor.danaai.module.assistant.entity.SampleItem;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import app.assistant.event.ActionType;
import app.assistant.event.AssistantEvent;
import app.assistant2.AssistantManager;
import app.util3.DaggerAppComponent;
import app.util4.MmkvUtil;
import com.meltelor.danaai.entity.AIMappingEntity;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.module.assistant.camera.AssistantCameraActivity;
import android.database.Cursor;
import android.provider.MediaStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import stub.backend.BackendServer;
import stub.backend.SpeechRoutes;
import stub.camera.StandInCamera;
import stub.camera.StandInMediaStore;
import stub.earphone.StandInEarphone;

/** Photo translation from an H5 page, the assistant camera, the guide video. */
@Config(shadows = {StandInCamera.Device.class, StandInCamera.Session.class, StandInCamera.Frame.class, StandInCamera.Screen.class})
public class CameraTest extends AppTest {

    /** The screens end as the system ends them: a screen left from an earlier test would also act on this test's camera events. */
    @After
    public void closeScreens() {
        // Walks from the newest screen back to the oldest, so a screen is torn down before the one
        // under it, and skips screens a test already destroyed.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void pageTakesAPhotoToTranslateAndGetsItBack() throws Exception {
        grantPrivacy();
        byte[] frame = jpeg(Color.ORANGE);
        // The orange JPEG becomes every frame the camera hands back, so the upload can be compared
        // byte for byte at the end.
        StandInCamera.install(app(), frame);
        Bridge2Activity page = pageAsksForTheTranslateCamera();
        Intent cameraIntent = nextIntent(page);
        // Builds the camera screen from the very intent the page started, so its extras and its
        // for-result request match what the page expects back.
        CameraTranslateActivity camera = started(Robolectric.buildActivity(CameraTranslateActivity.class, cameraIntent)).setup().get();
        // Without the surface callback the screen never opens a capture session, and the wait on
        // captureSession below would time out.
        showPreview(camera);
        waitFor("the camera preview", () -> camera.captureSession != null);
        click(camera.switchModeButton);
        click(camera.shutterButton);
        waitFor("the photo taken", camera::isFinishing);

        // Plays the system's part of startActivityForResult: the camera's result code and intent
        // go back to the page under the intent it started.
        shadowOf(page).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        JSONObject answer = answerToPage(page.webView, PAGE_CALL);
        assertTrue(answer.getBoolean("result"));
        assertEquals(2, answer.getInt("translatorsType"));
        // The uploaded file equals the captured JPEG, so the photo reaches the page unchanged.
        assertArrayEquals(frame, upload());
    }

    @Test
    public void pageGetsAPhotoPickedFromTheAlbumInsteadOfTaken() throws Exception {
        grantPrivacy();
        byte[] photo = jpeg(Color.BLUE);
        File file = new File(app().getFilesDir(), "album.jpg");
        // The photo is written under the app's files directory so that the app's FileProvider can
        // serve it as a content URI.
        Files.write(file.toPath(), photo);
        Bridge2Activity page = pageAsksForTheTranslateCamera();
        Intent cameraIntent = nextIntent(page);
        CameraTranslateActivity camera = started(Robolectric.buildActivity(CameraTranslateActivity.class, cameraIntent)).setup().get();

        click(camera.galleryButton);
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Answers the gallery's pick request as a picker would, with a content URI under the
        // package name plus ".fileprovider".
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app(), app().getPackageName() + ".fileprovider", file)));
        waitFor("the album photo returned", camera::isFinishing);

        shadowOf(page).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        JSONObject answer = answerToPage(page.webView, PAGE_CALL);
        assertTrue(answer.getBoolean("result"));
        // A photo picked from the album is reported as type 1, while the taken photo in the first
        // test is reported as type 2.
        assertEquals(1, answer.getInt("translatorsType"));
        assertArrayEquals(photo, upload());
    }

    @Test
    public void guideVideoPlaysFromTheMediaDomainInTheAppLanguage() {
        grantPrivacy();
        PlayGuideActivity guide = launch(PlayGuideActivity.class);

        // Accepts STATE_ENDED too, since a short clip may already have finished before the wait
        // looks.
        waitFor("the guide video playing", () -> guide.player.getPlaybackState() == Player.STATE_READY || guide.player.getPlaybackState() == Player.STATE_ENDED);
        // The English asset name shows that the app language in this environment picks the file.
        assertTrue(backend.calls.contains("GET /media/assets/Assistant_Promotion_Video_English.mp4"));
        assertTrue(guide.player.getPlayWhenReady());
        Format video = null;
        // Keeps the format of the last video track group, which is then checked as 64 by 48.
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

        // Sends the open-camera instruction straight to the assistant's executor, with no chat
        // screen involved.
        instruct("open_app_camera");
        Intent open = nextIntent(top);
        // An obj extra of 0 is the value the camera screen is opened with here; -1 marks a missing
        // extra.
        assertEquals(0, open.getIntExtra("obj", -1));
        AssistantCameraActivity camera = started(Robolectric.buildActivity(AssistantCameraActivity.class, open)).setup().get();
        waitFor("the camera bound", () -> camera.camera != null);

        instruct("take_picture_camera");
        // The countdown view must become visible before the photo is saved, which shows that the
        // capture waits on the timer.
        waitFor("the 5 s timer shown", () -> camera.countdownText.getVisibility() == android.view.View.VISIBLE);
        waitFor("the photo saved", () -> toastTexts().contains(app().getString(R.string.picture_upload_success)));
        // Reads back the newest image row, taking its first column as the row id to build the
        // image's content URI.
        try (Cursor saved = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToLast());
            android.net.Uri photo = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0));
            try (InputStream in = app().getContentResolver().openInputStream(photo)) {
                BufferedImage image = ImageIO.read(in);
                Color centre = new Color(image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
                // Checks only the centre pixel, with wide bounds, because JPEG re-encoding shifts
                // the exact colour values.
                assertTrue(centre.getGreen() > 200 && centre.getRed() < 60 && centre.getBlue() < 60);
            }
        }
    }

    /**
     * By voice, as a user logged in with a bound earphone does it: the classic assistant screen
     * opened from the home page, its examples tapped and the stand-in's function calls. The camera opens on the back
     * lens, flips it once, counts 5..1, saves and uploads one photo, and closes.
     */
    @Test
    @Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
    public void byVoiceTheAssistantCameraFlipsOnceTakesOnePhotoOnTheTimerAndCloses() throws Exception {
        grantPrivacy();
        BackendServer.Account account = backend.addAccount("snapper", "secret-41", "13800000041", null);
        bindOnServer(account, danaDevice(boundEarphone("41")));
        // Registers a character whose "Camera" example group holds the four questions that
        // tapExample later finds by their text.
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C41", "Dana", PROLOGUE, Map.of("Camera", List.of(OPEN, FLIP, TAKE, CLOSE)));
        // Stores first_assistant as false in the file_settings store before any screen reads it.
        MmkvUtil.INSTANCE.put("first_assistant", false, "file_settings");
        StandInCamera.install(app(), jpeg(Color.GREEN));
        StandInMediaStore.install(app());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // Main starts with the log-in result intent, so the home page comes up as this account
        // with its bound earphone.
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class, logInOnScreen("snapper", "secret-41"))).setup().get();
        waitFor("the bound earphone as the last device", () -> BLEGlobalManager.INSTANCE.getLatestDevice() != null);
        waitFor("the home page", () -> !main.homeManager.getAllWebView().isEmpty());
        // The page's notifyNative call carries its own payload as a JSON string nested inside the
        // message's data, asking for the native "assistant" page.
        main.homeManager.getAllWebView().get(0).dispatchMessage(new JSONObject().put("handlerName", "notifyNative")
                .put("data", new JSONObject().put("action", "startNativePage").put("data", new JSONObject().put("pageCode", "assistant")).toString())
                .put("callbackId", PAGE_CALL).toString());
        AssistantActivity assistant = (AssistantActivity) next(main);
        // The prologue shows up in the chat only once the character is loaded, so example taps
        // before then could miss.
        waitWithTasks("the greeting", () -> assistant.chatAdapter.getDatas().stream().anyMatch(m -> PROLOGUE.equals(m.getMsg())));

        tapExample(assistant, assistant, OPEN);
        Intent[] open = new Intent[1];
        // Each poll takes the next started intent; intents without a component are passed over
        // until one names a screen.
        waitWithTasks("the camera screen", () -> (open[0] = shadowOf(assistant).getNextStartedActivity()) != null && open[0].getComponent() != null);
        assertEquals(AssistantCameraActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals(0, open[0].getIntExtra("obj", -1));
        AssistantCameraActivity camera = started(Robolectric.buildActivity(AssistantCameraActivity.class, open[0])).setup().get();
        waitWithTasks("the back lens bound", () -> camera.camera != null && camera.camera.getCameraInfo().getLensFacing() == CameraSelector.LENS_FACING_BACK);
        // A copy-on-write list, so the assertion can read it while the timer may still be
        // appending values.
        List<String> countdown = new CopyOnWriteArrayList<>();
        camera.countdownText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Records every value the countdown shows, in order, so a repeated or second
                // countdown would show up in the list.
                countdown.add(text.toString());
            }
        });

        // The camera screen is on top now, so it is the window shown while the example is tapped.
        tapExample(assistant, camera, FLIP);
        waitWithTasks("the front lens bound", () -> camera.camera.getCameraInfo().getLensFacing() == CameraSelector.LENS_FACING_FRONT);

        tapExample(assistant, camera, TAKE);
        waitWithTasks("the photo saved and uploaded", () -> toastTexts().contains(app().getString(R.string.picture_upload_success)));
        // Exactly five values from 5 down to 1 means one countdown ran, once.
        assertEquals(List.of("5", "4", "3", "2", "1"), countdown);
        try (Cursor saved = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one image row: a second capture would have saved a second photo.
            assertEquals(1, saved.getCount());
        }
        // one lens turn: a second one would have put the back lens in again by now
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.lensFacing);
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.camera.getCameraInfo().getLensFacing());

        tapExample(assistant, camera, CLOSE);
        waitWithTasks("the camera closed", camera::isFinishing);
        // the main screen (under the assistant's) opened no camera of its own
        for (Intent other; (other = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(other.getComponent() == null || !AssistantCameraActivity.class.getName().equals(other.getComponent().getClassName()));
        }
    }

    // ---- error paths ----

    @Test
    public void translateCameraOnAPhoneWithoutACameraSaysSoAndCloses() {
        // No StandInCamera.install here, so the camera screen finds no camera to open and shows
        // its error dialog.
        grantPrivacy();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        CameraTranslateActivity camera = launch(CameraTranslateActivity.class);
        showPreview(camera);

        Dialog dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app().getString(R.string.common_text_cannot_open_camera)));
        // The dialog's right button is what finishes the camera screen.
        click(dialog.findViewById(R.id.tvRight));
        assertTrue(camera.isFinishing());
    }

    // ---- helpers ----

    private static final String PAGE_CALL = "cb_1_test";

    /** An H5 page (by URL, as the debug entry opens one) that calls takePicture2 for the translate camera (type 2). */
    private Bridge2Activity pageAsksForTheTranslateCamera() throws Exception {
        // With the permission already granted, the camera screen opens without a permission prompt
        // getting in the way.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The "debugLocal" obj extra together with obj_j makes the bridge screen load the page
        // from the local backend's URL.
        Intent open = new Intent(app(), Bridge2Activity.class).putExtra("obj", "debugLocal").putExtra("obj_j", backend.baseUrl() + "/h5/index.html");
        Bridge2Activity page = started(Robolectric.buildActivity(Bridge2Activity.class, open)).setup().get();
        // The callback id sent here is the responseId that answerToPage waits for in the native
        // reply.
        page.webView.dispatchMessage(new JSONObject().put("handlerName", "takePicture2").put("data", "2").put("callbackId", PAGE_CALL).toString());
        return page;
    }

    /** The camera instruction the assistant server sends (mapping action 5, native), run by the app's executor as the assistant does. */
    private void instruct(String code) throws Exception {
        // Takes the assistant manager from the app's generated component, the same instance the
        // app itself uses.
        AssistantManager assistant = ((DaggerAppComponent.AppComponentImpl) app().generatedComponent()).assistantControllerProvider.get();
        AIMappingEntity mapping = new AIMappingEntity("5", "", code, "", "", code, code, "", "", "", "", "1", "", "", "", "", "", "");
        // runBlocking runs the suspending executeInstruct on this thread until it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> assistant.executeInstruct(assistant, new AssistantEvent.CameraEvent(mapping, ActionType.NONE), c));
        // Runs the main-thread work the instruction posted, such as starting the camera screen,
        // before the test reads the started intents.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static final String PROLOGUE = "Hello, I am Dana.";
    private static final String OPEN = "Open the camera";
    private static final String FLIP = "Flip the camera";
    private static final String TAKE = "Take a picture";
    private static final String CLOSE = "Close the camera";
    /** When the last example was tapped: the example list takes one tap in five seconds (its guard reads the wall clock). */
    private long lastTap;

    /** Taps the classic screen's example question, as the user does, with the screen on top shown. */
    private void tapExample(AssistantActivity assistant, Activity top, String question) {
        RecyclerView list = examples(assistant);
        List<SampleItem> items = ((ChildAdapter) list.getAdapter()).getDatas();
        int position = 0;
        while (!question.equals(items.get(position).getProblem())) position++;
        int at = position;
        // Scrolls on every poll until the row at that position is bound to a view holder and so
        // can be clicked.
        waitFor("the example in view", () -> {
            list.scrollToPosition(at);
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        // Allows 100 ms beyond five seconds; lastTap starts at 0, so the first tap of a test never
        // waits.
        waitInStep("the example list's tap guard", () -> System.currentTimeMillis() - lastTap > 5_100);
        // Gives the screen on top its window, so the tap runs with that screen shown.
        windowShown(top);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Taken after the click, so the next tap's wait counts from when this one landed.
        lastTap = System.currentTimeMillis();
    }

    /** The bytes of the file the page's next proxy upload sends. */
    private byte[] upload() throws Exception {
        // Opens the URI the bridge SDK holds for its upload and returns the whole file.
        try (InputStream in = app().getContentResolver().openInputStream(BridgeSdk.getInstance().getUploadUri())) {
            return in.readAllBytes();
        }
    }

    /** A JPEG of one colour: what the lens sees. */
    private static byte[] jpeg(Color colour) throws Exception {
        // A 64 by 48 RGB image filled with one colour, so any pixel of the saved photo can be
        // checked against it.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    /** The preview surface the display hands the screen's TextureView once it is laid out. */
    private static void showPreview(CameraTranslateActivity camera) {
        // A texture with texture name 0 that is handed to the screen's TextureView and then
        // announced to its listener at 1080 by 1920.
        SurfaceTexture texture = new SurfaceTexture(0);
        camera.previewTexture.setSurfaceTexture(texture);
        camera.previewTexture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1080, 1920);
    }

    /** The answer the native side sent the page under the callback id. */
    private JSONObject answerToPage(BridgeWebView view, String id) throws Exception {
        // A one-slot array, because the wait lambda cannot assign a local variable.
        String[] answer = new String[1];
        waitFor("the answer to the page", () -> {
            // Only the most recent script is read, so an earlier reply is missed if another script
            // has been evaluated since.
            String script = shadowOf(view).getLastEvaluatedJavascript();
            if (script == null || !script.contains("_handleMessageFromNative(")) return false;
            try {
                // 25 is the length of "_handleMessageFromNative(": the argument runs from there to
                // the last closing parenthesis.
                String arg = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
                // The argument is a quoted string literal; JSONTokener unquotes it to a String,
                // which is then parsed as the message object.
                JSONObject message = new JSONObject((String) new JSONTokener(arg).nextValue());
                // A reply to some other callback keeps the wait going rather than failing it.
                if (!id.equals(message.optString("responseId"))) return false;
                answer[0] = message.getString("responseData");
                return true;
            } catch (Exception e) {
                // A reply that cannot be parsed fails the test at once instead of waiting out the
                // timeout.
                throw new AssertionError(e);
            }
        });
        // responseData is itself a JSON string, parsed here into the object the tests assert on.
        return new JSONObject(answer[0]);
    }
}
