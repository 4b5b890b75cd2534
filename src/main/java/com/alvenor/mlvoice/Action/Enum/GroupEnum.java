/*
 * Defines the three action categories, each with a display name, a drawable resource and a
 * visibility flag. The enum constants are process-wide singletons, so the setters change those
 * values for every caller.
 */
package com.alvenor.mlvoice.Action.Enum;

import com.alvenor.mlvoice.R;

public enum GroupEnum {
    Zxing("扫一扫", R.drawable.group_app, true),
    TOOL("实用工具", R.drawable.group_tool, true),                       //实用工具
    SYSTEM("系统设置", R.drawable.group_setting, true);                   //系统设置

    private boolean isShow;         //是否显示该分类
    private String groupName;       //分组名称
    private int groupImg;           //分组图标

    /**
     * The constructor only stores its arguments. The display name and icon are fixed per constant
     * here, but setGroupName and setGroupImg can replace them later.
     */
    GroupEnum(String name, int img, boolean isShow) {
        this.groupName = name;
        this.groupImg = img;
        this.isShow = isShow;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(int groupImg) {
        this.groupImg = groupImg;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
