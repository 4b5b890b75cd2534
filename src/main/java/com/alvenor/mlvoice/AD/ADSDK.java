package com.alvenor.mlvoice.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ads are not rebuilt: showAD shows none and reports at once. HOST, the site of /server.html and
 * /private.html, is a setting pointing at this machine (system property mlvoice.host).
 */
public class ADSDK {
    public static boolean mIsGDT = false;
    /** The version code under store review, handed to YYHttpSDK.init. */
    public static int nowCheckVersion = 1;
    public static String HOST = System.getProperty("mlvoice.host", "http://localhost:8080");

    private static ADSDK sInstance;
    private Context mContext;

    public static synchronized ADSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ADSDK();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void showAD(Context context, boolean isSplash, OnADFinishListener listener) {
        if (listener != null) {
            listener.result(false);
        }
    }

    public boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public interface OnADFinishListener {
        void result(boolean success);
    }
}
