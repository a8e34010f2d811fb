/*
 * Mutable, Serializable description of a request: a path, a raw parameter string, and form fields
 * and headers as lists of pairs. The accessors do no checks, so any field may still be null when
 * read.
 */
package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 请求参数实体对象
 *
 */
public class ReqEntity implements Serializable {
    private static final long serialVersionUID = -1829081506854789121L;
    private String reqPath;
    /**
     * Parameters are one string, while forms and headers are pair lists, so callers fill them in
     * different ways.
     */
    private String reqParams;
    private List<ReqPair> reqForms;
    private List<ReqPair> reqHeaders;

    public List<ReqPair> getReqForms() {
        return reqForms;
    }

    public List<ReqPair> getReqHeaders() {
        return reqHeaders;
    }

    public String getReqParams() {
        return reqParams;
    }

    public String getReqPath() {
        return reqPath;
    }

    public void setReqForms(List<ReqPair> reqForms) {
        this.reqForms = reqForms;
    }

    public void setReqHeaders(List<ReqPair> reqHeaders) {
        this.reqHeaders = reqHeaders;
    }

    public void setReqParams(String reqParams) {
        this.reqParams = reqParams;
    }

    public void setReqPath(String reqPath) {
        this.reqPath = reqPath;
    }

}
