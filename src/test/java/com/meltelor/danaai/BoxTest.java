package com.meltelor.danaai;


import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.platform.dbluetooth.protocol.BLEEventData;

import static org.junit.Assert.assertArrayEquals;

import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.module.box.viewmodel.BoxViewModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;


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
        BoxActivity page = openPage("02");
        box.send(BLEEventData.ACTION_BOX_ASSISTANT_START, new byte[0]);
        waitInStep("the box's assistant session", () -> backend.assistant.received.stream()
                .anyMatch(m -> m.has("type") && "hello".equals(m.get("type").getAsString())));

        new ViewModelProvider(page).get(BoxViewModel.class).sendInstruct("Set the volume to 40 percent");
        waitInStep("the volume set on the box", () -> box.heardData.containsKey(BLEEventData.ACTION_SOUND_SET));
        assertArrayEquals(new byte[]{40}, box.heardData.get(BLEEventData.ACTION_SOUND_SET));
    }
}
