/*
 * Serializable options for opening a web window: a name, the URL, a parameter string, an optional
 * title, header pairs and five boolean flags. Each flag is false unless a setter turns it on, so a
 * bean built without setters requests none of these features. The class only stores values and
 * leaves acting on them to its readers.
 */
package com.melvitix.jsbridge.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class WindowBean implements Serializable {
    private static final long serialVersionUID = 7353488978651250696L;
    private String name;
    private String url;
    private String params;
    /**
     * The explicit false matches the Java default and marks each feature as opt-in.
     */
    private boolean showActionBar = false;
    private String windowTitle;
    private boolean showCloseTitle = false;
    // 是否保持屏幕常亮
    private boolean keepScreenOn = false;
    /**
     * Kept separate from keepScreenOn, and read on its own through isKeepScreenWake, so the two
     * can be set independently.
     */
    private boolean keepScreenWake = false;
    private boolean earphoneControl = false;
    /**
     * Null until setWebHeaders is called, so readers must handle a missing list.
     */
    private List<ReqPair> webHeaders;

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public List<ReqPair> getWebHeaders() {
        return webHeaders;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public boolean isEarphoneControl() {
        return earphoneControl;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isKeepScreenWake() {
        return keepScreenWake;
    }

    public boolean isShowActionBar() {
        return showActionBar;
    }

    public boolean isShowCloseTitle() {
        return showCloseTitle;
    }

    public void setEarphoneControl(boolean earphoneControl) {
        this.earphoneControl = earphoneControl;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    public void setKeepScreenWake(boolean keepScreenWake) {
        this.keepScreenWake = keepScreenWake;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setShowActionBar(boolean showActionBar) {
        this.showActionBar = showActionBar;
    }

    public void setShowCloseTitle(boolean showCloseTitle) {
        this.showCloseTitle = showCloseTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebHeaders(List<ReqPair> webHeaders) {
        this.webHeaders = webHeaders;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

}
