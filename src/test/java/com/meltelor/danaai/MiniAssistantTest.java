package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.manager.newactive.NewMainViewModel;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.backend.SpeechRoutes;

/**
 * The home page's mini assistant popup, opened by the wake word
 * (AwakenService posts EventMessage 1014) or by the floating ball, with the assistant stand-in answering at once;
 * and the new assistant screen that its example groups open.
 */
public class MiniAssistantTest extends AppTest {

    private final AtomicBoolean speaking = new AtomicBoolean();
    private MainActivity main;
    private LinearLayout container;

    /** The home screen after a login through the login screen, with a bound earphone and the assistant's example groups loaded. */
    @Before
    public void openTheHomeScreenAfterALogin() {
        grantPrivacy();
        // the user's earphone, bound to the account: the login selects it
        bindOnServer(backend.addAccount("waker", "secret-1", "13800000021", null), danaDevice("Dana Buds", "102030405021"));
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C21", "Dana", "Hello, I am Dana.", Map.of("Sums", List.of("What is 17 plus 25?")));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the phone mic: quiet until the user speaks, then 1.2 s of a 440 Hz voice, then quiet, at twice real time
        mic(speaking::get, 1.2);
        main = started(Robolectric.buildActivity(MainActivity.class, logInOnScreen("waker", "secret-1"))).setup().get();
        waitFor("the earphone and the example groups", () -> BLEGlobalManager.INSTANCE.getLatestDevice() != null
                && !new ViewModelProvider(main).get(NewMainViewModel.class).getExampleQuestionList().getValue().isEmpty());
        container = main.findViewById(R.id.ll_assistant_container);
    }

    /** The popup has spoken its welcome and shows its example groups. */
    private void welcomed() {
        waitFor("the popup's welcome and example groups", () -> received("play_text", "text", "Hello, I am Dana.")
                && texts(container).contains("Sums"));
    }

    @After
    public void leave() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void theWakeWordOpensThePopupWhichHearsAQuestionAndShowsTheAnswer() {
        EventBus.getDefault().post(new EventMessage(1014));
        welcomed();
        View popup = container.getChildAt(0);
        // the popup listens after its welcome; the user speaks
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
    public void theFloatingBallOpensThePopupWhoseExampleGroupOpensTheNewScreen() {
        click(main.findViewById(R.id.lottie_assistant));
        welcomed();
        clickText(container, "Sums");
        NewAssistantActivity screen = (NewAssistantActivity) next(main);
        assertEquals(0, container.getChildCount());

        // on the new screen, a hold let go before anything was said shows the tip
        screen.findViewById(R.id.llLong).performClick();
        waitFor("long-press mode", () -> screen.findViewById(R.id.rl_hold).getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.author_tip), holdAndLetGo(screen.findViewById(R.id.btn_hold), 500));
        screen.getViewModel().pageFinish();
    }
}
