package stub.earphone;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meltelor.platform.dbluetooth.protocol.BLEEventData;
import com.meltelor.platform.dbluetooth.utils.BLEEventDataUtils;
import com.meltelor.platform.dbluetooth.utils.CRCDataValidateUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * Stand-in for the earphone (a Dana BLE pair of earbuds in its charging case), a device that can't be had here.
 * It plays the earphone's side over Robolectric's Bluetooth shadows:
 * - classic side: a device bonded with the phone; switched on, it links up (ACL connected broadcast, and
 *   {@code BluetoothDevice.isConnected()} / {@code BluetoothAdapter.getConnectionState()} say so, the hidden calls the
 *   app makes by reflection: {@link Adapter} answers the latter);
 * - LE side: while on it advertises (manufacturer data 0xFF: type code, protocol version, then the two buds'
 *   addresses, which {@link Scanner} hands to any scan) and serves a GATT link: service ae30, write ae01, notify ae02
 *   with its 2902 descriptor;
 * - the protocol: it takes the app's frames {@code AA 55 | CRC16 | LEN | SCENE | ACTION | OPTION | DATA} written to
 *   ae01, refuses any whose CRC or length is wrong, and answers the SYS commands on ae02 from its own state (battery,
 *   wear mode, volume, EQ, ANC, version, feature flags, key map, client id), framed and read with the app's own codec
 *   ({@code BLEEventDataUtils}, {@code CRCDataValidateUtils}, the {@code BLEEventData} command table);
 * - the firmware upgrade: it takes the OTA SDK stand-in's frames (START size, DATA offset bytes, END crc32, CANCEL;
 *   see otamanager.BluetoothOtaManager), answers each with its command and a status (0 taken), and on an END whose
 *   CRC matches a whole image of its own ({@link #firmware}) takes the image's version and restarts (its links drop).
 * A test that uses it runs with {@code @Config(shadows = {StandInEarphone.Adapter.class, StandInEarphone.Scanner.class})}.
 */
public class StandInEarphone {

    public static final UUID SERVICE = UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Earphones switched on: linked on the classic side and advertising. */
    private static final List<StandInEarphone> ON = new CopyOnWriteArrayList<>();

    public final String name;
    public final String typeCode;
    public final BluetoothDevice classic;
    public final BluetoothDevice ble;

    // The earphone's state, as HEADSET_STATE reports it: mode 0x11 = worn over Bluetooth, 0x01 wired, 0x10 charging.
    public volatile byte mode = 0x11;
    public volatile byte maxVolume = 16;
    public volatile byte leftBattery = 80;
    public volatile byte rightBattery = 75;
    public volatile byte caseBattery = 60;
    public volatile byte eqMode = 0;
    /** bit0 ANC, bit1 transparency, bits 4-6 level. */
    public volatile byte anc = 0x20;
    public volatile byte[] customEq = {0x20, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public final byte[] version = {1, 2, 3};
    /** EQ presets 1-9 and custom, ANC/transparency/levels, no game mode, keys, OTA. */
    public final byte[] features = {(byte) 0xFF, 0x41, 0x33, 0, 0, 0, (byte) 0xFF, 1};
    public final byte[] keyMap = {0x01, 0x02, 0x03, 0x04, 0x0D, 0x0D, 0x20, 0x21};
    public final String clientId = "C100";
    private final byte[] secret = {0x5A, (byte) 0xA5, 0x01, 0x02};

    private final byte[] sn1;
    private final byte[] sn2;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final BLEEventDataUtils codec = new BLEEventDataUtils();
    private int gattConnections;
    /** Interpreting: the link the app opened it on (AUDIO_SI_START), null when off. */
    private volatile Link interpreting;
    /** What was said at a bud while not interpreting: {left (1) or right (0), PCM bytes}, sent once it starts. */
    private final List<byte[][]> speech = new CopyOnWriteArrayList<>();
    /** The firmware image being taken, and how much of it has come. */
    private byte[] image;
    private int received;
    /** The commands the app has sent on the latest GATT link, in order. */
    public final List<BLEEventData> heard = new CopyOnWriteArrayList<>();
    /** The data of the latest frame the app sent of each command. */
    public final java.util.Map<BLEEventData, byte[]> heardData = new java.util.concurrent.ConcurrentHashMap<>();

    /** A bonded earphone: the classic address is the phone's pairing, the LE address the one it advertises from. */
    public StandInEarphone(String name, String typeCode, String classicAddress, String rightBudAddress, String bleAddress) {
        this.name = name;
        this.typeCode = typeCode;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        classic = adapter.getRemoteDevice(classicAddress);
        ShadowBluetoothDevice classicShadow = Shadow.extract(classic);
        classicShadow.setName(name);
        classicShadow.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        classicShadow.setBondState(BluetoothDevice.BOND_BONDED);
        ShadowBluetoothAdapter adapterShadow = Shadow.extract(adapter);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(classic);
        adapterShadow.setBondedDevices(bonded);
        ble = adapter.getRemoteDevice(bleAddress);
        ShadowBluetoothDevice bleShadow = Shadow.extract(ble);
        bleShadow.setName(name);
        bleShadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        bleShadow.setGattConnectionInterceptor(this::accept);
        sn1 = mac(classicAddress);
        sn2 = mac(rightBudAddress);
    }

    /** Out of the case: the classic link comes up (ACL connected) and it advertises. */
    public void switchOn(Context context) {
        ((ShadowBluetoothDevice) Shadow.extract(classic)).setConnected(true);
        ON.add(this);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
    }

    /** Back in the case: every GATT link and the classic link drop. */
    public void switchOff(Context context) {
        ON.remove(this);
        ((ShadowBluetoothDevice) Shadow.extract(classic)).setConnected(false);
        for (Link link : links) drop(link);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
    }

    public boolean linked() {
        return !links.isEmpty();
    }

    /** How many GATT connections the app has opened to it. */
    public int gattConnections() {
        return gattConnections;
    }

    /** The advert: AD structure 0xFF with type code, protocol version "01", then the two buds' addresses. */
    ScanResult advert() {
        byte[] type = (typeCode + "01").getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[type.length + sn1.length + sn2.length];
        System.arraycopy(type, 0, data, 0, type.length);
        System.arraycopy(sn1, 0, data, type.length, sn1.length);
        System.arraycopy(sn2, 0, data, type.length + sn1.length, sn2.length);
        byte[] record = new byte[3 + data.length];
        record[0] = 0x02;
        record[1] = 0x01;
        record[2] = 0x06; // flags: LE general discoverable, no BR/EDR on this address
        byte[] manufacturer = new byte[2 + data.length];
        manufacturer[0] = (byte) (data.length + 1);
        manufacturer[1] = (byte) 0xFF;
        System.arraycopy(data, 0, manufacturer, 2, data.length);
        byte[] bytes = Arrays.copyOf(record, 3 + manufacturer.length);
        System.arraycopy(manufacturer, 0, bytes, 3, manufacturer.length);
        return new ScanResult(ble, ScanRecord.parseFromBytes(bytes), -50, System.nanoTime());
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        Link link = new Link(gatt, shadow, shadow.getGattCallback(), notify);
        shadow.setGattCallback(link);
        links.add(link);
        heard.clear();
        gattConnections++;
        // The link comes up a moment later, as over the air: only when switched on and in reach.
        radio.post(() -> {
            if (ON.contains(this)) shadow.notifyConnection(ble.getAddress());
            else shadow.notifyDisconnection(ble.getAddress());
        });
    }

    private void drop(Link link) {
        links.remove(link);
        radio.post(() -> link.shadow.notifyDisconnection(ble.getAddress()));
    }

    /** A firmware image this earphone takes: "DNFW", the version's parts (one byte each), then the code. */
    public static byte[] firmware(String version, int size) {
        byte[] image = new byte[size];
        System.arraycopy("DNFW".getBytes(StandardCharsets.US_ASCII), 0, image, 0, 4);
        String[] parts = version.split("\\.");
        for (int i = 0; i < parts.length; i++) image[4 + i] = (byte) Integer.parseInt(parts[i]);
        for (int i = 4 + parts.length; i < size; i++) image[i] = (byte) (i * 31);
        return image;
    }

    /** A frame of the firmware upgrade; answered with its command and a status, 0 when taken. */
    private void upgrade(Link link, byte[] frame) {
        byte command = frame[0];
        boolean taken = false;
        if (command == 0x01 && frame.length == 5) {
            image = new byte[le32(frame, 1)];
            received = 0;
            taken = true;
        } else if (command == 0x02 && image != null && frame.length > 5 && le32(frame, 1) == received
                && received + frame.length - 5 <= image.length) {
            System.arraycopy(frame, 5, image, received, frame.length - 5);
            received += frame.length - 5;
            taken = true;
        } else if (command == 0x03 && image != null && frame.length == 5) {
            CRC32 crc = new CRC32();
            crc.update(image, 0, received);
            taken = received == image.length && (int) crc.getValue() == le32(frame, 1) && image.length >= 4 + version.length
                    && new String(image, 0, 4, StandardCharsets.US_ASCII).equals("DNFW");
            if (taken) System.arraycopy(image, 4, version, 0, version.length);
            image = null;
        } else if (command == 0x04) {
            image = null;
            return;
        }
        send(link, new byte[]{command, (byte) (taken ? 0 : 1)});
        // on the new firmware it restarts: every link drops, and the app connects again
        if (command == 0x03 && taken) radio.post(() -> links.forEach(this::drop));
    }

    private static int le32(byte[] bytes, int at) {
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8 | (bytes[at + 2] & 0xFF) << 16 | (bytes[at + 3] & 0xFF) << 24;
    }

    /** A frame the app wrote to ae01. */
    private void receive(Link link, byte[] frame) {
        if (frame != null && frame.length > 0 && frame[0] >= 0x01 && frame[0] <= 0x04) {
            upgrade(link, frame);
            return;
        }
        if (frame == null || frame.length < 8 || !CRCDataValidateUtils.INSTANCE.validateReceivedFrame(frame)
                || (frame[4] & 0xFF) != frame.length - 8) {
            return; // refused: not a whole frame
        }
        byte[] data = Arrays.copyOfRange(frame, 8, frame.length);
        BLEEventData command = null;
        for (BLEEventData each : BLEEventData.values()) {
            if (each.getScene() == frame[5] && each.getAction() == frame[6] && each.getOption() == frame[7]) command = each;
        }
        if (command == null) return;
        heard.add(command);
        heardData.put(command, data);
        switch (command) {
            case ACTION_QUERY_SOFT_REVISION: answer(link, command, version); break;
            case ACTION_QUERY_HEADSET_STATE:
                answer(link, command, new byte[]{mode, maxVolume, leftBattery, rightBattery, caseBattery, eqMode, anc});
                break;
            case ACTION_QUERY_ELECTRICITY: answer(link, command, new byte[]{leftBattery, rightBattery, caseBattery}); break;
            case ACTION_QUERY_FUNC_CONFIG: answer(link, command, features); break;
            case ACTION_QUERY_EQ_MODE:
                answer(link, command, data.length > 0 && data[0] == 0x20 ? customEq : new byte[]{eqMode});
                break;
            case ACTION_SET_EQ_MODE:
                if (data.length == 0) return;
                if (data[0] == 0x20 && data.length >= 12) customEq = data;
                eqMode = data[0];
                answer(link, command, data);
                break;
            case ACTION_QUERY_ANC_MODE: answer(link, command, new byte[]{anc}); break;
            case ACTION_SET_ANC_MODE:
                if (data.length > 0) anc = data[0];
                break;
            case ACTION_QUERY_SWITCH_KEY_MAP: answer(link, command, keyMap); break;
            case ACTION_QUERY_MAC_ADDRESS: answer(link, command, concat(sn1, sn2)); break;
            case ACTION_QUERY_CLIENT_ID:
                answer(link, command, concat((clientId + ",").getBytes(StandardCharsets.US_ASCII), secret));
                break;
            case AUDIO_SI_START:
                interpreting = link;
                while (!speech.isEmpty()) sendSpeech(link, speech.remove(0));
                break;
            case AUDIO_SI_END:
                interpreting = null;
                break;
            default:
                break;
        }
    }

    /** A frame of its own, on every link (a press on the earphone, or the box it plays the part of changing its page). */
    public void send(BLEEventData command, byte[] data) {
        for (Link link : links) answer(link, command, data);
    }

    /**
     * Someone speaks at the left or right bud (16 kHz 16-bit mono PCM, little-endian). While interpreting, the bud
     * sends it as the app's protocol has it: AUDIO_LEFT/RIGHT_PCM_START, the PCM in AUDIO_COLLECT frames (scene FE,
     * sequence number little-endian, up to 200 bytes each) as fast as it is spoken, then the matching END; otherwise
     * it waits for the start.
     */
    public void speak(boolean left, byte[] pcm) {
        byte[][] said = {{(byte) (left ? 1 : 0)}, pcm};
        Link link = interpreting;
        if (link == null) speech.add(said);
        else radio.post(() -> sendSpeech(link, said));
    }

    private void sendSpeech(Link link, byte[][] said) {
        boolean left = said[0][0] == 1;
        answer(link, left ? BLEEventData.AUDIO_LEFT_PCM_START : BLEEventData.AUDIO_RIGHT_PCM_START, new byte[0]);
        byte[] pcm = said[1];
        // at the pace it is spoken: 32 bytes a millisecond
        for (int at = 0, seq = 0; at < pcm.length; at += 200, seq++) {
            push(link, codec.buildPacket((byte) 0xFE, (byte) seq, (byte) (seq >> 8),
                    Arrays.copyOfRange(pcm, at, Math.min(pcm.length, at + 200))), at / 32);
        }
        BLEEventData end = left ? BLEEventData.AUDIO_LEFT_PCM_END : BLEEventData.AUDIO_RIGHT_PCM_END;
        push(link, codec.buildPacket(end.getScene(), end.getAction(), end.getOption(), new byte[0]), pcm.length / 32 + 1);
    }

    /**
     * Someone speaks through the bud in the box's translation mode (16 kHz 16-bit mono PCM): the bud sends
     * BOX_TRANSLATION_START, the speech as headerless 20 ms Opus packets in AUDIO_COLLECT frames as fast as it is
     * spoken, then BOX_TRANSLATION_END.
     */
    public void translateAtBox(byte[] pcm) {
        Link link = links.isEmpty() ? null : links.get(links.size() - 1);
        if (link == null) return;
        answer(link, BLEEventData.ACTION_BOX_TRANSLATION_START, new byte[0]);
        try {
            io.github.jaredmdobson.concentus.OpusEncoder encoder = new io.github.jaredmdobson.concentus.OpusEncoder(16000, 1,
                    io.github.jaredmdobson.concentus.OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(32000);
            short[] samples = new short[320];
            byte[] packet = new byte[255];
            for (int at = 0, seq = 0; at + 640 <= pcm.length; at += 640, seq++) {
                for (int i = 0; i < 320; i++) samples[i] = (short) ((pcm[at + 2 * i] & 0xFF) | (pcm[at + 2 * i + 1] << 8));
                int length = encoder.encode(samples, 0, 320, packet, 0, packet.length);
                push(link, codec.buildPacket((byte) 0xFE, (byte) seq, (byte) (seq >> 8), Arrays.copyOf(packet, length)), at / 32);
            }
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            throw new IllegalStateException(e);
        }
        BLEEventData end = BLEEventData.ACTION_BOX_TRANSLATION_END;
        push(link, codec.buildPacket(end.getScene(), end.getAction(), end.getOption(), new byte[0]), pcm.length / 32 + 1);
    }

    private void answer(Link link, BLEEventData command, byte[] data) {
        send(link, codec.buildPacket(command.getScene(), command.getAction(), command.getOption(), data));
    }

    /** Sends a frame to the app on ae02. */
    private void send(Link link, byte[] frame) {
        push(link, frame, 0);
    }

    /** A notification on ae02, after the delay (ms). */
    private void push(Link link, byte[] frame, long delay) {
        radio.postDelayed(() -> {
            if (!links.contains(link)) return;
            link.notify.setValue(frame);
            link.app.onCharacteristicChanged(link.gatt, link.notify);
        }, delay);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] mac(String address) {
        String[] parts = address.split(":");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = (byte) Integer.parseInt(parts[i], 16);
        return out;
    }

    /** One GATT link: passes the link's events to the app's callback and takes the app's writes. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;

        Link(BluetoothGatt gatt, ShadowBluetoothGatt shadow, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.shadow = shadow;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) links.remove(this);
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (WRITE.equals(characteristic.getUuid())) receive(this, characteristic.getValue());
            app.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    /** The phone's adapter: connected while a bonded earphone is switched on (the hidden call the app reflects on). */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @Implementation
        protected int getConnectionState() {
            return ON.isEmpty() ? BluetoothAdapter.STATE_DISCONNECTED : BluetoothAdapter.STATE_CONNECTED;
        }
    }

    /** The phone's LE scanner: a scan hears the adverts of the earphones that are switched on. */
    @Implements(BluetoothLeScanner.class)
    public static class Scanner extends ShadowBluetoothLeScanner {
        @Implementation
        @Override
        protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
            // as the phone's scanner, it takes start and stop calls from any thread one at a time (the shadow's list)
            synchronized (this) {
                super.startScan(filters, settings, callback);
            }
            for (StandInEarphone earphone : ON) {
                ScanResult result = earphone.advert();
                if (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(result))) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }

        @Implementation
        @Override
        protected synchronized void stopScan(ScanCallback callback) {
            super.stopScan(callback);
        }
    }
}
