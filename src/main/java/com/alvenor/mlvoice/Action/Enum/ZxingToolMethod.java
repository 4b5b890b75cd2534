/*
 * Dispatches action enum values to camera, scan, OCR, share and deep-link flows, reached from
 * outside through the zxing entry point on the shared singleton. Most flows ask for camera
 * permission through YYPerUtils first and only continue inside its callback, so each one is a
 * chain of nested asynchronous listeners rather than a sequence of returns. Results leave the
 * class as started activities, toasts, clipboard text, images saved to app storage, or the OCR
 * text placed in the static DataUtil.ocrResult for the next screen to read. Activities are mostly
 * started from the application context, which is why every launched intent carries
 * FLAG_ACTIVITY_NEW_TASK. The static mIntent field is shared by the launcher helpers and is
 * overwritten on each call.
 */
package com.alvenor.mlvoice.Action.Enum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ZxindSDK.ZxingSdk;
import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Action.Tool.ToolLanguageActivity;
import com.alvenor.mlvoice.Action.Tool.ToolOCRResultActivity;
import com.alvenor.mlvoice.Action.Tool.ToolOCRSDK;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.ImgUtil;
import com.alvenor.mlvoice.Util.LayoutDialogUtil;
import com.alvenor.mlvoice.Util.LogUtil;
import com.alvenor.mlvoice.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

public class ZxingToolMethod {

    /**
     * Log tag; only openCalendar writes through it.
     */
    private static final String TAG = "ActionMethod";

    /**
     * Private so that ourInstance stays the only instance; callers go through getInstance.
     */
    private ZxingToolMethod() {

    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ZxingToolMethod ourInstance = new ZxingToolMethod();

    public static ZxingToolMethod getInstance() {
        return ourInstance;
    }

    /**
     * Shared by every launcher helper below: each call replaces it before starting the activity,
     * so it only ever holds the most recent intent and must not be relied on across calls.
     */
    private static Intent mIntent;


    /**
     * Entry point: if the enum names a required package, the action runs only when that package is
     * installed; otherwise an error toast built from getLimitAPPName is shown and nothing else
     * happens. An empty or null limit package skips the check entirely.
     */
    public void zxing(final Context context, ActionEnum actionEnum) {
        String limitPackName = actionEnum.getLimitPackName();
        if (!TextUtils.isEmpty(limitPackName)) {//action requires a specific app to be installed
            // The install check uses the application context rather than the caller's, so it works
            // even when the passed context is not an Activity.
            if (checkHasPackName(MyApp.getContext(), limitPackName)) {
                doActionMethod(context, actionEnum);
            } else {
                ToastUtil.err("\u8bf7\u5148\u5b89\u88c5" + actionEnum.getLimitAPPName() + "\uff01");
            }
        } else {
            doActionMethod(context, actionEnum);
        }
    }

    /**
     * Each case either starts an asynchronous permission-then-capture chain or hands off at once
     * to a launcher helper; enum values without a case fall through the switch and do nothing.
     */
    private void doActionMethod(final Context context, ActionEnum actionEnum) {
        switch (actionEnum) {
            case Scan:
                // Nothing happens when permission is refused: there is no else branch, unlike the
                // buy methods, which warn the user.
                YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
                    @Override
                    public void result(boolean isAllAgree, String agreeList) {
                        if (isAllAgree) {
                            // The scanner delivers a list of captured pages; on failure the list
                            // is ignored and the user gets no feedback.
                            YYScanSDK.getInstance().cameraScan(context, new YYScanSDK.OnBitmapListResultListener() {
                                @Override
                                public void result(boolean isSuccess, List<Bitmap> bitmapListSrc) {
                                    if (isSuccess) {
                                        // The enum value is passed along but resloveBitmapList
                                        // does not branch on it.
                                        resloveBitmapList(ActionEnum.Scan, bitmapListSrc);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case JDBuy:
                buyMethodJD(context);
                break;
            case TBBuy:
                buyMethodTB(context);
                break;
            case WxSend:
                wxSendMethod(context);
                break;
            case TOOL_OCR:
                YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
                    @Override
                    public void result(boolean isAllAgree, String agreeList) {
                        if (isAllAgree) {

                            // Takes a photo with the capture SDK; cancelling goes to the empty
                            // onCancel, so the flow just ends.
                            YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> selectAlbumList, boolean isOrginPhoto) {
                                    // Only the first captured photo is used; its path is final so
                                    // the OCR callback below can still put it in the intent.
                                    final String oldImgPath = selectAlbumList.get(0).path;
                                    ToolOCRSDK.getInstance().startOCR(MyApp.getContext(), oldImgPath, new ToolOCRSDK.OnORCResultListener() {
                                        @Override
                                        public void result(String ocrArr) {
                                            ToastUtil.success("\u8bc6\u522b\u6210\u529f");
                                            // The recognized text travels through this static
                                            // field instead of the intent, so
                                            // ToolOCRResultActivity reads it from DataUtil after
                                            // it starts; the field keeps the last result until
                                            // something overwrites it.
                                            DataUtil.ocrResult = ocrArr;
                                            Intent intent = new Intent(MyApp.getInstance(), ToolOCRResultActivity.class);
                                            intent.putExtra("imgPath", oldImgPath);
                                            intent.putExtra("showJiao", true);
                                            // NEW_TASK is required because the activity is started
                                            // from the application context, and CLEAR_TOP reuses
                                            // an existing instance of the result screen rather
                                            // than stacking a second one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MyApp.getContext().startActivity(intent);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;

            case TOOL_LAN:
                YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
                    @Override
                    public void result(boolean isAllAgree, String agreeList) {
                        if (isAllAgree) {
                            YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> selectAlbumList, boolean isOrginPhoto) {
                                    // Same capture-and-OCR chain as TOOL_OCR, but without the
                                    // success toast and with ToolLanguageActivity as the
                                    // destination.
                                    final String oldImgPath = selectAlbumList.get(0).path;
                                    ToolOCRSDK.getInstance().startOCR(MyApp.getContext(), oldImgPath, new ToolOCRSDK.OnORCResultListener() {
                                        @Override
                                        public void result(String ocrArr) {
                                            // Written before startActivity so the language screen
                                            // finds the text already set when it reads
                                            // DataUtil.ocrResult.
                                            DataUtil.ocrResult = ocrArr;
                                            Intent intent = new Intent(MyApp.getInstance(), ToolLanguageActivity.class);
                                            intent.putExtra("imgPath", oldImgPath);
                                            intent.putExtra("showJiao", true);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MyApp.getContext().startActivity(intent);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
            case Zxing_SAO: {
                YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
                    @Override
                    public void result(boolean isAllAgree, String agreeList) {
                        if (isAllAgree) {
                            // Starts the barcode scanner from the application context; the boolean
                            // argument is passed to the SDK unchanged.
                            ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                                @Override
                                public void result(final String text) {
                                    // An empty or null result is dropped silently, so the dialog
                                    // appears only when something was decoded.
                                    if (!TextUtils.isEmpty(text)) {
                                        // The confirm button copies the decoded text; cancelling
                                        // only closes the dialog, leaving the clipboard untouched.
                                        LayoutDialogUtil.showSureDialog(context, true, "\u8bc6\u522b\u7ed3\u679c", text, true, true, "\u53d6\u6d88", "\u590d\u5236", new LayoutDialogUtil.OnResultClickListener() {
                                            @Override
                                            public void result(boolean isConfirm) {
                                                if (isConfirm) {
                                                    setCopyText(MyApp.getContext(), text);
                                                    ToastUtil.success("\u590d\u5236\u6210\u529f\uff01");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }
            break;
            case WxZxing:
                // WxZxing and ZfbZxing use dedicated helpers because one starts a launch intent
                // with an extra and the other uses a fixed URI; the cases below all go through
                // openUrlScheme with a hard-coded scheme.
                wxZxing(MyApp.getContext());
                break;
            case ZfbZxing:
                zfbZxing(MyApp.getContext());
                break;
            case JDZxing:
                // The JSON in the query string is passed through Uri.parse as it stands;
                // openUrlScheme shows an error toast if no installed app handles the scheme.
                openUrlScheme(MyApp.getContext(), "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                break;
            case MtZxing:
                openUrlScheme(MyApp.getContext(), "imeituan://www.meituan.com/scanQRCode");
                break;
            case TbZxing:
                openUrlScheme(MyApp.getContext(), "taobao://tb.cn/n/scancode");
                break;
            case BBZxing:
                openUrlScheme(MyApp.getContext(), "bilibili://qrcode");
                break;
            case FSZxing:
                openUrlScheme(MyApp.getContext(), "feishu://applink.feishu.cn/client/qrcode/main");
                break;
            case YsfZxing:
                openUrlScheme(MyApp.getContext(), "upwallet://native/scanCode");
                break;
        }
    }

    /**
     * Permission, then capture, then rectangular crop, then save as JPG, then share the file to a
     * fixed activity of another app. A refused permission shows a warning toast; buyMethodTB and
     * wxSendMethod follow the same chain and differ only in the final share call.
     */
    private static void buyMethodJD(final Context context) {
        YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
            @Override
            public void result(boolean isAllAgree, String agreeList) {
                if (isAllAgree) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> selectAlbumList, boolean isOrginPhoto) {
                            // Only the first photo of the capture result is cropped.
                            String imgPath = selectAlbumList.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(imgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isSuccess, String msg, Bitmap bitmap) {
                                    // The crop callback's bitmap is written to app storage under a
                                    // name from TimeUtils.createID, and the returned path is
                                    // handed to jindonBuy; an empty path there leads to the error
                                    // toast in shareByAppOfPng.
                                    jindonBuy(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.warning("\u7f3a\u5c11\u76f8\u673a\u6743\u9650\uff01");
                }
            }
        });
    }

    /**
     * Same chain as buyMethodJD, ending in taobBuy instead.
     */
    private static void buyMethodTB(final Context context) {
        YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
            @Override
            public void result(boolean isAllAgree, String agreeList) {
                if (isAllAgree) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> selectAlbumList, boolean isOrginPhoto) {
                            String imgPath = selectAlbumList.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(imgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isSuccess, String msg, Bitmap bitmap) {
                                    taobBuy(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.warning("\u7f3a\u5c11\u76f8\u673a\u6743\u9650\uff01");
                }
            }
        });
    }

    /**
     * Same chain as buyMethodJD, ending in wxSend, which shares the cropped image to a fixed
     * activity.
     */
    private static void wxSendMethod(final Context context) {
        YYPerUtils.cameraThree(context, "\u76f8\u673a\u6743\u9650\u7533\u8bf7\u76ee\u7684\uff1a\n\u7528\u4e8e\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u3001\u626b\u63cf\u8bc6\u522b\u4e8c\u7ef4\u7801\u3001\u6761\u5f62\u7801\u3001\u6253\u5f00\u95ea\u5149\u706f\u7b49", new OnPerListener() {
            @Override
            public void result(boolean isAllAgree, String agreeList) {
                if (isAllAgree) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> selectAlbumList, boolean isOrginPhoto) {
                            String oldImgPath = selectAlbumList.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(oldImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isSuccess, String msg, Bitmap bitmap) {
                                    wxSend(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.warning("\u7f3a\u5c11\u76f8\u673a\u6743\u9650\uff01");
                }
            }
        });
    }

    /**
     * Public wrappers that fix the target package and activity for shareByAppOfPng, so callers
     * elsewhere can share an already-saved image without going through capture.
     */
    public static void taobBuy(String imgPath) {
        shareByAppOfPng(imgPath, "com.taobao.taobao", "com.etao.feimagesearch.IrpActivity");
    }

    public static void jindonBuy(String imgPath) {
        shareByAppOfPng(imgPath, "com.jingdong.app.mall", "com.jingdong.app.mall.open.PhotoBuyActivity");
    }

    public static void wxSend(String imgPath) {
        shareByAppOfPng(imgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
    }

    /*
     * Shares an image file directly to the given activity of another app.
     * */

    private static void shareByAppOfPng(String imgPath, String pkgName,
                                        String clsName) {
        try {
            // An empty or null path is reported with a toast rather than building an intent with
            // no stream.
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.err("\u5206\u4eab\u5931\u8d25\uff01");
            } else {
                Uri uri = Uri.fromFile(new File(imgPath));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
                }
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");

                // Naming an explicit component sends the share straight to that activity; if the
                // app or activity is missing, startActivity throws ActivityNotFoundException,
                // which lands in the catch.
                intent.setComponent(new ComponentName(pkgName, clsName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent, "\u5206\u4eab\u5230");
                // The chooser wraps the targeted intent and needs its own NEW_TASK flag, since the
                // flag on the inner intent does not carry over to the chooser launched from the
                // application context.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(chooser);
            }
        } catch (Exception e) {
            // Every failure, from an unknown path to a missing target app, ends in the same error
            // toast, so the user cannot tell the causes apart.
            e.printStackTrace();
            ToastUtil.err("\u6b64\u624b\u673a\u4e0d\u652f\u6301\uff01");
        }
    }

    /*
     * Shares plain text directly to the given activity of another app.
     */
    public static void shareByAppOfText(String msg, String pkgName,
                                        String clsName) {
        try {
            // Empty or null text is refused with the same toast used for an empty image path.
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.err("\u5206\u4eab\u5931\u8d25\uff01");
            } else {
                Intent intent_text = new Intent();
                intent_text.setAction(Intent.ACTION_SEND);

                // The text goes in EXTRA_TEXT with type text/plain; apart from that the intent is
                // built like the image share, with an explicit component and a NEW_TASK chooser.
                intent_text.putExtra(Intent.EXTRA_TEXT, msg);
                intent_text.setType("text/plain");

                intent_text.setComponent(new ComponentName(pkgName, clsName));
                intent_text.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent_text, "\u5206\u4eab\u5230");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(chooser);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("\u6b64\u624b\u673a\u4e0d\u652f\u6301\uff01");
        }
    }


    /**
     * Opens the system alarm list through a string action; a device without a matching activity
     * gets an error toast.
     */
    private static void openClock() {
        try {
            mIntent = new Intent("android.intent.action.SHOW_ALARMS");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("\u6b64\u624b\u673a\u4e0d\u652f\u6301\u76f4\u63a5\u8df3\u8f6c\uff01");
        }
    }

    /**
     * Starts the default calendar app by category; on failure the exception message is logged
     * under TAG as well as shown in a toast.
     */
    private static void openCalendar() {
        try {
            mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            LogUtil.d(TAG, "\u6b64\u624b\u673a\u4e0d\u652f\u6301\u76f4\u63a5\u8df3\u8f6c:" + e.getMessage());
            ToastUtil.err("\u6b64\u624b\u673a\u4e0d\u652f\u6301\uff01");
        }
    }

    /**
     * On failure the stack trace is only printed, so the user sees nothing; openCamera and
     * openPhoto behave the same way.
     */
    private static void openRecord() {
        try {
            mIntent = new Intent("android.provider.MediaStore.RECORD_SOUND");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the still-image camera action string, which opens the camera app rather than returning
     * a photo to this class.
     */
    private static void openCamera() {
        try {
            mIntent = new Intent();
            mIntent.setAction("android.media.action.STILL_IMAGE_CAMERA");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the default gallery app by category.
     */
    private static void openPhoto() {
        try {
            mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_APP_GALLERY);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of installed packages with flags 0, so only basic package info is loaded; it
     * matches the package name exactly and case-sensitively. A null list or no match returns
     * false.
     */
    public static boolean checkHasPackName(Context context, String pkName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals(pkName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * Opens the given URL scheme (deep link) in the app that handles it.
     * */
    public static void openUrlScheme(Context context, String url) {

        try {
            // Any string is accepted here; a malformed or unhandled scheme shows up only when
            // startActivity throws ActivityNotFoundException, which is caught below.
            Uri uri = Uri.parse(url);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            // CLEAR_TOP together with NEW_TASK lets the caller pass the application context, as
            // every switch case above does.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("\u4e0d\u652f\u6301\u6b64\u5feb\u6377\u65b9\u5f0f,\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u5b89\u88c5\u76ee\u6807\u5e94\u7528\uff01");
        }
    }

    public static void wxZxing(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity; the putExtra on the next line then throws NullPointerException,
            // and the catch turns that into the install-first toast.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // The extra's name and value are passed to the target app as they stand; this class
            // reads nothing back.
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\uff01");
        }
    }

    public static void zfbZxing(Context context) {
        try {
            // A fixed scheme with a saId query parameter; if nothing handles the scheme, the catch
            // shows an install-first toast.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9d\uff01");
        }
    }


    /*
     * Copies the text to the system clipboard.
     */

    public static void setCopyText(Context context, String text) {
        try {
            // Writes a plain-text clip with the fixed label "Label", replacing whatever was on the
            // primary clipboard; any exception, such as the service lookup failing, is only
            // printed.
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            clip.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Saves scanned pages to the gallery: a single page is filtered first,
     * several pages are saved as they are on a background thread.
     * */

    private void resloveBitmapList(ActionEnum actionEnum, List<Bitmap> bitmapListSrc) {
        // Exactly one page takes the filter path. Any other count, including zero, takes the bulk
        // path: with zero pages the loading dialog is shown and hidden at once and the success
        // toast still appears.
        if (bitmapListSrc.size() == 1) {
            // The unfiltered page is saved under the fixed name "temp", so each single-page scan
            // overwrites the previous temporary file before filterImage reads it back by path.
            String oldImgPath = ImgUtil.saveBitmpToAPPFile(bitmapListSrc.get(0), "temp");
            YYScanSDK.getInstance().filterImage(MyApp.getContext(), oldImgPath, new YYScanSDK.OnBitmapListResultListener() {
                @Override
                public void result(boolean isSuccess, List<Bitmap> bitmapListSrc) {
                    if (isSuccess) {
                        // Only the first filtered bitmap is kept; it is saved under a fresh ID so
                        // it does not collide with the "temp" file, and the path is passed to
                        // ImgUtil.noticSystem.
                        ImgUtil.noticSystem(ImgUtil.saveBitmpToAPPFile(bitmapListSrc.get(0), TimeUtils.createID()));
                        ToastUtil.success("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
                    }
                }
            });
        } else {
            // The dialog covers the bulk save and is hidden from the background task once the last
            // page is written.
            LoadingDialog.show(MyApp.getContext(), LoadingDialog.DialogType.CENTER, false, "\u4fdd\u5b58\u4e2d\u2026\u2026");

            // Saving several bitmaps is moved off the calling thread, since each save writes a
            // full image to storage.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < bitmapListSrc.size(); i++) {
                        // The loop index is appended to each ID, so names stay distinct even if
                        // createID returns the same value for calls made close together; three
                        // pages give names ending in _0, _1 and _2.
                        ImgUtil.noticSystem(ImgUtil.saveBitmpToAPPFile(bitmapListSrc.get(i), TimeUtils.createID() + "_" + i));
                    }
                    LoadingDialog.hidden();
                    ToastUtil.success("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
                }
            });
        }
    }
}
