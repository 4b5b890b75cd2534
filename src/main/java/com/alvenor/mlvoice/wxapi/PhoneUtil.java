/*
 * Keeps a generated device user ID in private preferences and reports build facts. getIMEI creates
 * the ID on first use, and resetIMEI replaces it. Both are synchronized on the class, so
 * concurrent first calls produce a single ID.
 */
package com.alvenor.mlvoice.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alvenor.mlvoice.AD.MyApp;

import java.util.Random;

/**
 * The device facts shown and sent. The user ID is made on first use and kept in preferences;
 * deleting the account makes a new one.
 */
public class PhoneUtil {
    private static final String SP = "phone_util";
    private static final String KEY_ID = "user_id";

    /**
     * An empty stored value means no ID exists yet, so one is made and saved.
     */
    public static synchronized String getIMEI(Context context) {
        String id = sp(context).getString(KEY_ID, "");
        return TextUtils.isEmpty(id) ? resetIMEI(context) : id;
    }

    /**
     * Package-private; account deletion calls it to give the device a fresh identity.
     */
    static synchronized String resetIMEI(Context context) {
        // The suffix is 1000 plus a value from 0 to 8999, so it always has four digits. With a
        // clock value of 1000 and a draw of 234, the ID is "U10001234".
        String id = "U" + System.currentTimeMillis() + (1000 + new Random().nextInt(9000));
        // commit writes synchronously, so the ID is stored before it is returned.
        sp(context).edit().putString(KEY_ID, id).commit();
        return id;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the manifest's versionName, or an empty string if the package lookup fails.
     */
    public static String getVersion() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
