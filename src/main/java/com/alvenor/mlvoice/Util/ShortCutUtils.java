/*
 * Builds a pinned launcher shortcut that starts BaseIntentActivity with extras naming one command.
 * The support-library compat classes pick the mechanism for the running API level.
 */
package com.alvenor.mlvoice.Util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.alvenor.mlvoice.Activity.BaseIntentActivity;
import com.alvenor.mlvoice.R;

/**
 * Pins a home-screen shortcut that runs one command through BaseIntentActivity
 * (ShortcutManager.requestPinShortcut on API 26+, the launcher broadcast before).
 */
public class ShortCutUtils {

    /**
     * Uses the app icon as the shortcut's image.
     */
    public static void addShortcut(Activity activity, String name, String autoID) {
        addShortcut(activity, name, autoID, null);
    }

    public static void addShortcut(Activity activity, String name, String autoID, Bitmap bitmap) {
        Intent intent = new Intent(activity, BaseIntentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // The extras tell BaseIntentActivity to run a command and which one; the command's autoID
        // also becomes the shortcut's ID.
        intent.putExtra("flag", "executeAuto");
        intent.putExtra("autoID", autoID);
        IconCompat icon = bitmap != null ? IconCompat.createWithBitmap(bitmap)
                : IconCompat.createWithResource(activity, R.drawable.icon);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, autoID)
                .setShortLabel(name)
                .setIcon(icon)
                .setIntent(intent)
                .build();
        // Pinning a second time with the same autoID refers to the same shortcut ID. No callback
        // is registered for the result.
        ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }
}
