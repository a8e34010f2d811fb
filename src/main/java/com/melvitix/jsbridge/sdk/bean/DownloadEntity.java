/*
 * Mutable description of a file download: the request path, optional header pairs, the file name
 * to save under and an id for the saved file. It holds data only, and unlike the other beans here
 * it does not implement Serializable.
 */
package com.melvitix.jsbridge.sdk.bean;

import java.util.List;

public class DownloadEntity {

    private String fileName;
    private String reqPath;
    private List<ReqPair> reqHeaders;// 请求HEADER参数
    private String fileId;

    /** 文件保存ID **/
    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public List<ReqPair> getReqHeaders() {
        return reqHeaders;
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

    public void setReqHeaders(List<ReqPair> reqHeaders) {
        this.reqHeaders = reqHeaders;
    }

    public void setReqPath(String reqPath) {
        this.reqPath = reqPath;
    }
}
