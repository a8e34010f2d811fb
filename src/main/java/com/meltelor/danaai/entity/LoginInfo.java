/*
 * Holds one login result: the access token with its expiry, a refresh token object and the user
 * info, as Serializable get/set properties.
 */
package com.meltelor.danaai.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after compatible class changes;
     * changing it makes previously stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -4687053458009340383L;

    /**
     * Stored as a raw long; this class sets no unit and does no expiry check.
     */
    private long expiresAt;

    private RefreshToken refreshToken;

    private String token;

    private UserInfo userInfo;

    public long getExpiresAt() {
        return expiresAt;
    }

    public RefreshToken getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setRefreshToken(RefreshToken refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
