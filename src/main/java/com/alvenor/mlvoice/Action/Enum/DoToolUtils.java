/*
 * Executes a stored voice command. It takes the first ActionBean of an AutoBean and dispatches on
 * its ActionEnum. Actions in the Zxing group go to ZxingToolMethod. Every other enum value is
 * handled in a nested switch that calls ActionNormalSDK, permission helpers, dialogs or the
 * screenshot SDK, using DetailBean values such as text, package name, on/off flag and progress.
 * Any exception during dispatch is caught and printed, so a malformed command does nothing instead
 * of propagating to the caller.
 */
package com.alvenor.mlvoice.Action.Enum;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Action.Bean.DetailBean;
import com.alvenor.mlvoice.Action.Tool.ActionNormalSDK;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Util.ClickUtils;
import com.alvenor.mlvoice.Util.ImgUtil;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class DoToolUtils {
    private static final String TAG = "DoToolUtils";
    private static final DoToolUtils ourInstance = new DoToolUtils();
    /**
     * Held in a static field and overwritten each time the notification-policy settings page has
     * to be opened.
     */
    private static Intent intent;

    public static DoToolUtils getInstance() {
        return ourInstance;
    }

    private DoToolUtils() {
    }

    /**
     * @param autoBean 根据部分语音，获取语音对象
     */
    public void doAction(final Context context, AutoBean autoBean) {
        // Only the first action in the list runs. An empty list throws an index exception here,
        // which the catch below absorbs, so nothing happens.
        try {
            ActionBean actionBean = autoBean.getActionList().get(0);
            final DetailBean detailBean = actionBean.getDetailBean();

            final ActionEnum actionEnum = actionBean.getActionEnum();
            GroupEnum groupEnum = actionEnum.getGroupType();
            // The group decides the route. Zxing actions are delegated as a whole, and every other
            // group falls through to the per-action switch.
            switch (groupEnum) {
                case Zxing:
                    ZxingToolMethod.getInstance().zxing(context, actionEnum);
                    break;
                default:
                    if (actionEnum == null) {
                        break;
                    }
                    switch (actionEnum) {
//------------------系统设置-----------------------------------------------
                        case SYSTEM_MODEL_QUEIT:
                        case SYSTEM_MODEL_VIBRARY:
                        case SYSTEM_MODEL_STANDER: {
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            // On API 24 (N) and later, all three ringer-mode switches are gated on
                            // notification-policy access. Without that access the user is sent to
                            // the settings page with a warning, and the method returns without
                            // changing the mode.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                                intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                // NEW_TASK lets the settings page start even when the context
                                // passed in is not an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                ToastUtil.warning("请先找到Task语音助手，然后打开免打扰权限！");
                                return;
                            }

                            // This runs only once the access check has passed, and picks one of
                            // three ringer modes.
                            switch (actionEnum) {
                                case SYSTEM_MODEL_QUEIT:
                                    ActionNormalSDK.getInstance().noRingAndVibrateModel(context);
                                    break;
                                case SYSTEM_MODEL_VIBRARY:
                                    ActionNormalSDK.getInstance().vibrateModel(context);
                                    break;
                                case SYSTEM_MODEL_STANDER:
                                    ActionNormalSDK.getInstance().ringAndVibrateModel(context);
                                    break;
                            }
                            break;
                        }
                        case APP_OPEN: {
                            // A false return from openAPp is shown to the user as a toast
                            // containing the package name that was tried.
                            if (!ActionNormalSDK.getInstance().openAPp(context, detailBean.getPackName(), false)) {
                                tip("应用不存在，包名：" + detailBean.getPackName());
                            }
                            break;
                        }
                        case TOOL_CALL: {
                            // The permission request uses the application context. The number in
                            // detailBean is dialled only from the callback and only when the
                            // permission was granted, which is why context and detailBean are
                            // declared final.
                            YYPerUtils.callThree(MyApp.getContext(),
                                    "电话权限申请目的：\n用于快速拨打指定号码！",
                                    new OnPerListener() {
                                        @Override
                                        public void result(boolean isTrue, String msg) {
                                            if (isTrue) {
                                                ActionNormalSDK.getInstance().call(context, detailBean.getText());
                                            }
                                        }
                                    });
                            break;
                        }
                        case TOOL_URL_SCHEME: {
                            ActionNormalSDK.getInstance().openUrlScheme(context, detailBean.getText());
                            break;
                        }
                        case TOOL_WEB: {
                            ActionNormalSDK.getInstance().openWeb(context, detailBean.getText());
                            break;
                        }
                        case TOOL_ZFB_SHOU: {
                            ActionNormalSDK.getInstance().openZfbShou(context);
                            break;
                        }
                        case TOOL_ZFB_FU: {
                            ActionNormalSDK.getInstance().toolZfbCode(context);
                            break;
                        }
                        case SYSTEM_WIFI: {
                            // The stored on/off flag from detailBean is passed through unchanged,
                            // and the same pattern is used for Bluetooth and the light.
                            ActionNormalSDK.getInstance().controlWifi(context, detailBean.isOpen());
                            break;
                        }
                        case SYSTEM_BLUE: {
                            ActionNormalSDK.getInstance().controlBlueTooth(context, detailBean.isOpen());
                            break;
                        }
                        case SYSTEM_LIGHT: {
                            ActionNormalSDK.getInstance().controlLight(context, detailBean.isOpen());
                            break;
                        }
                        case SYSTEM_VOLUME_NUM: {
                            // The progress value stored with the action is passed straight to the
                            // volume control.
                            ActionNormalSDK.getInstance().controlVolume(context, detailBean.getProgress());
                            break;
                        }
                        case SYSTEM_SCREEN_NUM: {
                            // Writing brightness requires the system-settings permission. Without
                            // it the user is warned and sent to the permission page, and no
                            // brightness value is saved.
                            if (YYPerUtils.hasSystemSetting()) {
                                ActionNormalSDK.getInstance().saveBrightness(context, detailBean.getProgress());
                            } else {
                                ToastUtil.warning("请先打开系统设置！");
                                ActionNormalSDK.getInstance().gotoSystemPermissionSetting(context);
                            }
                            break;
                        }
                        case SYSTEM_GOTO_SETTING: {
                            ActionNormalSDK.getInstance().gotoSystemSetting(context);
                            break;
                        }
                        case SYSTEM_GOTO_WIFI: {
                            ActionNormalSDK.getInstance().gotoSetingWifi(context);
                            break;
                        }
                        case SYSTEM_GOTO_TF: {
                            ActionNormalSDK.getInstance().gotoSettingMemory(context);
                            break;
                        }
                        case SYSTEM_GOTO_APP: {
                            ActionNormalSDK.getInstance().gotoSettingAppList(context);
                            break;
                        }
                        case SYSTEM_GOTO_AS: {
                            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(context);
                        }
                        break;

//------------------------------------------------------------------主动说-----------------------------------------------------------
                        case TIP_MUSIC: {
                            // Playback starts before the dialog appears. The dialog is shown on
                            // the application instance, and only a true result from it stops
                            // playback; a false result just closes the dialog and leaves the music
                            // playing.
                            ClickUtils.playMusic(context, detailBean.getText());
                            LayoutDialogUtil.showSureDialog(MyApp.getInstance(),
                                    false,
                                    "音乐播放中", detailBean.getText(),
                                    true, false,
                                    "隐藏", "退出播放",
                                    new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isSure) {
                                            if (isSure) {
                                                ClickUtils.stopPlayMusic();
                                            }
                                        }
                                    });
                            break;
                        }
                        case TIP_DIALOG_IMG_ONE: {
                            LayoutDialogUtil.getInstance().showImgDialog(context, detailBean.getText());
                            break;
                        }
                        case TOOL_SHORTCUT_APP_SHARE: {
                            // On a successful full-screen capture, the bitmap is saved as a PNG
                            // named with a newly generated ID. That path is then passed to
                            // noticSystem and shared. A failed capture does nothing.
                            YYScreenCutSDK.getInstance().cutFull(context, new YYScreenCutSDK.OnCutListener() {
                                @Override
                                public void result(boolean isSuc, Bitmap bitmap) {
                                    if (isSuc) {
                                        String path = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                        ImgUtil.noticSystem(path);
                                        ImgUtil.shareImg(path);
                                    }
                                }
                            });
                            break;
                        }
                        case TOOL_SHORTCUT_RECT_SHARE: {
                            // Follows the same save, notify and share flow as the full-screen
                            // case, but captures through cutRect.
                            YYScreenCutSDK.getInstance().cutRect(context, null, new YYScreenCutSDK.OnCutListener() {
                                @Override
                                public void result(boolean isSuc, Bitmap bitmap) {
                                    if (isSuc) {
                                        String path = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                        ImgUtil.noticSystem(path);
                                        ImgUtil.shareImg(path);
                                    }
                                }
                            });
                            break;
                        }
                        case TIP_SPEAK: {
                            // Reads the stored text aloud through the SDK.
                            ActionNormalSDK.getInstance().speakText(context, detailBean.getText());
                            break;
                        }
                    }
            }
        } catch (Exception e) {
            // Exceptions anywhere in the dispatch end here. That includes a null enum or detail
            // bean, or an empty action list. They are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Shows the message as a warning toast.
     */
    private void tip(String str) {
        ToastUtil.warning(str);
    }
}
