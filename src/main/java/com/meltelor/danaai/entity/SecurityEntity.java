/*
 * Describes one row of a settings-style list: an icon, a name, a description, an optional trailing
 * "next" text or icon and a switch flag. Each text part can carry its own color and resource id.
 * Every convenience constructor reaches the eleven-argument constructor, directly or through other
 * overloads. Along the way, omitted colors and resource ids become 0 and an omitted nextContent
 * becomes "". Setters change fields afterwards.
 */
package com.meltelor.danaai.entity;

import androidx.annotation.DrawableRes;

public class SecurityEntity {

    private String desc; // 描述
    private int descColor; // 描述字体颜色
    private int descResId; // 描述资源Id
    @DrawableRes
    private int iconResId; // 图标Id
    private int id; // ID编号
    private String name; // 名称
    private int nameColor; // 名称字体颜色
    private String nextContent; // next内容
    private int nextContentColor; // next字体颜色
    private int nextResId; // next资源Id
    /**
     * No constructor sets this, so it stays false until setSwitch is called.
     */
    private boolean isSwitch; // 是否显示开关
    private boolean hasNext; // 是否显示next图标

    /**
     * Delegates through the nextContent overload and then the ten-argument one. For example, (1,
     * icon, "A", "B") ends with nameColor, descColor, descResId, nextContentColor and nextResId
     * all 0, nextContent "" and hasNext false.
     */
    public SecurityEntity(int id, int iconResId, String name, String desc) {
        this(id, iconResId, name, desc, "", false);
    }

    public SecurityEntity(int id, int iconResId, String name, String desc, int descColor) {
        this(id, iconResId, name, 0, desc, descColor, 0, "", 0, false);
    }

    /**
     * Differs from the next overload only by the nameColor int after name; Java tells them apart
     * by argument count, seven against six.
     */
    public SecurityEntity(int id, int iconResId, String name, int nameColor, String desc, int descColor, int descResId) {
        this(id, iconResId, name, nameColor, desc, descColor, descResId, "", 0, false);
    }

    public SecurityEntity(int id, int iconResId, String name, String desc, int descColor, int descResId) {
        this(id, iconResId, name, 0, desc, descColor, descResId, "", 0, false);
    }

    /**
     * hasNext and nextContentColor come from the caller; nameColor, descColor and descResId become
     * 0.
     */
    public SecurityEntity(int id, int iconResId, String name, String desc, String nextContent, int nextContentColor, boolean hasNext) {
        this(id, iconResId, name, 0, desc, 0, 0, nextContent, nextContentColor, hasNext);
    }

    public SecurityEntity(int id, int iconResId, String name, int nameColor, String desc, String nextContent, int nextContentColor, boolean hasNext) {
        this(id, iconResId, name, nameColor, desc, 0, 0, nextContent, nextContentColor, hasNext);
    }

    /**
     * Supplies nextResId 0, so only callers of the eleven-argument form can set a next resource id
     * when constructing.
     */
    public SecurityEntity(int id, int iconResId, String name, int nameColor, String desc, int descColor, int descResId, String nextContent, int nextContentColor, boolean hasNext) {
        this(id, iconResId, name, nameColor, desc, descColor, descResId, nextContent, nextContentColor, 0, hasNext);
    }

    public SecurityEntity(int id, int iconResId, String name, String desc, String nextContent, boolean hasNext) {
        this(id, iconResId, name, 0, desc, 0, 0, nextContent, 0, hasNext);
    }

    /**
     * The only constructor that assigns fields; isSwitch is not among them and keeps its default
     * false.
     */
    public SecurityEntity(int id, int iconResId, String name, int nameColor, String desc, int descColor, int descResId, String nextContent, int nextContentColor, int nextResId, boolean hasNext) {
        this.id = id;
        this.iconResId = iconResId;
        this.name = name;
        this.nameColor = nameColor;
        this.desc = desc;
        this.descColor = descColor;
        this.descResId = descResId;
        this.nextContent = nextContent;
        this.nextContentColor = nextContentColor;
        this.nextResId = nextResId;
        this.hasNext = hasNext;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescColor() {
        return descColor;
    }

    public int getDescResId() {
        return descResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNameColor() {
        return nameColor;
    }

    public String getNextContent() {
        return nextContent;
    }

    public int getNextContentColor() {
        return nextContentColor;
    }

    public int getNextResId() {
        return nextResId;
    }

    /**
     * The getter keeps the is prefix in front of the field name, which gives isHasNext.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescColor(int descColor) {
        this.descColor = descColor;
    }

    public void setDescResId(int descResId) {
        this.descResId = descResId;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setNextContent(String nextContent) {
        this.nextContent = nextContent;
    }

    public void setNextContentColor(int nextContentColor) {
        this.nextContentColor = nextContentColor;
    }

    public void setNextResId(int nextResId) {
        this.nextResId = nextResId;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }
}
