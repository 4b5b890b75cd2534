/*
 * Keeps the latest listener in a static field and starts recognition in the voice library.
 */
package com.alvenor.mlvoice.Action;

import android.content.Context;

import com.alvenor.mlvoice.AD.OnBasicListener;
import com.yideng168.voicelibrary.VoiceSDK;

/**
 * Starts listening; the recognised text reaches mOnVoiceListener through MyApp.onVoiceSDK.
 */
public class YYVoiceUtils {
    private static final YYVoiceUtils ourInstance = new YYVoiceUtils();
    public static OnBasicListener mOnVoiceListener;

    public static YYVoiceUtils getInstance() {
        return ourInstance;
    }

    private YYVoiceUtils() {
    }

    public void startListener(Context context, OnBasicListener onBasicListener) {
        // Each call replaces the previous listener, so only the last caller is told the result.
        mOnVoiceListener = onBasicListener;
        VoiceSDK.getInstance().startListener(context);
    }
}
