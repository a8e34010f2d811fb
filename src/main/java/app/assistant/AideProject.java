/*
 * Data holder for an assistant project: its identifiers, name and description, a background image
 * with width, height and a unit code, a cover image, a status code, an update time and the list of
 * AideAction2 entries that belong to it. All fields are public, with matching accessor pairs and
 * no logic, so values come out exactly as they were stored.
 */
package app.assistant;

import java.util.List;

/**
 * 辅助项目
 */
public class AideProject {

    /**
     * 动作
     */
    public List<AideAction2> aideActionList;
    /**
     * ID
     */
    public String id;
    /**
     * 项目ID
     */
    public String aideProjectId;
    /**
     * 唯一标示
     */
    public String idCode;
    /**
     * 名称
     */
    public String name;
    /**
     * 描述
     */
    public String description;
    /**
     * 图片宽
     */
    public int wide;
    /**
     * 图片高
     */
    public int high;
    /**
     * 单位
     */
    public int unit;
    /**
     * 单位对应文本
     */
    public String unitTxt;
    /**
     * 图片原图
     */
    public String bgUrl;
    /**
     * 项目封面图
     */
    public String exteriorUrl;
    /**
     * 状态
     */
    public int status;
    /**
     * 状态对应文本
     */
    public String statusTxt;
    /**
     * 更新日期
     */
    public String updateTime;

    /**
     * Returns the list reference itself, not a copy, so changes made through it change this
     * project. It is null until set.
     */
    public List<AideAction2> getAideActionList() {
        return aideActionList;
    }

    /**
     * id and aideProjectId are distinct fields, and neither setter touches the other.
     */
    public String getAideProjectId() {
        return aideProjectId;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getExteriorUrl() {
        return exteriorUrl;
    }

    /**
     * high and wide are plain ints that default to 0 and have no link to unit. unit and unitTxt,
     * like status and statusTxt, are set independently, and this class does not keep them in step.
     */
    public int getHigh() {
        return high;
    }

    public String getId() {
        return id;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public int getUnit() {
        return unit;
    }

    public String getUnitTxt() {
        return unitTxt;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWide() {
        return wide;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show through
     * getAideActionList.
     */
    public void setAideActionList(List<AideAction2> aideActionList) {
        this.aideActionList = aideActionList;
    }

    public void setAideProjectId(String aideProjectId) {
        this.aideProjectId = aideProjectId;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExteriorUrl(String exteriorUrl) {
        this.exteriorUrl = exteriorUrl;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUnitTxt(String unitTxt) {
        this.unitTxt = unitTxt;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }
}
