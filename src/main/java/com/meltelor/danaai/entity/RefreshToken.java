/*
 * Pairs a refresh token value with its expiration as a long; they read as null and 0 until set.
 */
package com.meltelor.danaai.entity;

public class RefreshToken {

    private long expiration;
    private String value;

    public long getExpiration() {
        return expiration;
    }

    public String getValue() {
        return value;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
