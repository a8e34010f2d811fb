package com.meltelor.danaai;


import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.platform.dbluetooth.protocol.BLEEventData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import com.meltelor.danaai.module.box.viewmodel.BoxViewModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.Set;

import stub.earphone.StandInEarphone;

/**
 * The AI box, played by the stand-in earphone, over BLE scene 0x70. Apart from SceneBoxScanTest,
 * so that the box's device and screens (static Bluetooth state) live in a JVM of their own.
 */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class BoxTest extends AppTest {

    private StandInEarphone box;

    /**
     * The box, played by the stand-in earphone as the app's last device: switched on, its link fully up (all connect tries done).
     * The tag ends its addresses: each test takes fresh ones, as the app's Bluetooth managers outlive one test.
     */
    private StandInEarphone connectBox(String tag) {
        box = boundEarphone("Dana Box", tag);
        linkUp(box, () -> true);
        return box;
    }

    /** The box's page, opened by the box on the main screen. */
    private BoxActivity openPage(String tag) {
        backend.addAccount("amy", "secret12", "13800000001", "amy@mail.example");
        grantPrivacy();
        logIn("amy", "secret12");
        connectBox(tag);
        MainActivity main = launch(MainActivity.class);
        waitInStep("the main screen on top", () -> app.launch.AssistantLaunchParams.instance.isTopActivity(main));
        box.send(BLEEventData.ACTION_AI_PAGE_IN, new byte[0]);
        return (BoxActivity) next(main);
    }

    @After
    public void leave() {
        // no screen (they hear the app's events) and no device left behind for the next test
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
        if (box == null) return;
        box.switchOff(app());
        waitInStep("the box's link to drop", () -> !box.linked());
        BLEGlobalManager.INSTANCE.getConnectManager().switchConnectDevice(null, false);
    }

    /** The volume commands the box can hear. */
    private static final Set<BLEEventData> VOLUME = EnumSet.of(BLEEventData.ACTION_SOUND_INCREASE, BLEEventData.ACTION_SOUND_DECREASE,
            BLEEventData.ACTION_SOUND_SET, BLEEventData.ACTION_SOUND_MAX, BLEEventData.ACTION_SOUND_MIN);

    /** The box page with the box's assistant session open. */
    private BoxActivity openAssistant(String tag) {
        BoxActivity page = openPage(tag);
        box.send(BLEEventData.ACTION_BOX_ASSISTANT_START, new byte[0]);
        waitInStep("the box's assistant session", () -> backend.assistant.received.stream()
                .anyMatch(m -> m.has("type") && "hello".equals(m.get("type").getAsString())));
        return page;
    }

    /** The volume command the box hears once the box's assistant is asked this. */
    private BLEEventData volumeAsked(BoxActivity page, String question) {
        box.heard.clear();
        new ViewModelProvider(page).get(BoxViewModel.class).sendInstruct(question);
        waitInStep("a volume command on the box", () -> box.heard.stream().anyMatch(VOLUME::contains));
        return box.heard.stream().filter(VOLUME::contains).findFirst().get();
    }

    @Test
    public void theBoxOpensItsPageOnTheMainScreenAndClosesIt() {
        BoxActivity page = openPage("01");

        // The box leaves its page: the app's page closes and, closing, tells the box so.
        box.heard.clear();
        box.send(BLEEventData.ACTION_AI_PAGE_OUT, new byte[0]);
        waitInStep("the box page to close", page::isFinishing);
        screens.get(screens.size() - 1).pause().stop().destroy();
        waitInStep("the page-out told to the box", () -> box.heard.contains(BLEEventData.ACTION_AI_PAGE_OUT));
    }

    @Test
    public void theBoxsAssistantSetsTheBoxVolumeAskedFor() {
        BoxActivity page = openAssistant("02");
        new ViewModelProvider(page).get(BoxViewModel.class).sendInstruct("Set the volume to 40 percent");
        waitInStep("the volume set on the box", () -> box.heardData.containsKey(BLEEventData.ACTION_SOUND_SET));
        assertArrayEquals(new byte[]{40}, box.heardData.get(BLEEventData.ACTION_SOUND_SET));
    }

    @Test
    public void theBoxsAssistantTurnsTheBoxVolumeTheWayAsked() {
        BoxActivity page = openAssistant("03");
        assertEquals(BLEEventData.ACTION_SOUND_DECREASE, volumeAsked(page, "Turn the volume down"));
        assertEquals(BLEEventData.ACTION_SOUND_INCREASE, volumeAsked(page, "Turn the volume up"));
        assertEquals(BLEEventData.ACTION_SOUND_MIN, volumeAsked(page, "Set the volume to the minimum"));
    }

    @Test
    public void theBoxsAssistantGreetsWhenAskedToSpeak() {
        BoxActivity page = openAssistant("04");
        new ViewModelProvider(page).get(BoxViewModel.class).startAssistantTTS();
        JsonObject[] spoken = new JsonObject[1];
        waitInStep("the text sent to be spoken", () -> (spoken[0] = backend.assistant.received.stream()
                .filter(m -> m.has("type") && "play_text".equals(m.get("type").getAsString())).findFirst().orElse(null)) != null);
        assertEquals("你好，我是小拿，有什么可以帮您", spoken[0].get("text").getAsString());
    }
}
