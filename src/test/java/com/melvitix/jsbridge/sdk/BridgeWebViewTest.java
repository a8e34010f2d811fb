package com.melvitix.jsbridge.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The bridge's message path both ways, with the page's side played by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeWebViewTest {

    /** The message the last evaluated script handed to the page script. */
    private static JSONObject lastMessageToPage(BridgeWebView view) throws Exception {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        String arg = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(arg).nextValue());
    }

    @Test
    public void pageCallReachesHandlerAndNativeCallGetsPageAnswer() throws Exception {
        BridgeWebView view = new BridgeWebView(RuntimeEnvironment.getApplication());

        // The page calls a native handler; partial and final answers go back under its callback id.
        view.registerHandler("submitFromWeb", (data, function) -> {
            function.onCallBack("part " + data, false);
            function.onCallBack("back " + data);
        });
        view.dispatchMessage("{\"handlerName\":\"submitFromWeb\",\"data\":{\"a\":1},\"callbackId\":\"cb_7\"}");
        JSONObject answer = lastMessageToPage(view);
        assertEquals("cb_7", answer.getString("responseId"));
        assertEquals("back {\"a\":1}", answer.getString("responseData"));
        assertEquals(true, answer.getBoolean("finished"));

        // Native calls a page handler; the page's answer reaches the callback once.
        List<String> answers = new ArrayList<>();
        view.callHandler("functionInJs", "hello", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }

            @Override
            public void onCallBack(String data, boolean isFinished) {
                answers.add(data);
            }
        });
        JSONObject call = lastMessageToPage(view);
        assertEquals("functionInJs", call.getString("handlerName"));
        assertEquals("hello", call.getString("data"));
        String response = new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "js got hello").toString();
        view.dispatchResponse(response);
        view.dispatchResponse(response);
        assertEquals(List.of("js got hello"), answers);
    }
}
