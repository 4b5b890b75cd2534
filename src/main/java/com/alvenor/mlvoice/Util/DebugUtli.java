/*
 * Reads the debuggable flag from the app's ApplicationInfo to tell debug builds apart.
 */
package com.alvenor.mlvoice.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /** True for a debuggable (debug) build. */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
