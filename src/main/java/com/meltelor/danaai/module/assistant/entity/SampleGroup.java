/*
 * Serializable description of one group of sample prompts, which SampleFragment reads back from
 * its arguments under the key "obj". The fragment uses the icon to build an image download URL,
 * the type name as the page title on pages other than the first, and the prompt list as the
 * adapter's data. The list is stored and returned by reference, so the SampleItem objects that the
 * fragment changes are the same objects held by this group.
 */
package com.meltelor.danaai.module.assistant.entity;

import java.io.Serializable;
import java.util.List;

public class SampleGroup implements Serializable {
    /**
     * Primitive int, so a group that never had setCategory called reads as 0 instead of null.
     */
    private int category;
    private String categoryText;
    private boolean groupChecked;
    private String icon;
    private String id;
    /**
     * Serializing the group also serializes this list, which works because SampleItem implements
     * Serializable as well.
     */
    private List<SampleItem> instructProblemList;
    private String typeName;
    private String visibility;

    public int getCategory() {
        return this.category;
    }

    public String getCategoryText() {
        return this.categoryText;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public List<SampleItem> getInstructProblemList() {
        return this.instructProblemList;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public boolean isGroupChecked() {
        return this.groupChecked;
    }

    public void setCategory(int i) {
        this.category = i;
    }

    public void setCategoryText(String str) {
        this.categoryText = str;
    }

    public void setGroupChecked(boolean checked) {
        this.groupChecked = checked;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getInstructProblemList.
     */
    public void setInstructProblemList(List<SampleItem> list) {
        this.instructProblemList = list;
    }

    public void setTypeName(String str) {
        this.typeName = str;
    }

    public void setVisibility(String str) {
        this.visibility = str;
    }
}
