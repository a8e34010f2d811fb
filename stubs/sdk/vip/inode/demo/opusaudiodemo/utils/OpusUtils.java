package vip.inode.demo.opusaudiodemo.utils;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the opus demo's JNI wrapper around libopus, which no registry serves (it needs its
 * own native .so). It keeps the wrapper's handle-based calls and hands the coding to the served
 * pure-Java Opus codec Concentus. Only the members that OpusCodec, HandleTaskService and
 * VoiceCallRoleActivity call. A handle is a number standing for one encoder or decoder; 0 means none.
 */
public class OpusUtils {
    private static final OpusUtils INSTANCE = new OpusUtils();

    private final AtomicLong nextHandle = new AtomicLong(1);
    private final Map<Long, OpusEncoder> encoders = new ConcurrentHashMap<>();
    private final Map<Long, OpusDecoder> decoders = new ConcurrentHashMap<>();
    private final Map<Long, Integer> channelCounts = new ConcurrentHashMap<>();

    public static OpusUtils getInstance() {
        return INSTANCE;
    }

    /** Returns the new encoder's handle, or 0 when the parameters are not ones Opus takes. */
    public long createEncoder(int sampleRate, int channels, int bitrate) {
        try {
            OpusEncoder encoder = new OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(bitrate);
            long handle = nextHandle.getAndIncrement();
            encoders.put(handle, encoder);
            channelCounts.put(handle, channels);
            return handle;
        } catch (OpusException e) {
            return 0;
        }
    }

    public long createDecoder(int sampleRate, int channels) {
        try {
            long handle = nextHandle.getAndIncrement();
            decoders.put(handle, new OpusDecoder(sampleRate, channels));
            channelCounts.put(handle, channels);
            return handle;
        } catch (OpusException e) {
            return 0;
        }
    }

    /**
     * Encodes the samples from offset to the end of pcm as one Opus frame (so pcm must hold, per channel, a
     * frame of a length Opus takes, e.g. 960 samples = 60 ms at 16 kHz). Returns the packet's byte
     * count in out, or a negative value on error.
     */
    public int encode(long handle, short[] pcm, int offset, byte[] out) {
        OpusEncoder encoder = encoders.get(handle);
        if (encoder == null) {
            return -1;
        }
        try {
            return encoder.encode(pcm, offset, (pcm.length - offset) / channelCounts.get(handle), out, 0, out.length);
        } catch (OpusException | RuntimeException e) {
            return -1;
        }
    }

    /** Decodes one Opus packet into pcm; returns the samples per channel written, or a negative value on error. */
    public int decode(long handle, byte[] data, short[] pcm) {
        OpusDecoder decoder = decoders.get(handle);
        if (decoder == null) {
            return -1;
        }
        try {
            return decoder.decode(data, 0, data.length, pcm, 0, pcm.length / channelCounts.get(handle), false);
        } catch (OpusException | RuntimeException e) {
            return -1;
        }
    }

    public void destroyEncoder(long handle) {
        encoders.remove(handle);
        channelCounts.remove(handle);
    }

    public void destroyDecoder(long handle) {
        decoders.remove(handle);
        channelCounts.remove(handle);
    }
}
