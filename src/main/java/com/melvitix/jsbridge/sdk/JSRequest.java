/*
 * Serializable holder for one bridge request: the name of the handler to run, an id used to route
 * the reply back, and the request payload as a single string. Accessors only, with no checks.
 */
package com.melvitix.jsbridge.sdk;

import java.io.Serializable;

public class JSRequest implements Serializable {

    private static final long serialVersionUID = -1091223566383429160L;
    private String handlerName;
    private String callbackId;
    private String data;

    public String getCallbackId() {
        return callbackId;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }
}
