/*
 * Checks how the app links to a bonded earphone: connect when it comes up, read its status into
 * the device state map, notice a drop and link again, and keep two simultaneous connect tries down
 * to one. Each test takes a fresh earphone from the static run counter and registers an EventBus
 * subscriber that records every EventMessage code. The @After step switches the earphone off and
 * waits until both sides see the link down, so the next test starts unlinked. The last two tests
 * run the frame builder, the CRC helper and the parser directly, with no link at all.
 */
package com.meltelor.danaai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.SystemClock;

import app.bluetooth.scan.ScanEvent;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice;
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
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stub.earphone.StandInEarphone;

/** The earphone link: connect at start, device status, drop and reconnect; the frame codec's rules. */
@Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})
public class EarphoneLinkTest extends AppTest {

    // Shared by all tests in the class, so each test's tag, "01", "02" and so on, gives a new
    // earphone address.
    private static int run;
    private StandInEarphone earphone;
    private final Events events = new Events();

    public static class Events {
        /**
         * Copy-on-write, because events are posted on Bluetooth threads while the test thread
         * reads the list.
         */
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    /**
     * Holds each of its threads where it reports the earphone disconnected (1012), until the other has reported too or
     * waits on a lock that this one holds.
     */
    public static class HeldTogether {
        /**
         * Only these threads are held; events posted from any other thread pass through untouched.
         */
        final List<Thread> threads = new CopyOnWriteArrayList<>();
        final AtomicInteger reported = new AtomicInteger();

        @Subscribe
        public void on(EventMessage message) {
            // Counts this thread's 1012 report, then spins until both threads have reported.
            if (message.getCode() != 1012 || !threads.contains(Thread.currentThread())) return;
            reported.incrementAndGet();
            long self = Thread.currentThread().getId();
            // The spin also ends once any held thread is blocked on a lock this thread owns, so
            // the order where one try waits for the other cannot deadlock; getThreadInfo returns
            // null for threads that have ended.
            while (reported.get() < 2 && threads.stream().map(thread -> ManagementFactory.getThreadMXBean().getThreadInfo(thread.getId()))
                    .noneMatch(info -> info != null && info.getLockOwnerId() == self)) {
                Thread.yield();
            }
        }
    }

    @Before
    public void bondEarphone() {
        earphone = boundEarphone("0" + ++run);
        // Registered before any linking starts, so no event code of the test is missed.
        EventBus.getDefault().register(events);
    }

    @After
    public void switchOff() {
        // Unregistered first, so the drop caused below is not recorded into this test's list.
        EventBus.getDefault().unregister(events);
        earphone.switchOff(app());
        // Both conditions are needed: the earphone can drop its link before the app's latest
        // device stops showing connected.
        waitInStep("the link to drop", () -> !earphone.linked() && !connected());
    }


    private boolean connected() {
        // With no latest device at all, the result is false.
        BlueDeviceInfo latest = BLEGlobalManager.INSTANCE.getLatestDevice();
        return latest != null && latest.getConnected();
    }

    private Map<String, Object> state() {
        return BLEGlobalManager.INSTANCE.getDeviceStateAsFlow().getValue();
    }

    /** Takes the earphone out of its case and waits for the app's four connect tries (one second apart) to settle. */
    private void connectAtStart() {
        // Settles only once the software version "1.2.3" is in the state map, which shows the app
        // has read the earphone's status, not just linked.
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
        // One GATT connection after the tries' time: every later try found the link up and did not
        // open another.
        assertEquals(1, earphone.gattConnections());
        // Event code 1011 posted exactly once over the whole period.
        assertEquals(1, events.codes.stream().filter(code -> code == 1011).count());
    }

    /**
     * Two scans that end together each connect the earphone from their own thread; the later try stops the
     * earlier one and waits for it, so one try goes on and the earphone is linked once, shown connected.
     */
    @Test
    public void twoConnectTriesStartedTogetherRunOneAfterTheOther() throws InterruptedException {
        BLEGlobalManager.INSTANCE.stopConnect();
        BlueDeviceInfo info = BLEGlobalManager.INSTANCE.getLatestDevice();
        DBluetoothDevice device = new DBluetoothDevice(earphone.ble, earphone.classic.getAddress(), earphone.ble.getAddress(),
                earphone.name, "", earphone.name, earphone.typeCode, info.getMacAddress(), info.getMacAddress2(), true, "01");
        // A Job with no parent; every coroutine the two tries launch in scope becomes its child,
        // and those children are counted below.
        Job scan = JobKt.Job(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(BLEGlobalManager.INSTANCE.getScope().getCoroutineContext().plus(scan));
        // emit is a suspending function called from Java: this continuation ignores its result and
        // just satisfies the call.
        Continuation<Unit> done = new Continuation<>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        };
        // With no try before, each try reports the earphone disconnected as it stops that none; held there, the second
        // try either finds no try before too (the fault) or waits for the first to start.
        HeldTogether held = new HeldTogether();
        EventBus.getDefault().register(held);
        for (int i = 0; i < 2; i++) {
            // Each thread delivers a finished scan listing the earphone, as two scans ending
            // together would.
            held.threads.add(new Thread(() -> new BLEGlobalManager.ScanResultCollector(scope, info, null, 5000L)
                    .emit(new ScanEvent.Finished(List.of(device)), done)));
        }
        for (Thread thread : held.threads) thread.start();
        // Both tries must have returned before their coroutines are counted.
        for (Thread thread : held.threads) thread.join();
        EventBus.getDefault().unregister(held);
        int goingOn = 0;
        // A try stopped by the later one is cancelled; exactly one child left running means one
        // try goes on.
        for (Iterator<Job> tries = scan.getChildren().iterator(); tries.hasNext(); ) {
            if (!tries.next().isCancelled()) goingOn++;
        }
        assertEquals(1, goingOn);

        long on = SystemClock.uptimeMillis();
        linkUp(earphone, () -> true);
        waitInStep("the connect tries' time", () -> SystemClock.uptimeMillis() - on > 5000);
        assertEquals(1, earphone.gattConnections());
        assertTrue(connected());
    }

    @Test
    public void readsTheEarphonesStatusAfterConnecting() {
        connectAtStart();
        waitInStep("the feature flags", BLEGlobalManager.INSTANCE::isSupportOTA);
        Map<String, Object> state = state();
        assertEquals(1, state.get("headsetState"));
        // Battery levels are stored as Bytes, so the expected values are cast to byte for equals
        // to match.
        assertEquals((byte) 80, state.get("leftEerValue"));
        assertEquals((byte) 75, state.get("rightEerValue"));
        assertEquals((byte) 60, state.get("batteryHolderValue"));
        assertTrue(BLEGlobalManager.INSTANCE.isSupportANC());

        earphone.leftBattery = 15;
        // Asking for the headset state again makes the app store the 15 the earphone now reports.
        BLEGlobalManager.INSTANCE.sendEventToBle(BLEEvent.QUERY_HEADSET_STATE, new byte[0]);
        // Byte.valueOf is needed: an Integer 15 would never equal the stored Byte.
        waitInStep("the new battery level", () -> Byte.valueOf((byte) 15).equals(state().get("leftEerValue")));
    }

    @Test
    public void reconnectsWhenTheEarphoneComesBack() {
        connectAtStart();
        earphone.switchOff(app());
        // Waits for both the app showing no connection and the 1012 report, before checking the
        // earphone side.
        waitInStep("the drop", () -> !connected() && events.codes.contains(1012));
        assertFalse(earphone.linked());

        linkUp(earphone, () -> true);
    }

    @Test
    public void framesCarryTheirLengthAndALittleEndianXmodemCrc() {
        // 0x31C3 is the known check value of CRC-16/XMODEM over the ASCII digits "123456789".
        assertEquals(0x31C3, CRCDataValidateUtils.INSTANCE.crc16XModem("123456789".getBytes(StandardCharsets.US_ASCII)));
        byte[] frame = new BLEEventDataUtils().getEventData(BLEEvent.QUERY_EQ_MODE, new byte[]{0x20});
        // 9 bytes: an 8-byte header and the single payload byte 0x20, with the payload length 0x01
        // at index 4.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, (byte) 0x8F, 0x41, 0x01, 0x07, 0x09, 0x00, 0x20}, frame);
        byte[] custom = new BLEEventDataUtils().getEventData(BLEEvent.SET_EQ_MODE, new byte[12]);
        assertEquals(12, custom[4]);
        // The same layout with 12 payload bytes: length 12 at index 4 and 8 + 12 = 20 bytes in
        // all, which passes validation.
        assertEquals(8 + 12, custom.length);
        assertTrue(CRCDataValidateUtils.INSTANCE.validateReceivedFrame(custom));
    }

    @Test
    public void aFrameWithABadCrcIsRefusedAndLostAudioAskedAgain() {
        DBleDataFormatUtils parser = new DBleDataFormatUtils();
        List<BLEEvent> heard = new ArrayList<>();
        List<byte[]> sentBack = new ArrayList<>();
        // Captures whatever the parser asks to have sent back, in place of writing it to the
        // earphone.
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
        // Flipping one bit of header byte 2 leaves the CRC no longer matching the frame.
        broken[2] ^= 0x01;
        parser.handleData(broken, listeners, retry);
        assertTrue(heard.isEmpty());
        // The intact frame gets through right after the broken one, so the refused bytes do not
        // stand in the way of the next frame.
        parser.handleData(start, listeners, retry);
        assertEquals(List.of(BLEEvent.AUDIO_AGENT_START), heard);

        // An audio frame (scene FE, sequence 0x0102 little-endian) whose CRC fails is dropped and asked for again.
        byte[] audio = new BLEEventDataUtils().buildPacket((byte) 0xFE, (byte) 0x02, (byte) 0x01, new byte[]{9, 9, 9});
        // Flipping a bit at index 3 makes the audio frame's CRC fail.
        audio[3] ^= 0x01;
        parser.handleData(audio, listeners, retry);
        // Still one event: the audio frame reached no listener.
        assertEquals(1, heard.size());
        // The request sent back is the same scene and sequence with an empty payload.
        assertArrayEquals(new BLEEventDataUtils().buildPacket((byte) 0xFE, (byte) 0x02, (byte) 0x01, new byte[0]),
                sentBack.get(0));
    }
}
