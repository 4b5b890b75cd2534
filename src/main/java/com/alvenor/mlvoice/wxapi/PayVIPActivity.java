/*
 * Lets the user pick a membership plan and pay for it. The chosen plan is kept as a string, the
 * pay button checks the login, charges the session, and on success refreshes the saved membership
 * before closing.
 */
package com.alvenor.mlvoice.wxapi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.AD.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import stubs.account.AccountService;

/**
 * The membership plans and the pay button. Payment goes to the billing stand-in.
 */
public class PayVIPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index-aligned with PLANS: the row at position i selects plan i.
     */
    private static final int[] PLAN_IDS = {R.id.id_plan_month, R.id.id_plan_year, R.id.id_plan_forever};
    private static final String[] PLANS = {"month", "year", "forever"};
    /**
     * Starts on the first plan, which matches the choose(0) call in onCreate.
     */
    private String mPlan = PLANS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_vip);
        backOnTitleBar();
        for (int id : PLAN_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Highlights the first row at start, so the screen and mPlan agree before any tap.
        choose(0);
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to its position; views outside PLAN_IDS change nothing.
        for (int i = 0; i < PLAN_IDS.length; i++) {
            if (PLAN_IDS[i] == v.getId()) {
                choose(i);
            }
        }
    }

    /**
     * Updates every row, not just the new one, so exactly one row is selected and coloured after
     * each call.
     */
    private void choose(int index) {
        mPlan = PLANS[index];
        for (int i = 0; i < PLAN_IDS.length; i++) {
            View row = findViewById(PLAN_IDS[i]);
            row.setSelected(i == index);
            row.setBackgroundColor(i == index ? getResources().getColor(R.color.colorAccent) : Color.WHITE);
        }
    }

    /**
     * checkLogin opens the login screen and returns true when no session is saved, so the purchase
     * stops there.
     */
    private void pay() {
        if (YYPaySDK.getInstance().checkLogin(this)) {
            return;
        }
        // A false result leaves the page open so the user can retry.
        if (!AccountService.pay(YYPaySDK.getSessionID(this), mPlan)) {
            ToastUtil.err("支付未完成");
            return;
        }
        // Refreshes the saved membership after payment. Only the success path finishes the page;
        // the offline callback is null, so a failed lookup leaves the page open.
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                finish();
            }
        }, null);
    }
}
