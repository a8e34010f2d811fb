package com.jieli.jl_audio_decode.opus;

/**
 * Stand-in for JieLi's jl_audio_decode AAR, which no registry serves: the decoder's failure (the
 * app imports it under the renamed name h9.a_2).
 */
public class OpusException extends Exception {
    public OpusException(String message, Throwable cause) {
        super(message, cause);
    }
}
