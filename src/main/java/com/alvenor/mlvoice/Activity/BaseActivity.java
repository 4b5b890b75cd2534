package com.alvenor.mlvoice.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Base of the app's screens: each one is registered with MyApp while it lives, so MyApp.exit()
 * can finish them all.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    /** The title bar (id_title_bar) closes the screen with its back button. */
    protected void backOnTitleBar() {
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
    }

    @Override
    protected void onDestroy() {
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
