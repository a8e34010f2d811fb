package com.renronor.vad.silero.config;

/**
 * Stand-in for the Silero VAD library (an onnxruntime wrapper whose silero_vad.onnx model is not
 * to be had): the sample rates it takes, in Hz. Only the values the app uses.
 */
public enum SampleRate {
    SAMPLE_RATE_8K(8000),
    SAMPLE_RATE_16K(16000);

    private final int value;

    SampleRate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
