/*
 * Logs in the device's user ID and stores the returned session and account, then closes. Both
 * login buttons share one handler.
 */
package com.alvenor.mlvoice.wxapi;

import android.os.Bundle;
import android.view.View;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import stubs.account.AccountService;

/**
 * Logs this device's user ID in, by WeChat or as this device, and saves the account.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_login);
        backOnTitleBar();
        findViewById(R.id.bt_login_wx).setOnClickListener(this);
        findViewById(R.id.bt_login_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view ID picks the login type: the wx button passes true, and the other button passes
        // false.
        String session = AccountService.login(PhoneUtil.getIMEI(this), v.getId() == R.id.bt_login_wx);
        // saveAccount also writes the membership fields, so screens that read YYPaySDK see the new
        // login immediately.
        YYPaySDK.saveAccount(this, session, AccountService.findUser(session));
        ToastUtil.success("登录成功");
        finish();
    }
}
