package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.manager.newactive.NewMainViewModel;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;

import app.util4.MmkvUtil;
import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.backend.SpeechRoutes;

/**
 * Issue 20 job 6 and issue 35 job 1: the home page's mini assistant popup, started as the wake word starts it
 * (EventMessage 1014), and the new assistant screen that its example groups open.
 */
public class MiniAssistantTest extends AppTest {

    @After
    public void leave() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
    }

    /** The home screen after a login, with the user's earphone and the assistant's example groups loaded. */
    private MainActivity home(String tag) {
        grantPrivacy();
        signedIn("waker", "138000000" + tag);
        MmkvUtil.INSTANCE.put("is_login", true, "file_settings");
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(danaDevice("Dana Buds", "1020304050" + tag), false);
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C" + tag, "Dana", "Hello, I am Dana.", Map.of("Sums", List.of("What is 17 plus 25?")));
        MainActivity main = launch(MainActivity.class);
        waitFor("the example groups", () -> !new ViewModelProvider(main).get(NewMainViewModel.class).getExampleQuestionList().getValue().isEmpty());
        return main;
    }

    /** The wake word heard (AwakenService posts 1014): the popup, once it shows the example groups. */
    private LinearLayout popup(MainActivity main) {
        LinearLayout container = main.findViewById(R.id.ll_assistant_container);
        EventBus.getDefault().post(new EventMessage(1014));
        waitFor("the popup's example groups", () -> texts(container).contains("Sums"));
        return container;
    }

    @Test
    public void theWakeWordOpensThePopupWhichConnectsTheAssistantAndCloses() {
        MainActivity main = home("21");
        LinearLayout container = popup(main);
        waitFor("the popup's listen", () -> {
            runTasks();
            return received("listen", "state", "start");
        });
        // the close control takes the popup away
        container.getChildAt(0).findViewById(R.id.ivWindowClose).performClick();
        runTasks();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anExampleGroupInThePopupOpensTheNewAssistantScreen() {
        MainActivity main = home("35");
        LinearLayout container = popup(main);
        clickText(container, "Sums");

        assertEquals(NewAssistantActivity.class, nextScreen(main));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void onTheNewScreenALongPressReleasedBeforeAnyWordsShowsTheTip() {
        MainActivity main = home("34");
        clickText(popup(main), "Sums");
        NewAssistantActivity screen = (NewAssistantActivity) next(main);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        mic(0);
        screen.findViewById(R.id.llLong).performClick();
        waitFor("long-press mode", () -> screen.findViewById(R.id.rl_hold).getVisibility() == View.VISIBLE);

        View hold = screen.findViewById(R.id.btn_hold);
        long now = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // held past the long-press delay, then let go before anything was said
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();

        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals(app().getString(R.string.author_tip), tip.getText().toString());
        screen.getViewModel().pageFinish();
    }
}
