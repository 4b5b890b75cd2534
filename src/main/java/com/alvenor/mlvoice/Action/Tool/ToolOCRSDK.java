package com.alvenor.mlvoice.Action.Tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import stubs.ocr.OcrEngine;

/**
 * Text recognition of a photo: runs the OCR engine off the main thread and hands the text back on it.
 */
public class ToolOCRSDK {
    private static final ToolOCRSDK ourInstance = new ToolOCRSDK();
    private Handler mHandler;

    public static ToolOCRSDK getInstance() {
        return ourInstance;
    }

    private ToolOCRSDK() {
    }

    public void init() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /** On success result(text) runs on the main thread; a failure or no text only shows an error. */
    public void startOCR(Context context, final String imgPath, final OnORCResultListener listener) {
        if (mHandler == null) {
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = OcrEngine.recognize(imgPath);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.err("文字识别失败！");
                        } else {
                            listener.result(text);
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnORCResultListener {
        void result(String text);
    }
}
