/*
 * Shows an OCR outcome. onCreate sets the layout returned by layoutId, loads the image named by
 * the imgPath extra, puts DataUtil.ocrResult into an editable box and wires the back and copy
 * buttons. Subclasses change the layout through layoutId and read mIdText after calling
 * super.onCreate.
 */
package com.alvenor.mlvoice.Action.Tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenor.mlvoice.Activity.BaseActivity;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.DataUtil;
import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

/**
 * The photo from the "imgPath" extra and the text recognised in it (DataUtil.ocrResult), which can
 * be corrected and copied.
 */
public class ToolOCRResultActivity extends BaseActivity {
    /**
     * Protected so subclasses can read the text; it holds the user's edits, not only the
     * recognised text.
     */
    protected EditText mIdText;

    /**
     * Overridden to swap the layout; any replacement must still contain every id looked up in
     * onCreate.
     */
    protected int layoutId() {
        return R.layout.tool_ocr_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, which finds nothing until the layout is set.
        setContentView(layoutId());
        ((TextView) findViewById(R.id.id_title)).setText("识别结果");
        String imgPath = getIntent().getStringExtra("imgPath");
        // Without the extra, the image view stays empty.
        if (imgPath != null) {
            Glide.with(this).load(new File(imgPath)).into((ImageView) findViewById(R.id.id_img));
        }
        mIdText = findViewById(R.id.id_text);
        mIdText.setText(DataUtil.ocrResult);
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current, possibly edited text rather than DataUtil.ocrResult.
                cm.setPrimaryClip(ClipData.newPlainText("ocr", mIdText.getText().toString()));
                ToastUtil.success("复制成功！");
            }
        });
    }
}
