package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;

/**
 * One key/value pair of a request: a header, a form field, a file part or a stored key.
 */
public class ReqPair implements Serializable {
    private static final long serialVersionUID = 1L;
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
