/*
 * Carries out device actions for voice commands: ringer mode, opening apps, calls, URL schemes and
 * web pages, Wi-Fi, Bluetooth, torch, volume, brightness, system settings pages, and speech
 * through MyApp. Every activity launch here goes through start, which adds NEW_TASK and turns any
 * launch exception into false. Callers then show a toast or fall back to a settings screen. No
 * state is kept apart from the one shared instance, so every method takes the Context to use.
 */
package com.alvenor.mlvoice.Action.Tool;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * The plain phone actions behind the voice commands, on Android's own APIs.
 */
public class ActionNormalSDK {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    /**
     * NEW_TASK lets a non-Activity Context, such as the application, start activities. Any
     * exception, such as no activity for the intent or a refused permission, is printed and
     * reported as false instead of being thrown.
     */
    private boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shared by the goto* methods: a single error toast when the settings page cannot be opened.
     */
    private void setting(Context context, Intent intent) {
        if (!start(context, intent)) {
            ToastUtil.err("无法打开设置页面！");
        }
    }

    /**
     * The mode goes straight to AudioManager with no check or catch, so any exception from
     * setRingerMode reaches the caller.
     */
    private void ringerMode(Context context, int mode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    public void noRingAndVibrateModel(Context context) {
        ringerMode(context, AudioManager.RINGER_MODE_SILENT);
    }

    public void vibrateModel(Context context) {
        ringerMode(context, AudioManager.RINGER_MODE_VIBRATE);
    }

    public void ringAndVibrateModel(Context context) {
        ringerMode(context, AudioManager.RINGER_MODE_NORMAL);
    }

    /** showTip: warn here when the app cannot be opened (callers passing false warn themselves). */
    public boolean openAPp(Context context, String pack, boolean showTip) {
        // A null package, or one without a launcher activity, gives no intent, so ok is false
        // without trying to start anything.
        Intent intent = pack == null ? null : context.getPackageManager().getLaunchIntentForPackage(pack);
        boolean ok = intent != null && start(context, intent);
        if (!ok && showTip) {
            ToastUtil.warning("应用不存在：" + pack);
        }
        return ok;
    }

    public void call(Context context, String number) {
        // ACTION_CALL dials at once rather than showing the dialer and needs the call permission;
        // without it start catches the exception and the toast appears.
        if (!start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)))) {
            ToastUtil.err("拨打电话失败！");
        }
    }

    public void openUrlScheme(Context context, String url) {
        // The trimmed text is opened as given, so its scheme picks the handling app; null skips
        // the launch and goes straight to the toast.
        if (url == null || !start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())))) {
            ToastUtil.err("无法打开：" + url);
        }
    }

    public void openWeb(Context context, String url) {
        String web = url == null ? "" : url.trim();
        if (!web.contains("://")) {
            web = "http://" + web;
        }
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(web)))) {
            ToastUtil.err("无法打开网页：" + url);
        }
    }

    private void openZfb(Context context, String saId) {
        // saId is put into the scheme URI as given; if no installed app handles the scheme, start
        // fails and not_zfb is shown.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=" + saId));
        if (!start(context, intent)) {
            ToastUtil.warning(context.getString(R.string.not_zfb));
        }
    }

    /** The payment app's receive code. */
    public void openZfbShou(Context context) {
        openZfb(context, "20000123");
    }

    /** The payment app's pay code. */
    public void toolZfbCode(Context context) {
        openZfb(context, "20000056");
    }

    public void controlWifi(Context context, boolean open) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // From Android Q on apps may not switch Wi-Fi: the system's Wi-Fi panel opens instead.
        if (!wifiManager.setWifiEnabled(open)) {
            // The result of start is ignored here, so if the Wi-Fi page cannot open either,
            // nothing is shown.
            start(context, new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? Settings.Panel.ACTION_WIFI : Settings.ACTION_WIFI_SETTINGS));
        }
    }

    public void controlBlueTooth(Context context, boolean open) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastUtil.warning("设备不支持蓝牙！");
            return;
        }
        boolean ok;
        try {
            // enable and disable return whether the change was accepted; a missing permission
            // throws SecurityException, which is treated as a refusal.
            ok = open ? adapter.enable() : adapter.disable();
        } catch (SecurityException e) {
            ok = false;
        }
        if (!ok) {
            // On refusal, the Bluetooth settings page lets the user switch it by hand.
            start(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }

    public void controlLight(Context context, boolean open) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Only the first camera reporting a flash is switched. FLASH_INFO_AVAILABLE can be
            // null, which Boolean.TRUE.equals counts as no flash.
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    cameraManager.setTorchMode(id, open);
                    return;
                }
            }
            // Reached only when the loop found no camera with a flash.
            ToastUtil.warning("没有找到闪光灯！");
        } catch (Exception e) {
            // Camera access errors and any other exception in the block end here.
            ToastUtil.err("手电筒操作失败！");
        }
    }

    public void controlVolume(Context context, int percent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Multiplying before dividing keeps the result from collapsing to zero: with max 15 and
        // percent 50, 15*50/100 = 7, rounded down. percent is not clamped, so keeping it in 0..100
        // is up to the caller.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent / 100, AudioManager.FLAG_SHOW_UI);
    }

    public void saveBrightness(Context context, int percent) {
        try {
            // Manual mode is set first; otherwise automatic brightness would keep overriding the
            // level written next.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Maps 0..100 onto the 0..255 brightness scale, so 50 gives 50*255/100 = 127. Writing
            // system settings needs the write-settings grant; without it putInt throws and the
            // toast appears.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, percent * 255 / 100);
        } catch (Exception e) {
            ToastUtil.err("亮度设置失败！");
        }
    }

    public void gotoSystemSetting(Context context) {
        setting(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public void gotoSetingWifi(Context context) {
        setting(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void gotoSettingMemory(Context context) {
        setting(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    public void gotoSettingAppList(Context context) {
        setting(context, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        setting(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public void gotoSelfSetting(Context context) {
        // The package: URI tells the details page which app to show.
        setting(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public void gotoSystemPermissionSetting(Context context) {
        // Opens the page where the user lets this app modify system settings, which saveBrightness
        // relies on.
        setting(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public void speakText(Context context, String text) {
        // context is not used; speech goes through the application object.
        MyApp.getInstance().speak(text);
    }
}
