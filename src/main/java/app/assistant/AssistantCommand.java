/*
 * Data holder for one assistant command: a list of codes, a directive, an icon, a name, a package
 * name, a page path and a show string, plus three flags and an InstructMapping. All members are
 * public fields with plain accessors. Nothing here parses or checks them.
 */
package app.assistant;

import com.meltelor.danaai.module.assistant.entity.InstructMapping;

import java.util.List;

public class AssistantCommand {

    /**
     * The code list is stored and returned by reference, so it is shared with whoever set it. It
     * is null until set.
     */
    public List<String> code;
    /**
     * 指令
     */
    public String directive;
    /**
     * 图标
     */
    public String icon;
    public String name;
    public String packageName;
    /**
     * 页面路径
     */
    public String path;
    public String show;
    /**
     * 屏幕常亮
     */
    public boolean keepScreenOn;
    /**
     * 耳控设置
     */
    public boolean earphoneControl;
    /**
     * onlyConnect, like the other two booleans, is false until a setter or a direct write changes
     * it.
     */
    public boolean onlyConnect;

    /**
     * instruct is held by reference and may be null. getInstruct returns it unchanged.
     */
    public InstructMapping instruct;

    public List<String> getCode() {
        return code;
    }

    public String getDirective() {
        return directive;
    }

    public String getIcon() {
        return icon;
    }

    public InstructMapping getInstruct() {
        return instruct;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public String getShow() {
        return show;
    }

    public boolean isEarphoneControl() {
        return earphoneControl;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isOnlyConnect() {
        return onlyConnect;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public void setDirective(String directive) {
        this.directive = directive;
    }

    public void setEarphoneControl(boolean earphoneControl) {
        this.earphoneControl = earphoneControl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInstruct(InstructMapping instruct) {
        this.instruct = instruct;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyConnect(boolean onlyConnect) {
        this.onlyConnect = onlyConnect;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
