package com.renronor.vad.silero.config;

/**
 * Stand-in for the Silero VAD library (its model is not to be had): the frame sizes it takes, in
 * samples. Only the values the app uses.
 */
public enum FrameSize {
    FRAME_SIZE_256(256),
    FRAME_SIZE_512(512);

    private final int value;

    FrameSize(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
