/*
 * Holds an int thumbSize and an hdImageData string behind plain getters and setters; thumbSize
 * starts at 0, hdImageData at null, and neither is checked.
 */
package com.meltelor.danaai.command.entity;

public class WechatShareImageEntity {
    private int thumbSize;
    private String hdImageData;

    public String getHdImageData() {
        return hdImageData;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }
}
