package com.alvenor.mlvoice.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * IDs made of letters, digits and underscores only (safe in a file name and in a regex), and the time.
 */
public class TimeUtils {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String createID() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date())
                + "_" + COUNTER.incrementAndGet() + "_" + RandomUtil.getRandomNum(1000, 9999);
    }

    public static String createAutoID() {
        return "auto_" + createID();
    }

    public static String createActionID() {
        return "action_" + createID();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
