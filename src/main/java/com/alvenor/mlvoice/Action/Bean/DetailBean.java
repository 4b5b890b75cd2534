/*
 * Holds the settings for one action's detail as plain mutable fields. Each field has a matching
 * getter and setter that store and return it with no validation, copying or synchronization.
 * Lists, the Rect and the nested ActionBean, DialogBean and AutoBean are kept by reference, so
 * changes a caller makes to a passed or returned object show up in the bean. Unset fields keep
 * Java defaults: null for objects, 0 for ints and false for booleans. getRepeat is the only
 * accessor with logic, reporting an unset repeat of 0 as 1.
 */
package com.alvenor.mlvoice.Action.Bean;

import android.graphics.Rect;

import com.alvenor.mlvoice.Domain.DialogBean;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.TextUserName;

import java.util.List;

public class DetailBean {

    private String title;  //弹窗标题
    private String name;   // 名字

    private int picLike;

    private String sign;  //动作的标识符

    private String text;  //内容

    private int value;  // 单一值

    /**
     * The setters store MaxNum and MinNum exactly as given; nothing in this class orders them
     * against each other or clamps value between them.
     */
    private int MaxNum;  //最大值
    private int MinNum;  //最小值

    /**
     * Both action lists start as null and are only replaced wholesale by their setters; callers
     * must null-check before iterating if the setter may not have run.
     */
    private List<ActionBean> mActionBeanList; // actionbean 上的自带list
    private List<ActionBean> mElseActionBeanList; // actionbean 上的自带list

    private boolean isOpen;  //是否要开
    private boolean isCover;
    private boolean isPost;  //正则提取是否要post

    private String appName;

    private List<String> mStringList;

    private List<String> mAutoList; // 自动化列表

    private List<TextUserName> mUserNameList;

    /**
     * android.graphics.Rect is mutable and is stored as passed, so editing that Rect after setRect
     * also changes what getRect returns.
     */
    private Rect mRect;
    /**
     * Raw stored count, read through getRepeat; the default 0 is treated there as one repetition
     * rather than none.
     */
    private int repeat;

    private int druation;

    private String startTime; //开始时间

    private String endTime; //结束时间

    private int offsetX;
    private int offsetY;

    private String autoID;
    private String packName;

    private String msg;

    private ActionBean gotoAction;

    private DialogBean mDialogBean;

    private String vibrarySign;  //振动样式标识符

    //坐标集合
    private int pointX0;
    /**
     * pointX0/pointY0 form one point and pointX1/pointY1 another; all four default to 0, so a
     * point never set reads as (0,0), independent of mRect and the offsets.
     */
    private int pointY0;
    private int pointX1;
    private int pointY1;

    private boolean isChecked;

    private String regex;

    private String bigSign;
    private String bigNum;

    private String viewID;

    /**
     * viewLimitType and viewLimitValue are stored separately; no code here ties a given type
     * number to a format for the value string.
     */
    private int viewLimitType;
    private String viewLimitValue;

    private boolean hasBreak;

    private int progress;

    private int logLevel;

    private AutoBean remoteAutoBean;

    private int delayTime;

    private int timeout;

    public DialogBean getDialogBean() {
        return mDialogBean;
    }

    public void setDialogBean(DialogBean mDialogBean) {
        this.mDialogBean = mDialogBean;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public AutoBean getRemoteAutoBean() {
        return remoteAutoBean;
    }

    public void setRemoteAutoBean(AutoBean remoteAutoBean) {
        this.remoteAutoBean = remoteAutoBean;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public List<String> getAutoList() {
        return mAutoList;
    }

    public void setAutoList(List<String> mAutoList) {
        this.mAutoList = mAutoList;
    }

    /**
     * Boolean fields use the isX/setX accessor pattern, so hasBreak is read by isHasBreak(), and
     * isPost, isOpen, isCover and isChecked are written by setPost, setOpen, setCover and
     * setChecked.
     */
    public boolean isHasBreak() {
        return hasBreak;
    }

    public void setHasBreak(boolean hasBreak) {
        this.hasBreak = hasBreak;
    }

    public String getVibrarySign() {
        return vibrarySign;
    }

    public void setVibrarySign(String vibrarySign) {
        this.vibrarySign = vibrarySign;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<TextUserName> getUserNameList() {
        return mUserNameList;
    }

    public void setUserNameList(List<TextUserName> mUserNameList) {
        this.mUserNameList = mUserNameList;
    }

    public List<String> getStringList() {
        return mStringList;
    }

    public void setStringList(List<String> mStringList) {
        this.mStringList = mStringList;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getBigSign() {
        return bigSign;
    }

    public void setBigSign(String bigSign) {
        this.bigSign = bigSign;
    }

    public String getBigNum() {
        return bigNum;
    }

    public void setBigNum(String bigNum) {
        this.bigNum = bigNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getViewLimitValue() {
        return viewLimitValue;
    }

    public void setViewLimitValue(String viewLimitValue) {
        this.viewLimitValue = viewLimitValue;
    }

    public int getViewLimitType() {
        return viewLimitType;
    }

    public void setViewLimitType(int viewLimitType) {
        this.viewLimitType = viewLimitType;
    }

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public List<ActionBean> getElseActionBeanList() {
        return mElseActionBeanList;
    }

    public void setElseActionBeanList(List<ActionBean> mElseActionBeanList) {
        this.mElseActionBeanList = mElseActionBeanList;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result edits this
     * bean's list directly.
     */
    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    public void setActionBeanList(List<ActionBean> mActionBeanList) {
        this.mActionBeanList = mActionBeanList;
    }

    public int getPicLike() {
        return picLike;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMaxNum() {
        return MaxNum;
    }

    public void setMaxNum(int maxNum) {
        MaxNum = maxNum;
    }

    public int getMinNum() {
        return MinNum;
    }

    public void setMinNum(int minNum) {
        MinNum = minNum;
    }

    /**
     * Maps only the exact value 0 to 1: setRepeat(0) or never calling setRepeat gives 1,
     * setRepeat(3) gives 3, and setRepeat(-2) gives -2 unchanged, so callers looping on this value
     * must handle negatives themselves.
     */
    public int getRepeat() {
        if (repeat == 0) {
            return 1;
        }
        return repeat;
    }

    /**
     * Stores the value as is; passing 0 does not clear the count to zero but makes getRepeat
     * report 1.
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect rect) {
        mRect = rect;
    }

    public int getDruation() {
        return druation;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ActionBean getGotoAction() {
        return gotoAction;
    }

    public void setGotoAction(ActionBean gotoAction) {
        this.gotoAction = gotoAction;
    }

    public int getPointX0() {
        return pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointY0() {
        return pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY1() {
        return pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }
}
