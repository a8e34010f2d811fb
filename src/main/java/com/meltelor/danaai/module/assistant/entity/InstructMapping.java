/*
 * Plain mutable holder for sixteen string fields, read and written only through the paired getters
 * and setters below. Every field starts as null and each setter overwrites its field with whatever
 * it is given, null included, with no validation, trimming or copying. Nothing in the class ties
 * one field to another, so a caller that needs several of them filled must set each one itself.
 */
package com.meltelor.danaai.module.assistant.entity;

/**
 * Unlike SampleGroup and SampleItem this class does not implement Serializable, so an instance
 * cannot be placed in a Bundle with putSerializable as SampleFragment does with its group.
 */
public class InstructMapping {
    /**
     * No constructor assigns these, so an instance built with new has every field null until its
     * setter runs.
     */
    private String action;
    private String actionText;
    private String code;
    private String exceptionPrompt;
    private String id;
    private String name;
    private String packageName;
    private String platform;
    private String platformText;
    private String restrain;
    private String state;
    private String successPrompt;
    private String type;
    private String typeText;
    private String url;
    private String version;

    /**
     * Getters return the stored reference directly; a field that was never set comes back as null
     * rather than an empty string.
     */
    public String getAction() {
        return action;
    }

    public String getActionText() {
        return actionText;
    }

    public String getCode() {
        return code;
    }

    public String getExceptionPrompt() {
        return exceptionPrompt;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformText() {
        return platformText;
    }

    public String getRestrain() {
        return restrain;
    }

    public String getState() {
        return state;
    }

    public String getSuccessPrompt() {
        return successPrompt;
    }

    public String getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters accept null and do not check the value, so a blank or null string is stored as
     * given.
     */
    public void setAction(String str) {
        this.action = str;
    }

    public void setActionText(String str) {
        this.actionText = str;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setExceptionPrompt(String str) {
        this.exceptionPrompt = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setPlatform(String str) {
        this.platform = str;
    }

    public void setPlatformText(String str) {
        this.platformText = str;
    }

    public void setRestrain(String str) {
        this.restrain = str;
    }

    public void setState(String str) {
        this.state = str;
    }

    public void setSuccessPrompt(String str) {
        this.successPrompt = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setTypeText(String str) {
        this.typeText = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setVersion(String str) {
        this.version = str;
    }
}
