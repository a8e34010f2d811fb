package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;

/**
 * A backend answer: status ("000000" on success) and its data as JSON text.
 */
public class BaseRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private String status;
    private String data;

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
