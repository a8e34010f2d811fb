package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;

import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;

import app.util4.MmkvUtil;
import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import stub.backend.SpeechRoutes;

/** Issue 20 job 6: the home page's mini assistant popup, started as the wake word starts it (EventMessage 1014). */
public class MiniAssistantTest extends AppTest {

    @Test
    public void theWakeWordOpensThePopupWhichHearsAQuestionAndShowsTheAnswer() {
        grantPrivacy();
        signedIn("waker", "13800000021");
        MmkvUtil.INSTANCE.put("is_login", true, "file_settings");
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(danaDevice("Dana Buds", "102030405021"), false);
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C21", "Dana", "Hello, I am Dana.", Map.of("Sums", List.of("What is 17 plus 25?")));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the phone mic: quiet until the user speaks, then 1.2 s of a 440 Hz voice, then quiet, at twice real time
        java.util.concurrent.atomic.AtomicBoolean speaking = new java.util.concurrent.atomic.AtomicBoolean();
        mic(speaking::get, 1.2);

        MainActivity main = launch(MainActivity.class);
        LinearLayout container = main.findViewById(R.id.ll_assistant_container);
        // the wake word heard (AwakenService posts 1014)
        EventBus.getDefault().post(new EventMessage(1014));
        waitFor("the popup", () -> container.getChildCount() > 0);
        String answer = "You said: a 440 hertz sound of 1.2 seconds.Your question has 7 words.";
        View popup = container.getChildAt(0);
        // the popup connects the assistant and listens; then the user speaks
        waitFor("the popup's listen", () -> {
            runTasks();
            return received("listen", "state", "start");
        });
        speaking.set(true);
        waitFor("the heard question and its answer in the popup", () -> {
            runTasks();
            return texts(popup).contains(answer);
        });
        // the close control takes the popup away
        popup.findViewById(R.id.ivWindowClose).performClick();
        runTasks();
        assertEquals(0, container.getChildCount());
    }
}
