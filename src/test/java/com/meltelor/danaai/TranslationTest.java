/*
 * Drives the simultaneous translation screen and the box screen end to end. Before each test an
 * earphone is bound and linked. Tone sequences from say() play the part of speech, and the
 * backend's translation routes map each tone to a word and each word to a glossary translation.
 * Tests pick languages through the search sheet, make one side speak, then wait for recognised
 * text, translations, synthesis requests or the view model's records. After each test the screens
 * are torn down newest first, and the method waits until the link drops, so no device stays
 * connected into the next test.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltelor.danaai.dialog.CommonBottomDialog;
import com.meltelor.danaai.entity.SIItemContent;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.danaai.module.simultaneous.SimultaneousTranslationActivity;
import com.meltelor.danaai.module.simultaneous.fragment.LanguageSelectionFragment;
import com.meltelor.danaai.module.simultaneous.fragment.SIChangeSpeakerFragment;
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.earphone.StandInEarphone;

/** Simultaneous translation with the two earbuds, against the recognition socket and translation stand-ins. */
// A tall phone: the home page shows the newest rows of its list under the language and earbud cards.
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class}, qualifiers = "w400dp-h1200dp")
public class TranslationTest extends AppTest {

    // Static, because JUnit makes a new instance per test. It gives each test's earphone a
    // different argument: "21" for the first, "22" for the second, and so on.
    private static int run;
    private StandInEarphone earphone;

    @Before
    public void signInWithEarphone() {
        grantPrivacy();
        // The user is signed in before the earphone is bound.
        signedIn("traveller", "13800000022");

        earphone = boundEarphone("2" + ++run);
        // The link counts as up only once the app's device state flow holds deviceSoftVersion
        // "1.2.3".
        linkUp(earphone, () -> "1.2.3".equals(BLEGlobalManager.INSTANCE.getDeviceStateAsFlow().getValue().get("deviceSoftVersion")));
    }

    @After
    public void leave() {
        // Each screen goes through pause, stop and destroy, newest first, before the earphone is
        // switched off.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        earphone.switchOff(app());
        // Both the earphone and the app's latest device must show disconnected before the next
        // test may start.
        waitInStep("the link to drop", () -> !earphone.linked() && !BLEGlobalManager.INSTANCE.getLatestDevice().getConnected());
    }


    /** Words as the stand-in recogniser hears them: one tone each (16 kHz 16-bit PCM), a pause between them. */
    private static byte[] say(int... hertz) {
        // Each word is 0.3 s of tone, 16000 * 3 / 10 = 4800 samples, followed by a pause.
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int tone : hertz) {
            for (int i = 0; i < 16000 * 3 / 10; i++) {
                // An amplitude of 8000 keeps the sine well inside the 16-bit range. Each sample is
                // written little endian: the low byte first, then s >> 8, whose low 8 bits are the
                // high byte.
                short s = (short) (8000 * Math.sin(2 * Math.PI * tone * i / 16000.0));
                pcm.write(s & 0xFF);
                pcm.write(s >> 8);
            }
            // 16000 / 10 * 2 = 3200 zero bytes, which is 1600 silent samples, or 0.1 s.
            for (int i = 0; i < 16000 / 10 * 2; i++) pcm.write(0);
        }
        return pcm.toByteArray();
    }

    private SimultaneousTranslationActivity open() {
        // Callers that only need the activity use open(); those that rebuild it keep the
        // controller from opened().
        return opened().get();
    }

    /** The screen opened as open() does, held by its controller (to build it again as the system does). */
    private ActivityController<SimultaneousTranslationActivity> opened() {
        ActivityController<SimultaneousTranslationActivity> screen = started(Robolectric.buildActivity(SimultaneousTranslationActivity.class)).setup();
        // The screen counts as ready once the label "英语" appears anywhere in its window.
        waitInStep("the languages", () -> texts(screen.get().getWindow().getDecorView()).contains("英语"));
        return screen;
    }

    /** Taps a side's language on the home page, searches the sheet that opens for the language and picks it. */
    private void chooseLanguage(SimultaneousTranslationActivity screen, int side, String search, String language) {
        pause();
        screen.findViewById(side).performClick();
        // A one-element array, so the lambda can hand back the sheet it finds; when several match,
        // the last one with a view wins.
        LanguageSelectionFragment[] sheet = new LanguageSelectionFragment[1];
        waitInStep("the language sheet", () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LanguageSelectionFragment && fragment.getView() != null) sheet[0] = (LanguageSelectionFragment) fragment;
            }
            return sheet[0] != null;
        });
        ((TextView) sheet[0].getView().findViewById(R.id.etLanguage)).setText(search);
        waitInStep("the search result", () -> texts(sheet[0].getView().findViewById(R.id.rvSearch)).contains(language));
        pause();
        clickText(sheet[0].getView().findViewById(R.id.rvSearch), language);
        // The next step starts only after the sheet has left the fragment manager.
        waitInStep("the sheet to close", () -> !sheet[0].isAdded());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void translatesWhatEachSideSaysIntoTheOthersLanguage() {
        // Each hear call ties a tone frequency to a recognised word, and each glossary call gives
        // a translation for one direction. Tones 400 and 700 from the left side become "guten
        // morgen", then "bon matin".
        backend.translate.hear(400, "guten");
        backend.translate.hear(700, "morgen");
        backend.translate.hear(1000, "merci");
        backend.translate.glossary("DE", "FR", "guten", "bon");
        backend.translate.glossary("DE", "FR", "morgen", "matin");
        backend.translate.glossary("FR", "DE", "merci", "danke");
        SimultaneousTranslationActivity screen = open();
        View page = screen.getWindow().getDecorView();

        chooseLanguage(screen, R.id.llLeftLanguage, "Deutsch", "德语");
        chooseLanguage(screen, R.id.llRightLanguage, "Fran", "法语");
        // Both labels are checked before anyone speaks, so the chosen languages are in effect.
        waitInStep("both languages", () -> text(page, R.id.tvLeftLanguage).equals("德语") && text(page, R.id.tvRightLanguage).equals("法语"));

        // true speaks through the left earbud, whose German words are translated into the right
        // side's French; false speaks through the right earbud.
        earphone.speak(true, say(400, 700));
        waitInStep("the left side's words and their translation", () -> {
            List<String> shown = texts(page);
            return shown.contains("guten morgen") && shown.contains("bon matin");
        });
        earphone.speak(false, say(1000));
        waitInStep("the right side's word and its translation", () -> {
            List<String> shown = texts(page);
            return shown.contains("merci") && shown.contains("danke");
        });
        // The first recognition request must carry the left side's language id, DE.
        assertEquals("DE", backend.translate.received.get(0).get("language_id").getAsString());
        // Both translations must also reach speech synthesis, not only the screen.
        waitInStep("the translations spoken", () -> backend.translate.spoken.containsAll(List.of("bon matin", "danke")));
    }

    @Test
    public void theBoxTranslatesWhatIsSaidThroughTheEarbud() {
        backend.translate.hear(500, "你好");
        backend.translate.glossary("ZH", "EN", "你好", "hello");
        // The box screen gets no language choice here: tone 500 is heard as "你好", and the ZH to EN
        // glossary entry gives "hello".
        BoxActivity screen = started(Robolectric.buildActivity(BoxActivity.class)).setup().get();

        earphone.translateAtBox(say(500));
        // Both the source and target fields must match; the wait ends only when both are filled.
        waitInStep("what was said and its translation", () -> text(screen.getWindow().getDecorView(), R.id.tvSource).equals("你好")
                && text(screen.getWindow().getDecorView(), R.id.tvTarget).equals("hello"));
    }

    @Test
    public void aVoiceAndSpeedChosenInTheSettingsSpeakTheNextTranslation() {
        backend.translate.hear(600, "hello");
        backend.translate.glossary("EN", "DE", "hello", "hallo");
        // Every media source reports one second of audio, so synthesized speech can play through
        // under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SimultaneousTranslationActivity screen = open();
        chooseLanguage(screen, R.id.llLeftLanguage, "English", "英语");
        chooseLanguage(screen, R.id.llRightLanguage, "Deutsch", "德语");

        click(screen.findViewById(R.id.ivSetting));
        Fragment[] settings = new Fragment[1];
        // The settings page is found by its fragment tag and counts as ready once it lists
        // "Deutsch A".
        waitInStep("the settings page", () -> (settings[0] = screen.getSupportFragmentManager().findFragmentByTag("fragment_PAGE_SI_SETTING")) != null
                && settings[0].getView() != null && texts(settings[0].getView()).contains("Deutsch A"));
        View page = settings[0].getView();
        // the left side's words are spoken in the right side's language, by the right side's voice: the German ones
        clickText(page.findViewById(R.id.rv1), "Right speaker");
        DialogFragment[] voices = new DialogFragment[1];
        // The voice sheet is polled until it shows and lists "Deutsch B".
        waitInStep("the voices", () -> (voices[0] = sheet(screen, SIChangeSpeakerFragment.class)) != null && texts(voices[0].getView()).contains("Deutsch B"));
        pause();
        clickText(voices[0].getView(), "Deutsch B");
        // The sheet is closed with its close button, and the test waits until it is no longer
        // added.
        click(voices[0].getView().findViewById(R.id.iv_close));
        waitInStep("the voices to close", () -> !voices[0].isAdded());
        clickText(page.findViewById(R.id.rv1), "Voice speed");
        waitInStep("the speeds", () -> sheet(screen, CommonBottomDialog.class) != null);
        // In the speed sheet, "Slower" is chosen.
        clickText(sheet(screen, CommonBottomDialog.class).getView(), "Slower");
        // Both new choices must show on the settings page before the test leaves it.
        waitInStep("the new voice and speed in the settings", () -> texts(page).containsAll(List.of("Deutsch B", "Slower")));
        click(page.findViewById(R.id.llBack));

        // Left-side speech in English is translated into German, so it is spoken with the right
        // side's voice and speed.
        earphone.speak(true, say(600));
        waitInStep("the translation spoken", () -> backend.translate.spoken.contains("hallo"));
        // The synthesis list is copied before streaming, so requests still arriving cannot change
        // it while it is filtered; only the request for "hallo" is checked.
        JsonObject request = new ArrayList<>(backend.translate.synthesis).stream()
                .filter(asked -> asked.get("text").getAsString().equals("hallo")).findFirst().orElseThrow();
        // The choices must reach the request: "Deutsch B" as speaker id DE-2, and "Slower" as
        // length_scale 0.8.
        assertEquals("DE-2", request.get("speaker_id").getAsString());
        assertEquals(0.8, request.get("length_scale").getAsDouble(), 0.001);
    }

    @Test
    public void playingAnEarlierRecordAgainKeepsItsPlaceInTheList() {
        backend.translate.hear(600, "hello");
        backend.translate.hear(900, "danke");
        backend.translate.glossary("EN", "DE", "hello", "hallo");
        backend.translate.glossary("DE", "EN", "danke", "thanks");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SimultaneousTranslationActivity screen = open();
        chooseLanguage(screen, R.id.llLeftLanguage, "English", "英语");
        chooseLanguage(screen, R.id.llRightLanguage, "Deutsch", "德语");
        RecyclerView rows = screen.findViewById(R.id.rv);
        // Built with the activity as owner, the provider returns the SIViewModel the screen
        // already uses, so its record list can be read directly.
        SIViewModel translation = new ViewModelProvider(screen).get(SIViewModel.class);

        earphone.speak(true, say(600));
        // Each record is awaited until it has played through, so both finished records are in the
        // list before the replay.
        waitInStep("the left side's words translated and played", () -> playedThrough(translation, "hallo"));
        earphone.speak(false, say(900));
        waitInStep("the right side's word translated and played", () -> playedThrough(translation, "thanks"));
        // The current list reference is kept, so the wait can tell when the view model publishes a
        // new list.
        List<SIItemContent> before = translation.getContentList().getValue();
        clickText(rows, "hello");
        // A new list object, with no pending adapter updates and no layout request, means the rows
        // on screen reflect the replay.
        waitInStep("the first record playing again", () -> translation.getContentList().getValue() != before
                && !rows.hasPendingAdapterUpdates() && !rows.isLayoutRequested());
        // the record played is not moved: the left side's record stays above the right side's
        List<String> shown = texts(rows);
        // The left side's "hello" row must still come before the right side's "danke" row.
        assertTrue(shown.toString(), shown.indexOf("hello") < shown.indexOf("danke"));
    }

    @Test
    public void theVoicesSheetClosesWhenTheScreenIsBuiltAgain() {
        ActivityController<SimultaneousTranslationActivity> controller = opened();
        SimultaneousTranslationActivity screen = controller.get();
        click(screen.findViewById(R.id.ivSetting));
        Fragment[] settings = new Fragment[1];
        waitInStep("the settings page", () -> (settings[0] = screen.getSupportFragmentManager().findFragmentByTag("fragment_PAGE_SI_SETTING")) != null
                && settings[0].getView() != null && texts(settings[0].getView()).contains("Right speaker"));
        // Tapping "Right speaker" opens the voice sheet that the rebuild will drop.
        clickText(settings[0].getView().findViewById(R.id.rv1), "Right speaker");
        waitInStep("the voices", () -> sheet(screen, SIChangeSpeakerFragment.class) != null);

        // the phone turned: the system builds the screen again, and the sheet it showed, without its title and callback
        controller.recreate();
        SimultaneousTranslationActivity rebuilt = controller.get();
        // The settings fragment is looked up again on the rebuilt activity, whose fragment manager
        // is a new one.
        waitInStep("the settings page built again", () -> (settings[0] = rebuilt.getSupportFragmentManager().findFragmentByTag("fragment_PAGE_SI_SETTING")) != null
                && settings[0].getView() != null && texts(settings[0].getView()).contains("Right speaker"));
        // After the rebuild no voice sheet may show, and a fresh tap must open a new one.
        assertNull(sheet(rebuilt, SIChangeSpeakerFragment.class));
        clickText(settings[0].getView().findViewById(R.id.rv1), "Right speaker");
        waitInStep("the voices again", () -> sheet(rebuilt, SIChangeSpeakerFragment.class) != null);
    }

    /** Whether the record translated so has been spoken through (its playing over). */
    private static boolean playedThrough(SIViewModel translation, String text) {
        // Matches any record whose translation equals the text and whose state is 4. The list
        // value is read without a null check, so it must already be set.
        return translation.getContentList().getValue().stream().anyMatch(item -> item.getTranslation().equals(text) && item.getState() == 4);
    }

    /** The bottom sheet of that type the screen shows, if any. */
    private static <T extends DialogFragment> T sheet(SimultaneousTranslationActivity screen, Class<T> type) {
        // Returns the first fragment of that type that has a view; fragments of the type without a
        // view are skipped.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }
}
