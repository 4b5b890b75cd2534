/*
 * A debug page that shows its layout, sets the page title and finishes when the back view is
 * tapped.
 */
package com.alvenor.mlvoice.VoiceDev;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;

/**
 * The developer screen of debug builds: a titled page that closes with back.
 */
public class VoiceDev001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev_voice001);
        ((TextView) findViewById(R.id.id_title)).setText("开发调试");
        // Finishing returns to whichever screen started this page.
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
