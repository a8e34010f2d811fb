package com.renronor.vad.silero;

import android.content.Context;

import com.renronor.vad.silero.config.FrameSize;
import com.renronor.vad.silero.config.Mode;
import com.renronor.vad.silero.config.SampleRate;

/**
 * Stand-in for the Silero VAD library, which no registry serves and whose silero_vad.onnx model is
 * not to be had: the builder of a {@link VadSilero}. Only the members HandleTaskService calls.
 */
public final class Vad {
    private Context context;
    private SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
    private FrameSize frameSize = FrameSize.FRAME_SIZE_512;
    private Mode mode = Mode.NORMAL;
    private int silenceDurationMs = 300;
    private int speechDurationMs = 50;

    private Vad() {
    }

    public static Vad builder() {
        return new Vad();
    }

    public Vad setContext(Context context) {
        this.context = context;
        return this;
    }

    public Vad setSampleRate(SampleRate sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public Vad setFrameSize(FrameSize frameSize) {
        this.frameSize = frameSize;
        return this;
    }

    public Vad setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Vad setSilenceDurationMs(int silenceDurationMs) {
        this.silenceDurationMs = silenceDurationMs;
        return this;
    }

    public Vad setSpeechDurationMs(int speechDurationMs) {
        this.speechDurationMs = speechDurationMs;
        return this;
    }

    public VadSilero build() {
        return new VadSilero(context, sampleRate, frameSize, mode, speechDurationMs, silenceDurationMs);
    }
}
