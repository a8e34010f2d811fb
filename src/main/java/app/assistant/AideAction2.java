/*
 * Plain data holder for one action of an assistant project, pairing a trigger (a numeric type, its
 * display text and its content) with an emote and a sound effect, each known by ID, name and file
 * URLs. Every field is public and also has a getter and setter, so callers and serializers may use
 * either. No method checks, converts or derives a value.
 */
package app.assistant;

/**
 * Instances sit in AideProject's action list. Each field stays null, or 0 for triggerType, until
 * it is set.
 */
public class AideAction2 {

    /**
     * 动作ID
     */
    public String id;
    /**
     * 触发类型
     */
    public int triggerType;
    /**
     * 触发类型文本
     */
    public String triggerTypeTxt;
    /**
     * 触发内容
     */
    public String triggerContent;
    /**
     * 表情ID
     */
    public String emoteId;
    /**
     * 表情名称
     */
    public String emoteName;
    /**
     * 表情原图
     */
    public String emoteFileUrl;
    /**
     * 表情文件rtos
     */
    public String emoteRtosFileUrl;
    /**
     * 表情文件rtos web
     */
    public String emoteRtosWebFileUrl;
    /**
     * 音效ID
     */
    public String soundEffectsId;
    /**
     * 音效名称
     */
    public String soundEffectsName;
    /**
     * 音效文件
     */
    public String soundEffectsFileUrl;

    /**
     * The three emote URLs (original, rtos, rtos web) are kept side by side. Each getter returns
     * only its own field, with no fallback from one URL to another.
     */
    public String getEmoteFileUrl() {
        return emoteFileUrl;
    }

    public String getEmoteId() {
        return emoteId;
    }

    public String getEmoteName() {
        return emoteName;
    }

    public String getEmoteRtosFileUrl() {
        return emoteRtosFileUrl;
    }

    public String getEmoteRtosWebFileUrl() {
        return emoteRtosWebFileUrl;
    }

    public String getId() {
        return id;
    }

    public String getSoundEffectsFileUrl() {
        return soundEffectsFileUrl;
    }

    public String getSoundEffectsId() {
        return soundEffectsId;
    }

    public String getSoundEffectsName() {
        return soundEffectsName;
    }

    public String getTriggerContent() {
        return triggerContent;
    }

    /**
     * triggerType and triggerTypeTxt are separate fields. Setting one never updates the other, so
     * callers must keep the code and its text in step.
     */
    public int getTriggerType() {
        return triggerType;
    }

    public String getTriggerTypeTxt() {
        return triggerTypeTxt;
    }

    public void setEmoteFileUrl(String emoteFileUrl) {
        this.emoteFileUrl = emoteFileUrl;
    }

    public void setEmoteId(String emoteId) {
        this.emoteId = emoteId;
    }

    public void setEmoteName(String emoteName) {
        this.emoteName = emoteName;
    }

    public void setEmoteRtosFileUrl(String emoteRtosFileUrl) {
        this.emoteRtosFileUrl = emoteRtosFileUrl;
    }

    public void setEmoteRtosWebFileUrl(String emoteRtosWebFileUrl) {
        this.emoteRtosWebFileUrl = emoteRtosWebFileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSoundEffectsFileUrl(String soundEffectsFileUrl) {
        this.soundEffectsFileUrl = soundEffectsFileUrl;
    }

    public void setSoundEffectsId(String soundEffectsId) {
        this.soundEffectsId = soundEffectsId;
    }

    public void setSoundEffectsName(String soundEffectsName) {
        this.soundEffectsName = soundEffectsName;
    }

    public void setTriggerContent(String triggerContent) {
        this.triggerContent = triggerContent;
    }

    /**
     * No range check is made: any int is stored as given.
     */
    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public void setTriggerTypeTxt(String triggerTypeTxt) {
        this.triggerTypeTxt = triggerTypeTxt;
    }
}
