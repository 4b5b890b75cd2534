package com.alvenor.mlvoice.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved flags (SharedPreferences "DataUtil"), and the last OCR text.
 */
public class DataUtil {
    /** Text recognised by the last OCR run, shown by ToolOCRResultActivity. */
    public static String ocrResult;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    /** True until the user accepts the agreement dialog. */
    public static boolean getFisrtTip(Context context) {
        return sp(context).getBoolean("fisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtTip", value).apply();
    }

    /** True until the shipped commands are added. */
    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtData", value).apply();
    }

    /** True once the permissions were asked for. */
    public static boolean getHasPer(Context context) {
        return sp(context).getBoolean("hasPer", false);
    }

    public static void setHasPer(Context context, boolean value) {
        sp(context).edit().putBoolean("hasPer", value).apply();
    }

    /** The delay given to a new action. */
    public static int getNormalDelayTime(Context context) {
        return sp(context).getInt("normalDelayTime", 0);
    }
}
