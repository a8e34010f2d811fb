package com.melvitix.jsbridge.sdk;

/**
 * A named handler that the page calls; it answers through function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
