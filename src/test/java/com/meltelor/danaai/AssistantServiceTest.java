package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.service.HandleTaskService;

import app.assistant2.AssistantUserDataManager;
import app.assistant2.UserDataCache;
import app.util3.DaggerAppComponent.AppComponentImpl;
import app.util4.MmkvUtil;

import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import com.meltelor.danaai.manager.active.MainViewModel;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import stub.backend.SpeechRoutes;

/** The assistant service (HandleTaskService) and the classic assistant screen, against the stand-ins. */
public class AssistantServiceTest extends AppTest {

    private final AtomicLong played = new AtomicLong();
    private final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> played.addAndGet(data.length);
    private static final String PROLOGUE = "Hello, I am Dana.";
    private static final String QUESTION = "What is 17 plus 25?";
    private static final String VOLUME = "Set the volume to 30 percent";
    private static final String NOISE = "Turn on noise cancelling";
    private AssistantActivity screen;

    @Before
    public void signIn() {
        grantPrivacy();
        signedIn("talker", "13800000020");
        MmkvUtil.INSTANCE.put("first_assistant", false, "file_settings");
        // the user's earphone, and the assistant the backend keeps for its scene, loaded as the app does at start
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(danaDevice("Dana Buds", "102030405020"), false);
        SpeechRoutes.of(backend).addCharacter("1826169482096152578", "C20", "Dana", PROLOGUE, Map.of("Sums", List.of(QUESTION, VOLUME, NOISE)));
        AppComponentImpl component = (AppComponentImpl) app().generatedComponent();
        UserDataCache data = component.userDataRepositoryProvider.get().getAssistantConfigRepository();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> data.initTipsWord(false, null, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowAudioTrack.addAudioDataListener(player);
    }

    @After
    public void leave() {
        ShadowAudioTrack.removeAudioDataListener(player);
    }

    private static String type(JsonObject message) {
        return message.has("type") ? message.get("type").getAsString() : "";
    }

    private List<String> messages() {
        List<String> texts = new java.util.ArrayList<>();
        for (Object message : screen.chatAdapter.getDatas()) texts.add(((app.assistant.AssistantMessage) message).getMsg());
        return texts;
    }

    private List<String> chat() {
        return texts(screen.chatRecycler);
    }

    /** The classic screen as the home page opens it: the service connects and greets. */
    private AssistantActivity open() {
        Intent intent = new Intent(app(), AssistantActivity.class).putExtra("from", "from_main");
        screen = started(Robolectric.buildActivity(AssistantActivity.class, intent)).setup().get();
        waitWithTasks("the assistant's hello", () -> received("hello", "type", "hello"));
        return screen;
    }

    @Test
    public void theGreetingIsSpokenThenASpokenQuestionIsHeardAndAnswered() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the mic: 1.2 s of a 440 Hz voice, then quiet
        mic(1.2);
        open();
        waitWithTasks("the greeting", () -> received("play_text", "text", PROLOGUE));
        // persistent mode: once the greeting has been spoken the service listens
        String answer = "You said: a 440 hertz sound of 1.2 seconds.Your question has 7 words.";
        waitWithTasks("the heard question and its answer", () -> chat().contains(answer));
        assertTrue(received("listen", "mode", "auto"));
        assertEquals(List.of(PROLOGUE, "a 440 hertz sound of 1.2 seconds", answer), chat());
        waitWithTasks("the spoken answer", () -> played.get() > 4 * 16000 * 2);
    }

    @Test
    public void anExampleQuestionIsSentAsTextAndAnswered() {
        open();
        // the greeting first, so that it can't come in after the tapped question
        waitWithTasks("the greeting in the chat", () -> messages().contains(PROLOGUE));
        examples(screen).getChildAt(0).performClick();

        String answer = "17 plus 25 is 42.Your question has 5 words.";
        // the chat the screen keeps (the server echoes no stt for a sent text, so the examples stay in view)
        waitWithTasks("the answer", () -> messages().contains(answer));
        assertTrue(received("listen", "text", QUESTION));
        assertEquals(List.of(PROLOGUE, QUESTION, answer), messages());
    }

    /** The command mapping list, loaded as the home screen loads it. */
    private void loadCommandMappings() {
        AssistantUserDataManager data = ((AppComponentImpl) app().generatedComponent()).userDataRepositoryProvider.get();
        data.initAppConfig();
        waitFor("the command mapping list", () -> !data.getMappingList().isEmpty());
    }

    /** The example question at this position in the list, scrolled into view. */
    private View example(RecyclerView examples, int position) {
        waitFor("example question " + (position + 1), () -> {
            examples.scrollToPosition(position);
            return examples.findViewHolderForAdapterPosition(position) != null;
        });
        return examples.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aVolumeAskedForSetsTheMusicStream() {
        loadCommandMappings();
        AudioManager audio = app().getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        open();
        example(examples(screen), 1).performClick();

        waitWithTasks("the music stream at 30 %", () -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == max * 30 / 100);
        assertTrue(received("listen", "text", VOLUME));
    }

    @Test
    public void aTappedExamplesSpokenConfirmationIsHeardAndTheExampleCanBeTappedAgain() {
        loadCommandMappings();
        open();
        RecyclerView examples = examples(screen);
        waitWithTasks("the greeting played out", () -> played.get() > 0 && !service.get().audioPlaying);
        long greeting = played.get();
        // the earphone is in its case: the app asks for the not-connected prompt, and it is heard
        View noise = example(examples, 2);
        long tapped = System.currentTimeMillis();
        noise.performClick();
        waitWithTasks("the spoken confirmation", () -> received("play_text", "text", app().getString(R.string.device_connect_tips))
                && played.get() > greeting);
        // past the examples' 5 s tap window (the phone's clock), the same example is sent again
        waitWithTasks("the tap window", () -> System.currentTimeMillis() - tapped > 5000);
        example(examples, 2).performClick();
        waitWithTasks("the example sent again", () -> backend.assistant.received.stream()
                .filter(m -> "listen".equals(type(m)) && m.has("text") && NOISE.equals(m.get("text").getAsString())).count() == 2);
    }

    /** What the service reports of the phone mic's voice activity (event 18), in order. */
    public static class SpeechStates {
        final List<Boolean> states = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            if (message.getCode() == -100 && message.getBundle().getInt("eventType") == 18) states.add(message.getBundle().getBoolean("isSpeech"));
        }
    }

    @Test
    public void voiceActivityOnThePhoneMicIsReportedAsSpeechThenSilence() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the mic: 0.6 s of voice, then quiet
        mic(0.6);
        SpeechStates reported = new SpeechStates();
        EventBus.getDefault().register(reported);
        try {
            MainViewModel model = new MainViewModel();
            model.initVad(app());
            waitWithTasks("speech, then silence", () -> reported.states.contains(true) && !reported.states.get(reported.states.size() - 1));
            model.destroyVad(app());
            runTasks();
            assertEquals(null, service.get().vadRecorder);
        } finally {
            EventBus.getDefault().unregister(reported);
        }
        // a voiced frame turns to speech at once (50 ms is one 32 ms frame); 300 ms of quiet (9 frames) turns it back
        List<Boolean> states = reported.states;
        int firstSpeech = states.indexOf(true);
        int lastSpeech = states.lastIndexOf(true);
        assertTrue(states.subList(0, firstSpeech).stream().noneMatch(b -> b));
        assertTrue(states.subList(firstSpeech, lastSpeech + 1).stream().allMatch(b -> b));
        // 0.6 s of voice is 19 frames of 512 samples, then 8 quiet frames still count as speech
        assertEquals(27, lastSpeech - firstSpeech + 1);
    }

    /** The earbud mic's audio as the earphone sends it: 60 ms Opus packets of a 440 Hz voice, each after a 2-byte header. */
    private static List<byte[]> earbudVoice(double seconds) {
        List<byte[]> packets = new java.util.ArrayList<>();
        try {
            OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            short[] frame = new short[960];
            byte[] out = new byte[1275];
            for (int start = 0; start < 16000 * seconds; start += 960) {
                for (int i = 0; i < 960; i++) frame[i] = (short) (6000 * Math.sin(2 * Math.PI * 440 * (start + i) / 16000.0));
                int size = encoder.encode(frame, 0, 960, out, 0, out.length);
                byte[] packet = new byte[size + 2];
                packet[1] = (byte) size;
                System.arraycopy(out, 0, packet, 2, size);
                packets.add(packet);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return packets;
    }

    /** A task for the service, as the home screen sends it on the earphone's events. */
    private void earphoneTask(int taskType, byte[] bytes) {
        Intent intent = new Intent(app(), HandleTaskService.class).putExtra("taskType", taskType);
        if (bytes != null) intent.putExtra("bleBytes", bytes);
        HandleTaskService.startTaskService(app(), intent);
        runTasks();
    }

    @Test
    public void aQuestionThroughTheEarbudMicIsHeardAndAnswered() {
        open();
        waitWithTasks("the greeting", () -> received("play_text", "text", PROLOGUE));
        long listens = backend.assistant.received.stream().filter(m -> "listen".equals(type(m))).count();
        // AUDIO_AGENT_START: the earbud takes over from the phone mic
        earphoneTask(0, null);
        waitWithTasks("the earbud's listen", () -> backend.assistant.received.stream().filter(m -> "listen".equals(type(m))).count() > listens);
        // AUDIO_COLLECT: 1.2 s of the earbud's voice
        for (byte[] packet : earbudVoice(1.2)) earphoneTask(1, packet);

        String answer = "You said: a 440 hertz sound of 1.2 seconds.Your question has 7 words.";
        waitWithTasks("the heard question and its answer", () -> messages().contains(answer));
        List<String> messages = messages();
        assertEquals(List.of("a 440 hertz sound of 1.2 seconds", answer), messages.subList(messages.size() - 2, messages.size()));
        // the earbud chat ended with the question heard
        assertFalse(app().isBleChat());
    }
}
