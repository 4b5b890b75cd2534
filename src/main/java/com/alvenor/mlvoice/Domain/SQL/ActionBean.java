/*
 * Holds one action entry as plain mutable state: an ID, an ActionEnum type, a name, a remark, an
 * autoID string, a delay with a unit flag, a sort number, a creation time string, enable and isAs
 * flags, and a DetailBean payload. Apart from the constructor, each method reads or writes a
 * single field, and nothing checks ranges or nulls. ActionBean_Converter turns lists of these
 * beans into JSON and back with Gson, which works from the fields. The field names are therefore
 * also the keys of the stored JSON, and renaming a field stops older stored text from filling it.
 */
package com.alvenor.mlvoice.Domain.SQL;

import com.alvenor.mlvoice.Action.Bean.DetailBean;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;

public class ActionBean {
    private String actionID; // 分录标识
    private ActionEnum actionEnum; // 分录类型
    private String actionName; // 分录名称
    private String actionRemark; // 分录备注
    private String autoID;
    /**
     * Read together with isMsUnit, which marks whether this count is in milliseconds; nothing here
     * converts between units when either value changes.
     */
    private int delayTime; // 延迟时间
    private boolean isMsUnit; // 毫秒单位
    /**
     * Ordering value only; nothing in this class sorts by it or keeps it unique.
     */
    private int sortNum;
    private String createTime;
    private boolean enable;
    private boolean isAs;
    /**
     * Serialized nested inside the action's JSON, so whatever DetailBean holds is stored along
     * with the action.
     */
    private DetailBean detailBean; // 分录内容

    /**
     * Takes every field in declaration order and stores each reference as given, without copying
     * or checking it.
     */
    public ActionBean(String actionID, ActionEnum actionEnum, String actionName, String actionRemark, String autoID, int delayTime, boolean isMsUnit, int sortNum, String createTime, boolean enable, boolean isAs, DetailBean detailBean) {
        this.actionID = actionID;
        this.actionEnum = actionEnum;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.isMsUnit = isMsUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.isAs = isAs;
        this.detailBean = detailBean;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public ActionEnum getActionEnum() {
        return actionEnum;
    }

    public void setActionEnum(ActionEnum actionEnum) {
        this.actionEnum = actionEnum;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isMsUnit() {
        return isMsUnit;
    }

    public void setMsUnit(boolean msUnit) {
        isMsUnit = msUnit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
    }
}
