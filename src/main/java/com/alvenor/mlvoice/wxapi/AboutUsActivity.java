/*
 * Shows the about page and fills the version row from PhoneUtil.getVersion, which gives an empty
 * string when the package lookup fails.
 */
package com.alvenor.mlvoice.wxapi;

import android.widget.TextView;
import android.os.Bundle;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;

/**
 * The app's icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_about_us);
        backOnTitleBar();
        ((TextView) findViewById(R.id.id_version)).setText("版本号：" + PhoneUtil.getVersion());
    }
}
