/*
 * Serializable carrier of six string fields describing a contact entry. The fields are read and
 * written through plain accessors with no validation, and every field starts as null.
 */
package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;

public class SaveMobilePhoneEntity implements Serializable {
    private static final long serialVersionUID = -2505068463283198848L;
    private String firstName;
    private String intName;
    private String intPosition;
    private String addrInfo;
    /**
     * The accessors keep this exact spelling (getEmai, setEmai), so callers and any name-based
     * mapping must use emai as written.
     */
    private String emai;
    private String phoneNum;

    public String getAddrInfo() {
        return addrInfo;
    }

    public String getEmai() {
        return emai;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIntName() {
        return intName;
    }

    public String getIntPosition() {
        return intPosition;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setAddrInfo(String addrInfo) {
        this.addrInfo = addrInfo;
    }

    public void setEmai(String emai) {
        this.emai = emai;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIntName(String intName) {
        this.intName = intName;
    }

    public void setIntPosition(String intPosition) {
        this.intPosition = intPosition;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
