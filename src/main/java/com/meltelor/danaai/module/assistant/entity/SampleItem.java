/*
 * One sample prompt inside a SampleGroup. SampleFragment sends the problem text to the assistant
 * when the item is tapped and uses the doClick flag to block a second send of the same item until
 * the flag is cleared again.
 */
package com.meltelor.danaai.module.assistant.entity;

import java.io.Serializable;

public class SampleItem implements Serializable {
    private String icon;
    private String id;
    private String instructId;
    private String instructText;
    private String problem;
    /**
     * Set to true by SampleFragment.onItemClick after the problem has been sent, and cleared back
     * to false by its resetClickState; while it is true, further taps on this item send nothing.
     */
    private boolean doClick;

    public boolean isDoClick() {
        return doClick;
    }

    public void setDoClick(boolean doClick) {
        this.doClick = doClick;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getInstructId() {
        return this.instructId;
    }

    public String getInstructText() {
        return this.instructText;
    }

    public String getProblem() {
        return this.problem;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setInstructId(String str) {
        this.instructId = str;
    }

    public void setInstructText(String str) {
        this.instructText = str;
    }

    public void setProblem(String str) {
        this.problem = str;
    }
}
