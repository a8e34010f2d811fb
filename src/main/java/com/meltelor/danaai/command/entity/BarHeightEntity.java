/*
 * Holds two int heights, statusHeight and navHeight, behind plain getters and setters; both stay 0
 * until set, and nothing checks their range.
 */
package com.meltelor.danaai.command.entity;

public class BarHeightEntity {
    private int statusHeight;
    private int navHeight;

    public int getNavHeight() {
        return navHeight;
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    public void setNavHeight(int navHeight) {
        this.navHeight = navHeight;
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }
}
