/* Stand-in for the maker's view library (not served anywhere), written from its callers. */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YYSDK {
    public enum YToastEnum {
        err, success, warning
    }

    public interface OnAppChoseListener {
        void result(boolean isSuccess, AppBean appBean);
    }

    /** The outside libraries this build uses: name, use. */
    private static final String[][] LIBS = {
            {"Glide", "图片加载"},
            {"Gson", "JSON数据解析"},
            {"EventBus", "应用内消息传递"},
            {"greenDAO", "本地数据库"},
            {"ZXing", "二维码识别与生成"},
    };

    private static final YYSDK INSTANCE = new YYSDK();
    private Context mContext;

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public static void toast(YToastEnum type, String msg) {
        switch (type) {
            case err:
                ToastUtil.err(msg);
                break;
            case success:
                ToastUtil.success(msg);
                break;
            default:
                ToastUtil.warning(msg);
                break;
        }
    }

    /** A dialog of the launchable apps; a pick gives result(true, app), closing it result(false, null). */
    public void choseAPP(Activity activity, String title, final OnAppChoseListener listener) {
        PackageManager pm = activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<AppBean> apps = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pack = info.activityInfo.packageName;
            if (seen.contains(pack)) {
                continue;
            }
            seen.add(pack);
            AppBean bean = new AppBean(String.valueOf(info.loadLabel(pm)), pack);
            apps.add(bean);
            rows.add(bean.getAppName() + "\n" + pack);
        }
        ListView list = new ListView(activity);
        list.setTag("list");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(list)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.result(false, null);
                    }
                })
                .create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.result(true, apps.get(position));
            }
        });
        dialog.show();
    }

    /**
     * The maker's check of the app's signing certificate. This build has no maker's signature
     * to compare with, so the check can never pass: it always answers false.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void jumpShareList(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (String[] lib : LIBS) {
            text.append(lib[0]).append("：").append(lib[1]).append("，仅在本机运行，不共享个人信息\n");
        }
        showText(activity, "第三方信息共享清单", text.toString().trim());
    }

    public void jumpShareSDK(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (String[] lib : LIBS) {
            text.append(lib[0]).append("：").append(lib[1]).append("\n");
        }
        showText(activity, "第三方SDK目录", text.toString().trim());
    }

    private void showText(Activity activity, String title, String text) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
    }
}
