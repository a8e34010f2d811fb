/*
 * Configuration record for an assistant. It holds identity (ID, code, name, tag, business type),
 * descriptive text (description, introduction, persona, opening line), an avatar URL and separate
 * Chinese and English voice settings. All fields are public strings with plain getters and
 * setters. None is checked, and none is derived from another.
 */
package app.assistant;

/**
 * 小助手配置
 */
public class AssistantProfile {

    /**
     * 业务类型
     */
    public String businessType;
    /**
     * code is separate from id, and changing one never changes the other.
     */
    public String code;
    /**
     * 小助手描述
     */
    public String description;
    /**
     * 英文音色
     */
    public String enSpeaker;
    /**
     * 小助手ID
     */
    public String id;
    /**
     * 小助手简介
     */
    public String introduce;
    /**
     * 小助手名称
     */
    public String name;
    /**
     * 小助手人设
     */
    public String persona;
    /**
     * 开场白
     */
    public String prologue;
    /**
     * 标签
     */
    public String tag;
    /**
     * 中文音色
     */
    public String zhSpeaker;
    /**
     * 小助手头像
     */
    public String avatarUrl;

    /**
     * avatarUrl is kept as a plain string; no URL format is checked.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * enSpeaker and zhSpeaker are independent. Nothing here picks one by language, so that choice
     * rests with the caller.
     */
    public String getEnSpeaker() {
        return enSpeaker;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public String getPersona() {
        return persona;
    }

    public String getPrologue() {
        return prologue;
    }

    public String getTag() {
        return tag;
    }

    public String getZhSpeaker() {
        return zhSpeaker;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnSpeaker(String enSpeaker) {
        this.enSpeaker = enSpeaker;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersona(String persona) {
        this.persona = persona;
    }

    public void setPrologue(String prologue) {
        this.prologue = prologue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setZhSpeaker(String zhSpeaker) {
        this.zhSpeaker = zhSpeaker;
    }
}
