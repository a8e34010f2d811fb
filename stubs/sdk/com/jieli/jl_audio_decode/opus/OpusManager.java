package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.opus.model.OpusOption;

import io.github.jaredmdobson.concentus.OpusDecoder;

/**
 * Stand-in for JieLi's jl_audio_decode AAR (the earphone maker's Opus stream decoder), which no
 * registry serves. It hands the decoding to the served pure-Java Opus codec Concentus: the
 * earphone sends 16 kHz mono Opus, each written chunk is one headerless Opus packet, and each
 * packet's PCM (16-bit little-endian) goes to the callback at once. Only headerless streams
 * (OpusOption.setHasHead(false)) are read; a stream with headers is refused with onError.
 * Only the members that HandleTaskService and app.audio.BleAudioRecorder call.
 */
public class OpusManager {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    /** The longest Opus packet is 120 ms. */
    private static final int MAX_FRAME_SAMPLES = SAMPLE_RATE * 120 / 1000;
    public static final int ERR_DECODE = 1;
    public static final int ERR_UNSUPPORTED = 2;

    private final short[] pcm = new short[MAX_FRAME_SAMPLES * CHANNELS];
    private OpusDecoder decoder;
    private DecodeCallback callback;

    public OpusManager() throws OpusException {
    }

    public void startDecodeStream(OpusOption option, DecodeCallback callback) throws OpusException {
        this.callback = callback;
        if (option.isHasHead()) {
            callback.onError(ERR_UNSUPPORTED, "only headerless Opus streams are decoded");
            return;
        }
        try {
            decoder = new OpusDecoder(SAMPLE_RATE, CHANNELS);
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            throw new OpusException("cannot create the Opus decoder", e);
        }
        callback.onStart();
    }

    public void writeAudioStream(byte[] data) {
        if (decoder == null || callback == null || data == null || data.length == 0) {
            return;
        }
        try {
            int samples = decoder.decode(data, 0, data.length, pcm, 0, MAX_FRAME_SAMPLES, false);
            byte[] out = new byte[samples * CHANNELS * 2];
            for (int i = 0; i < samples * CHANNELS; i++) {
                out[i * 2] = (byte) (pcm[i] & 0xFF);
                out[i * 2 + 1] = (byte) ((pcm[i] >> 8) & 0xFF);
            }
            callback.onDecodeStream(out);
        } catch (io.github.jaredmdobson.concentus.OpusException | RuntimeException e) {
            callback.onError(ERR_DECODE, String.valueOf(e.getMessage()));
        }
    }

    /** Ends the stream; nothing is written to a file, so the path given to onComplete is empty. */
    public void stopDecodeStream() {
        DecodeCallback cb = callback;
        decoder = null;
        callback = null;
        if (cb != null) {
            cb.onComplete("");
        }
    }

    public void release() {
        decoder = null;
        callback = null;
    }
}
