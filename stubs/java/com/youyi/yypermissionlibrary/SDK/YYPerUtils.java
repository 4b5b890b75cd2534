/* Stand-in for the maker's permission library (not served anywhere): checks and requests Android runtime
 * permissions, the overlay and write-settings grants; it also tracks the resumed Activity. */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class YYPerUtils {
    private static Context sContext;
    private static Application sRegistered;
    private static WeakReference<Activity> sResumed = new WeakReference<>(null);

    public static void initContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext instanceof Application && sContext != sRegistered) {
            sRegistered = (Application) sContext;
            sResumed = new WeakReference<>(null);
            sRegistered.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity a) { sResumed = new WeakReference<>(a); }
                public void onActivityPaused(Activity a) { if (sResumed.get() == a) sResumed = new WeakReference<>(null); }
                public void onActivityCreated(Activity a, Bundle b) { }
                public void onActivityStarted(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) { }
            });
        }
    }

    /** The Activity now in front, or null. */
    public static Activity resumedActivity() {
        return sResumed.get();
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(sContext);
    }

    public static void callThree(Context context, String reason, OnPerListener listener) {
        ask(context, listener, Manifest.permission.CALL_PHONE);
    }

    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        ask(context, listener, Manifest.permission.CAMERA);
    }

    public static void sdThree(Context context, String reason, OnPerListener listener) {
        ask(context, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void sdMIThree(Context context, String reason, OnPerListener listener) {
        ask(context, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void ask(Context context, OnPerListener listener, String... perms) {
        boolean all = true;
        for (String p : perms) {
            all &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            listener.result(true, TextUtils.join(",", perms));
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : resumedActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, perms, 1001);
        }
        listener.result(false, "");
    }
}
