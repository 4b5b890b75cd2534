/*
 * Refreshes the saved membership by looking up the stored session with the account service,
 * synchronously on the caller's thread. An unknown session clears the saved login and reports
 * offline; a found account has its membership saved and success reported. Both callbacks are
 * optional.
 */
package com.alvenor.mlvoice.wxapi;

import android.content.Context;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.AD.OnBasicListener;

import stubs.account.AccountService;

/**
 * Refreshes the saved account from the account service (an in-process stand-in, so on the calling thread).
 */
public class HttpUtilXYPro {
    private static HttpUtilXYPro sInstance;

    /**
     * A lazily created singleton; the lock stops two threads from each creating an instance.
     */
    public static synchronized HttpUtilXYPro getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtilXYPro();
        }
        return sInstance;
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        Context context = MyApp.getContext();
        AccountService.Account account = AccountService.findUser(YYPaySDK.getSessionID(context));
        // A logged-out user has an empty session, which is also expected to find no account and so
        // takes this path.
        if (account == null) {
            YYPaySDK.getInstance().loginOut();
            if (onOffLine != null) {
                onOffLine.result(true);
            }
            return;
        }
        // Only the membership flag and end time are rewritten; the session and profile stay as
        // they were.
        YYPaySDK.saveVip(context, account);
        if (listener != null) {
            listener.result(true, "");
        }
    }

    public interface OnOffLine {
        void result(boolean offline);
    }
}
