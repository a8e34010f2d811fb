/*
 * Opens an H5 page in Bridge2Activity and calls its native handlers the way page script would, by
 * dispatching JSON messages that carry a generated callback id. Answers are found by reading the
 * JavaScript the app last evaluated on the WebView, unwrapping the message passed to
 * _handleMessageFromNative, and matching its responseId. The test checks two things. Starting a
 * recording uses the mic and returns the recognised word with code 200. Stopping ends the
 * recording and sends the socket a message whose is_speaking is false.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.melvitix.jsbridge.sdk.BridgeWebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.Robolectric;

/** An H5 page records through the bridge; the app streams the phone mic to the speech socket. */
public class H5VoiceTest extends AppTest {

    /**
     * Counts handler calls within one test so each callback id differs.
     */
    private int callbacks;

    @Test
    public void pageRecordsAndGetsTheRecognisedText() throws Exception {
        grantPrivacy();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        backend.translate.hear(440, "hello");
        mic(0.6);
        Intent intent = new Intent(app(), Bridge2Activity.class).putExtra("obj", "debugLocal").putExtra("obj_j", backend.baseUrl() + "/h5/index.html");
        Bridge2Activity module = started(Robolectric.buildActivity(Bridge2Activity.class, intent)).setup().get();
        String id = sendFromPage(module.webView, "startRecordingAudio", new JSONObject());
        waitFor("the recognised word on the page", () -> {
            // Runs queued tasks on every poll so the answer can reach the page.
            runTasks();
            JSONObject answer = answerToPage(module.webView, id);
            return answer != null && answer.optInt("code") == 200 && answer.optString("data").contains("\"text\":\"hello\"");
        });
        assertTrue(app().isRecording());

        sendFromPage(module.webView, "stopRecordingAudio", new JSONObject());
        waitFor("the end of speech at the socket", () -> {
            runTasks();
            // The received list is read while holding its own lock.
            synchronized (backend.translate.received) {
                return backend.translate.received.stream().anyMatch(m -> m.has("is_speaking") && !m.get("is_speaking").getAsBoolean());
            }
        });
        assertFalse(app().isRecording());
    }

    /** The answer the app last handed the page under this callback id, or null. */
    private static JSONObject answerToPage(BridgeWebView view, String id) {
        try {
            String script = shadowOf(view).getLastEvaluatedJavascript();
            // Only the last evaluated script is looked at; anything other than a native-to-page
            // message means no answer yet.
            if (script == null || !script.contains("_handleMessageFromNative(")) return null;
            // 25 is the length of "_handleMessageFromNative(". The argument runs from just after
            // that parenthesis to the last ')' in the script.
            String arg = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
            // The argument is a quoted JS string; JSONTokener yields its content, which is then
            // parsed as the message object.
            JSONObject message = new JSONObject((String) new JSONTokener(arg).nextValue());
            // responseData is itself a JSON string, so it is parsed a second time; a different
            // responseId gives null.
            return id.equals(message.optString("responseId")) ? new JSONObject(message.getString("responseData")) : null;
        } catch (Exception e) {
            // Any parse failure fails the test instead of looking like "no answer yet".
            throw new AssertionError(e);
        }
    }

    /** Calls a native handler as the page script does; returns the callback id. */
    private String sendFromPage(BridgeWebView view, String handler, Object data) throws Exception {
        // The first call in a test gets "cb_1_h5voice", the next "cb_2_h5voice".
        String id = "cb_" + (++callbacks) + "_h5voice";
        view.dispatchMessage(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id).toString());
        return id;
    }

}
