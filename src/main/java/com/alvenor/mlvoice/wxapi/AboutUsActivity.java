package com.alvenor.mlvoice.wxapi;

import android.widget.TextView;
import android.os.Bundle;
import android.view.View;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * The app's icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_about_us);
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        ((TextView) findViewById(R.id.id_version)).setText("版本号：" + PhoneUtil.getVersion());
    }
}
