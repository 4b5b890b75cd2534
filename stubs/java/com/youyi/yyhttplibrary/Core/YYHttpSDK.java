/* Stand-in for the maker's HTTP library (not served anywhere): it only keeps the values the app starts it with. */
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private Context mContext;
    private int mVersion;
    private String mUserID;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int version, String userID) {
        mContext = context.getApplicationContext();
        mVersion = version;
        mUserID = userID;
    }
}
