package com.jieli.jl_audio_decode.opus.model;

/**
 * Stand-in for JieLi's jl_audio_decode AAR (the earphone maker's Opus decoder), which no registry
 * serves: the options of one decode stream. Only the member the app calls.
 * hasHead: whether each Opus packet in the stream comes with a header.
 */
public class OpusOption {
    private boolean hasHead = true;

    public boolean isHasHead() {
        return hasHead;
    }

    public OpusOption setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
        return this;
    }
}
