/*
 * Stores the logged-in account in private preferences: the session, the login type, the profile
 * name and image, the membership flag and its end time. Getters return defaults when nothing is
 * saved, so an empty session means logged out. saveAccount and saveVip write the values, loginOut
 * removes all of them, and checkLogin and checkVIP send the user to the login or payment screen.
 * Confirm prompts are built on LayoutDialogUtil through this class's own listener type.
 */
package com.alvenor.mlvoice.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;

import stubs.account.AccountService;

/**
 * The saved account (session, WeChat name and image, membership and its end) in preferences.
 */
public class YYPaySDK {
    private static final String SP = "yy_pay";
    /**
     * Preference keys. loginOut removes all six, so every getter falls back to its default
     * afterwards.
     */
    private static final String SESSION = "session", WX = "wx", NICK = "nick", IMG = "img", VIP = "vip", OFF = "off";

    private static YYPaySDK sInstance;
    /**
     * Set by init. Only loginOut uses it, falling back to the application context when init has
     * not been called.
     */
    private Context mContext;

    /**
     * A lazily created singleton; the lock stops two threads from each creating an instance.
     */
    public static synchronized YYPaySDK getInstance() {
        if (sInstance == null) {
            sInstance = new YYPaySDK();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false, so a device with nothing saved counts as a non-member.
     */
    public static boolean getVip(Context context) {
        return sp(context).getBoolean(VIP, false);
    }

    /**
     * An empty string means no login; checkLogin depends on this.
     */
    public static String getSessionID(Context context) {
        return sp(context).getString(SESSION, "");
    }

    public static boolean getLoginByWx(Context context) {
        return sp(context).getBoolean(WX, false);
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString(NICK, "");
    }

    /** Null when there is none (Glide then shows nothing). */
    public static String getWxImg(Context context) {
        return sp(context).getString(IMG, null);
    }

    public static String getOffTime(Context context) {
        return sp(context).getString(OFF, "");
    }

    /**
     * Writes the session and profile, then the membership through saveVip, as two separate
     * synchronous commits.
     */
    static void saveAccount(Context context, String session, AccountService.Account account) {
        sp(context).edit().putString(SESSION, session).putBoolean(WX, account.byWx)
                .putString(NICK, account.nickName).putString(IMG, account.img).commit();
        saveVip(context, account);
    }

    /**
     * Also called alone by HttpUtilXYPro to refresh the membership without touching the session.
     */
    static void saveVip(Context context, AccountService.Account account) {
        sp(context).edit().putBoolean(VIP, account.vip).putString(OFF, account.offTime).commit();
    }

    /** Opens the login screen and answers true when no one is logged in. */
    public boolean checkLogin(Activity activity) {
        // The calling screen keeps running, so callers must stop their own action when this
        // returns true.
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Clears every saved key, including the membership, so getVip reads false until the next
     * login.
     */
    public void loginOut() {
        Context context = mContext != null ? mContext : MyApp.getContext();
        sp(context).edit().remove(SESSION).remove(WX).remove(NICK).remove(IMG).remove(VIP).remove(OFF).commit();
    }

    /**
     * Shows a membership prompt. The sure button opens the payment screen for a logged-in user, or
     * the login screen through checkLogin otherwise. Cancel, back or an outside touch does
     * nothing.
     */
    public static void checkVIP(final Activity activity, String msg) {
        getInstance().showSureDialog(activity, true, "温馨提示", msg, true, true, "取消", "开通会员", new OnResultClickListener() {
            @Override
            public void result(boolean result) {
                if (result && !getInstance().checkLogin(activity)) {
                    activity.startActivity(new Intent(activity, PayVIPActivity.class));
                }
            }
        });
    }

    /**
     * Wraps LayoutDialogUtil's confirm dialog and relays its result to this class's listener type;
     * a null listener is allowed.
     */
    public void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel,
                               boolean centerMsg, String cancelText, String sureText, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, cancelable, title, msg, showCancel, centerMsg, cancelText, sureText,
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (listener != null) {
                            listener.result(result);
                        }
                    }
                });
    }

    /**
     * True comes from the sure button and false from the cancel button; a close by back or an
     * outside touch does not call it.
     */
    public interface OnResultClickListener {
        void result(boolean result);
    }
}
