/*
 * Lets the user pick one automation action from a catalog, gather any details it needs through a
 * dialog or picker, and hand the result back as a single ActionBean in AutoUtils.mActionBeanList
 * before the screen closes. A left list shows the visible GroupEnum groups, and a right list shows
 * the ActionEnum entries of the selected group. Typing in the search view replaces the right list
 * with matches drawn from every action. Clicking an action either saves it at once or goes through
 * choseActionType, which opens the matching helper dialog; that helper's listener chains back to
 * saveData. The selected group, the search text and the current action adapter are shared between
 * both adapters and the search listener.
 */
package com.alvenor.mlvoice.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenor.mlvoice.Action.Bean.DetailBean;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Action.Enum.GroupEnum;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.KeyBordUtils;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.TimeUtils;
import com.alvenor.mlvoice.inteface.OnDetailBeanListener;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class ChoseActionActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private ListView mIdGroupListview;
    private ListView mIdListview;
    /**
     * Actions of the currently selected group, rebuilt by showListView; the search listener puts
     * this list back when the search text becomes empty.
     */
    private List<ActionEnum> mActionEnumList;
    private MySearchView mIdSearchView;
    /**
     * Latest search text, read by the action adapter to highlight matches; it stays null until the
     * user first types.
     */
    private String mSearchName;
    /**
     * Selected group, compared by identity in the group adapter to style rows; setGroupAction
     * starts it at GroupEnum.Zxing.
     */
    private GroupEnum mGrouBeanChose;
    /**
     * A new adapter is created on every group change, while search only swaps its data in place
     * through setData.
     */
    private ChoseActionAdapter mChoseActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_action);
        // Views must be bound before any listener below is attached, since the listeners are set
        // on these fields.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // The search listener uses mChoseActionAdapter, which setGroupAction creates just after;
        // this works because the listener only runs once the user types.
        setSearchView();
        setGroupAction();
    }

    private void setSearchView() {
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String name) {
                mSearchName = name;
                // Empty or null text restores the selected group's actions instead of searching.
                if (TextUtils.isEmpty(mSearchName)) {
                    mChoseActionAdapter.setData(mActionEnumList);
                } else {
                    List<ActionEnum> beanList = new ArrayList<>();
                    // The search scans every ActionEnum across all groups, not only the selected
                    // one, and compares lower-cased names by substring, so it ignores case.
                    for (ActionEnum bean : ActionEnum.values()) {
                        String beanName = bean.getActionName().toLowerCase();
                        String searchName = mSearchName.toLowerCase();
                        if (beanName.equals(searchName) || beanName.contains(searchName)) {
                            beanList.add(bean);
                        }
                    }
                    // setData keeps the same adapter and only swaps its list, so the group
                    // selection is left unchanged.
                    mChoseActionAdapter.setData(beanList);
                }
            }

            @Override
            public void onclick(String str) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGroupListview = findViewById(R.id.id_group_listview);
        mIdListview = findViewById(R.id.id_listview);
        mIdSearchView = findViewById(R.id.id_search_view);
    }

    private void setGroupAction() {
        // Only groups whose isShow() is true are listed; hidden groups can still be reached
        // through search, because it scans ActionEnum directly.
        GroupEnum[] values = GroupEnum.values();
        List<GroupEnum> groupEnumList = new ArrayList<>();
        for (GroupEnum value : values) {
            if (value.isShow()) {
                groupEnumList.add(value);
            }
        }
        mIdGroupListview.setAdapter(new GropupAdapter(groupEnumList));
        // Choosing the initial group and calling showListView also creates the first action
        // adapter that the search listener relies on.
        mGrouBeanChose = GroupEnum.Zxing;
        showListView(mGrouBeanChose);

    }

    /**
     * Left-column adapter over the visible groups; getView inflates a new row on each call and
     * styles it from mGrouBeanChose.
     */
    private class GropupAdapter extends BaseAdapter {
        List<GroupEnum> mList;

        public GropupAdapter(List<GroupEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(ChoseActionActivity.this, R.layout.item_voice_group, null);
            TextView action_name = v.findViewById(R.id.id_name);
            View id_view = v.findViewById(R.id.id_view);
            GroupEnum groupBean = mList.get(i);
            action_name.setText(groupBean.getGroupName());
            // The selected group shows its indicator view, a white background and accent text;
            // every other row hides the indicator and uses the main colors.
            if (mGrouBeanChose == groupBean) {
                id_view.setVisibility(View.VISIBLE);
                action_name.setBackgroundColor(getResources().getColor(R.color.white));
                action_name.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                id_view.setVisibility(View.INVISIBLE);
                action_name.setBackgroundColor(getResources().getColor(R.color.maincolor));
                action_name.setTextColor(getResources().getColor(R.color.text_color));
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking stores the new group, redraws the rows so the highlight moves, then
                    // rebuilds the action list for that group.
                    mGrouBeanChose = groupBean;
                    notifyDataSetChanged();
                    showListView(mGrouBeanChose);
                }
            });
            return v;
        }
    }

    /**
     * Rebuilds the action list by keeping each ActionEnum whose group is the given one, then
     * attaches a new adapter; mSearchName is not cleared, so an earlier search text still drives
     * the highlighting.
     */
    private void showListView(GroupEnum groupBean) {
        mActionEnumList = new ArrayList<>();
        for (ActionEnum bean : ActionEnum.values()) {
            if (bean.getGroupType() == groupBean) {
                mActionEnumList.add(bean);
            }
        }
        mChoseActionAdapter = new ChoseActionAdapter(mActionEnumList);
        mIdListview.setAdapter(mChoseActionAdapter);
    }

    /**
     * Right-column adapter over a list of actions; each row shows the icon, the name with the
     * search text highlighted, and an optional remark.
     */
    private class ChoseActionAdapter extends BaseAdapter {

        List<ActionEnum> mList;

        public ChoseActionAdapter(List<ActionEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(ChoseActionActivity.this, R.layout.item_voice_grouptype_action, null);
            TextView action_name = v.findViewById(R.id.id_name);
            TextView id_detail = v.findViewById(R.id.id_detail);
            RoundedImageView action_img = v.findViewById(R.id.id_action_img);
            ActionEnum actionBean = mList.get(i);
            Glide.with(ChoseActionActivity.this).load(actionBean.getActionImg()).into(action_img);
            String name = actionBean.getActionName();
            if (TextUtils.isEmpty(mSearchName)) {
                action_name.setText(name);
            } else {
                // The highlight uses a case-sensitive replace of mSearchName, while the filter
                // ignores case; for example, searching "ab" matches a name "xAbx", but nothing is
                // colored and the name is shown as parsed HTML.
                action_name.setText(Html.fromHtml(name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            String remark = actionBean.getActionRemark();
            // An empty remark hides the detail line so the row collapses to the name alone.
            if (TextUtils.isEmpty(remark)) {
                id_detail.setVisibility(View.GONE);
            } else {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(remark);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionBean.isHasDetail()) {
                        // Actions that need details collect them first; no earlier detail is
                        // passed, so the dialogs open empty or with their defaults.
                        choseActionType(actionBean, null, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSuccess, String value, String value2, DetailBean detailBean) {
                                // False: the input closed with no choice, so nothing is saved.
                                if (isSuccess) {
                                    saveData(value, value2, detailBean, actionBean);
                                }
                            }
                        });
                    } else {
                        // Actions with no details store their own name as the value, an empty type
                        // and no DetailBean.
                        saveData(actionBean.getActionName(), "", null, actionBean);
                    }
                }
            });
            return v;
        }

        /**
         * Replaces the backing list reference and redraws; the caller's list is used directly.
         */
        public void setData(List<ActionEnum> beanList) {
            mList = beanList;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the launcher icon of the installed package, or null when the package is not found;
     * the label is read but not returned.
     */
    public Drawable getAppInfo(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        Drawable drawable = null;
        String appName = null;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            appName = (String) pm.getApplicationLabel(ai);
            drawable = pm.getApplicationIcon(ai);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return drawable;
    }

    /***
     * 根据类型 返回数据
     *
     * @param actionEnum 实现类
     * @param detailBean 回显数据
     */
    public void choseActionType(final ActionEnum actionEnum, final DetailBean detailBean, final OnDetailBeanListener detailResult) {
        // Each handled action opens its own input; any constant not listed reaches default and the
        // listener is never called, so nothing is saved.
        switch (actionEnum) {
            case TIP_SPEAK:
            case TOOL_CALL:
            case TOOL_URL_SCHEME:
                String title = actionEnum.getActionName();
                int type;
                String hint;
                // Picks the keyboard type and hint for the single-field dialog: phone input for
                // TOOL_CALL and plain text for the other two cases.
                switch (actionEnum) {
                    case TOOL_CALL:
                        type = InputType.TYPE_CLASS_PHONE;
                        hint = "请输入手机号码";
                        break;
                    case TIP_SPEAK:
                    case TOOL_URL_SCHEME:
                        type = InputType.TYPE_CLASS_TEXT;
                        switch (actionEnum) {
                            case TOOL_URL_SCHEME:
                                hint = "请输入URL Scheme";
                                break;
                            case TIP_SPEAK:
                                hint = "请输入要播报的内容";
                                break;
                            default:
                                hint = "请输入";
                                break;
                        }
                        break;

                    default:
                        type = InputType.TYPE_CLASS_TEXT;
                        hint = "请输入";
                        break;
                }
                // The earlier detailBean pre-fills the field; the result always reports success,
                // with the action name as value and the typed text as value2.
                buttomToolText(detailBean, title, type, hint, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, String value, String valueB, DetailBean detailBean) {
                        detailResult.result(true, actionEnum.getActionName(), detailBean.getText(), detailBean);
                    }
                });
                break;
            case TOOL_WEB:
                buttomToolText(detailBean, actionEnum.getActionName(), InputType.TYPE_CLASS_TEXT, "请输入要打开的网页", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, String value, String valueB, DetailBean detailBean) {
                        detailResult.result(true, actionEnum.getActionName(), detailBean.getText(), detailBean);
                    }
                });
                break;
            case TIP_MUSIC:
                // Storage permission is requested first; only after it is granted does the picker
                // for a single mp3 file open, and its first path becomes the DetailBean text. A
                // denial or failed pick never calls detailResult.
                YYPerUtils.sdThree(this, "本地存储权限申请目的：\n读取本地音乐文件、文件分享、文件保存", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            YYPickSDK.getInstance(ChoseActionActivity.this).
                                    choseFile("mp3", 1, false, new YYPickSDK.OnPickListener() {
                                        @Override
                                        public void result(boolean success, String type, List<String> pathList) {
                                            if (success) {
                                                DetailBean bean = new DetailBean();
                                                String text = pathList.get(0);
                                                bean.setText(text);
                                                detailResult.result(true, actionEnum.getActionName(), "", bean);
                                            }
                                        }
                                    });
                        }
                    }
                });
                break;
            case TIP_DIALOG_IMG_ONE:
                // Picks a single image after the permission is granted; the first photo's path is
                // stored as the text, and cancelling does nothing, so nothing is saved.
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            YYChoseSDK.getInstance(ChoseActionActivity.this).
                                    chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photoList, boolean isSave) {
                                            DetailBean bean = new DetailBean();
                                            String path = photoList.get(0).path;
                                            bean.setText(path);
                                            detailResult.result(true, actionEnum.getActionName(), "", bean);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                });
                break;
            case SYSTEM_LIGHT:
                // The saved value is the label matching the chosen state; isSuccess is passed
                // through, so a dismissed menu reaches the caller as false.
                buttomSwitch("打开手电筒", "关闭手电筒", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, String value, String valueB, DetailBean detailBean) {
                        String textValue = detailBean.isOpen() ? "打开手电筒" : "关闭手电筒";
                        detailResult.result(isSuccess, textValue, "", detailBean);
                    }
                });
                break;
            case SYSTEM_BLUE:
                buttomSwitch("打开蓝牙", "关闭蓝牙", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, String value, String valueB, DetailBean detailBean) {
                        String textValue = detailBean.isOpen() ? "打开蓝牙" : "关闭蓝牙";
                        detailResult.result(isSuccess, textValue, "", detailBean);
                    }
                });
                break;
            case SYSTEM_WIFI:
                buttomSwitch("打开wifi", "关闭wifi", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, String value, String valueB, DetailBean detailBean) {
                        // The saved label is written with "Wifi", which differs in case from the
                        // menu's "wifi".
                        String textValue = detailBean.isOpen() ? "打开Wifi" : "关闭Wifi";
                        detailResult.result(isSuccess, textValue, "", detailBean);
                    }
                });
                break;
            case APP_OPEN:
                // A chosen app is saved with its name as the value and its package name as value2,
                // and both are also kept in the DetailBean.
                YYSDK.getInstance().choseAPP(ChoseActionActivity.this, "请选择一个应用", new YYSDK.OnAppChoseListener() {
                    @Override
                    public void result(boolean isSuccess, AppBean appBean) {
                        if (isSuccess) {
                            DetailBean bean = new DetailBean();
                            bean.setPackName(appBean.getPackageName());
                            bean.setAppName(appBean.getAppName());
                            detailResult.result(true, appBean.getAppName(), appBean.getPackageName(), bean);
                        }
                    }
                });
                break;
            case SYSTEM_SCREEN_NUM:
            case SYSTEM_VOLUME_NUM:
                String progressTitle;
                String msg;
                // Only the title differs between volume and brightness; both show "%" as the unit
                // beside the slider value.
                switch (actionEnum) {
                    case SYSTEM_VOLUME_NUM:
                        progressTitle = "设置音量大小";
                        msg = "%";
                        break;
                    case SYSTEM_SCREEN_NUM:
                        progressTitle = "设置屏幕亮度";
                        msg = "%";
                        break;
                    default:
                        progressTitle = "设置音量大小";
                        msg = "";
                        break;
                }
                // The slider starts from the earlier progress when detailBean is given, otherwise
                // from 50.
                buttomProgress(detailBean, progressTitle, msg, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, String value, String valueB, DetailBean detailBean) {
                        // The label is "音量" (volume) or "亮度" (brightness) plus the progress plus
                        // "%". For example, volume at 30 gives "音量30%".
                        detailResult.result(isSuccess, (actionEnum == ActionEnum.SYSTEM_SCREEN_NUM ? "亮度" : "音量") + detailBean.getProgress() + "%", "", detailBean);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the ActionBean with a new ID from TimeUtils, the current AutoUtils.mAutoID, the
     * default delay from DataUtil and the current time, plus the action's isAs flag and details.
     */
    private void saveData(String value, String type, DetailBean detailBean, ActionEnum actionEnum) {
        String createActionID = TimeUtils.createActionID();
        ActionBean actionBean = new ActionBean(createActionID,
                actionEnum, value, type, AutoUtils.mAutoID, DataUtil.getNormalDelayTime(ChoseActionActivity.this), false, 0,
                TimeUtils.getCurrentTime(), true, actionEnum.isAs(), detailBean);
        // Clearing before adding leaves exactly one bean in the shared list, and finish() then
        // returns control to whichever screen reads it.
        AutoUtils.mActionBeanList.clear();
        AutoUtils.mActionBeanList.add(actionBean);
        finish();
    }

    /**
     * Single-line text dialog pre-filled from detailBean's text, or empty when detailBean is null;
     * on confirm it reports success with a new DetailBean holding only the text, and empty value
     * strings.
     */
    public void buttomToolText(DetailBean detailBean, String title, int type, String hint, final OnDetailBeanListener onDetailBeanListener) {
        String txt = "";
        if (detailBean != null) {
            txt = detailBean.getText();
        }
        LayoutDialogUtil.getInstance().edit(ChoseActionActivity.this, type, title, hint, txt, new LayoutDialogUtil.EditMethod() {
            @Override
            public void edit(String t) {
                DetailBean bean = new DetailBean();
                bean.setText(t);
                onDetailBeanListener.result(true, "", "", bean);
            }
        });
    }

    /**
     * Two-field dialog for a phone number and a message, pre-filled from text and msg; on confirm
     * they are stored back as text and msg in a new DetailBean.
     */
    public void buttomToolTwo(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        String text1 = "";
        String text2 = "";
        if (detailBean != null) {
            text1 = detailBean.getText();
            text2 = detailBean.getMsg();
        }
        LayoutDialogUtil.getInstance().editTwo(ChoseActionActivity.this, "发送信息", "请输入手机号码", "请输入发送内容", text1, text2, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT, new LayoutDialogUtil.EditUserNameMethod() {
            @Override
            public void edit(String phone, String text) {
                DetailBean bean = new DetailBean();
                bean.setText(phone);
                bean.setMsg(text);
                onDetailBeanListener.result(true, "", "", bean);
            }
        });
    }

    /**
     * Bottom sheet with one field pre-filled from detailBean and a detail line showing text;
     * confirm is blocked with a toast while the field is blank, otherwise the trimmed value is
     * returned as the DetailBean text.
     */
    public void buttomFile(DetailBean detailBean, final String hint, final int inputType, final String title, String text, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(ChoseActionActivity.this, R.layout.cardg_buttom_file_and_folder);
        final EditText editText = dialog.findViewById(R.id.editText);
        TextView id_detail = dialog.findViewById(R.id.id_detail);
        String txt = "";
        if (detailBean != null) {
            txt = detailBean.getText();
        }
        editText.setText(txt);
        // Places the cursor at the end of the pre-filled text.
        editText.setSelection(txt.length());
        id_detail.setText(text);
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                if (checkEmpty(editText)) {
                    return;
                }
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                bean.setText(getStrValue(editText));
                onDetailBeanListener.result(true, "", "", bean);
            }
        });
    }

    /**
     * Bottom sheet for a request: text field, two radio buttons for the method, a cover checkbox
     * and a number field; on confirm they map to text, post, cover and value in a new DetailBean.
     */
    public void buttomInputHttp(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(ChoseActionActivity.this, R.layout.cardg_buttom_edit_text_input_http);
        final EditText text = dialog.findViewById(R.id.text);
        final RadioButton bt1 = dialog.findViewById(R.id.id_bt1);
        final RadioButton bt2 = dialog.findViewById(R.id.id_bt2);
        final CheckBox checkbox = dialog.findViewById(R.id.text_cover_checkbox);
        final EditText input_num = dialog.findViewById(R.id.input_num);

        if (detailBean != null) {
            fillValue(text, detailBean.getText() + "");
            checkbox.setChecked(detailBean.isCover());
            // The first radio button means the non-post method, so bt1 is checked exactly when
            // isPost() is false.
            bt1.setChecked(!detailBean.isPost());
            bt2.setChecked(detailBean.isPost());
            fillValue(input_num, detailBean.getValue() + "");

        }

        // Opens the soft keyboard on the main field so typing can start at once.
        KeyBordUtils.openKeybord(ChoseActionActivity.this, text);
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                if (checkEmpty(text)) {
                    return;
                }
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                bean.setText(getStrValue(text));
                // Post is derived as "not bt1", so if neither radio button is checked the request
                // counts as post.
                bean.setPost(!bt1.isChecked());
                bean.setCover(checkbox.isChecked());
                // A blank or non-numeric number field is stored as 0, via getIntValue.
                bean.setValue(getIntValue(input_num));
                onDetailBeanListener.result(true, "", "", bean);
            }
        });
    }

    /**
     * Two-entry menu: index 0 reports success with open true, index 1 reports success with open
     * false, and -1 reports failure with an unset bean.
     */
    private void buttomSwitch(final String switchTxt, final String switchTxtClose, final OnDetailBeanListener onDetailBeanListener) {
        List<LayoutDialogUtil.MenuBean> beanList = new ArrayList<>();
        beanList.add(new LayoutDialogUtil.MenuBean(0, switchTxt, null));
        beanList.add(new LayoutDialogUtil.MenuBean(0, switchTxtClose, null));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(ChoseActionActivity.this, false, beanList, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                DetailBean bean = new DetailBean();
                switch (index) {
                    case 0:
                        bean.setOpen(true);
                        onDetailBeanListener.result(true, "", "", bean);
                        break;
                    case 1:
                        bean.setOpen(false);
                        onDetailBeanListener.result(true, "", "", bean);
                        break;
                    case -1:
                        onDetailBeanListener.result(false, "", "", bean);
                        break;
                }
            }
        }, false);
    }

    /**
     * Bottom sheet with one text field, pre-filled from detailBean and with the keyboard opened; a
     * non-blank entry is returned trimmed as the DetailBean text.
     */
    public void buttomTip(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(ChoseActionActivity.this, R.layout.cardg_buttom_edit_tip);
        final EditText text = dialog.findViewById(R.id.text);
        if (detailBean != null) {
            fillValue(text, detailBean.getText() + "");
        }

        KeyBordUtils.openKeybord(ChoseActionActivity.this, text);
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                // 隐藏软键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the empty check, so it also closes when the check
                // rejects the input and the dialog stays open.
                manager.hideSoftInputFromWindow(text.getWindowToken(), 0);
                if (checkEmpty(text)) {
                    return;
                }
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                bean.setText(getStrValue(text));
                onDetailBeanListener.result(true, "", "", bean);
            }
        });
    }

    /**
     * 滑动进度 初始化
     *
     * @param detailBean
     * @param title
     * @param unitText
     */
    public void buttomProgress(DetailBean detailBean, final String title, final String unitText, final OnDetailBeanListener onDetailBeanListener) {
        // The tag on id_value always holds the current int, so confirm reads the value from there
        // rather than from the label text.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(ChoseActionActivity.this, R.layout.cardg_buttom_edit_progress);
        final TextView id_value = dialog.findViewById(R.id.id_value);
        final SeekBar id_seekbar = dialog.findViewById(R.id.id_seekbar);
        int progress;
        if (detailBean != null) {
            progress = detailBean.getProgress();
        } else {
            progress = 50;
        }
        // Label and tag start from the same value; for example, 50 with unit "%" shows "50%" with
        // tag 50.
        id_value.setText(progress + unitText);
        id_value.setTag(progress);
        id_seekbar.setProgress(progress);
        id_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each change keeps the label and tag in sync; dragging to 30 shows "30%" and
                // confirm then stores progress 30.
                id_value.setText(i + unitText);
                id_value.setTag(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        MyButtomView view = dialog.findViewById(R.id.id_my_buttomview);
        view.setTitle(title);
        view.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                // The tag is set to a boxed int above, so this cast unboxes it; confirm needs no
                // validation because the slider always holds a value.
                detailBean.setProgress((int) id_value.getTag());
                onDetailBeanListener.result(true, "", "", detailBean);
            }
        });
    }

    /**
     * Concatenating "" turns the argument into a String even when it is null.
     */
    private void fillValue(EditText editText, String txt) {
        editText.setText(txt + "");
    }

    private String getStrValue(EditText editText) {
        // Trims surrounding whitespace, so "  abc " becomes "abc".
        return editText.getText().toString().trim();
    }

    /**
     * Parses the raw text without trimming; any failure, such as "", "12a" or " 5", falls back to
     * 0.
     */
    private int getIntValue(EditText editText) {
        int progress = 0;
        try {
            String text = editText.getText().toString();
            progress = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return progress;
    }

    /**
     * Checks the fields in order and stops at the first blank one, which shows a warning toast and
     * returns true; whitespace-only text counts as blank, and an empty argument list returns
     * false.
     */
    private boolean checkEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            String value = editText.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.warning("内容不能为空！");
                return true;
            }
        }
        return false;
    }

    /**
     * Callback that delivers a list of ActionBeans.
     */
    public interface OnActionListenerRes {
        void result(List<ActionBean> beans);
    }

}
