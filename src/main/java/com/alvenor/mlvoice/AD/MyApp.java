/*
 * Application singleton that keeps the app context, screen size and a list of open activities, and
 * hosts EventBus handlers registered in onCreate. onCreate sets up only the base SDKs; the rest
 * waits for init, which the splash calls after consent. Voice input flows from startListener
 * through a name lookup in the AutoBean database to a posted AutoBean, which
 * onMessageEvent(AutoBean) hands to DoToolUtils. VoiceSDK messages arrive through onVoiceSDK and
 * drive speaking, stopping and error toasts.
 */
package com.alvenor.mlvoice.AD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Action.Enum.DoToolUtils;
import com.alvenor.mlvoice.Action.Tool.ToolOCRSDK;
import com.alvenor.mlvoice.Action.YYVoiceUtils;
import com.alvenor.mlvoice.Activity.VoiceMainActivity;
import com.alvenor.mlvoice.Domain.AppBean;
import com.alvenor.mlvoice.Domain.ResetBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.LogUtil;
import com.alvenor.mlvoice.Util.LoopUtils;
import com.alvenor.mlvoice.wxapi.PhoneUtil;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.yideng168.voicelibrary.VoiceSDK;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.ShowMainActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    /**
     * Set in onCreate; getInstance returns null before the Application is created.
     */
    private static MyApp instance;
    private static Context mContext;
    /**
     * Activities registered through addActivity, finished by exit; duplicates are allowed and
     * removeActivity removes only the first match.
     */
    private List<Activity> activityList = new LinkedList<>();
    public static boolean isRunAuto;
    /**
     * Screen size in pixels, zero until init calls setWidthAndHeight.
     */
    public static int mWidth;
    public static int mHeight;
    private static  final String mOpenCvLibrary = "opencv_java3";
    static{
        System.loadLibrary(mOpenCvLibrary);
    }
    /**
     * Guards initVoice so VoiceSDK.init runs at most once per process.
     */
    private boolean mHasInitVoice;
    private Intent mIntent;
    /**
     * Set whenever init runs; init doesn't check it, so a second call repeats the whole setup.
     */
    public boolean mHasInit;
    private static final String TAG = "MyApp";
    private Dialog mBottomDailog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Registration lets the @Subscribe methods below receive events posted on the default bus,
        // each delivered on the main thread.
        EventBus.getDefault().register(this);
        YYSDK.getInstance().init(this);
        YYPerUtils.initContext(getContext());
    }

    /**
     * Consent-dependent setup: opens the database helper, resets the VM policy, records screen
     * size, then initializes HTTP with ADSDK.nowCheckVersion and the device IMEI, the OCR tool and
     * YYPaySDK, in that order.
     */
    public void init() {
        mHasInit = true;
        AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        reslovePorvideFile();
        setWidthAndHeight();
        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
        ToolOCRSDK.getInstance().init();
        YYPaySDK.getInstance().init(getContext());
    }
    /**
     * Called lazily from startListener instead of at startup.
     */
    void initVoice() {
       if(!mHasInitVoice){
            mHasInitVoice = true;
           Log.d(TAG,"initVoice");
           VoiceSDK.getInstance().init(this);
       }
    }
    public void initAD() {
        // Exceptions from ADSDK.init are printed and not rethrown.
        try {
            ADSDK.getInstance().init(MyApp.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext(){
        return mContext;
    }

    private void setWidthAndHeight() {

        // Reads the default display's current size into the static fields.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }


    public static MyApp getInstance(){
        return instance;
    }

    //activity管理
    public void addActivity(Activity activity){
        activityList.add(activity);
    }

    public void removeActivity(Activity activity){
        try {
            activityList.remove(activity);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Finishes every registered activity, then ends the process with status 0; an exception stops
     * this and is only printed.
     */
    public void exit(){
        try {
            for (Activity activity:activityList) {
                activity.finish();
            }
            for (Activity activity:activityList) {
                activity.finish();
            }
            System.exit(0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**   * 重置VM策略，使Android 7.0及以上可以使用file:// URI   *   */
    private void reslovePorvideFile() {
        // Replaces the VM policy with one built from a new builder with no detections set.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(); StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { builder.detectFileUriExposure(); }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean bean){

        LayoutDialogUtil.showSureDialog(getContext(), true, "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～", true,true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                if(isSure){
                    MyApp.getInstance().exit();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> appBeans){
        if(LoopUtils.mOnAppListListener!=null){
            LoopUtils.mOnAppListListener.result(appBeans);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceSDK(VoiceSDKMsg voiceSDKMsg){
        int type = voiceSDKMsg.getType();
        switch (type){
            case 1:
                String msg = voiceSDKMsg.getValue();
                // An empty value means nothing was recognized, so the user is told aloud and the
                // listener isn't called.
                if(TextUtils.isEmpty(msg)){
                    MyApp.getInstance().speak("您好像没有说话哦！");
                }else{
                    if(YYVoiceUtils.mOnVoiceListener!=null){
                        YYVoiceUtils.mOnVoiceListener.result(true,msg);
                    }
                }
                break;
            case 2:
                MyApp.getInstance().stopSpeak();
                break;
            case 5:
                ToastUtil.err(voiceSDKMsg.getValue());
                break;
            case 3:
                MyApp.getInstance().stopSpeak();

                break;
        }
    }


    /**
     * Empty or null text is ignored rather than sent to VoiceSDK.
     */
    public void speak(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            VoiceSDK.getInstance().startSpeak(getContext(),msg);
        }
    }

    public void stopSpeak() {
        VoiceSDK.getInstance().stopSpeak();
    }
    /**
     * Starts one recognition session. Called with the Application itself, a missing permission
     * from YYPerUtils.hasOp opens the permission screen and returns without listening; other
     * contexts skip that check.
     */
    public void startListener(Context context) {
        if(context instanceof MyApp){
            boolean hasOp = YYPerUtils.hasOp();
            if(!hasOp){
                YYPerUtils.openOp();
                return;
            }
        }
        initVoice();
        YYVoiceUtils.getInstance().startListener(context, new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if(isSuccess){
                    LogUtil.d(TAG,"语音识别结果AAA："+msg);
                    // The trimmed text is looked up by name; the match count picks the path: one
                    // posts it, several offer a menu, none offers to add a new command.
                    List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchByName(msg.trim());
                    if(autoBeanList.size()>0){
                        if(autoBeanList.size()==1){
                            AutoBean autoBean = autoBeanList.get(0);
                            // Delivered to onMessageEvent(AutoBean) on the main thread, which runs
                            // it through DoToolUtils.
                            EventBus.getDefault().post(autoBean);
                        }else{
                            MyApp.this.speak("发现多个相似结果，请选择一个");
                            List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                            for (AutoBean autoBean:autoBeanList){
                                menuList.add(new LayoutDialogUtil.MenuBean(0,autoBean.getAutoName(),null));
                            }
                            LayoutDialogUtil.getInstance().buttomMenuListDialog(getContext(), false, menuList, new LayoutDialogUtil.OnMenuClickListener() {
                                @Override
                                public void click(int index) {
                                    // -1 means the menu closed with no choice. Otherwise index points into
                                    // autoBeanList, which menuList mirrors in order.
                                    if(index!=-1){
                                        AutoBean bean = autoBeanList.get(index);
                                        EventBus.getDefault().post(bean);
                                    }
                                }
                            },false);

                        }
                    }else{
                        MyApp.getInstance().speak("暂时没有匹配结果哦！");

                        LayoutDialogUtil.showSureDialog(getContext(), true, "温馨提示", "暂时无法识别内容：\n\n"+msg+"\n\n您是否要添加到自定义语音指令中？", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if(isSure){
                                    // Passes the unmatched text to the add-action screen so it can
                                    // become a custom command.
                                    AutoUtils.gotAddActionActivity(getContext(),null,msg);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity showMainActivity){
        try{
            mIntent = new Intent(getContext(), VoiceMainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AutoBean bean){
        DoToolUtils.getInstance().doAction(getContext(),bean);
    }
}
