package com.alvenor.mlvoice.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvenor.mlvoice.AD.MyApp;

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

    @Override
    protected void onDestroy() {
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
