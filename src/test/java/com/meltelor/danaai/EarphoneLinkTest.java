package com.meltelor.danaai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.SystemClock;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener;
import com.meltelor.platform.dbluetooth.protocol.BLEEvent;
import com.meltelor.platform.dbluetooth.utils.BLEEventDataUtils;
import com.meltelor.platform.dbluetooth.utils.CRCDataValidateUtils;
import com.meltelor.platform.dbluetooth.utils.DBleDataFormatUtils;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.earphone.StandInEarphone;

/** The earphone link (issue 14): connect at start, device status, drop and reconnect; the frame codec's rules. */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class EarphoneLinkTest extends AppTest {

    private static int run;
    private StandInEarphone earphone;
    private final Events events = new Events();

    public static class Events {
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    @Before
    public void bondEarphone() {
        earphone = boundEarphone("0" + ++run);
        EventBus.getDefault().register(events);
    }

    @After
    public void switchOff() {
        EventBus.getDefault().unregister(events);
        earphone.switchOff(app());
        waitInStep("the link to drop", () -> !earphone.linked() && !connected());
    }


    private boolean connected() {
        BlueDeviceInfo latest = BLEGlobalManager.INSTANCE.getLatestDevice();
        return latest != null && latest.getConnected();
    }

    private Map<String, Object> state() {
        return BLEGlobalManager.INSTANCE.getDeviceStateAsFlow().getValue();
    }

    /** Takes the earphone out of its case and waits for the app's four connect tries (one second apart) to settle. */
    private void connectAtStart() {
        linkUp(earphone, () -> "1.2.3".equals(state().get("deviceSoftVersion")));
    }

    @Test
    public void connectsTheBondedEarphoneWhenItComesUp() {
        connectAtStart();
        assertTrue(events.codes.contains(1011));
    }

    @Test
    public void theEarphoneComingUpIsLinkedOnce() {
        long on = SystemClock.uptimeMillis();
        connectAtStart();
        // the app's connect tries (four, one second apart) run out: each finds the earphone linked and leaves the link
        waitInStep("the connect tries' time", () -> SystemClock.uptimeMillis() - on > 5000);
        assertEquals(1, earphone.gattConnections());
        assertEquals(1, events.codes.stream().filter(code -> code == 1011).count());
    }

    @Test
    public void readsTheEarphonesStatusAfterConnecting() {
        connectAtStart();
        waitInStep("the feature flags", BLEGlobalManager.INSTANCE::isSupportOTA);
        Map<String, Object> state = state();
        assertEquals(1, state.get("headsetState"));
        assertEquals((byte) 80, state.get("leftEerValue"));
        assertEquals((byte) 75, state.get("rightEerValue"));
        assertEquals((byte) 60, state.get("batteryHolderValue"));
        assertTrue(BLEGlobalManager.INSTANCE.isSupportANC());

        earphone.leftBattery = 15;
        BLEGlobalManager.INSTANCE.sendEventToBle(BLEEvent.QUERY_HEADSET_STATE, new byte[0]);
        waitInStep("the new battery level", () -> Byte.valueOf((byte) 15).equals(state().get("leftEerValue")));
    }

    @Test
    public void reconnectsWhenTheEarphoneComesBack() {
        connectAtStart();
        earphone.switchOff(app());
        waitInStep("the drop", () -> !connected() && events.codes.contains(1012));
        assertFalse(earphone.linked());

        linkUp(earphone, () -> true);
    }

    @Test
    public void framesCarryTheirLengthAndALittleEndianXmodemCrc() {
        assertEquals(0x31C3, CRCDataValidateUtils.INSTANCE.crc16XModem("123456789".getBytes(StandardCharsets.US_ASCII)));
        byte[] frame = new BLEEventDataUtils().getEventData(BLEEvent.QUERY_EQ_MODE, new byte[]{0x20});
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, (byte) 0x8F, 0x41, 0x01, 0x07, 0x09, 0x00, 0x20}, frame);
        byte[] custom = new BLEEventDataUtils().getEventData(BLEEvent.SET_EQ_MODE, new byte[12]);
        assertEquals(12, custom[4]);
        assertEquals(8 + 12, custom.length);
        assertTrue(CRCDataValidateUtils.INSTANCE.validateReceivedFrame(custom));
    }

    @Test
    public void aFrameWithABadCrcIsRefusedAndLostAudioAskedAgain() {
        DBleDataFormatUtils parser = new DBleDataFormatUtils();
        List<BLEEvent> heard = new ArrayList<>();
        List<byte[]> sentBack = new ArrayList<>();
        Function1<byte[], Unit> retry = bytes -> {
            sentBack.add(bytes);
            return Unit.INSTANCE;
        };
        List<DBluetoothNotificationListener> listeners = new ArrayList<>();
        listeners.add(new DBluetoothNotificationListener() {
            @Override
            public void onResponse(BLEEvent event, byte[] data) {
                heard.add(event);
            }
        });
        byte[] start = new BLEEventDataUtils().getEventData(BLEEvent.AUDIO_AGENT_START, new byte[0]);
        byte[] broken = start.clone();
        broken[2] ^= 0x01;
        parser.handleData(broken, listeners, retry);
        assertTrue(heard.isEmpty());
        parser.handleData(start, listeners, retry);
        assertEquals(List.of(BLEEvent.AUDIO_AGENT_START), heard);

        // An audio frame (scene FE, sequence 0x0102 little-endian) whose CRC fails is dropped and asked for again.
        byte[] audio = new BLEEventDataUtils().createAndSendPacket((byte) 0xFE, (byte) 0x02, (byte) 0x01, new byte[]{9, 9, 9});
        audio[3] ^= 0x01;
        parser.handleData(audio, listeners, retry);
        assertEquals(1, heard.size());
        assertArrayEquals(new BLEEventDataUtils().createAndSendPacket((byte) 0xFE, (byte) 0x02, (byte) 0x01, new byte[0]),
                sentBack.get(0));
    }
}
