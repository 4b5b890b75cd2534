/*
 * Extends the OCR result screen with a translation. The parent builds the view from layoutId and
 * fills mIdText, then a worker thread translates that text and posts the result back to the UI
 * thread.
 */
package com.alvenor.mlvoice.Action.Tool;

import android.os.Bundle;
import android.widget.TextView;

import com.alvenor.mlvoice.R;

import stubs.translate.Translator;

/**
 * The recognised text of a photo and its translation (Chinese text into English, other text into
 * Chinese), asked of the translation service off the main thread.
 */
public class ToolLanguageActivity extends ToolOCRResultActivity {

    @Override
    protected int layoutId() {
        return R.layout.tool_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: it sets the content view and fills mIdText, which is read below.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.id_title)).setText("拍照翻译");
        final TextView translate = findViewById(R.id.id_translate);
        translate.setText("翻译中…");
        // Read once, so edits made later in the text box are not translated.
        final String text = mIdText.getText().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    // Example: text holding any Chinese character is sent with "en", while plain
                    // "hello" is sent with "zh".
                    result = Translator.translate(text, text.matches("(?s).*[\\u4e00-\\u9fa5].*") ? "en" : "zh");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null result and a thrown exception both end in the fallback message.
                final String shown = result == null ? "翻译服务暂不可用，无法翻译" : result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        translate.setText(shown);
                    }
                });
            }
        }).start();
    }
}
