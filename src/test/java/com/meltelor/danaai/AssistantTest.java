/*
 * Drives NewAssistantActivity under Robolectric against the backend's assistant socket. Each test
 * checks three things: the messages the screen sent, read through received and backend.assistant,
 * the rows in the chat list, and how much audio reached ShadowAudioTrack. signIn runs before each
 * test and leave after it. Most tests go through open(), which waits until the screen has sent its
 * listen start. The played counter turns spoken answers into byte counts: at 16 kHz with two bytes
 * a sample, one second of speech is 32000 bytes. Tests that use the mic feed audio with mic(...)
 * and call runRecorder() on every poll of their waits.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltelor.danaai.framework.service.AudioRecordService;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;
import com.meltelor.danaai.module.assistant.entity.AssistantUIState;
import com.meltelor.danaai.module.assistant.entity.SampleGroup;
import com.meltelor.danaai.module.assistant.fragment.NewSampleFragment;

import app.util4.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;


/** Talking to the assistant on the new assistant screen, against the assistant socket stand-in. */
public class AssistantTest extends AppTest {

    /**
     * Holds the total bytes written to any AudioTrack. JUnit builds a new instance for each test,
     * so the count starts at zero in each one and only grows during it.
     */
    private final AtomicLong played = new AtomicLong();
    /**
     * data.length counts bytes, not samples. The listener is added in signIn and removed in leave,
     * so only this test's audio is counted.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> played.addAndGet(data.length);
    /**
     * open() sets this, and the unreachable-assistant test sets it directly. leave reads it to
     * finish the page's view model.
     */
    private NewAssistantActivity screen;

    @Before
    public void signIn() {
        grantPrivacy();
        signedIn("talker", "13800000019");
        // This is written before any screen is built, so every test's screen starts with
        // first_assistant already false.
        MmkvUtil.INSTANCE.put("first_assistant", false, "file_settings");
        ShadowAudioTrack.addAudioDataListener(player);
    }

    @After
    public void leave() {
        // The null check covers a test that fails before any screen is built.
        if (screen != null) screen.getViewModel().pageFinish();
        ShadowAudioTrack.removeAudioDataListener(player);
    }

    private NewAssistantActivity open() {
        // setup() takes the activity through create, start and resume before the wait below
        // begins.
        screen = Robolectric.buildActivity(NewAssistantActivity.class, new Intent(app(), NewAssistantActivity.class)).setup().get();
        // after the stand-in's hello the screen sends its listen mode
        waitFor("the assistant's hello", () -> received("listen", "state", "start"));
        return screen;
    }

    private AssistantUIState state() {
        // This is empty until the state flow has emitted. In that case null is returned, so a
        // check like state() == RECORD_START is simply false.
        List<AssistantUIState> last = screen.getViewModel().getAssistantState().getReplayCache();
        return last.isEmpty() ? null : last.get(0);
    }

    private List<String> chat() {
        // the binding's chat list: the example pages hold lists with the same id
        return texts(screen.getMBinding().recycler);
    }

    @Test
    public void anExampleQuestionIsAnsweredInTheChatListAndSpoken() {
        open();
        // Parses one group holding one example problem into SampleGroup objects with Gson.
        List<SampleGroup> groups = new Gson().fromJson(
                "[{\"id\":\"1\",\"typeName\":\"Sums\",\"visibility\":\"all\",\"instructProblemList\":[{\"id\":\"11\",\"problem\":\"What is 17 plus 25?\"}]}]",
                new TypeToken<List<SampleGroup>>() { }.getType());
        // Hands the groups to the example pager directly, so no example list is fetched from the
        // backend.
        screen.refreshExamplePager(groups);
        NewSampleFragment page = waitForPage();
        RecyclerView examples = page.getView().findViewById(R.id.recycler);
        // The RecyclerView lays its rows out later, so the first row is waited for before it is
        // clicked.
        waitFor("the example question", () -> examples.getChildCount() > 0);
        examples.getChildAt(0).performClick();

        // the answer's sentences are joined as the app joins them
        waitFor("the answer in the chat", () -> chat().contains("17 plus 25 is 42.Your question has 5 words."));
        // The clicked example is sent to the assistant as listen text, word for word.
        assertTrue(received("listen", "text", "What is 17 plus 25?"));
        // The list must hold exactly two rows, the question and then the joined answer. An extra
        // or split row fails this check.
        assertEquals(List.of("What is 17 plus 25?", "17 plus 25 is 42.Your question has 5 words."), chat());
        // about 2.3 s of speech, 16 kHz PCM16
        waitFor("the spoken answer", () -> played.get() > 2 * 16000 * 2);
    }

    /** The screen asks Play services' fused client for the phone's location, and logs the fix. */
    @Test
    public void theScreenGetsThePhonesLocationFromThePlatformsFix() {
        // A copy-on-write list, because Timber may log from a thread other than the one polling
        // the list in waitFor.
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        Timber.Tree log = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(tag + ": " + message);
            }
        };
        // The tree is planted before open() so it catches a line logged while the screen is
        // created. It is uprooted in finally so that it stops collecting even when the wait fails.
        Timber.plant(log);
        try {
            Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.25);
            fix.setLongitude(121.5);
            // Gives the platform location manager a GPS fix at 31.25, 121.5 before the screen
            // opens.
            Shadows.shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
            open();
            // The whole logged line must match: the tag, then the message with latitude and
            // longitude joined by a comma.
            waitFor("the location logged", () -> logged.contains("TAG_USER_DATA_CACHE: getCurrentLocation 31.25,121.5"));
        } finally {
            Timber.uproot(log);
        }
    }

    private NewSampleFragment waitForPage() {
        // A one-element array lets the lambda hand the found fragment back out.
        NewSampleFragment[] page = new NewSampleFragment[1];
        waitFor("the example page", () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Only a fragment that already has a view counts, because the caller calls
                // getView() right away. If several match, the last one in the manager's list is
                // kept.
                if (fragment instanceof NewSampleFragment && fragment.getView() != null) page[0] = (NewSampleFragment) fragment;
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void aSpokenQuestionFromThePhoneMicIsHeardAndAnswered() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the mic: 1.2 s of a 440 Hz voice, then quiet
        mic(1.2);
        open();
        // With the mic permission granted, the screen announces manual listen mode.
        assertTrue(received("listen", "mode", "manual"));

        waitFor("the heard question and its answer", () -> {
            // The recorder is pumped on every poll, so captured audio keeps moving until both rows
            // show up.
            runRecorder();
            return chat().size() == 2 && chat().get(1).endsWith("words.");
        });
        // The heard text names the pitch and length of the tone that mic(1.2) supplied.
        assertEquals("a 440 hertz sound of 1.2 seconds", chat().get(0));
        assertEquals("You said: a 440 hertz sound of 1.2 seconds.Your question has 7 words.", chat().get(1));
        // 3 * 16000 * 2 is 96000 bytes, which is three seconds of audio.
        waitFor("the spoken answer", () -> played.get() > 3 * 16000 * 2);
    }

    @Test
    public void inContinuousChatASecondSpokenQuestionIsAnsweredToo() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        mic(1.2);
        open();
        waitFor("the first question's answer", () -> {
            runRecorder();
            return chat().size() == 2 && chat().get(1).endsWith("words.");
        });
        // the user speaks again once the app has gone back to recording (it sends no new listen start)
        mic(() -> state() == AssistantUIState.RECORD_START, 2.0);
        waitFor("the second question's answer", () -> {
            runRecorder();
            // Rows 2 and 3 are the second question and its answer, added after the first pair.
            return chat().size() == 4 && chat().get(3).endsWith("words.");
        });
        // the second voice is heard by its length (the stand-in's pitch reading of Opus audio varies by a step)
        assertTrue(chat().get(2), chat().get(2).endsWith("hertz sound of 2.0 seconds"));
        // Exactly one listen message with state start may be sent in the whole session, and that
        // is the one open() waited for.
        assertEquals(1, backend.assistant.received.stream().filter(m -> m.has("state") && "start".equals(m.get("state").getAsString())).count());
    }

    @Test
    public void aFixedTextIsSpokenWithTheSavedVoice() {
        open();
        // The saved options carry speakerFix 7 and length_scale 1.5, which the assertions below
        // expect to see sent to the assistant.
        MmkvUtil.INSTANCE.put("voiceOptions", "{\"speakerFix\":\"7\",\"speakerEn\":\"3\",\"length_scale\":\"1.5\"}", "bridge_file_key");
        // This runs after the put, so the view model picks up the new options before the text is
        // spoken.
        screen.getViewModel().notifyVoiceOptions();
        screen.getViewModel().sendTextToSpeech("Welcome back. Ask me a sum.", true);

        // The chat joins the two sentences without a space. The assertion below shows the
        // assistant received them one at a time.
        waitFor("the spoken text", () -> chat().contains("Welcome back.Ask me a sum."));
        assertTrue(received("change_extend_params", "length_scale", "1.5"));
        assertTrue(received("play_text", "speaker_id", "7"));
        assertEquals(List.of("Welcome back.", "Ask me a sum."), backend.assistant.spoken);
        // at length_scale 1.5 the speech lasts about 2 s (1.5 s at 1.0), 16 kHz PCM16
        waitFor("the slower speech", () -> played.get() > 56000);
    }

    @Test
    public void theStatusButtonInterruptsTheAnswer() {
        open();
        // A long question keeps the answer going long enough for the click to land between its
        // sentences.
        String question = "please tell me a long story about the quiet river that runs past the old mill near the hills";
        screen.getViewModel().sendInstruct(question);
        // The first sentence of the answer echoes the question. The second begins with "Your
        // question".
        String first = "You said: " + question + ".";
        waitFor("the answer's first sentence", () -> chat().contains(first));
        screen.findViewById(R.id.llStatus).performClick();

        waitFor("the abort", () -> received("abort", "reason", "user_interrupted"));
        // Lets 1.5 s of real time pass, so a second sentence would have been spoken by then if the
        // abort had not stopped it.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the rest of the answer's time", () -> System.currentTimeMillis() > until);
        assertFalse("the second sentence was not spoken", backend.assistant.spoken.stream().anyMatch(s -> s.startsWith("Your question")));
        // Row 1 ends after the answer's first sentence.
        assertEquals(first, chat().get(1));
    }

    @Test
    public void aTapOnTheHoldButtonInLongPressModeOnlyShowsTheHint() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // mic(0) supplies no voice at all, only quiet.
        mic(0);
        open();
        screen.findViewById(R.id.llLong).performClick();
        waitFor("long-press mode", () -> screen.findViewById(R.id.rl_hold).getVisibility() == View.VISIBLE);
        // Switching to long-press mode sends listen mode auto.
        assertTrue(received("listen", "mode", "auto"));

        runRecorder();
        // Drains the services already started, so the check below sees only starts caused by the
        // tap.
        while (Shadows.shadowOf(app()).getNextStartedService() != null) {
            // what the mode switch asked for is done
        }
        // A 100 ms press is a tap, and it returns the hold_tip hint.
        assertEquals(app().getString(R.string.hold_tip), holdAndLetGo(screen.findViewById(R.id.btn_hold), 100));
        Intent started;
        // Every service started after the tap is checked, and none of them may carry the resume
        // action.
        while ((started = Shadows.shadowOf(app()).getNextStartedService()) != null) {
            assertFalse("a tap does not resume the recorder", started.getIntExtra("record_action", 0) == AudioRecordService.RECORD_ACTION_RESUME);
        }
    }

    @Test
    public void anUnreachableAssistantRetriesThenReportsTheError() {
        // Points the socket at port 1 on localhost, so every connection attempt fails.
        app().xzWsUrl = "ws://127.0.0.1:1/xiaozhi/v1";
        // The screen is built directly rather than through open(), which would wait for a hello
        // that never arrives.
        screen = Robolectric.buildActivity(NewAssistantActivity.class, new Intent(app(), NewAssistantActivity.class)).setup().get();
        // state() reads the latest value on each poll, so the screen must reach RECONNECTING and
        // then ERROR.
        waitFor("a reconnect", () -> state() == AssistantUIState.RECONNECTING);
        waitFor("the error after the retries", () -> state() == AssistantUIState.ERROR);
        // No message ever reached the backend's assistant.
        assertTrue(backend.assistant.received.isEmpty());
    }
}
