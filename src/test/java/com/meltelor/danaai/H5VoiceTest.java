package com.meltelor.danaai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.meltelor.danaai.service.HandleTaskService;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

/** Issue 20 job 5: an H5 page records through the bridge; the app streams the phone mic to the speech socket. */
public class H5VoiceTest extends AppTest {

    private ServiceController<HandleTaskService> service;
    private int startId;

    @After
    public void leave() {
        if (service != null) service.destroy();
        ShadowAudioRecord.clearSource();
    }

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
            runTasks();
            JSONObject answer = answerToPage(module.webView, id);
            return answer != null && answer.optInt("code") == 200 && answer.optString("data").contains("\"text\":\"hello\"");
        });
        assertTrue(app().isRecording());

        sendFromPage(module.webView, "stopRecordingAudio", new JSONObject());
        waitFor("the end of speech at the socket", () -> {
            runTasks();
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
            if (script == null || !script.contains("_handleMessageFromNative(")) return null;
            String arg = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
            JSONObject message = new JSONObject((String) new JSONTokener(arg).nextValue());
            return id.equals(message.optString("responseId")) ? new JSONObject(message.getString("responseData")) : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a native handler as the page script does; returns the callback id. */
    private String sendFromPage(BridgeWebView view, String handler, Object data) throws Exception {
        String id = "cb_" + (++startId) + "_h5voice";
        view.dispatchMessage(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id).toString());
        return id;
    }

    /** Delivers the task intents the app sent to the assistant service, as the system would. */
    private void runTasks() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (!HandleTaskService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(HandleTaskService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** The phone's mic as the service reads it: a 440 Hz tone of the given length, then quiet, at twice real time. */
    private static void mic(double toneSeconds) {
        long[] read = new long[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, read[0]++) {
                    short s = read[0] < 16000 * toneSeconds ? (short) (6000 * Math.sin(2 * Math.PI * 440 * read[0] / 16000.0)) : 0;
                    buffer[offset + i] = (byte) s;
                    buffer[offset + i + 1] = (byte) (s >> 8);
                }
                try {
                    Thread.sleep(size / 2 * 1000L / 16000 / 2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }
}
