/*
 * Deletes the account after the user confirms. The service is told with the current device user
 * ID, then the saved login is cleared, a new ID is made and a ResetBean event is posted.
 */
package com.alvenor.mlvoice.wxapi;

import android.os.Bundle;
import android.view.View;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Domain.ResetBean;

import org.greenrobot.eventbus.EventBus;

import stubs.account.AccountService;

/**
 * Deletes the account: the service forgets it, the login is cleared and a new user ID is made.
 */
public class DelUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_del_user);
        backOnTitleBar();
        findViewById(R.id.bt_del_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelable, so back or an outside touch closes the prompt without any report;
                // only the sure button gives true.
                YYPaySDK.getInstance().showSureDialog(DelUserActivity.this, true, "温馨提示", "注销后账号信息和会员权益无法恢复，确定注销么？", true, true, "取消", "确定注销", new YYPaySDK.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            delUser();
                        }
                    }
                });
            }
        });
    }

    /**
     * The order matters: the account is deleted under the current ID before resetIMEI replaces it,
     * because the old ID cannot be read afterwards. Subscribers receive the ResetBean after the
     * login has been cleared.
     */
    private void delUser() {
        AccountService.deleteAccount(PhoneUtil.getIMEI(this));
        YYPaySDK.getInstance().loginOut();
        PhoneUtil.resetIMEI(this);
        EventBus.getDefault().post(new ResetBean());
        finish();
    }
}
