/*
 * Serializable description of an upload: the target path, form parameters, files and headers as
 * pair lists, plus a file id and a file name. The progress value is stored here but never computed
 * by this class.
 */
package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件参数对象
 *
 */
public class UploadEntity implements Serializable {
    private static final long serialVersionUID = 6661054888968749913L;
    /**
     * Starts at 0, and no range is enforced, so whoever calls setProgress decides its scale.
     */
    private int progress;
    private String reqPath;
    private List<ReqPair> reqParams; // 表单参数
    /**
     * File parts use the same pair type as the form fields and headers.
     */
    private List<ReqPair> reqFiles;
    private List<ReqPair> reqHeaders;
    private String fileId;
    private String fileName;

    /** 文件保存ID **/
    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getProgress() {
        return progress;
    }

    public List<ReqPair> getReqFiles() {
        return reqFiles;
    }

    public List<ReqPair> getReqHeaders() {
        return reqHeaders;
    }

    public List<ReqPair> getReqParams() {
        return reqParams;
    }

    public String getReqPath() {
        return reqPath;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReqFiles(List<ReqPair> reqFiles) {
        this.reqFiles = reqFiles;
    }

    public void setReqHeaders(List<ReqPair> reqHeaders) {
        this.reqHeaders = reqHeaders;
    }

    public void setReqParams(List<ReqPair> reqParams) {
        this.reqParams = reqParams;
    }

    public void setReqPath(String reqPath) {
        this.reqPath = reqPath;
    }

}
