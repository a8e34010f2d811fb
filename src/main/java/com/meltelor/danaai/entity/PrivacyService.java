/*
 * Carries three document strings (guidelines, privacy policy and service terms) with plain getters
 * and setters and no defaults, so any field that is never set reads as null.
 */
package com.meltelor.danaai.entity;

public class PrivacyService {

    private String guidelines; // 指南
    private String privacyPolicy; // 隐私协议
    private String service; // 服务条款

    public String getGuidelines() {
        return guidelines;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getService() {
        return service;
    }

    public void setGuidelines(String guidelines) {
        this.guidelines = guidelines;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setService(String service) {
        this.service = service;
    }
}
