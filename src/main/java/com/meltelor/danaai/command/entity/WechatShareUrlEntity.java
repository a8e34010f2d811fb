package com.meltelor.danaai.command.entity;

/**
 * Holds web page share fields: thumb is an http(s) image address or Base64 image data.
 */
public class WechatShareUrlEntity {
    private String title;
    private String desc;
    private String thumb;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
