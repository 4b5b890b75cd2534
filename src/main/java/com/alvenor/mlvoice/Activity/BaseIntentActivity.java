/*
 * A full-screen activity with no title that acts on its string extra "flag" and then closes. Four
 * flags launch another app's scan or payment screen. "executeAuto" loads a saved AutoBean by its
 * "autoID" extra and posts it on the default EventBus for its subscribers, and "auto_stop" just
 * closes. A non-empty flag that matches no case also closes without doing anything. With no flag,
 * nothing runs and the activity stays open.
 */
package com.alvenor.mlvoice.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BaseIntentActivity extends BaseActivity {
    private boolean mFlag =false;
    private Intent mIntent;
    private String mImgPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why both window
        // calls come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cartv_intent);
        String flag =getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flag)) {
            LogUtil.d("IntentActivity00",flag);
            switch (flag){
                case "bt01":
                    openWxZxing();
                    break;
                case "bt02":
                    openZfbZxing();
                    break;
                case "bt03":
                    openZfbShou();
                    break;
                case "bt04":
                    openZfbCode();
                    break;
                case "executeAuto":
                    String autoID =getIntent().getStringExtra("autoID");
                    LogUtil.d("IntentActivity00",autoID);
                    // When mHasInit is false, MyApp.init runs before the database lookup below.
                    if (!MyApp.getInstance().mHasInit){
                        MyApp.getInstance().init();
                    }
                    AutoBean autoBean  = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    // Posting the bean hands execution to EventBus subscribers; an ID with no
                    // stored bean shows a warning instead.
                    if (autoBean !=null){
                        EventBus.getDefault().post(autoBean);
                    }else {
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
                case "auto_stop":
                    finish();
                    break;
            }



            // Any non-empty flag ends here, so the activity closes after its case has run.
            finish();
        }

    }

    //打开微信的扫一扫
    private void openWxZxing() {
        // getLaunchIntentForPackage returns null when the package is not installed. The exception
        // from putExtra is then caught and shown as a warning before closing.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_wx));
            finish();
        }
    }

    //打开支付宝的付款码
    private void openZfbCode() {
        // Starting ACTION_VIEW for the alipayqr scheme throws when no app handles it. The catch
        // turns that into a warning, and the activity closes either way.
        try {
            //支付宝付款码
            String schemeUrl = "alipayqr://platformapi/startapp?saId=20000056";
            Uri scanUri = Uri.parse(schemeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, scanUri));
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    //打开支付宝的收钱
    private void openZfbShou() {
        // Same launch pattern as openZfbCode, differing only in the saId in the URI.
        try {
            //支付宝收钱码
            String schemeUrl = "alipayqr://platformapi/startapp?saId=20000123";
            Uri scanUri = Uri.parse(schemeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, scanUri));
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    //打开支付宝的扫一扫
    private void openZfbZxing() {
        // Same launch pattern again: any failure to start the intent shows the warning and closes.
        try {
            //支付宝扫一扫
            String schemeUrl = "alipayqr://platformapi/startapp?saId=10000007";
            Uri scanUri = Uri.parse(schemeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, scanUri));
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }
}
