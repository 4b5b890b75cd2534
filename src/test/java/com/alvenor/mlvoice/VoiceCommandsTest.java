/*
 * Drives the command-management screens end to end and checks each result twice: in the rendered
 * adapter rows, and in what the AutoBeanSqlUtil store holds, read through all(). Covered are
 * listing and sorting, first-launch seeding, creating through the editor and the action picker,
 * editing, copying, sharing, pinning a desktop shortcut, deleting, the shortcut entry activity,
 * the member limit, and backup and restore. The editor controller is kept in a field between
 * editor() and card(). The picker's result is read from the first element of
 * AutoUtils.mActionBeanList.
 */
package com.alvenor.mlvoice;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenor.mlvoice.Action.Bean.DetailBean;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Activity.AddVoiceActivity;
import com.alvenor.mlvoice.Activity.BaseIntentActivity;
import com.alvenor.mlvoice.Activity.ChoseActionActivity;
import com.alvenor.mlvoice.Activity.VoiceMainActivity;
import com.alvenor.mlvoice.Activity.VoiceSettingActivity;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.wxapi.HttpUtilXYPro;
import com.alvenor.mlvoice.wxapi.LoginActivity;
import com.alvenor.mlvoice.wxapi.PhoneUtil;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubs.account.AccountService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VoiceCommandsTest extends AppTest {
    /**
     * Set by editor() and used by card(), so in a test card() may only be called after editor();
     * before that it throws a NullPointerException.
     */
    private ActivityController<AddVoiceActivity> ed;

    /**
     * Any argument that is not an Activity, null included, yields the decor view of the current
     * dialog. Tests pass null when the picker's value, list or confirmation UI appears in a
     * dialog.
     */
    private static View root(Object o) {
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : dialog().getWindow().getDecorView();
    }

    /**
     * Throws a ClassCastException if the id belongs to a view that is not a TextView, and a
     * NullPointerException if the id is absent.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row from the adapter with a null convertView instead of reading a laid-out
     * child. This lets rows of a list that was never laid out still be inspected. A click on such
     * a row reaches only the listeners set inside getView.
     */
    private static View row(View parent, int id, int i) {
        AdapterView<?> lv = parent.findViewById(id);
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * Reads straight from the database singleton, so assertions check what was stored rather than
     * what a screen shows.
     */
    private static List<AutoBean> all() {
        return AutoBeanSqlUtil.getInstance().searchAll();
    }

    /**
     * Fills the edit field of whichever dialog is current and confirms with tv_sure. A second call
     * therefore targets the next dialog the app opened.
     */
    private static void type(String s) {
        ((EditText) dialog().findViewById(R.id.id_edit)).setText(s);
        click(dialog(), R.id.tv_sure);
    }

    /**
     * Matches by substring of each item's toString, so a directory path or a bare file name is
     * enough. It clicks the first match with position and id both equal to the index, and fails
     * with the label as its message when nothing matches.
     */
    private static void pickList(String label) {
        ListView lv = root(null).findViewWithTag("list");
        for (int i = 0; i < lv.getCount(); i++) {
            if (lv.getItemAtPosition(i).toString().contains(label)) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                idle();
                return;
            }
        }
        fail(label);
    }

    /**
     * Checks the navigation target before building, so a wrong screen fails here rather than as a
     * confusing cast or view lookup later.
     */
    private AddVoiceActivity editor(Intent i) {
        assertEquals(AddVoiceActivity.class.getName(), i.getComponent().getClassName());
        ed = Robolectric.buildActivity(AddVoiceActivity.class, i).setup();
        return ed.get();
    }

    private String card() {
        // Pausing and resuming mimics the return from the picker before the card's action name is
        // read.
        ed.pause().resume();
        idle();
        return text(root(ed.get()), R.id.id_action_name);
    }

    /** Opens the picker, searches, clicks the first hit. */
    private void pick(String search) {
        // The picker is opened directly, not through the editor. The result is then read with
        // picked() or seen in the editor through card().
        ChoseActionActivity c = open(ChoseActionActivity.class);
        ((EditText) root(c).findViewWithTag("input")).setText(search);
        row(root(c), R.id.id_listview, 0).performClick();
        idle();
    }

    /**
     * Tests read the most recent pick only through index 0 of the static list.
     */
    private static ActionBean picked() {
        return AutoUtils.mActionBeanList.get(0);
    }

    /**
     * The menu indices are shown by the tests that use them: 0 opens the editor in edit mode, 1
     * copies, 2 shares, 3 pins to the desktop and 4 deletes.
     */
    private VoiceMainActivity menu(int row, int item) {
        VoiceMainActivity m = open(VoiceMainActivity.class);
        row(root(m), R.id.id_listview, row).performClick();
        idle();
        pickMenu(item);
        return m;
    }

    /**
     * Creates c0 to c7, reaching the eight-command count at which the non-member add is refused.
     */
    private void eight() {
        for (int i = 0; i < 8; i++) {
            command("c" + i, ActionEnum.SYSTEM_GOTO_WIFI, null);
        }
    }

    /**
     * Uses the same flag and autoID extras that the pinned desktop shortcut carries, as asserted
     * in desktopPinsShortcutOrOpensAppSettings.
     */
    private BaseIntentActivity shortcut(String flag, String id) {
        return open(BaseIntentActivity.class, new Intent(app, BaseIntentActivity.class).putExtra("flag", flag).putExtra("autoID", id));
    }

    @Test
    public void mainListShowsCommandsBySortNumberOrPlaceholder() {
        VoiceMainActivity m = open(VoiceMainActivity.class);
        assertEquals(View.VISIBLE, m.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.id_listview).getVisibility());
        // 乙 is inserted first with sort number 2 and 甲 second with 1. Row 0 being 甲 therefore
        // proves the order follows the sort number, not the order of insertion.
        for (String n : new String[]{"乙", "甲"}) {
            AutoBean b = command(n, ActionEnum.SYSTEM_GOTO_WIFI, null);
            b.setSortNum(n.equals("甲") ? 1 : 2);
            AutoBeanSqlUtil.getInstance().add(b);
        }
        // The rows are added after the screen is open and the list is checked without reopening
        // it, so the open screen must refresh itself when the store changes.
        idle();
        assertEquals(View.GONE, m.findViewById(R.id.id_empty).getVisibility());
        assertEquals("甲", text(row(root(m), R.id.id_listview, 0), R.id.id_name));
        assertEquals("乙", text(row(root(m), R.id.id_listview, 1), R.id.id_name));
        // A separate instance is taken through destroy to check that it no longer stays registered
        // on the default EventBus.
        ActivityController<VoiceMainActivity> gone = Robolectric.buildActivity(VoiceMainActivity.class).setup();
        gone.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(gone.get()));
    }

    @Test
    public void firstLaunchAddsShippedCommandsOnce() throws Exception {
        // Setting the first-launch flag makes opening the main screen add the shipped commands.
        // waitFor then polls until the flag reads false before the list is checked.
        DataUtil.setFisrtData(app, true);
        VoiceMainActivity m = open(VoiceMainActivity.class);
        waitFor(() -> !DataUtil.getFisrtData(app));
        idle();
        ListView lv = m.findViewById(R.id.id_listview);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("打开手电筒", text(row(root(m), R.id.id_listview, 0), R.id.id_name));
        // One seeded command is deleted and the screen is reopened. The count staying at 2 shows
        // seeding does not run again once the flag is cleared; the sleep gives any seeding started
        // on another thread time to finish.
        AutoBeanSqlUtil.getInstance().delByID(all().get(0).getAutoID());
        open(VoiceMainActivity.class);
        Thread.sleep(300);
        idle();
        assertEquals(2, all().size());
    }

    @Test
    public void addCommandThroughEditorAndPicker() {
        VoiceMainActivity m = open(VoiceMainActivity.class);
        m.findViewById(R.id.bt_add).performClick();
        AddVoiceActivity e = editor(nextStarted());
        assertEquals("添加语音指令", ((TextView) root(e).findViewWithTag("title")).getText().toString());
        // Saving with no action picked shows a toast and leaves the editor open.
        clickTag(root(e), "menu");
        assertEquals("您还没添加动作哦！", toast());
        ((EditText) e.findViewById(R.id.id_edit_name)).setText("我的声音");
        e.findViewById(R.id.id_add_action).performClick();
        ChoseActionActivity c = open(ChoseActionActivity.class, nextStarted());
        // Group row 2 is the one whose first action is 手电控制. Its row 1 is the volume action, which
        // opens a value dialog preset to 50%.
        row(root(c), R.id.id_group_listview, 2).performClick();
        assertEquals("手电控制", text(row(root(c), R.id.id_listview, 0), R.id.id_name));
        row(root(c), R.id.id_listview, 1).performClick();
        idle();
        assertEquals("50%", text(root(null), R.id.id_value));
        clickTag(root(null), "sure");
        assertTrue(c.isFinishing());
        // Confirming the value finishes the picker, and the editor's card then shows the volume
        // action with its 50% value.
        assertEquals("音量50%", card());
        assertEquals("我的声音", text(root(e), R.id.id_edit_name));
        assertEquals(View.VISIBLE, e.findViewById(R.id.id_action_layout).getVisibility());

        // Phrase-grid trace: the empty entry is rejected with a toast, then 声音 is added, then 关掉;
        // clicking row 0's name edits 声音 to 大声, and deleting row 1 removes 关掉. The grid still
        // reports 2 entries while the saved match list holds only 大声, so one grid entry is not
        // stored as a phrase.
        row(root(e), R.id.id_gridview, 0).findViewById(R.id.bt_add).performClick();
        idle();
        type("");
        assertEquals("内容不能为空！", toast());
        type("声音");
        row(root(e), R.id.id_gridview, 1).findViewById(R.id.bt_add).performClick();
        idle();
        type("关掉");
        row(root(e), R.id.id_gridview, 0).findViewById(R.id.id_name).performClick();
        idle();
        type("大声");
        row(root(e), R.id.id_gridview, 1).findViewById(R.id.id_del).performClick();
        assertEquals(2, ((AdapterView<?>) e.findViewById(R.id.id_gridview)).getAdapter().getCount());
        ((EditText) e.findViewById(R.id.id_edit_name)).setText("");
        clickTag(root(e), "menu");
        assertTrue(e.isFinishing());
        AutoBean b = all().get(0);
        assertTrue(b.getAutoName().startsWith("新指令"));
        assertEquals(Arrays.asList("大声"), b.getMatchList());
        assertEquals(ActionEnum.SYSTEM_VOLUME_NUM, b.getActionList().get(0).getActionEnum());
        assertEquals(50, b.getActionList().get(0).getDetailBean().getProgress());
    }

    @Test
    public void pickerSearchesAllGroupsAndOpensEachInput() throws Exception {
        AutoUtils.gotAddActionActivity(app, null, null);
        ChoseActionActivity c = open(ChoseActionActivity.class);
        ((EditText) root(c).findViewWithTag("input")).setText("打开");
        ListView lv = c.findViewById(R.id.id_listview);
        assertEquals(3, lv.getAdapter().getCount());
        Spanned name = (Spanned) ((TextView) row(root(c), R.id.id_listview, 0).findViewById(R.id.id_name)).getText();
        assertEquals("打开APP", name.toString());
        ForegroundColorSpan red = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("打开", name.subSequence(name.getSpanStart(red), name.getSpanEnd(red)).toString());

        pick("播报");
        // Each action opens its own input: the announce action has a text hint, and the call
        // action uses a phone input type.
        assertEquals("请输入要播报的内容", ((EditText) dialog().findViewById(R.id.id_edit)).getHint().toString());
        type("你好");
        assertEquals("手机播报你好", picked().getActionName() + picked().getActionRemark());
        pick("打电话");
        assertEquals(InputType.TYPE_CLASS_PHONE, ((EditText) dialog().findViewById(R.id.id_edit)).getInputType());
        type("10086");
        assertEquals("10086", picked().getDetailBean().getText());
        pick("手电");
        // Cancelling the flashlight dialog adds no action, so picked() still returns the earlier
        // call action with 10086.
        dialog().cancel();
        idle();
        assertEquals("10086", picked().getDetailBean().getText());
        pick("手电");
        // In the on/off menu, index 1 gives the closing action and index 0 the opening one, with
        // isOpen matching.
        pickMenu(1);
        assertEquals("关闭手电筒", picked().getActionName());
        assertFalse(picked().getDetailBean().isOpen());
        pick("wifi控制");
        pickMenu(0);
        assertEquals("打开Wifi", picked().getActionName());
        assertTrue(picked().getDetailBean().isOpen());
        pick("屏幕亮度");
        clickTag(root(null), "sure");
        assertEquals("亮度50%", picked().getActionName());
        // The app list includes the app's own package, so picking it stores that package name.
        pick("打开APP");
        pickList("com.alvenor.mlvoice");
        assertEquals("com.alvenor.mlvoice", picked().getDetailBean().getPackName());

        // Storage and media-image permissions are granted before the music and picture pickers
        // list files. Environment.DIRECTORY_MUSIC is "Music", so the loop writes song.mp3 there
        // and p.png in Pictures. Each 1-byte file must then appear in its picker, and its absolute
        // path is stored as the action's text.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        for (String dir : new String[]{Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PICTURES}) {
            File f = new File(Environment.getExternalStoragePublicDirectory(dir), dir.equals("Music") ? "song.mp3" : "p.png");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1});
            pick(dir.equals("Music") ? "音乐" : "图片");
            pickList(f.getName());
            assertEquals(f.getAbsolutePath(), picked().getDetailBean().getText());
        }
    }

    @Test
    public void editReplacesCommandAndChangesItsAction() {
        AutoBean old = command("旧名", ActionEnum.SYSTEM_GOTO_SETTING, null, "设置");
        VoiceMainActivity m = open(VoiceMainActivity.class);
        // A long click opens the editor in edit mode, filled with the stored name and the stored
        // action's name.
        row(root(m), R.id.id_listview, 0).performLongClick();
        AddVoiceActivity e = editor(nextStarted());
        assertEquals("编辑语音指令", ((TextView) root(e).findViewWithTag("title")).getText().toString());
        assertEquals("旧名", text(root(e), R.id.id_edit_name));
        assertEquals("进入系统设置", text(root(e), R.id.id_action_name));
        e.findViewById(R.id.id_action_edit).performClick();
        // The edit button must start the picker. The pick below opens a picker separately and its
        // result replaces the card.
        assertEquals(ChoseActionActivity.class.getName(), nextStarted().getComponent().getClassName());
        pick("静音");
        assertEquals("静音模式", card());
        ((EditText) e.findViewById(R.id.id_edit_name)).setText("新名");
        clickTag(root(e), "menu");
        // After saving there is still one row with the old ID, so editing replaces the command
        // rather than adding one; its phrases are kept.
        assertEquals(1, all().size());
        AutoBean b = all().get(0);
        assertEquals(old.getAutoID(), b.getAutoID());
        assertEquals("新名", b.getAutoName());
        assertEquals(ActionEnum.SYSTEM_MODEL_QUEIT, b.getActionList().get(0).getActionEnum());
        assertEquals(Arrays.asList("设置"), b.getMatchList());

        // Menu entry 0 on the first row opens the same edit mode, now showing the new name.
        menu(0, 0);
        e = editor(nextStarted());
        assertEquals("编辑语音指令", ((TextView) root(e).findViewWithTag("title")).getText().toString());
        assertEquals("新名", text(root(e), R.id.id_edit_name));
    }

    @Test
    public void copyAddsRenamedCommandWithNewId() {
        AutoBean b = command("灯", ActionEnum.SYSTEM_GOTO_WIFI, null, "开灯");
        // Copying appends a second row whose name has the suffix _副本, with a fresh ID and the same
        // phrases.
        VoiceMainActivity m = menu(0, 1);
        assertEquals("复制成功！", toast());
        assertEquals(2, ((ListView) m.findViewById(R.id.id_listview)).getAdapter().getCount());
        AutoBean copy = all().get(1);
        assertEquals("灯_副本", copy.getAutoName());
        assertNotEquals(b.getAutoID(), copy.getAutoID());
        assertEquals(b.getMatchList(), copy.getMatchList());
    }

    @Test
    public void shareWritesTsmFileThroughFileProvider() throws Exception {
        AutoBean b = command("分享我", ActionEnum.SYSTEM_GOTO_WIFI, null);
        menu(0, 2);
        // Sharing wraps an ACTION_SEND in a chooser. Its stream URI uses the app's FileProvider
        // authority and ends with the command name plus .tsm. The file of that name in filesDir
        // holds a JSON array of one element that contains the command's ID.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.alvenor.mlvoice.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/分享我.tsm"));
        String json = new String(Files.readAllBytes(new File(app.getFilesDir(), "分享我.tsm").toPath()), "UTF-8");
        assertEquals(1, JsonParser.parseString(json).getAsJsonArray().size());
        assertTrue(json.contains(b.getAutoID()));
    }

    @Test
    public void desktopPinsShortcutOrOpensAppSettings() {
        AutoBean b = command("桌面", ActionEnum.SYSTEM_GOTO_WIFI, null);
        VoiceMainActivity m = menu(0, 3);
        // The first dialog's confirm button pins a shortcut labelled with the command name. Its
        // intent targets BaseIntentActivity with the flag executeAuto and the command's ID.
        assertEquals("我已开启", text(root(null), R.id.tv_sure));
        click(dialog(), R.id.tv_sure);
        List<ShortcutInfo> pins = m.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pins.size());
        assertEquals("桌面", pins.get(0).getShortLabel().toString());
        Intent i = pins.get(0).getIntent();
        assertEquals(BaseIntentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("executeAuto", i.getStringExtra("flag"));
        assertEquals(b.getAutoID(), i.getStringExtra("autoID"));
        // The second time the dialog's cancel button is used, which opens the app-details settings
        // for this package instead.
        menu(0, 3);
        assertEquals("前往开启", text(root(null), R.id.tv_cancel));
        click(dialog(), R.id.tv_cancel);
        Intent s = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.getAction());
        assertEquals("package:com.alvenor.mlvoice", s.getDataString());
    }

    @Test
    public void deleteConfirmedRemovesOnlyThatCommand() {
        command("留下", ActionEnum.SYSTEM_GOTO_WIFI, null);
        command("删掉", ActionEnum.SYSTEM_GOTO_WIFI, null);
        // Row 1 is the second command. Its delete dialog names it, cancelling keeps both rows, and
        // confirming removes only that row from both the store and the list.
        menu(1, 4);
        assertTrue(text(root(null), R.id.tv_msg).contains("删掉"));
        click(dialog(), R.id.tv_cancel);
        assertEquals(2, all().size());
        VoiceMainActivity m = menu(1, 4);
        click(dialog(), R.id.tv_sure);
        assertEquals(1, all().size());
        assertEquals("留下", all().get(0).getAutoName());
        assertEquals(1, ((ListView) m.findViewById(R.id.id_listview)).getAdapter().getCount());
        assertEquals("留下", text(row(root(m), R.id.id_listview, 0), R.id.id_name));
    }

    @Test
    public void shortcutEntryRunsCommandOpensScannersOrWarns() {
        DetailBean web = new DetailBean();
        web.setText("example.com");
        AutoBean b = command("网页", ActionEnum.TOOL_WEB, web);
        assertTrue(shortcut("executeAuto", b.getAutoID()).isFinishing());
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://example.com", i.getDataString());
        // An unknown ID also finishes, with the ff10 toast.
        assertTrue(shortcut("executeAuto", "none").isFinishing());
        assertEquals(app.getString(R.string.ff10), toast());
        // With no activity registered for that package, bt01 finishes with the not_wx toast.
        assertTrue(shortcut("bt01", null).isFinishing());
        assertEquals(app.getString(R.string.not_wx), toast());

        // A MAIN/LAUNCHER activity is registered for the package, so bt01 can resolve and starts
        // it with the scanner extra set to true.
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wx);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wx, f);
        shortcut("bt01", null);
        i = nextStarted();
        assertEquals(wx, i.getComponent());
        assertTrue(i.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        // bt02 to bt04 map in order to the saId values: n = 0 gives bt02 and 10000007.
        String[] sa = {"10000007", "20000123", "20000056"};
        for (int n = 0; n < 3; n++) {
            assertTrue(shortcut("bt0" + (n + 2), null).isFinishing());
            assertEquals("alipayqr://platformapi/startapp?saId=" + sa[n], nextStarted().getDataString());
        }
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so bt03 reaches its failure path and shows the not_zfb toast.
        shadowOf(app).checkActivities(true);
        shortcut("bt03", null);
        assertEquals(app.getString(R.string.not_zfb), toast());
    }

    @Test
    public void nonMemberGetsMembershipOffer() {
        // Once eight commands exist, the add button starts nothing and shows the limit dialog
        // instead.
        eight();
        VoiceMainActivity m = open(VoiceMainActivity.class);
        m.findViewById(R.id.bt_add).performClick();
        idle();
        assertNull(nextStarted());
        assertEquals("普通用户最多只能添加8个动作哦！", text(root(null), R.id.tv_msg));
        VoiceSettingActivity s = open(VoiceSettingActivity.class);
        // Both backup and restore rows show the member-only dialog, and its confirm button leads
        // to LoginActivity.
        for (int id : new int[]{R.id.id_savefile_layout, R.id.id_backfile_layout}) {
            s.findViewById(id).performClick();
            idle();
            assertEquals("此功能需要会员才可以支持哦！", text(root(null), R.id.tv_msg));
            click(dialog(), R.id.tv_sure);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void memberBacksUpAndRestoresCommands() throws Exception {
        // Phone login, marking this device's IMEI as paid in AccountService, and refreshing the
        // user through findUserBean lift the limit. Adding a ninth command then opens the editor,
        // which editor() asserts.
        open(LoginActivity.class).findViewById(R.id.bt_login_phone).performClick();
        AccountService.markPaid(PhoneUtil.getIMEI(app), "2099-12-31");
        HttpUtilXYPro.getInstance().findUserBean(null, null);
        eight();
        open(VoiceMainActivity.class).findViewById(R.id.bt_add).performClick();
        editor(nextStarted());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStorageDirectory();
        VoiceSettingActivity s = open(VoiceSettingActivity.class);
        s.findViewById(R.id.id_savefile_layout).performClick();
        idle();
        // Picking the external-storage directory must write exactly one file with the backup
        // prefix and the .tsm ending, and toast its path.
        pickList(dir.getAbsolutePath());
        File[] saved = dir.listFiles((d, n) -> n.startsWith("Task语音助手备份文件") && n.endsWith(".tsm"));
        assertEquals(1, saved.length);
        assertEquals("备份成功：" + saved[0].getAbsolutePath(), toast());

        // The store is emptied before restoring, so the count of 8 afterwards can only come from
        // the backup file.
        for (AutoBean b : all()) {
            AutoBeanSqlUtil.getInstance().delByID(b.getAutoID());
        }
        s.findViewById(R.id.id_backfile_layout).performClick();
        idle();
        pickList(saved[0].getName());
        waitFor(() -> "数据恢复成功".equals(toast()));
        assertEquals(8, all().size());

        // A file that is not JSON makes the restore report failure instead of throwing.
        try (FileWriter w = new FileWriter(new File(dir, "bad.tsm"))) {
            w.write("not json");
        }
        s.findViewById(R.id.id_backfile_layout).performClick();
        idle();
        pickList("bad.tsm");
        waitFor(() -> "数据恢复失败".equals(toast()));
        assertEquals("数据恢复失败", toast());
    }
}
