/*
 * Defines the selectable actions as enum constants, each built once with its group, display name,
 * description, drawable resource id and a set of flags. The constants fall into three groups:
 * GroupEnum.Zxing, TOOL and SYSTEM. Entries tied to one external app record that app's display
 * label and package name, while the others pass empty strings for both. Every constant passes
 * false for isAs and isVip and 26 for AndroidOS. The enum also has setters, so any change made
 * through them alters the single shared constant for the rest of the process.
 */
package com.alvenor.mlvoice.Action.Enum;

import com.alvenor.mlvoice.R;

public enum ActionEnum {

    /**
     * Constructor arguments in order: group, display name, description, icon resource, isAs,
     * isVip, AndroidOS, hasDetail, limitAPPName, limitPackName.
     */
    TOOL_OCR(GroupEnum.Zxing, "提取文字", "拍照即可提取图片文字内容", R.drawable.ocr_png, false,false, 26,false,"",""),
    TOOL_LAN(GroupEnum.Zxing, "拍照翻译", "拍照即可翻译图片文字内容", R.drawable.t_lan, false,false, 26,false,"",""),
    Scan(GroupEnum.Zxing, "文档扫描", "快速扫描文档，可自动校正，生成PDF", R.drawable.tbg_doc, false,false, 26,false,"",""),
    /**
     * The last two arguments pair an app label with its package name, and several constants share
     * a pair; for example, JDBuy and JDZxing carry the same one, as do TBBuy and TbZxing, and
     * WxSend and WxZxing.
     */
    JDBuy(GroupEnum.Zxing, "拍照购物(京东)", "拍照后，直接打开京东APP搜索商品信息（需要安装京东app）", R.drawable.tbg_jd, false,false, 26,false,"京东","com.jingdong.app.mall"),
    TBBuy(GroupEnum.Zxing, "拍照购物(淘宝)", "拍照后，直接打开淘宝APP搜索商品信息（需要安装淘宝app）", R.drawable.tbg_tb, false,false, 26,false,"淘宝","com.taobao.taobao"),
    WxSend(GroupEnum.Zxing, "拍照收藏(微信)", "拍照后，直接将图片添加到微信收藏", R.drawable.wx_love, false,false, 26,false,"微信","com.tencent.mm"),

    WxZxing(GroupEnum.Zxing, "微信扫一扫", "快速打开微信扫一扫", R.drawable.iv_xing_wx, false,false, 26,false,"微信","com.tencent.mm"),
    ZfbZxing(GroupEnum.Zxing, "支付宝扫一扫", "快速打开支付宝扫一扫", R.drawable.xing_zfb, false,false, 26,false,"支付宝","com.eg.android.AlipayGphone"),
    JDZxing(GroupEnum.Zxing, "京东扫一扫", "快速打开京东扫一扫", R.drawable.iv_xing_jd, false,false, 26,false,"京东","com.jingdong.app.mall"),
    MtZxing(GroupEnum.Zxing, "美团扫一扫", "快速打开美团扫一扫", R.drawable.xing_mt, false,false, 26,false,"美团","com.sankuai.meituan"),
    TbZxing(GroupEnum.Zxing, "淘宝扫一扫", "快速打开淘宝扫一扫", R.drawable.iv_xing_taobao, false,false, 26,false,"淘宝","com.taobao.taobao"),
    BBZxing(GroupEnum.Zxing, "B站扫一扫", "快速打开B站扫一扫", R.drawable.iv_xing_bb, false,false, 26,false,"哔哩哔哩","v.danmaku.bili"),
    FSZxing(GroupEnum.Zxing, "飞书扫一扫", "快速打开飞书扫一扫", R.drawable.iv_xing_fs, false,false, 26,false,"飞书","com.ss.android.lark"),
    YsfZxing(GroupEnum.Zxing, "云闪付扫一扫", "快速打开云闪付扫一扫", R.drawable.iv_xing_ysf, false,false, 26,false,"云闪付","com.unionpay"),



    /**
     * Like the other Zxing entries it has hasDetail false, but it has no app label or package
     * name.
     */
    Zxing_SAO(GroupEnum.Zxing, "通用二维码扫描", "通过扫描识别二维码内容，支持分享和复制，", R.drawable.zac_zxing, false,false, 26,false,"",""),


    /**
     * hasDetail is true here; in the TOOL group it is also true for TIP_DIALOG_IMG_ONE, TOOL_WEB,
     * TIP_SPEAK, TIP_MUSIC, TOOL_CALL and TOOL_URL_SCHEME, and false for the two share screenshots
     * and the two payment entries.
     */
    APP_OPEN(GroupEnum.TOOL, "打开APP", "", R.drawable.tl_app_open, false,false, 26,true,"",""),
    TIP_DIALOG_IMG_ONE(GroupEnum.TOOL, "显示一张图片", "显示指定的图片", R.drawable.tl_group_img, false,false, 26,true,"",""),
    TOOL_SHORTCUT_APP_SHARE(GroupEnum.TOOL, "全屏截图(分享)", "截图完成弹出分享界面", R.drawable.tl_cut_full, false,false, 26,false,"",""),
    TOOL_SHORTCUT_RECT_SHARE(GroupEnum.TOOL, "区域截图(分享)", "截图完成弹出分享界面", R.drawable.tl_cut_rect, false,false, 26,false,"",""),

    TOOL_WEB(GroupEnum.TOOL, "打开网页", "", R.drawable.tl_web, false,false, 26,true,"",""),

    TIP_SPEAK(GroupEnum.TOOL, "手机播报", "", R.drawable.tl_speak, false,false, 26,true,"",""),
    TIP_MUSIC(GroupEnum.TOOL, "播放指定音乐", "", R.drawable.tl_music, false,false, 26,true,"",""),
	
	TOOL_ZFB_SHOU(GroupEnum.TOOL, "支付宝收钱", "", R.drawable.tl_zfb_03, false,false, 26,false,"",""),
    TOOL_ZFB_FU(GroupEnum.TOOL, "支付宝付钱", "", R.drawable.tl_zfb_02, false,false, 26,false,"",""),
    TOOL_CALL(GroupEnum.TOOL, "打电话", "", R.drawable.tl_call, false,false, 26,true,"",""),

    TOOL_URL_SCHEME(GroupEnum.TOOL, "打开URL Scheme", "", R.drawable.tl_url_scheme, false,false, 26,true,"",""),

    /**
     * In the SYSTEM group hasDetail is true only for SYSTEM_LIGHT, SYSTEM_VOLUME_NUM,
     * SYSTEM_SCREEN_NUM, SYSTEM_WIFI and SYSTEM_BLUE; the three mode entries and the five
     * settings-page entries pass false.
     */
    SYSTEM_LIGHT(GroupEnum.SYSTEM, "手电控制", "", R.drawable.tl_setting_led, false,false, 26,true,"",""),
    SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM, "音量大小", "", R.drawable.tl_set_volume, false,false, 26,true,"",""),
    SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM,"屏幕亮度", "", R.drawable.tl_screen_ligth, false,false, 26,true,"",""),

    SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM, "静音模式", "", R.drawable.tl_setting_queit, false,false, 26,false,"",""),
    SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM, "振动模式", "", R.drawable.tl_setting_vibrate, false,false, 26,false,"",""),
    SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM, "标准模式", "", R.drawable.tl_setting_standard, false,false, 26,false,"",""),

    SYSTEM_GOTO_SETTING(GroupEnum.SYSTEM, "进入系统设置", "", R.drawable.tl_setting_setting, false,false, 26,false,"",""),
    SYSTEM_GOTO_WIFI(GroupEnum.SYSTEM, "进入wifi管理页面", "", R.drawable.tl_setting_set_wifi, false,false, 26,false,"",""),
    SYSTEM_GOTO_TF(GroupEnum.SYSTEM, "进入存储管理", "", R.drawable.tl_setting_save, false,false, 26,false,"",""),
    SYSTEM_GOTO_APP(GroupEnum.SYSTEM, "进入应用管理类", "", R.drawable.tl_setting_app, false,false, 26,false,"",""),
    SYSTEM_GOTO_AS(GroupEnum.SYSTEM, "进入无障碍设置", "", R.drawable.tl_setting_as, false,false, 26,false,"",""),
    SYSTEM_WIFI(GroupEnum.SYSTEM, "wifi控制", "Android 10以上需要ROOT", R.drawable.tl_setting_wifi, false,false, 26,true,"",""),
    SYSTEM_BLUE(GroupEnum.SYSTEM, "蓝牙控制", "Android 10以上需要ROOT", R.drawable.tl_setting_blue, false,false, 26,true,"","");

    /**
     * Fields are not final: the constructor sets them and the public setters can overwrite them
     * later.
     */
    private GroupEnum groupType;
    private String actionName;
    private String actionRemark;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    private int AndroidOS;
    private boolean hasDetail;
    private String limitAPPName;
    private String limitPackName;

    /**
     * Copies each argument into its field one to one, with the androidOS parameter going into the
     * capitalized AndroidOS field.
     */
    ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip,
               int androidOS, boolean hasDetail,String limitAPPName,String limitPackName) {
        this.groupType = groupType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.AndroidOS = androidOS;
        this.hasDetail = hasDetail;
        this.limitAPPName = limitAPPName;
        this.limitPackName = limitPackName;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    /**
     * Each enum constant is a single instance, so calling a setter changes the value seen through
     * that constant everywhere in the process.
     */
    public void setGroupType(GroupEnum groupType) {
        this.groupType = groupType;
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

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Returns 26 for every constant unless setAndroidOS has changed it.
     */
    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public String getLimitAPPName() {
        return limitAPPName;
    }

    public void setLimitAPPName(String limitAPPName) {
        this.limitAPPName = limitAPPName;
    }

    /**
     * Entries without an app give an empty string here, not null, so an emptiness check rather
     * than a null check tells them apart.
     */
    public String getLimitPackName() {
        return limitPackName;
    }

    public void setLimitPackName(String limitPackName) {
        this.limitPackName = limitPackName;
    }
}
