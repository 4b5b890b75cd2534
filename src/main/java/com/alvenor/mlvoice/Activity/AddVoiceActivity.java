/*
 * Edits a voice command before it is saved: the first action in AutoUtils.mActionBeanList, the
 * command name, and the match words in AutoUtils.mMatchList. The working state lives in static
 * fields of AutoUtils, not in the activity. So changes made while this screen is paused, such as
 * after ChoseActionActivity is opened from onClick, appear when onResume calls showData. showData
 * redraws the action card, title, name field and match-word grid from that state. saveData builds
 * an AutoBean from the same state and stores it through AutoBeanSqlUtil.
 */
package com.alvenor.mlvoice.Activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenor.mlvoice.AD.ADSDK;
import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.ActivityUtil;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.RandomUtil;
import com.alvenor.mlvoice.Util.TimeUtils;
import com.alvenor.mlvoice.wxapi.PhoneUtil;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

public class AddVoiceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddVoiceActivity";
    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private LinearLayout mTopLayout;
    private TextView mIdAddAction;
    private LinearLayout mIdMain;
    private RoundedImageView mIdActionImg;
    private TextView mIdActionName;
    private TextView mIdActionDetail;
    private ImageView mIdActionEdit;
    private ImageView mIdActionDel;
    private LinearLayout mIdActionLayout;
    private GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_add_voice_action);
        // initView has to run first, because init attaches the title-bar listener to mIdTitleBar,
        // which stays null until findViewById fills it.
        initView();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is redrawn on every resume, including the first show, so the shared AutoUtils
        // lists are always read fresh.
        showData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The typed name is written back, so the refresh in onResume shows it again.
        AutoUtils.mAutoName = mIdEditName.getText().toString();
    }

    /**
     * Only the first entry of mActionBeanList is ever shown. An empty list hides the action card
     * and shows the add button instead.
     */
    private void showData() {
        if (AutoUtils.mActionBeanList.size() == 0) {
            mIdActionLayout.setVisibility(View.GONE);
            mIdAddAction.setVisibility(View.VISIBLE);
        } else {
            //显示出来
            ActionBean actionBean = AutoUtils.mActionBeanList.get(0);

            ActionEnum actionEnum = actionBean.getActionEnum();
            mIdActionLayout.setVisibility(View.VISIBLE);
            switch (actionEnum) {
                // App-open actions show the icon of the installed app, looked up by its package
                // name, with square corners. Every other action uses the image from its enum with
                // radius 5.
                case APP_OPEN:
                    mIdActionImg.setCornerRadius(0);
                    Drawable drawable = getAppInfo(MyApp.getContext(), actionBean.getDetailBean().getPackName());
                    Glide.with(this).load(drawable).into(mIdActionImg);
                    break;
                default:
                    mIdActionImg.setCornerRadius(5);
                    Glide.with(this).load(actionEnum.getActionImg()).into(mIdActionImg);
                    break;
            }

            mIdActionName.setText(actionBean.getActionName());
            String actionRemark = actionBean.getActionRemark();
            // The remark line is shown only when it has text, so a null or empty remark collapses
            // the row.
            if (!TextUtils.isEmpty(actionRemark)) {
                mIdActionDetail.setVisibility(View.VISIBLE);
                mIdActionDetail.setText(actionRemark);
            } else {
                mIdActionDetail.setVisibility(View.GONE);
            }
            mIdAddAction.setVisibility(View.GONE);
        }
        mIdTitleBar.setTitle(AutoUtils.mTitle);
        // An empty name falls back to the first action's name. For example, an empty field with
        // one action named "X" shows "X". The fallback is written into AutoUtils.mAutoName, so it
        // sticks on later resumes too.
        if (TextUtils.isEmpty(AutoUtils.mAutoName)) {
            if (AutoUtils.mActionBeanList.size()>0) {
                AutoUtils.mAutoName = AutoUtils.mActionBeanList.get(0).getActionName();
            }
        }
        mIdEditName.setText(AutoUtils.mAutoName);
        // A new MyAdapter is built on each redraw, so the grid always reflects the current
        // mMatchList.
        mIdGridview.setAdapter(new MyAdapter());
    }

    /**
     * 动态获取app图标
     */
    public Drawable getAppInfo(Context context, String packname) {
        // Returns the launcher icon of the package, or null when PackageManager cannot find it,
        // because the caught exception leaves icon at null.
        PackageManager pm = context.getPackageManager();
        String name = null;
        Drawable icon = null;
        ApplicationInfo appInfo = null;
        try {
            //获取包的信息
            appInfo = pm.getApplicationInfo(packname, 0);
            //获取应用名称
            name = (String) pm.getApplicationLabel(appInfo);
            //获取应用图标
            icon = pm.getApplicationIcon(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return icon;
    }


    private void init() {
        // Back closes the screen without saving; the menu button saves.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                saveData();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });


    }

    private void saveData() {
        // Nothing is stored unless at least one action exists.
        if (AutoUtils.mActionBeanList.size() == 0) {
            ToastUtil.err("您还没添加动作哦！");
            return;
        }
        String name = mIdEditName.getText().toString();
        // A blank name gets a generated one: the prefix plus the current time from TimeUtils.
        if (TextUtils.isEmpty(name)) {
            name = "新指令" + TimeUtils.getCurrentTime();
        }
        // The bean takes the shared ID, action list and match list from AutoUtils. One argument is
        // the count of beans already stored, read before add runs, so the very first save passes
        // 0.
        AutoBean autoBean = new AutoBean(null, AutoUtils.mAutoID, "",
                name, "", "", "",
                "", 1, false, true, false, TimeUtils.getCurrentTime()
                , PhoneUtil.getIMEI(MyApp.getContext()), "", AutoBeanSqlUtil.getInstance().searchAll().size(),
                AutoUtils.mActionBeanList, true, "", AutoUtils.mMatchList);

        AutoBeanSqlUtil.getInstance().add(autoBean);
        ToastUtil.success("保存成功！");
        // When ADSDK.mIsGDT is set or the user is VIP, the screen closes at once. Otherwise a draw
        // from RandomUtil.getRandomNum(1, 5) equal to 3 shows an ad first.
        if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
            finish();
        } else {
            //显示广告
            if (RandomUtil.getRandomNum(1, 5) == 3) {
                // finish waits for the ad callback and runs whatever isFinish reports.
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mTopLayout = findViewById(R.id.top_layout);
        mIdAddAction = findViewById(R.id.id_add_action);
        mIdMain = findViewById(R.id.id_main);
        mIdActionImg = findViewById(R.id.id_action_img);
        mIdActionName = findViewById(R.id.id_action_name);
        mIdActionDetail = findViewById(R.id.id_action_detail);
        mIdActionEdit = findViewById(R.id.id_action_edit);
        mIdActionDel = findViewById(R.id.id_action_del);
        mIdActionLayout = findViewById(R.id.id_action_layout);
        mIdGridview = findViewById(R.id.id_gridview);
        // All three click listeners go to onClick below.
        mIdAddAction.setOnClickListener(this);
        mIdActionEdit.setOnClickListener(this);
        mIdActionDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Add and edit both open ChoseActionActivity. Delete empties the whole action list, not
        // only the shown entry, then redraws.
        switch (v.getId()) {

            case R.id.id_add_action:
            case R.id.id_action_edit:
                //添加动作
                ActivityUtil.skipActivity(this, ChoseActionActivity.class);
                break;
            case R.id.id_action_del:
                AutoUtils.mActionBeanList.clear();
                showData();
                break;
        }
    }

    /**
     * Grid of match words with one extra trailing cell for adding. getCount is the list size plus
     * one: two words give three cells, with positions 0 and 1 as words and 2 as the add button.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return AutoUtils.mMatchList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new view and ignores convertView, so the listeners are bound
            // fresh for each position.
            View view = View.inflate(AddVoiceActivity.this, R.layout.item_match, null);
            TextView tv_name = view.findViewById(R.id.id_name);
            ImageView iv_del = view.findViewById(R.id.id_del);
            TextView bt_add = view.findViewById(R.id.bt_add);
            // The position equal to the list size is the add cell; every smaller position is a
            // word.
            if (position == AutoUtils.mMatchList.size()) {
                bt_add.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
                iv_del.setVisibility(View.GONE);
                bt_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutDialogUtil.getInstance().edit(AddVoiceActivity.this, InputType.TYPE_CLASS_TEXT, "修改匹配词",
                                "请输入匹配词", "", new LayoutDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String s) {
                                        // The typed text is appended as given, with no check for
                                        // empty or repeated words. Refreshing the adapter then
                                        // moves the add cell one place down.
                                        AutoUtils.mMatchList.add(s);
                                        MyAdapter.this.notifyDataSetChanged();
                                    }
                                });
                    }
                });
            } else {
                bt_add.setVisibility(View.GONE);
                tv_name.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.VISIBLE);
                final String s = AutoUtils.mMatchList.get(position);

                tv_name.setText(s);
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a word shifts the later words down. notifyDataSetChanged
                        // rebuilds the views so each cell captures its new position.
                        AutoUtils.mMatchList.remove(position);
                        MyAdapter.this.notifyDataSetChanged();
                    }
                });
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutDialogUtil.getInstance().edit(AddVoiceActivity.this, InputType.TYPE_CLASS_TEXT, "修改匹配词",
                                "请输入匹配词", s, new LayoutDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String s) {
                                        // Editing replaces the word in place and updates only this
                                        // cell's text, without refreshing the whole grid.
                                        AutoUtils.mMatchList.set(position, s);
                                        tv_name.setText(s);
                                    }
                                });
                    }
                });

            }
            return view;
        }
    }
}
