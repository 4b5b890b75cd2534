/*
 * Main screen of the voice app: it lists saved actions, starts voice listening, and runs a side
 * drawer that shows account, VIP and settings entries. On create, the activity binds views,
 * registers with EventBus, closes the app when a release build fails the signature check, copies
 * raw files once on first launch, and wires the drawer items. Each onResume reloads the action
 * list from AutoBeanSqlUtil and, unless ADSDK.mIsGDT is set, refreshes the account panel through
 * getUserData, findUserBean and freshView. Any posted ChangeAutoBean event also reloads the list,
 * so edits made elsewhere show up without a resume.
 */
package com.alvenor.mlvoice.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenor.mlvoice.AD.ADSDK;
import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.AD.OnBasicListener;
import com.alvenor.mlvoice.Action.Adapter.VoiceAdapter;
import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Domain.ChangeAutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.ActivityUtil;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.DebugUtli;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.RandomUtil;
import com.alvenor.mlvoice.Util.RawUtils;
import com.alvenor.mlvoice.VoiceDev.VoiceDev001;
import com.alvenor.mlvoice.wxapi.AboutUsActivity;
import com.alvenor.mlvoice.wxapi.DelUserActivity;
import com.alvenor.mlvoice.wxapi.HttpUtilXYPro;
import com.alvenor.mlvoice.wxapi.LoginActivity;
import com.alvenor.mlvoice.wxapi.PayVIPActivity;
import com.alvenor.mlvoice.wxapi.PhoneUtil;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most fields are view references filled once by initView; the handlers and refresh methods assume
 * initView has already run.
 */
public class VoiceMainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mTopMenu;
    private ImageView mTopSetting;
    private LinearLayout mIdEmpty;
    private ListView mIdListview;
    private VoiceAdapter mAutoAdapter;
    /**
     * Replaced with a fresh query result each time showListView runs; it is not kept in sync in
     * any other way.
     */
    private List<AutoBean> mAutoBeanList;
    private ImageView mBtVoice;
    private TextView mBtAdd;
    private DrawerLayout mIdDrawlayout;
    private RoundedImageView mIdHomeBg;
    /**
     * Shared scratch intent reused by several click handlers; each handler overwrites it before
     * starting an activity.
     */
    private Intent mIntent;
    private LinearLayout mIdLeft;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private LinearLayout mIdGdtLayout;
    private ImageView mIdVipYes;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;

    private MyNameDetailView mIdBtQuetion;

    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdLoginOut;
    private MyNameDetailView mIdBtUpdate;

    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;

    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come before initSetting and before any lifecycle refresh, because both
        // dereference the view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_voice);
        initView();
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Release builds whose YYSDK signature check fails are shut down through MyApp; debug
        // builds skip the check entirely.
        if(!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.alvenor)) {
                MyApp.getInstance().exit();
            }
        }
        initFirstData();
        initSetting();
        // Only in debug builds, a long press on the drawer panel opens the VoiceDev001 screen.
        if(DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(VoiceMainActivity.this, VoiceDev001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Runs off the main thread. The first-launch flag is cleared only after RawUtils.getAllRawFile
     * returns, so if that call throws, the copy runs again on the next launch.
     */
    private void initFirstData(){
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if(DataUtil.getFisrtData(VoiceMainActivity.this)){
                    RawUtils.getAllRawFile();
                    DataUtil.setFisrtData(VoiceMainActivity.this,false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The list is rebuilt on every resume, so changes saved on other screens appear when the
        // user comes back.
        super.onResume();
        showListView();
        // With ADSDK.mIsGDT set, the drawer shows the mIdGdtLayout block and hides login, logout
        // and delete-user entries; no user data is fetched in that mode.
        if (ADSDK.mIsGDT){
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        }else{
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            // Only the account branch asks for user data; getUserData decides between a server
            // lookup and a local refresh.
            getUserData();
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showListView() {
        // Any failure, such as a database error, is swallowed and the list keeps whatever it
        // showed before.
        try {
            mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();

            // An empty table shows the placeholder and hides the list. For example, zero rows show
            // mIdEmpty, and three rows show the list with a new adapter over those three beans.
            if (mAutoBeanList.size() == 0) {
                if (mIdEmpty != null) {
                    mIdEmpty.setVisibility(View.VISIBLE);
                }
                mIdListview.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mIdListview.setVisibility(View.VISIBLE);
                // A new adapter is built on each reload instead of updating the old one, so the
                // list always matches the latest query.
                mAutoAdapter = new VoiceAdapter(VoiceMainActivity.this, mAutoBeanList);
                mIdListview.setAdapter(mAutoAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because showListView touches views; the event's contents are
     * ignored and any ChangeAutoBean triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeAutoBean event){
        showListView();
    }

    private void sendMail(){
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
            Intent data=new Intent(Intent.ACTION_SENDTO);
            // The body is built from device brand, model, Android version and the
            // PhoneUtil.getIMEI value, placed between string resources.
            String sendMsg = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() +
                    "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() +
                    "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject ends with the installed version name, or nothing if getVersion fails.
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, sendMsg);
            startActivity(data);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    //分享
    private void ShareApk(){
        // Sends the store detail URL for this package as plain text through a system chooser.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName="+getPackageName());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName from PackageManager for this package and returns an empty string when the
     * lookup throws.
     */
    private String getVersion() {
        try {
            String pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void initView() {
        mTopMenu = findViewById(R.id.top_menu);
        mTopSetting = findViewById(R.id.top_setting);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdHomeBg = findViewById(R.id.id_home_bg);
        mBtVoice = findViewById(R.id.bt_voice);
        mBtAdd = findViewById(R.id.bt_add);
        // These four views use the activity itself as listener and are dispatched by the switch in
        // onClick; drawer items get their own listeners in initSetting.
        mTopMenu.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mBtVoice.setOnClickListener(this);
        mBtAdd.setOnClickListener(this);

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);

        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);

        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);

        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.top_menu:
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.top_setting:
                mIntent = new Intent(this, VoiceSettingActivity.class);
                startActivity(mIntent);
                break;
            case R.id.bt_voice:
                // Voice recognition needs a connection, so the request stops with a toast when
                // ADSDK reports no network.
                if(!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())){
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                // GDT mode and VIP users start listening at once, with no ad.
                if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                    startVoiceListener();
                }else {
                    // For other users, an ad is shown only when the random draw equals 3. The
                    // listener starts after the ad finishes whether or not it succeeded, because
                    // the success flag is ignored.
                    if (RandomUtil.getRandomNum(1, 7) == 3) {
                        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean success) {
                                startVoiceListener();
                            }
                        });
                    } else {
                        startVoiceListener();
                    }
                }
                break;
            case R.id.bt_add:
                // Non-VIP users are capped by the current row count. For example, with 8 saved
                // actions, size() >= 8 blocks the add and shows the VIP prompt; with 7 saved
                // actions, the add screen opens.
                if(!YYPaySDK.getVip(MyApp.getContext())) {
                    if (AutoBeanSqlUtil.getInstance().searchAll().size() >= 8) {
                        YYPaySDK.checkVIP(this,"普通用户最多只能添加8个动作哦！");
                        return;
                    }
                }
                // Both nulls are passed to AutoUtils.gotAddActionActivity for a new action, not an
                // edit of an existing one.
                AutoUtils.gotAddActionActivity(this, null, null);
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            default:
                break;
        }
    }

    /**
     * DataUtil.getHasPer is a stored flag, not a system permission query in this code. It becomes
     * true only after the user confirms the explanation dialog, and after that, listening starts
     * without asking again.
     */
    private void startVoiceListener() {
        if (DataUtil.getHasPer(MyApp.getContext())){
            MyApp.getInstance().startListener(this);
        } else {
            showTip(this, "使用语音识别功能需要申请录音权限哦！", new OnBasicListener() {
                @Override
                public void result(boolean success, String text) {
                    // On cancel nothing happens and the flag stays false, so the dialog appears
                    // again on the next tap.
                    if(success){
                        DataUtil.setHasPer(MyApp.getContext(), true);
                        MyApp.getInstance().startListener(VoiceMainActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Shows a two-button dialog and reports the choice as result(true, "") for the positive button
     * or result(false, "") for the negative one; a null listener just dismisses the dialog.
     */
    public void showTip(final Context context, String tip, final OnBasicListener onBasicListener) {
        AlertDialog.Builder builder;
        // Lollipop and later use the platform Material light alert theme; older versions use the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("温馨提示")
                .setMessage(tip)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(onBasicListener!=null){
                            onBasicListener.result(false,"");
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(onBasicListener!=null){
                            onBasicListener.result(true,"");
                        }
                    }
                })
                .create().show();
    }

    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP purchase screen opens only when checkLogin returns false; a true result
                // ends the click here.
                if(YYPaySDK.getInstance().checkLogin(VoiceMainActivity.this)){
                    return;
                }
                ActivityUtil.skipActivity(VoiceMainActivity.this,PayVIPActivity.class);
            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().checkLogin(VoiceMainActivity.this);
            }
        });

        // The update entry's detail text shows the version from PhoneUtil, set once at startup.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView displays as the user ID.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        // Drawer items use MyNameDetailView's listener interface, which also requires onChecked;
        // these items never use the checked state, so it is left empty.
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(VoiceMainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(VoiceMainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Logout happens only on the confirm button; freshView then redraws the panel in
                // its signed-out state because the session ID is gone.
                LayoutDialogUtil.showSureDialog(VoiceMainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The agreement and privacy pages are both loaded in WebViewActivity from paths
                // under ADSDK.HOST, with the page title passed as an extra.
                mIntent = new Intent(VoiceMainActivity.this,WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url",ADSDK.HOST +"/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(VoiceMainActivity.this,WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url",ADSDK.HOST +"/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens this package's store page through openByMarket.
                openByMarket(VoiceMainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The question entry opens a prefilled feedback email through sendMail.
                sendMail();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
    }

    /**
     * The result comes from three paths. Online with a stored session ID, it asks the server
     * through findUserBean. Online without a session ID, or offline, it only redraws from local
     * state with freshView.
     */
    private void getUserData() {

        if (isNetworkConnected(MyApp.getContext())) {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                findUserBean();
            }else{
                freshView();
            }
        } else {
            freshView();
        }
    }
    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * NetworkInfo.isAvailable.
     */
    public boolean isNetworkConnected(Context pContext) {
        if (pContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) pContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
    /**
     * 接口请求不论是否成功都执行刷新操作
     * 已登录处理完毕回调判断sessionid是否存在并显示相应界面操作
     */
    void findUserBean() {
        // The first redraw shows cached login data at once; the callback redraws again after the
        // request, whatever its outcome.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean success, String result) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offline) {
                // When the server reports the session as offline, the panel is redrawn and a
                // dialog asks the user to log in again or exit.
                if (offline) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(VoiceMainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                                @Override
                                public void result(boolean result) {
                                    if (result) {
                                        Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                        // NEW_TASK is required because the activity is started
                                        // from the application context, not from an activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    } else {
                                        // Choosing the other button closes the whole app through
                                        // MyApp.
                                        MyApp.getInstance().exit();
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

    private void freshView() {
        try {
            // The panel state is chosen by whether a session ID is stored: with one, it shows the
            // ID, the name and the VIP details; without one, it shows the login prompt.
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));

                // WeChat logins show the stored nickname and avatar; other logins show brand and
                // model with the app icon.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(VoiceMainActivity.this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() +"\r"+ PhoneUtil.getModel());
                    Glide.with(VoiceMainActivity.this).load(R.drawable.icon).into(mImgUserLogo);
                }

                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    // Net effect: the expiry line is hidden in GDT mode and shown otherwise.
                    if (ADSDK.mIsGDT){
                        mIdOfftime.setVisibility(View.GONE);
                    }else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // Any expiry string starting with "21" gets a fixed label in place of the
                    // date; other values are shown as stored.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：" + "永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);

                    }

                    // VIP users see the VIP badge, and the purchase entry is hidden.
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    // Non-VIP users see a plain-user label and the purchase entry.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // Signed-out state: it hides the ID row, VIP badge, purchase entry, logout and
                // delete-user items, and shows a login prompt with its own image.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(VoiceMainActivity.this).load(R.drawable.http_login_bg).into(mImgUserLogo);

                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openByMarket(Context mContext, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // NEW_TASK allows this call to work with a non-activity context; CLEAR_TOP clears any
            // activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the text on the system clipboard as plain text under a fixed label; any failure is only
     * printed.
     */
    public void setCopyText(Context context, String copyString) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", copyString);
            cmb.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
