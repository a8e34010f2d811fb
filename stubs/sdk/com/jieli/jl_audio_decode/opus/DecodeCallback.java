package com.jieli.jl_audio_decode.opus;

/**
 * Stand-in for JieLi's jl_audio_decode AAR, which no registry serves: the callback of an
 * {@link OpusManager} decode stream (the app imports it under the renamed names g9.a_2,
 * decoder.DecodeCallback and decode.DecodeCallback). data is 16-bit little-endian PCM.
 */
public interface DecodeCallback {
    void onStart();

    void onDecodeStream(byte[] data);

    void onComplete(String outFilePath);

    void onError(int code, String message);
}
