package com.renronor.vad.silero.config;

/**
 * Stand-in for the Silero VAD library (its model is not to be had): how hard the detector holds to
 * "speech". In this stand-in each mode is the RMS level (of samples scaled to [-1, 1]) a frame must
 * reach to count as speech; the more aggressive, the louder.
 */
public enum Mode {
    NORMAL(0.01f),
    AGGRESSIVE(0.02f),
    VERY_AGGRESSIVE(0.04f);

    private final float threshold;

    Mode(float threshold) {
        this.threshold = threshold;
    }

    public float getThreshold() {
        return threshold;
    }
}
