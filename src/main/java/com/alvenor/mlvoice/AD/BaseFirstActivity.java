/*
 * Shows a full-screen splash and, while a stored first-run flag is set, a non-cancelable agreement
 * dialog that must be accepted with its checkbox ticked before anything else starts. Accepting
 * clears the flag, runs MyApp.init and continues; later launches skip the dialog and call
 * MyApp.init directly. Both paths then reach showADThenMain, which shows an ad only to non-VIP
 * users and finally opens VoiceMainActivity and finishes this screen.
 */
package com.alvenor.mlvoice.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvenor.mlvoice.Activity.VoiceMainActivity;
import com.alvenor.mlvoice.Activity.WebViewActivity;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.YYSDK;

public class BaseFirstActivity extends Activity {

    private static  final String TAG = "SplashActivity00";
    /**
     * Agreement dialog; each showTip call dismisses any previous one still showing before creating
     * a new one.
     */
    private Dialog mDialog;
    /**
     * Shared by both policy links; each click overwrites it with a fresh WebViewActivity intent.
     */
    private Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cartv_splash);
        showTip();


    }

    private void showTip() {
        // The flag stays true until the user accepts, so declining leaves it set and the dialog
        // appears again on the next launch.
        if(DataUtil.getFisrtTip(this)){
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this,R.layout.cardg_xy_agreement);
            // Non-cancelable so back presses and outside taps can't skip consent; only the cancel
            // and agree buttons close it.
            mDialog.setCancelable(false);
            TextView tv_content = mDialog.findViewById(R.id.id_content);
            TextView tv_server = mDialog.findViewById(R.id.tv_server);
            TextView tv_private = mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);
            tv_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(BaseFirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    // Both pages load from ADSDK.HOST and reach WebViewActivity as title and url
                    // extras.
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(BaseFirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the dialog and finishes the activity without calling init,
                    // so none of the SDK setup runs.
                    mDialog.dismiss();
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MyApp.init runs only after consent, and always before showADThenMain on both
                    // branches, so the SDKs it sets up (including YYPaySDK) are ready before the
                    // VIP check.
                    if(checkBox.isChecked()){
                        DataUtil.setFisrtTip(BaseFirstActivity.this,false);
                        MyApp.getInstance().init();
                        mDialog.dismiss();
                        showADThenMain();
                    }else{
                        // With the checkbox unticked the dialog stays open and only an error toast
                        // is shown.
                        YYSDK.toast(YYSDK.YToastEnum.err,"请先勾选同意按钮才可继续！");
                    }
                }
            });
        }else{
            // The flag was cleared by an earlier consent, so init runs right away.
            MyApp.getInstance().init();
            showADThenMain();
        }

    }

    /**
     * VIP status comes from YYPaySDK, which MyApp.init set up on both paths; non-VIP users see the
     * ad and move on from its finish callback whatever isNeedUpdate says.
     */
    private void showADThenMain() {
        if(!YYPaySDK.getVip(MyApp.getContext())){
            ADSDK.getInstance().showAD(BaseFirstActivity.this,true,new ADSDK.OnADFinishListener(){

                @Override
                public void result(boolean isNeedUpdate) {
                    jumMain();
                }


            });
        }else{
            jumMain();
        }


    }

    /**
     * Finishing removes the splash from the back stack, so leaving the main screen doesn't return
     * here.
     */
    private void jumMain() {

        startActivity(new Intent(BaseFirstActivity.this, VoiceMainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home so the splash and dialog can't be left by those keys; other keys
        // get default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
