package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;

/**
 * The answer a bridge command sends back to the page: a code, a message and the data as text.
 */
public class ResEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
