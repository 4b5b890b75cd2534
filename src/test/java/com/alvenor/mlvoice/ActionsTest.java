/*
 * Runs each device and tool action through DoToolUtils, then checks what it did using Robolectric
 * shadows. A test sets fields on the shared DetailBean, and run() saves a one-action command built
 * from it and dispatches that command. The test then inspects the outcome: started intents,
 * toasts, dialogs, system-service state, or files under the app's images folder. Camera-based
 * actions read the picture that photo() left in the public DCIM/Camera folder, so photo() must
 * come before the action. last() drains the started-activity queue, so tests call it to clear
 * earlier launches before checking the next one.
 */
package com.alvenor.mlvoice;

import android.app.Activity;
import android.app.Dialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenor.mlvoice.Action.Bean.DetailBean;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Action.Enum.DoToolUtils;
import com.alvenor.mlvoice.Action.Enum.ZxingToolMethod;
import com.alvenor.mlvoice.Action.Tool.ToolLanguageActivity;
import com.alvenor.mlvoice.Action.Tool.ToolOCRResultActivity;
import com.alvenor.mlvoice.Activity.VoiceMainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.*;
import static com.alvenor.mlvoice.Action.Enum.ActionEnum.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionsTest extends AppTest {
    /**
     * Each run() builds its command from the current state of this bean, so a setter called before
     * run() (text, flag, progress, package) chooses what the action works on; values persist
     * across steps within one test.
     */
    private final DetailBean d = new DetailBean();
    /**
     * Kept as a field rather than a local because the waitFor lambda in the OCR test assigns it,
     * and locals captured by a lambda must be effectively final.
     */
    private Intent got;

    /**
     * The command is named after the enum constant; idle() afterwards drains main-thread work such
     * as toasts, dialogs and activity starts, while work on other threads needs waitFor instead.
     */
    private void run(ActionEnum a) {
        DoToolUtils.getInstance().doAction(app, command(a.name(), a, d));
        idle();
    }

    /** The newest started activity (null: none), emptying the queue. */
    private Intent last() {
        // Keeps only the last non-null result: with A then B queued it returns B and leaves the
        // queue empty.
        Intent i, r = null;
        while ((i = nextStarted()) != null) r = i;
        return r;
    }

    /**
     * Registers a launcher activity named pkg + ".Main" with a MAIN/LAUNCHER filter, so package
     * checks and launch-intent lookups for pkg succeed; the open-app test expects exactly that
     * class name.
     */
    private void install(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
    }

    /** Puts the picture in the camera folder as its only photo. */
    private String photo(Bitmap b) throws Exception {
        // Deleting the folder's earlier files leaves the new file as the only candidate an action
        // can pick; the nanoTime name keeps successive files from clashing, and the returned path
        // is what the OCR test compares with the imgPath extra.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        for (File o : dir.listFiles()) o.delete();
        File f = new File(dir, System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * A 60x40 solid bitmap; tests read its width of 60 and the pixel at (30, 20), roughly the
     * middle.
     */
    private static Bitmap plain(int color) {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Lists files under filesDir/images with the given suffix, skipping names that start with
     * "temp", so only saved outputs are counted; a missing folder gives an empty list.
     */
    private List<File> images(String end) {
        List<File> r = new ArrayList<>();
        File[] fs = new File(app.getFilesDir(), "images").listFiles();
        for (File f : fs == null ? new File[0] : fs) if (f.getName().endsWith(end) && !f.getName().startsWith("temp")) r.add(f);
        return r;
    }

    /**
     * Sets the write-settings app-op for this app's uid and package, which lets the brightness
     * test reach both its denied and allowed branches.
     */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Returns null when nothing is on the clipboard, which lets the QR test show that cancelling
     * copied nothing.
     */
    private String clip() {
        ClipboardManager cm = app.getSystemService(ClipboardManager.class);
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void playButtonRingerModesNeedPolicyAccess() {
        AudioManager am = app.getSystemService(AudioManager.class);
        // Saved before the main screen opens, so the list shows this command at row 0.
        command("静音", SYSTEM_MODEL_QUEIT, d);
        ListView list = open(VoiceMainActivity.class).findViewById(R.id.id_listview);
        // Drains whatever opening the main screen launched, so the later last() sees only the play
        // button's launch.
        last();
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_play).performClick();
        idle();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, last().getAction());
        assertEquals("请先找到Task语音助手，然后打开免打扰权限！", toast());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_play).performClick();
        idle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, am.getRingerMode());
        run(SYSTEM_MODEL_VIBRARY);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
        run(SYSTEM_MODEL_STANDER);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
    }

    @Test
    public void wifiBluetoothTorchOnOff() throws Exception {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        CameraManager cm = app.getSystemService(CameraManager.class);
        run(SYSTEM_LIGHT);
        assertEquals("没有找到闪光灯！", toast());
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cm).addCamera("0", cc);
        for (boolean on : new boolean[]{true, false, true}) {
            d.setOpen(on);
            run(SYSTEM_WIFI);
            run(SYSTEM_BLUE);
            run(SYSTEM_LIGHT);
            assertEquals(on, wifi.isWifiEnabled());
            assertEquals(on, bt.isEnabled());
            assertEquals(on, shadowOf(cm).getTorchMode("0"));
        }
    }

    @Test
    public void volumeAndBrightnessToPercent() throws Exception {
        AudioManager am = app.getSystemService(AudioManager.class);
        d.setProgress(60);
        run(SYSTEM_VOLUME_NUM);
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 60 / 100, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        d.setProgress(40);
        writeSettings(AppOpsManager.MODE_ERRORED);
        run(SYSTEM_SCREEN_NUM);
        assertEquals("请先打开系统设置！", toast());
        Intent i = last();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, i.getAction());
        assertEquals("package:com.alvenor.mlvoice", i.getDataString());
        // The default of -1 comes back, proving the denied run wrote no brightness.
        assertEquals(-1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        writeSettings(AppOpsManager.MODE_ALLOWED);
        run(SYSTEM_SCREEN_NUM);
        assertEquals(102, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void settingsPages() {
        // The two arrays are matched by index: each action must open the settings page at the same
        // position.
        ActionEnum[] as = {SYSTEM_GOTO_SETTING, SYSTEM_GOTO_WIFI, SYSTEM_GOTO_TF, SYSTEM_GOTO_APP, SYSTEM_GOTO_AS};
        String[] pages = {Settings.ACTION_SETTINGS, Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
                Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, Settings.ACTION_ACCESSIBILITY_SETTINGS};
        for (int i = 0; i < as.length; i++) {
            run(as[i]);
            assertEquals(pages[i], last().getAction());
        }
    }

    @Test
    public void openAppWarnsWhenMissing() {
        d.setPackName("com.example.notes");
        run(APP_OPEN);
        assertEquals("应用不存在，包名：com.example.notes", toast());
        assertNull(last());
        install("com.example.notes");
        run(APP_OPEN);
        assertEquals("com.example.notes.Main", last().getComponent().getClassName());
    }

    @Test
    public void callAfterGrantAndLinks() {
        d.setText("10086");
        run(TOOL_CALL);
        assertNull(last());
        shadowOf(app).grantPermissions(CALL_PHONE);
        run(TOOL_CALL);
        Intent i = last();
        assertEquals(Intent.ACTION_CALL, i.getAction());
        assertEquals("tel:10086", i.getDataString());
        d.setText("weixin://dl/scan");
        run(TOOL_URL_SCHEME);
        assertEquals("weixin://dl/scan", last().getDataString());
        d.setText("www.example.com");
        run(TOOL_WEB);
        i = last();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.example.com", i.getDataString());
        run(TOOL_ZFB_SHOU);
        assertEquals("alipayqr://platformapi/startapp?saId=20000123", last().getDataString());
        run(TOOL_ZFB_FU);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", last().getDataString());
    }

    @Test
    public void musicPlaysUntilStopped() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        d.setText("/sdcard/Music/song.mp3");
        // Registering a 60000 ms media entry for the path lets the shadow player load the file at
        // all.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(d.getText()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        run(TIP_MUSIC);
        Dialog g = dialog();
        assertEquals("音乐播放中", ((TextView) g.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(d.getText(), ((TextView) g.findViewById(R.id.tv_msg)).getText().toString());
        click(g, R.id.tv_cancel);
        // Cancelling the dialog only closes it; the music keeps playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        run(TIP_MUSIC);
        // A second run ends the first player before its own player starts, so only one plays at a
        // time.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        click(dialog(), R.id.tv_sure);
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void showsStoredPicture() throws Exception {
        d.setText("/sdcard/none.png");
        run(TIP_DIALOG_IMG_ONE);
        assertEquals("图片无法打开：/sdcard/none.png", toast());
        d.setText(photo(plain(Color.RED)));
        run(TIP_DIALOG_IMG_ONE);
        Bitmap b = ((BitmapDrawable) ((ImageView) dialog().findViewById(R.id.id_img)).getDrawable()).getBitmap();
        assertEquals(60, b.getWidth());
        assertEquals(Color.RED, b.getPixel(30, 20));
    }

    @Test
    public void screenshotsSavedAnnouncedShared() {
        run(TOOL_SHORTCUT_APP_SHARE);
        assertNull(last());
        Activity a = open(VoiceMainActivity.class);
        last();
        for (ActionEnum e : new ActionEnum[]{TOOL_SHORTCUT_APP_SHARE, TOOL_SHORTCUT_RECT_SHARE}) {
            run(e);
            Intent share = last().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared content URI's last segment is the file name inside filesDir/images, which
            // maps it back to the saved file.
            File f = new File(app.getFilesDir(), "images/" + uri.getLastPathSegment());
            assertTrue(images(".png").contains(f));
            assertEquals(a.getWindow().getDecorView().getWidth(), BitmapFactory.decodeFile(f.getPath()).getWidth());
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
        }
        assertEquals(2, images(".png").size());
    }

    @Test
    public void speaksStoredText() throws Exception {
        d.setText("早上好");
        run(TIP_SPEAK);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Speech may wait for engine initialisation; if nothing was spoken yet, firing onInit with
        // SUCCESS lets the queued text be spoken.
        if (tts.getLastSpokenText() == null) tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("早上好", tts.getLastSpokenText());
    }

    @Test
    public void appScannersNeedTheirApp() {
        run(WxZxing);
        assertEquals("请先安装微信！", toast());
        assertNull(last());
        install("com.tencent.mm");
        run(WxZxing);
        Intent i = last();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        assertTrue(i.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        ActionEnum[] as = {ZfbZxing, JDZxing, MtZxing, TbZxing, BBZxing, FSZxing, YsfZxing};
        String[] links = {"alipayqr://platformapi/startapp?saId=10000007",
                "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}",
                "imeituan://www.meituan.com/scanQRCode", "taobao://tb.cn/n/scancode", "bilibili://qrcode",
                "feishu://applink.feishu.cn/client/qrcode/main", "upwallet://native/scanCode"};
        for (int k = 0; k < as.length; k++) {
            // getLimitPackName gives the package each action checks, so installing it unlocks that
            // action.
            install(as[k].getLimitPackName());
            run(as[k]);
            assertEquals(links[k], last().getDataString());
        }
    }

    @Test
    public void qrScanOffersCopy() throws Exception {
        String text = "https://example.com/?q=任务";
        // The UTF-8 hint keeps the non-ASCII part of the text intact after decoding.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] px = new int[240 * 240];
        // The matrix is copied row by row: index k is x = k % 240, y = k / 240, so k = 241 is the
        // pixel at (1, 1).
        for (int k = 0; k < px.length; k++) px[k] = m.get(k % 240, k / 240) ? Color.BLACK : Color.WHITE;
        photo(Bitmap.createBitmap(px, 240, 240, Bitmap.Config.ARGB_8888));
        run(Zxing_SAO);
        // No dialog was shown at all, because without CAMERA the scan stops before decoding.
        assertNull(dialog());
        shadowOf(app).grantPermissions(CAMERA);
        run(Zxing_SAO);
        assertEquals(text, ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
        click(dialog(), R.id.tv_cancel);
        assertNull(clip());
        run(Zxing_SAO);
        Dialog g = dialog();
        click(g, R.id.tv_sure);
        assertEquals(text, clip());
        assertEquals("复制成功！", toast());
        // A plain white photo holds no code, so no new dialog appears and the latest stays the
        // earlier one.
        photo(plain(Color.WHITE));
        run(Zxing_SAO);
        assertSame(g, dialog());
    }

    @Test
    public void ocrAndTranslationOfPhoto() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        String blank = photo(plain(Color.WHITE));
        run(TOOL_OCR);
        waitFor(() -> "文字识别失败！".equals(toast()));
        assertEquals("文字识别失败！", toast());
        assertNull(last());
        // Large black text on a 640x160 white canvas, drawn at baseline 110, gives recognition
        // something to read.
        Bitmap b = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(72);
        new Canvas(b).drawText("HELLO WORLD", 20, 110, p);
        String path = photo(b);
        for (ActionEnum e : new ActionEnum[]{TOOL_OCR, TOOL_LAN}) {
            got = null;
            run(e);
            // Recognition finishes off the main thread, so the loop waits until a started intent
            // appears and keeps it in got.
            waitFor(() -> (got = nextStarted()) != null);
            assertEquals(path, got.getStringExtra("imgPath"));
            Class<? extends Activity> c = e == TOOL_OCR ? ToolOCRResultActivity.class : ToolLanguageActivity.class;
            // The intent is then opened as the result screen itself, to check what that screen
            // shows for this picture.
            Activity a = open(c, got);
            assertEquals(a.getClass().getName(), got.getComponent().getClassName());
            // The recognized text is the failure message, so a mismatch shows what was read.
            assertTrue(text(a, R.id.id_text), text(a, R.id.id_text).contains("HELLO WORLD"));
            if (e == TOOL_OCR) {
                assertEquals("识别成功", toast());
            } else {
                // The translate view first shows a placeholder, then a final message once the
                // background call returns.
                waitFor(() -> !text(a, R.id.id_translate).equals("翻译中…"));
                assertEquals("翻译服务暂不可用，无法翻译", text(a, R.id.id_translate));
            }
        }
    }

    @Test
    public void documentScanSavesFilteredPages() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        photo(plain(0xFFCC2020));
        run(ActionEnum.Scan);
        File page = images(".png").get(0);
        int c = BitmapFactory.decodeFile(page.getPath()).getPixel(30, 20);
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(page.getPath()));
        assertEquals("已保存到相册", toast());
        // several pages: the camera stand-in gives one, so the private branch is called directly
        Method m = ZxingToolMethod.class.getDeclaredMethod("resloveBitmapList", ActionEnum.class, List.class);
        m.setAccessible(true);
        // Feeds two pages: red at index 0 and blue at index 1.
        m.invoke(ZxingToolMethod.getInstance(), ActionEnum.Scan, Arrays.asList(plain(Color.RED), plain(Color.BLUE)));
        // A loading dialog is shown while pages save in the background; saving is done once three
        // PNGs exist and it is hidden.
        Dialog loading = dialog();
        assertTrue(loading.isShowing());
        waitFor(() -> images(".png").size() == 3 && !loading.isShowing());
        assertFalse(loading.isShowing());
        // The _1 file holds the blue second bitmap, so the suffix follows the page's list
        // position.
        for (File f : images("_1.png")) {
            assertEquals(Color.BLUE, BitmapFactory.decodeFile(f.getPath()).getPixel(1, 1));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
        }
        assertEquals(1, images("_0.png").size());
        assertEquals(1, images("_1.png").size());
    }

    @Test
    public void photoShoppingAndFavouriteShareCrop() throws Exception {
        run(JDBuy);
        assertEquals("请先安装京东！", toast());
        photo(plain(Color.GREEN));
        ActionEnum[] as = {JDBuy, TBBuy, WxSend};
        String[] screens = {"com.jingdong.app.mall.open.PhotoBuyActivity", "com.etao.feimagesearch.IrpActivity",
                "com.tencent.mm.ui.tools.AddFavoriteUI"};
        for (int k = 0; k < as.length; k++) {
            install(as[k].getLimitPackName());
            run(as[k]);
            if (k == 0) {
                assertEquals("缺少相机权限！", toast());
                assertNull(last());
                shadowOf(app).grantPermissions(CAMERA);
                run(as[k]);
            }
            Intent share = last().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(new ComponentName(as[k].getLimitPackName(), screens[k]), share.getComponent());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            File f = new File(app.getFilesDir(), "images/" + uri.getLastPathSegment());
            assertEquals(60, BitmapFactory.decodeFile(f.getPath()).getWidth());
        }
        assertEquals(3, images(".jpg").size());
    }
}
