package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.service.HandleTaskService;

import app.util4.MmkvUtil;
import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.Map;

import stub.backend.SpeechRoutes;

/** Issue 20 job 6: the home page's mini assistant popup, started as the wake word starts it (EventMessage 1014). */
public class MiniAssistantTest extends AppTest {

    private ServiceController<HandleTaskService> service;
    private int startId;

    @After
    public void leave() {
        if (service != null) service.destroy();
        ShadowAudioRecord.clearSource();
    }

    /** Delivers the task intents the app sent to the assistant service, as the system would. */
    private void runTasks() {
        Intent intent;
        while ((intent = Shadows.shadowOf(app()).getNextStartedService()) != null) {
            if (!HandleTaskService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(HandleTaskService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    @Test
    public void theWakeWordOpensThePopupWhichHearsAQuestionAndShowsTheAnswer() {
        grantPrivacy();
        signedIn("waker", "13800000021");
        MmkvUtil.INSTANCE.put("is_login", true, "file_settings");
        BlueDeviceInfo info = new BlueDeviceInfo();
        info.setName("Dana Buds");
        info.setDeviceModel("Dana Buds");
        info.setDeviceType("Dana_BLE");
        info.setDeviceCode("DN01");
        info.setCompanyId("C100");
        info.setMacAddress("102030405021");
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(info, false);
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C21", "Dana", "Hello, I am Dana.", Map.of("Sums", List.of("What is 17 plus 25?")));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the phone mic: quiet until the user speaks, then 1.2 s of a 440 Hz voice, then quiet, at twice real time
        java.util.concurrent.atomic.AtomicBoolean speaking = new java.util.concurrent.atomic.AtomicBoolean();
        long[] read = new long[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, read[0] += speaking.get() ? 1 : 0) {
                    buffer[offset + i] = speaking.get() && read[0] < 16000 * 1.2 ? (short) (6000 * Math.sin(2 * Math.PI * 440 * read[0] / 16000.0)) : 0;
                }
                try {
                    Thread.sleep(size * 1000L / 16000 / 2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });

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
