package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.assistant.camera.AssistantCameraActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity;
import com.meltelor.opus.xiaozhi.VoiceCallRoleActivity;
import com.meltelor.platform.dbluetooth.protocol.BLEEventData;

import app.bridge.PutKeyCommand;
import app.util4.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stub.earphone.StandInEarphone;

/** The assistant's voice commands (function calls), its music, QQ Music and role calls, against the stand-ins. */
public class VoiceCommandTest extends AppTest {

    /**
     * Set by open() and read by leave(); it stays null in a test that never opens the assistant,
     * and leave checks for that.
     */
    private NewAssistantActivity screen;
    /**
     * Set only by connectEarphone(); leave() switches it off only when a test linked one.
     */
    private StandInEarphone earphone;

    @Before
    public void signIn() {
        grantPrivacy();
        signedIn("commander", "13800000021");
        // Stores false under "first_assistant" in the "file_settings" store before any screen
        // opens, so the value is already in place when open() builds the assistant screen.
        MmkvUtil.INSTANCE.put("first_assistant", false, "file_settings");
    }

    @After
    public void leave() {
        // The view model's pageFinish runs before the screens themselves are destroyed below.
        if (screen != null) screen.getViewModel().pageFinish();
        // the screens end as the system ends them, so the music window's hosts do not outlive the test
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Screens already destroyed are skipped, so only live ones are driven through pause,
            // stop and destroy.
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
        if (earphone != null) {
            earphone.switchOff(app());
            // The wait uses real time, as the other earphone checks do, since the link drops
            // outside the test's own steps.
            waitInRealTime("the link to drop", () -> !earphone.linked());
        }
    }


    /** A bonded earphone, the app's last device, taken out of its case: waits for the app's link and its feature flags. */
    private void connectEarphone() {
        earphone = boundEarphone("21");
        // A bare connection is not enough: linkUp waits until the app reports software version
        // "1.2.3" and ANC support, so it has read the device's state before any earphone command
        // is asked.
        linkUp(earphone, () -> "1.2.3".equals(BLEGlobalManager.INSTANCE.getDeviceStateAsFlow().getValue().get("deviceSoftVersion"))
                && BLEGlobalManager.INSTANCE.isSupportANC());
    }

    /** The assistant screen, talking, with the command mapping list loaded as the home screen loads it. */
    private NewAssistantActivity open() {
        screen = started(Robolectric.buildActivity(NewAssistantActivity.class, new Intent(app(), NewAssistantActivity.class))).setup().get();
        // The backend must have received a "listen" message with state "start" before the screen
        // counts as talking.
        waitFor("the assistant's hello", () -> received("listen", "state", "start"));
        // initAppConfig is called by hand, and the mapping list must be non-empty before open()
        // returns, so no instruction is sent while the list is still loading.
        screen.getViewModel().getUserDataRepository().initAppConfig();
        waitFor("the command mapping list", () -> !screen.getViewModel().getUserDataRepository().getMappingList().isEmpty());
        return screen;
    }

    private void ask(String question) {
        // The instruction is handled asynchronously, so each caller waits for its effect instead
        // of checking straight away.
        screen.getViewModel().sendInstruct(question);
    }

    private int volume() {
        // Reads the current STREAM_MUSIC level fresh on each call, so waitFor polls can watch it
        // change.
        return app().getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void volumeUpRaisesTheMusicStream() {
        open();
        AudioManager audio = app().getSystemService(AudioManager.class);
        // Starting at 5 means one step up gives exactly 6; flag 0 asks for no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ask("Volume up");
        waitFor("the louder music stream", () -> volume() == 6);
        waitFor("the spoken confirmation", () -> received("play_text", "text", app().getString(R.string.music_increase_volume)));
    }

    @Test
    public void otherCommandsSetTheVolumeOpenTheCameraAndCallANumber() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        open();
        // The target is derived from the stream's own maximum, so the check holds whatever range
        // the audio service reports.
        int max = app().getSystemService(AudioManager.class).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ask("Set the volume to 40 percent");
        // Integer arithmetic, as the check expects it: with a maximum of 15, 15 * 40 / 100 = 600 /
        // 100 = 6.
        waitFor("the volume at 40%", () -> volume() == max * 40 / 100);

        ask("Take a picture");
        // The camera screen is started from the assistant screen itself, so its intent is read
        // from that screen.
        Intent camera = nextIntent(screen);
        assertEquals(AssistantCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen is expected to receive 3 under "obj"; -1 would mean the extra is
        // missing.
        assertEquals(3, camera.getIntExtra("obj", -1));

        ask("Call 10086");
        // A one-slot array lets the lambda hand out the intent it found; getNextStartedActivity
        // removes the intent it returns, so the first non-null one has to be kept.
        Intent[] dial = new Intent[1];
        // This intent is read from the application's shadow rather than the screen's.
        waitFor("the call", () -> (dial[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, dial[0].getAction());
        assertEquals("tel:10086", dial[0].getDataString());
    }

    @Test
    @Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
    public void earphoneCommandsReachTheConnectedEarphone() {
        // The earphone is linked before the assistant opens, so the link already exists when the
        // screen starts.
        connectEarphone();
        open();
        windowShown(screen);
        ask("Turn on noise cancelling");
        waitInRealTime("noise cancelling on", () -> earphone.anc == 0x21);
        ask("Transparency mode");
        waitInRealTime("transparency on", () -> earphone.anc == 0x22);
        ask("Turn noise cancelling off");
        waitInRealTime("noise cancelling off", () -> earphone.anc == 0x20);

        ask("Find my earphones");
        Intent[] opened = new Intent[1];
        // The find screen's intent is read from the application's shadow and must name
        // HeadphoneSettingFindActivity.
        waitInRealTime("the find screen", () -> (opened[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(HeadphoneSettingFindActivity.class.getName(), opened[0].getComponent().getClassName());

        // the assistant holds after opening a screen, until the user takes it up again (its mic button does so)
        screen.getViewModel().cancelContinueExecuteInstruct();
        // Cleared so the final check counts only what the earphone hears after the equalizer
        // command.
        earphone.heard.clear();
        ask("Open the equalizer");
        waitInRealTime("the settings screen", () -> (opened[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(HeadphoneSettingActivity.class.getName(), opened[0].getComponent().getClassName());
        // After the settings screen opens, the earphone must also receive AUDIO_AGENT_END.
        waitInRealTime("the agent's end sent to the earphone", () -> earphone.heard.contains(BLEEventData.AUDIO_AGENT_END));
    }

    @Test
    public void aSongAskedForPlaysAndPausesByVoice() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created during the test, since more than one may exist and only
        // the song's player is checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String url = backend.baseUrl() + "/music/2.wav";
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; this one is 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        open();
        ask("Play River Song");

        // after the spoken prompt the song's file is prepared on the music player
        MediaPlayer[] song = new MediaPlayer[1];
        // The song's player is found by its data source matching the song URL, whatever other
        // players were created before it.
        waitFor("the song's player", () -> (song[0] = players.stream()
                .filter(p -> DataSource.toDataSource(url).equals(Shadows.shadowOf(p).getDataSource())).findFirst().orElse(null)) != null);
        // By the time the song's player exists, the spoken prompt has already gone out, so a plain
        // assert is enough here.
        assertTrue(received("play_text", "text", "Here is your music."));
        waitFor("the song playing", () -> song[0].isPlaying());

        ask("Pause the music");
        // Checks the shadow's state for PAUSED, which tells a paused player from a stopped or
        // released one.
        waitFor("the song paused", () -> Shadows.shadowOf(song[0]).getState() == ShadowMediaPlayer.State.PAUSED);
    }

    @Test
    public void theNextAndThePreviousSongComeFromThePlaylist() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Both catalogue songs, ids 1 and 2, get media info so either can be played.
        for (String id : new String[]{"1", "2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/music/" + id + ".wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        open();
        ask("Play Morning Light");
        waitFor("the song playing", () -> playing(players, 0, "1"));

        // Only players made after this point count: for "Previous song", id 1's first player is
        // already in the list, so searching from after makes sure a newly created player is the
        // one playing.
        int before = players.size();
        ask("Next song");
        waitFor("the playlist's next song playing", () -> playing(players, before, "2"));
        int after = players.size();
        ask("Previous song");
        waitFor("the playlist's previous song playing", () -> playing(players, after, "1"));
    }

    /** Whether a music player made from this index on plays the catalogue's song with this id. */
    private boolean playing(List<MediaPlayer> players, int from, String id) {
        DataSource song = DataSource.toDataSource(backend.baseUrl() + "/music/" + id + ".wav");
        // A player matches only if it is at or after from, has this song's source and is playing;
        // an empty sublist gives false.
        return players.subList(from, players.size()).stream().anyMatch(p -> song.equals(Shadows.shadowOf(p).getDataSource()) && p.isPlaying());
    }

    @Test
    public void talkingToARoleOpensItsVoiceCallWithItsPersona() {
        // Recording permission is granted up front for the role's voice call screen.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the role list, as the H5 page puts it
        JsonObject tina = new JsonObject();
        tina.addProperty("code", "tina");
        tina.addProperty("name", "Tina");
        tina.addProperty("persona", "A cheerful tutor.");
        tina.addProperty("prologue", "Hi, I am Tina.");
        tina.addProperty("zhSpeaker", "21");
        tina.addProperty("enSpeaker", "22");
        JsonObject pair = new JsonObject();
        pair.addProperty("key", "aiDialogueRoleList");
        // The value is a JSON array text holding the one role, stored through the bridge's key
        // command as a page would store it.
        pair.addProperty("value", "[" + tina + "]");
        new PutKeyCommand().exec(null, null, pair.toString(), null);
        open();
        windowShown(screen);
        ask("Talk to Tina");

        // The call screen shows the role's name, taken from the stored list.
        VoiceCallRoleActivity call = (VoiceCallRoleActivity) next(screen);
        assertEquals("Tina", ((TextView) call.findViewById(R.id.name_text)).getText().toString());
        waitFor("the role call's session", () -> received("start", "mode", "auto"));
        // Takes the first hello whose extend_params carry a memory_id; hellos without one are
        // skipped, and get() fails the test if none arrived.
        JsonObject hello = backend.assistant.received.stream().filter(m -> "hello".equals(m.get("type").getAsString())
                && m.getAsJsonObject("extend_params").has("memory_id")).findFirst().get().getAsJsonObject("extend_params");
        // The role's code becomes the memory id and its persona the system prompt.
        assertEquals("tina", hello.get("memory_id").getAsString());
        assertEquals("A cheerful tutor.", hello.get("system_prompt").getAsString());
        waitFor("the role's prologue", () -> backend.assistant.spoken.contains("Hi, I am Tina."));
    }
}
