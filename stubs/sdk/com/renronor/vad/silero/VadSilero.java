package com.renronor.vad.silero;

import android.content.Context;

import com.renronor.vad.silero.config.FrameSize;
import com.renronor.vad.silero.config.Mode;
import com.renronor.vad.silero.config.SampleRate;
import com.renronor.vad.silero.utils.AudioUtils;

/**
 * Stand-in for the Silero VAD library, which no registry serves and whose silero_vad.onnx model is
 * not to be had. In place of the model, a frame is voiced when its RMS level reaches the mode's
 * threshold. As in a VAD with speech/silence durations, the answer turns to speech only after
 * speechDurationMs of voiced frames in a row, and back to silence only after silenceDurationMs of
 * unvoiced frames in a row. Only the members HandleTaskService calls.
 */
public class VadSilero {
    private final SampleRate sampleRate;
    private final FrameSize frameSize;
    private final Mode mode;
    private final int speechFrames;
    private final int silenceFrames;

    private boolean speaking = false;
    private int voicedRun = 0;
    private int unvoicedRun = 0;

    VadSilero(Context context, SampleRate sampleRate, FrameSize frameSize, Mode mode, int speechDurationMs, int silenceDurationMs) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.mode = mode;
        this.speechFrames = Math.max(1, AudioUtils.INSTANCE.getFramesCount(sampleRate.getValue(), frameSize.getValue(), speechDurationMs));
        this.silenceFrames = Math.max(1, AudioUtils.INSTANCE.getFramesCount(sampleRate.getValue(), frameSize.getValue(), silenceDurationMs));
    }

    public SampleRate getSampleRate() {
        return sampleRate;
    }

    public FrameSize getFrameSize() {
        return frameSize;
    }

    public boolean isSpeech(short[] audio) {
        float[] samples = AudioUtils.INSTANCE.toFloatArray(audio);
        double sum = 0;
        for (float s : samples) {
            sum += s * s;
        }
        boolean voiced = samples.length > 0 && Math.sqrt(sum / samples.length) >= mode.getThreshold();
        if (voiced) {
            voicedRun++;
            unvoicedRun = 0;
            if (voicedRun >= speechFrames) {
                speaking = true;
            }
        } else {
            unvoicedRun++;
            voicedRun = 0;
            if (unvoicedRun >= silenceFrames) {
                speaking = false;
            }
        }
        return speaking;
    }

    public void close() {
        speaking = false;
        voicedRun = 0;
        unvoicedRun = 0;
    }
}
