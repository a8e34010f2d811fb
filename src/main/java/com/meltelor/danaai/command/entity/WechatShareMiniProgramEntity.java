/*
 * Holds five strings (originalId, pagePath, title, desc and hdImageData), each behind a plain
 * getter and setter. All of them start as null, and no setter checks or trims its value, so
 * whoever reads them must handle missing fields itself.
 */
package com.meltelor.danaai.command.entity;

public class WechatShareMiniProgramEntity {
    private String originalId;
    private String pagePath;
    private String title;
    private String desc;
    private String hdImageData;

    public String getDesc() {
        return desc;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
