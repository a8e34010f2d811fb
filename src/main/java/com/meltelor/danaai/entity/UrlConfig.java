/*
 * Holds one configuration entry keyed by centerKey with its centerValue, together with project and
 * tenant ids, active and valid flags, remarks and create/update audit fields. Every field, flags
 * and times included, is a String with a plain getter and setter. No parsing or checking happens
 * here, and any unset field is null.
 */
package com.meltelor.danaai.entity;

public class UrlConfig {

    private String centerKey; // key
    private String centerValue; // value
    /**
     * Creation and update times are kept as the text received, with no date parsing or ordering.
     */
    private String createTime;
    private String createUserId;
    private String createUserName;
    private String id; // id
    /**
     * A String rather than a boolean, so callers must compare its text; this class gives it no
     * meaning.
     */
    private String isActive; // 是否启动
    private String isValid; // 是否有效
    private String projectId; // projectId
    private String remarks; // remarks
    private String tenantId; // tenantId
    private String updateTime;
    private String updateUserId;
    private String updateUserName;

    public String getCenterKey() {
        return centerKey;
    }

    public String getCenterValue() {
        return centerValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    /**
     * Setters assign directly with no validation, so empty or null keys and values are stored
     * unchanged.
     */
    public void setCenterKey(String centerKey) {
        this.centerKey = centerKey;
    }

    public void setCenterValue(String centerValue) {
        this.centerValue = centerValue;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }
}
