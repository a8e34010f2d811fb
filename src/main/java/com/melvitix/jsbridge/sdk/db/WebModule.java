/*
 * Holds one module record as a plain bean with a getter and setter per field, mapped as a Room
 * entity for a table named webmodule. It is Serializable, so instances can travel through Java
 * serialization. WebModuleDao builds instances through the setters from rows of the helper-created
 * WebModule table, which has no issueType or preFlag column. On those objects issueType stays null
 * and preFlag stays false.
 */
package com.melvitix.jsbridge.sdk.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index allows at most one row per name for each preFlag value, so a name can appear
 * twice, once with preFlag true and once with false. Room rejects a further row with the same pair
 * unless the insert's conflict strategy replaces or ignores it.
 */
@Entity(indices = @Index(value = {"name", "preFlag"}, unique = true), tableName = "webmodule")
public class WebModule implements Serializable {

  // A fixed value keeps earlier serialized forms readable after compatible field changes, since
  // Java would otherwise derive the id from the class shape.
  private static final long serialVersionUID = 2620159896074727534L;

  // With autoGenerate, Room treats 0 as unset on insert and lets SQLite assign the id.
  @PrimaryKey(autoGenerate = true)
  private int id;

  @ColumnInfo
  private String renewalAfterType;

  @ColumnInfo
  private String packageRootUrl;

  @ColumnInfo
  private String resourceUrl;

  @ColumnInfo
  private String resourceSize;

  @ColumnInfo
  private String renewalTriggerType;

  @ColumnInfo
  private String versionName;

  @ColumnInfo
  private String enableCache;

  @ColumnInfo
  private String did;

  @ColumnInfo
  private String promptTitle;

  @ColumnInfo
  private String promptContent;

  @ColumnInfo
  private String isNeedLogin;

  // Room makes this column NOT NULL, though the setter itself accepts null.
  @NonNull
  @ColumnInfo
  private String name;

  @ColumnInfo
  private String projectId;

  @ColumnInfo
  private String gmtCreate;

  @ColumnInfo
  private String gmtModified;

  @ColumnInfo
  private String issueType;

  // Room stores the boolean as an integer, 0 or 1.
  @ColumnInfo
  private boolean preFlag;

  public String getDid() {
    return did;
  }

  public String getEnableCache() {
    return enableCache;
  }

  public String getGmtCreate() {
    return gmtCreate;
  }

  public String getGmtModified() {
    return gmtModified;
  }

  public int getId() {
    return id;
  }

  public String getIsNeedLogin() {
    return isNeedLogin;
  }

  public String getIssueType() {
    return issueType;
  }

  public String getName() {
    return name;
  }

  public String getPackageRootUrl() {
    return packageRootUrl;
  }

  public String getProjectId() {
    return projectId;
  }

  public String getPromptContent() {
    return promptContent;
  }

  public String getPromptTitle() {
    return promptTitle;
  }

  public String getRenewalAfterType() {
    return renewalAfterType;
  }

  public String getRenewalTriggerType() {
    return renewalTriggerType;
  }

  public String getResourceSize() {
    return resourceSize;
  }

  public String getResourceUrl() {
    return resourceUrl;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean isPreFlag() {
    return preFlag;
  }

  public void setDid(String did) {
    this.did = did;
  }

  public void setEnableCache(String enableCache) {
    this.enableCache = enableCache;
  }

  public void setGmtCreate(String gmtCreate) {
    this.gmtCreate = gmtCreate;
  }

  public void setGmtModified(String gmtModified) {
    this.gmtModified = gmtModified;
  }

  // updateWebModuleById picks its target row by this value. A fresh object keeps 0, which matches
  // no row because SQLite assigns these ids starting from 1.
  public void setId(int id) {
    this.id = id;
  }

  public void setIsNeedLogin(String isNeedLogin) {
    this.isNeedLogin = isNeedLogin;
  }

  public void setIssueType(String issueType) {
    this.issueType = issueType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPackageRootUrl(String packageRootUrl) {
    this.packageRootUrl = packageRootUrl;
  }

  public void setPreFlag(boolean preFlag) {
    this.preFlag = preFlag;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public void setPromptContent(String promptContent) {
    this.promptContent = promptContent;
  }

  public void setPromptTitle(String promptTitle) {
    this.promptTitle = promptTitle;
  }

  public void setRenewalAfterType(String renewalAfterType) {
    this.renewalAfterType = renewalAfterType;
  }

  public void setRenewalTriggerType(String renewalTriggerType) {
    this.renewalTriggerType = renewalTriggerType;
  }

  public void setResourceSize(String resourceSize) {
    this.resourceSize = resourceSize;
  }

  public void setResourceUrl(String resourceUrl) {
    this.resourceUrl = resourceUrl;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
