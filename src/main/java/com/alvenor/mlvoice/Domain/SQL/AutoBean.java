/*
 * Holds one row of table AUTO_BEAN: identity, display and grouping text, a repeat count, flags,
 * owner and password text, a sort number, a list of ActionBean entries, a background colour string
 * and a list of match strings. AutoBeanDao reads and writes it only through these getters, setters
 * and the full constructor. Their exact names and the constructor's argument order must therefore
 * stay in step with that DAO.
 */
package com.alvenor.mlvoice.Domain.SQL;

import java.util.List;

/**
 * Entity mapped to table "AUTO_BEAN".
 */
public class AutoBean {

    /**
     * Primary key; null before the first insert, after which AutoBeanDao.updateKeyAfterInsert
     * writes the new row ID here.
     */
    private Long id;
    /**
     * The AUTO_ID column is UNIQUE, so two stored rows can't share the same non-null value.
     */
    private String autoID;
    private String autoType;
    private String autoName;
    private String autoIcon;
    private String autoRemark;
    private String groupID;
    private String groupName;
    /**
     * Primitive, so it is always saved in its NOT NULL column, as 0 when never set.
     */
    private int repeatNum;
    /**
     * These three flags, like isQuickerAuto, are saved as 1 or 0 and read back as true for any
     * non-zero value.
     */
    private boolean isAs;
    private boolean isEnable;
    private boolean isTop;
    private String createTime;
    private String userID;
    private String password;
    private int sortNum;
    /**
     * Stored as one JSON text column through ActionBean_Converter, so the whole list is rewritten
     * on every save.
     */
    private List<ActionBean> actionList;
    /**
     * Package-private rather than private, so classes in this package can touch these two fields
     * directly; the DAO uses the getters and setters.
     */
    boolean isQuickerAuto;
    String bgColorRgb;
    /**
     * Stored as one text column through String_Converter.
     */
    private List<String> matchList;

    /**
     * Argument order follows the AUTO_BEAN column order that AutoBeanDao.readEntity passes
     * positionally; swapping two same-typed parameters, such as the strings, would silently put
     * values in the wrong fields.
     */
    public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIcon, String autoRemark, String groupID, String groupName, int repeatNum, boolean isAs, boolean isEnable, boolean isTop, String createTime, String userID, String password, int sortNum, List<ActionBean> actionList, boolean isQuickerAuto, String bgColorRgb, List<String> matchList) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.autoIcon = autoIcon;
        this.autoRemark = autoRemark;
        this.groupID = groupID;
        this.groupName = groupName;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.isEnable = isEnable;
        this.isTop = isTop;
        this.createTime = createTime;
        this.userID = userID;
        this.password = password;
        this.sortNum = sortNum;
        this.actionList = actionList;
        this.isQuickerAuto = isQuickerAuto;
        this.bgColorRgb = bgColorRgb;
        this.matchList = matchList;
    }

    /**
     * Leaves id, the strings and the lists null, the numbers 0 and the flags false, for code that
     * fills the bean through setters.
     */
    public AutoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getAutoIcon() {
        return autoIcon;
    }

    public void setAutoIcon(String autoIcon) {
        this.autoIcon = autoIcon;
    }

    public String getAutoRemark() {
        return autoRemark;
    }

    public void setAutoRemark(String autoRemark) {
        this.autoRemark = autoRemark;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    /**
     * Named getIsAs/setIsAs rather than isAs, and the DAO calls these exact names, as it does for
     * the other getIs/setIs pairs.
     */
    public boolean getIsAs() {
        return isAs;
    }

    public void setIsAs(boolean isAs) {
        this.isAs = isAs;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public List<ActionBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionBean> actionList) {
        this.actionList = actionList;
    }

    public boolean getIsQuickerAuto() {
        return isQuickerAuto;
    }

    public void setIsQuickerAuto(boolean isQuickerAuto) {
        this.isQuickerAuto = isQuickerAuto;
    }

    public String getBgColorRgb() {
        return bgColorRgb;
    }

    public void setBgColorRgb(String bgColorRgb) {
        this.bgColorRgb = bgColorRgb;
    }

    public List<String> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<String> matchList) {
        this.matchList = matchList;
    }
}
