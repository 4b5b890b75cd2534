/*
 * Shows saved voice commands in a list, one row per AutoBean, with an icon, a name that can be
 * highlighted by a search term and a play button. Tapping a row opens a bottom menu to edit, copy,
 * share, pin to the home screen or delete the command. A long press opens the editor, and the play
 * button runs the command, sometimes after an ad. The adapter holds the list, context and search
 * text as shared state. Copy and delete reload the whole list from the database and re-sort it, so
 * rows follow sortNum order after every change made here.
 */
package com.alvenor.mlvoice.Action.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvenor.mlvoice.AD.ADSDK;
import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Action.Enum.DoToolUtils;
import com.alvenor.mlvoice.Action.Tool.ActionNormalSDK;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.R;
import com.alvenor.mlvoice.Util.FileUtils;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.RandomUtil;
import com.alvenor.mlvoice.Util.ShortCutUtils;
import com.alvenor.mlvoice.Util.TimeUtils;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VoiceAdapter extends BaseAdapter {
    private static final String TAG = "VoiceAdapter";
    /**
     * Rows in display order; the constructor sorts it in place, so the caller's list is reordered
     * too, while setData stores a list as given without sorting.
     */
    private List<AutoBean> mList;
    private Context mContext;
    /**
     * When empty or null, names are shown plain; otherwise every match in a name is painted red.
     */
    private String mSearchName;
    private Intent mIntent;

    public VoiceAdapter(Context context, List<AutoBean> autoBeans) {
        this.mContext = context;
        this.mList = autoBeans;
        sortList(mList);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so the three click listeners below are bound to this
        // position's AutoBean every time.
        View itemView = View.inflate(mContext, R.layout.item_voice_order, null);
        //图标
        RoundedImageView id_action_img = itemView.findViewById(R.id.id_action_img);
        //名称
        TextView id_name = itemView.findViewById(R.id.id_name);
        //播放
        TextView bt_play = itemView.findViewById(R.id.bt_play);

        final AutoBean autoBean = mList.get(position);
        // The icon comes from the first action only, so each AutoBean needs at least one action,
        // or get(0) throws.
        ActionBean actionBean = autoBean.getActionList().get(0);
        //设置数据
        ActionEnum actionEnum = actionBean.getActionEnum();//动作枚举
        //根据不同的枚举类型设置图片
        switch (actionEnum) {
            case APP_OPEN:
                // App icons get square corners because they carry their own shape, while built-in
                // action images get a 5 radius.
                id_action_img.setCornerRadius(0);
                // If the package is not installed, getAppInfo returns null and Glide is handed a
                // null model for this row.
                Drawable appInfo = getAppInfo(MyApp.getContext(), actionBean.getDetailBean().getPackName());
                Glide.with(mContext).load(appInfo).into(id_action_img);
                break;
            default:
                id_action_img.setCornerRadius(5);
                Glide.with(mContext).load(actionEnum.getActionImg()).into(id_action_img);
                break;
        }

        String autoName = autoBean.getAutoName();
        if (TextUtils.isEmpty(mSearchName)) {
            id_name.setText(autoName);
        } else {
            // Name and search text are HTML-escaped, every literal occurrence of the search text is
            // wrapped in a red font tag, and the whole name is then parsed as HTML.
            String search = TextUtils.htmlEncode(mSearchName);
            // Both strings are escaped the same way, so the match still works on special
            // characters: name "A&B" with search "&" becomes "A&amp;B" and matches "&amp;", giving
            // "A<font color='#FF0000'>&amp;</font>B".
            String newStr = TextUtils.htmlEncode(autoName).replace(search, "<font color='#FF0000'>" + search + "</font>");
            id_name.setText(Html.fromHtml(newStr));
        }


        //点击弹出更多菜单
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(autoBean);
            }
        });

        //点击执行
        bt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ads are only considered when the GDT flag is off and the user is not VIP; in
                // every branch the action still runs.
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                    // Only when the random number drawn from 1 to 7 equals 3 is an ad shown first;
                    // the action then runs in the finish callback whatever mIsFinish reports.
                    if (RandomUtil.getRandomNum(1, 7) == 3) {
                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean mIsFinish) {
                                DoToolUtils.getInstance().doAction(mContext, autoBean);
                            }
                        });
                    } else {
                        DoToolUtils.getInstance().doAction(mContext, autoBean);
                    }
                } else {
                    DoToolUtils.getInstance().doAction(mContext, autoBean);
                }
            }
        });

        //长按编辑
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the row's normal click menu does not
                // also open.
                AutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                return true;
            }
        });

        return itemView;
    }

    /**
     * 根据包名获取应用的图标
     *
     * @param context
     * @param packName
     * @return 应用图标，找不到时为null
     */
    public Drawable getAppInfo(Context context, String packName) {
        Drawable icon = null;
        // The label read here is not used; only the icon is returned, and a missing package leaves
        // icon null instead of throwing.
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packName, 0);
            String appLable = (String) pm.getApplicationLabel(appInfo);
            icon = pm.getApplicationIcon(appInfo);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return icon;
    }


    public void setData(List<AutoBean> autoBeanList, String searchName) {
        this.mList = autoBeanList;
        this.mSearchName = searchName;
        // The new list is not sorted here, so callers pass it already ordered if order matters.
        notifyDataSetChanged();
    }

    public void setSearchName(String searchName) {
        this.mSearchName = searchName;
        notifyDataSetChanged();
    }

    /**
     * 更多操作菜单：编辑、复制、分享、发送到桌面、删除
     */
    private void showMoreDialog(final AutoBean autoBean) {
        // The switch below works on menu index, so these five entries must keep this order: 0
        // edit, 1 copy, 2 share, 3 shortcut, 4 delete.
        List<LayoutDialogUtil.MenuBean> menu = new ArrayList<>();
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑属性", null));
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制指令", null));
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.share_file, "分享文件", null));
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除指令", null));

        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menu, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 4:
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    // After deleting the row by ID, the list is reloaded from the
                                    // database rather than removing the item locally, so it also
                                    // picks up other changes.
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                    ToastUtil.success("删除成功！");
                                    mList = AutoBeanSqlUtil.getInstance().searchAll();
                                    sortList(mList);
                                    VoiceAdapter.this.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 3:
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                // With the same button order as the delete dialog, the second
                                // button ("我已开启") gives isSure true and adds the shortcut; the
                                // first opens the app's settings page.
                                if (isSure) {
                                    //发送到桌面
                                    try {
                                        ActionBean actionBean = autoBean.getActionList().get(0);
                                        Drawable drawable = null;
                                        ActionEnum actionEnum = actionBean.getActionEnum();
                                        //根据不同的枚举类型设置图片
                                        Bitmap bitmap;
                                        switch (actionEnum) {
                                            case APP_OPEN://应用
                                                drawable = getAppInfo(MyApp.getContext(), actionBean.getDetailBean().getPackName());
                                                // When the app is missing, drawable is null and this
                                                // throws; the catch below then adds the shortcut
                                                // without a custom icon.
                                                bitmap = DrawableToBitmap(drawable);
                                                break;
                                            default://其他
                                                bitmap = BitmapFactory.decodeResource(mContext.getResources(), actionEnum.getActionImg());
                                                break;
                                        }

                                        // The cast assumes the adapter was built with an Activity
                                        // context.
                                        ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID(), bitmap);
                                    } catch (Exception e) {
                                        ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                                    }

                                    // The success toast shows after either path, including the
                                    // fallback one.
                                    ToastUtil.success("发送成功！");
                                } else {
                                    //去设置页
                                    ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                }
                            }
                        });
                        break;
                    case 2:
                        List<AutoBean> autoBeans = new ArrayList<>();
                        autoBeans.add(autoBean);
                        // The file holds a JSON array with this one AutoBean, the same shape as a
                        // list export, named after the command with a .tsm suffix.
                        String fileName = autoBean.getAutoName() + ".tsm";
                        String pathname = FileUtils.saveAPPFile(fileName, new Gson().toJson(autoBeans));

                        //由文件得到uri
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(mContext,
                                    mContext.getPackageName() + ".fileprovider",
                                    new File(pathname));
                        } else {
                            uri = Uri.fromFile(new File(pathname));
                        }
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("*/*");

                        // Starting an activity from an Application context needs
                        // FLAG_ACTIVITY_NEW_TASK; an Activity context does not.
                        if (mContext instanceof MyApp) {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        mContext.startActivity(Intent.createChooser(shareIntent, "分享指令文件"));
                        break;
                    case 1:
                        copyAuto(autoBean);
                        break;
                    case 0:
                        AutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                        break;
                }
            }
        }, false);
    }

    /**
     * Renders any Drawable into a new Bitmap of its intrinsic size; drawables reporting -1 for
     * width or height, such as plain colors, make createBitmap throw.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel, anything with transparency uses
        // ARGB_8888 at 4; a 48x48 opaque icon takes 4608 bytes instead of 9216.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;     // 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        // Without bounds the drawable would draw into an empty rect and the bitmap would stay
        // blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }

    //复制指令，生成新ID并保存为副本
    private void copyAuto(AutoBean autoBean) {
        Gson gson = new Gson();
        // The copy is made through JSON so that nested action data is duplicated as well, not
        // shared with the original.
        String oldAutoJson = gson.toJson(autoBean);
        String autoID = TimeUtils.createAutoID();
        //替换ID
        String newAutoJson = oldAutoJson.replaceAll(autoBean.getAutoID(), autoID);

        AutoBean saveAuto = new Gson().fromJson(newAutoJson, AutoBean.class);
        // The copy carries no id of the original record, and its name gets the suffix "_副本" so the
        // two can be told apart.
        saveAuto.setId(null);
        saveAuto.setAutoName(autoBean.getAutoName() + "_副本");
        //保存
        AutoBeanSqlUtil.getInstance().add(saveAuto);
        ToastUtil.success("复制成功！");
        // The list is reloaded from the database and sorted again, so this adapter no longer shares
        // the list object the caller passed in.
        mList = AutoBeanSqlUtil.getInstance().searchAll();
        sortList(mList);
        notifyDataSetChanged();
    }

    /**
     * 排序
     *
     * @param list
     */
    private void sortList(List<AutoBean> list) {
        // Sorts ascending by sortNum; equal values keep their relative order because
        // Collections.sort is stable, so sortNums 3, 1, 1, 2 come out as 1, 1, 2, 3 with the two
        // 1s unchanged.
        Collections.sort(list, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean o1, AutoBean o2) {
                // Explicit comparisons are used rather than subtracting, which avoids overflow
                // when values lie far apart.
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                } else if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }
}
