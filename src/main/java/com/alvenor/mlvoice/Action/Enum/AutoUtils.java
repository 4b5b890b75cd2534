/*
 * Keeps the voice command being edited in static fields that the add/edit screen reads.
 * gotAddActionActivity first resets these fields, then loads a stored AutoBean by ID, fills in
 * defaults for anything still empty, and only then starts AddVoiceActivity. The fields are shared
 * across the process, so each call replaces the previous editing session.
 */
package com.alvenor.mlvoice.Action.Enum;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Activity.AddVoiceActivity;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoUtils {

    //用于记录当前编辑的语音指令数据
    public static List<ActionBean> mActionBeanList;
    /**
     * After gotAddActionActivity this is never empty: a missing or empty ID is replaced by a
     * freshly generated one.
     */
    public static String mAutoID;
    public static String mAutoName;
    public static List<String> mMatchList;
    public static String mTitle;
    private static final AutoUtils ourInstance = new AutoUtils();
    private static final String TAG = "AutoUtils";
    private List<String> mCopyActionBeanJsonList;

    public static AutoUtils getInstance() {
        return ourInstance;
    }

    private AutoUtils() {
    }

    /**
     * Restores the add-mode title and nulls every list, so data from an earlier session cannot
     * carry into the next one.
     */
    public static void clearData() {
        mTitle = "添加语音指令";
        mAutoID = null;
        mAutoName = null;
        mActionBeanList = null;
        mMatchList = null;
    }

    /**
     * @param from    哪个班级进入编辑页面
     * @param autoID  对象ID
     * @param catName 指令名称
     */
    public static void gotAddActionActivity(Context from, String autoID, String catName) {
        clearData();
        Intent intent = new Intent(from, AddVoiceActivity.class);
        // An application context is not an activity, so starting an activity from it needs
        // NEW_TASK.
        if (from instanceof MyApp) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mAutoID = autoID;
        mAutoName = catName;
        // A stored bean switches the title to edit mode and supplies its action and match lists.
        AutoBean bean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);

        if (bean != null){
            mTitle = "编辑语音指令";
            mActionBeanList = bean.getActionList();
            mMatchList = bean.getMatchList();
            mAutoName = catName;
        }
        if (TextUtils.isEmpty(mAutoID)){
            mAutoID = TimeUtils.createID();
        }
        if (TextUtils.isEmpty(mAutoName)){
            mAutoName = "";
        }
        // Both lists are made non-null, so the edit screen can add to them without null checks.
        if (mActionBeanList == null){
            mActionBeanList = new ArrayList<>();
        }
        if (mMatchList == null){
            mMatchList = new ArrayList<>();
        }

        // This runs last so that every static field is ready before the screen opens.
        from.startActivity(intent);
    }
}
