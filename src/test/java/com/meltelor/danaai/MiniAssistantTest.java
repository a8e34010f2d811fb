package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.manager.newactive.NewMainViewModel;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;

import app.util4.MmkvUtil;
import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.backend.SpeechRoutes;

/**
 * Issue 20 job 6, issue 35 job 1 and issue 34 job 2: the home page's mini assistant popup, started as the wake word
 * starts it (EventMessage 1014), and the new assistant screen that its example groups open.
 */
public class MiniAssistantTest extends AppTest {

    private final AtomicBoolean speaking = new AtomicBoolean();
    private MainActivity main;
    private LinearLayout container;

    /** The home screen after a login, with the user's earphone and the assistant's example groups loaded; then the wake word. */
    @Before
    public void wakeTheAssistantOnTheHomeScreen() {
        grantPrivacy();
        signedIn("waker", "13800000021");
        MmkvUtil.INSTANCE.put("is_login", true, "file_settings");
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(danaDevice("Dana Buds", "102030405021"), false);
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C21", "Dana", "Hello, I am Dana.", Map.of("Sums", List.of("What is 17 plus 25?")));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the phone mic: quiet until the user speaks, then 1.2 s of a 440 Hz voice, then quiet, at twice real time
        mic(speaking::get, 1.2);
        main = launch(MainActivity.class);
        waitFor("the example groups", () -> !new ViewModelProvider(main).get(NewMainViewModel.class).getExampleQuestionList().getValue().isEmpty());
        container = main.findViewById(R.id.ll_assistant_container);
        // the wake word heard (AwakenService posts 1014); the assistant's hello and its speech are held back, as a
        // network's delay would, until the popup has taken the wake word and then its welcome state
        backend.assistant.hold("hello");
        backend.assistant.hold("play_text");
        EventBus.getDefault().post(new EventMessage(1014));
        waitFor("the popup to take the wake word", () -> popup() != null && popup().getAwakenPending());
        backend.assistant.release("hello");
        waitFor("the popup's welcome", () -> popup().getSpeaking());
        backend.assistant.release("play_text");
        waitFor("the popup's example groups", () -> texts(container).contains("Sums"));
    }

    private app.assistant.mini.MiniAssistantPopup popup() {
        return main.homeManager.homeAssistantManager.getAssistantWindow();
    }

    @After
    public void leave() {
        backend.assistant.release("hello");
        backend.assistant.release("play_text");
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void theWakeWordOpensThePopupWhichHearsAQuestionAndShowsTheAnswer() {
        View popup = container.getChildAt(0);
        // the popup has spoken its welcome and listens (its example groups show); the user speaks
        assertTrue(received("play_text", "text", "Hello, I am Dana."));
        speaking.set(true);
        String answer = "You said: a 440 hertz sound of 1.2 seconds.Your question has 7 words.";
        waitFor("the heard question and its answer in the popup", () -> {
            runRecorder();
            return texts(popup).contains(answer);
        });
        // the close control takes the popup away
        popup.findViewById(R.id.ivWindowClose).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anExampleGroupOpensTheNewScreenWhereAHoldLetGoBeforeAnyWordsShowsTheTip() {
        clickText(container, "Sums");
        NewAssistantActivity screen = (NewAssistantActivity) next(main);
        assertEquals(0, container.getChildCount());

        screen.findViewById(R.id.llLong).performClick();
        waitFor("long-press mode", () -> screen.findViewById(R.id.rl_hold).getVisibility() == View.VISIBLE);
        // held past the long-press delay, then let go before anything was said
        assertEquals(app().getString(R.string.author_tip), holdAndLetGo(screen.findViewById(R.id.btn_hold), 500));
        screen.getViewModel().pageFinish();
    }
}
