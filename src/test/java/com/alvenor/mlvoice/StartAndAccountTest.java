/*
 * Tests the consent screen, the agreement web pages, and the main screen's account drawer: login,
 * membership, logout, account deletion, session expiry, about/update/feedback/share, the GDT
 * layout and the debug long press. The main screen is built once through main(), and resume()
 * pauses and resumes that same controller so the drawer rereads account state changed elsewhere.
 * Account state on the server side is set and read through AccountService. Launches are checked as
 * classes through started(), which consumes the next started intent.
 */
package com.alvenor.mlvoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenor.mlvoice.AD.ADSDK;
import com.alvenor.mlvoice.AD.BaseFirstActivity;
import com.alvenor.mlvoice.Activity.VoiceMainActivity;
import com.alvenor.mlvoice.Activity.WebViewActivity;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.DebugUtli;
import com.alvenor.mlvoice.VoiceDev.VoiceDev001;
import com.alvenor.mlvoice.wxapi.AboutUsActivity;
import com.alvenor.mlvoice.wxapi.DelUserActivity;
import com.alvenor.mlvoice.wxapi.LoginActivity;
import com.alvenor.mlvoice.wxapi.PayVIPActivity;
import com.alvenor.mlvoice.wxapi.PhoneUtil;
import com.alvenor.mlvoice.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.account.AccountService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartAndAccountTest extends AppTest {
    /**
     * Kept so resume() can cycle the same activity; main() must run before resume() or login().
     */
    private ActivityController<VoiceMainActivity> main;

    private VoiceMainActivity main() {
        main = Robolectric.buildActivity(VoiceMainActivity.class).setup();
        return main.get();
    }

    private VoiceMainActivity resume() {
        return main.pause().resume().get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns null when nothing was started; classOf turns an unknown class name into an
     * AssertionError.
     */
    private Class<?> started() {
        Intent i = nextStarted();
        return i == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void clickId(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Logs in on the login screen as a user does; the main screen's resume then refreshes. */
    private VoiceMainActivity login(int button) {
        clickId(open(LoginActivity.class), button);
        return resume();
    }

    private void assertWeb(Intent intent, String title, String page) {
        // Opens the intent as a WebViewActivity, then checks the title found by tag "title" in the
        // title bar and the URL ADSDK.HOST + page.
        WebViewActivity web = open(WebViewActivity.class, intent);
        assertEquals(title, ((TextView) web.findViewById(R.id.id_title_bar).findViewWithTag("title")).getText().toString());
        assertEquals(ADSDK.HOST + page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void firstLaunchAgreeGoesToMain() {
        DataUtil.setFisrtTip(app, true);
        // Marks the app as not yet initialised, so the test can show that init() runs only after
        // consent.
        app.mHasInit = false;
        BaseFirstActivity splash = open(BaseFirstActivity.class);
        Dialog d = dialog();
        assertTrue(d.isShowing());
        // Back is consumed while the agreement is showing.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(d, R.id.tv_sure);
        // Confirming without the checkbox only toasts: the dialog stays, the flag stays set and
        // init() has not run.
        assertEquals("请先勾选同意按钮才可继续！", toast());
        assertTrue(d.isShowing() && !splash.isFinishing() && DataUtil.getFisrtTip(app) && !app.mHasInit);
        ((CheckBox) d.findViewById(R.id.id_checkbox)).setChecked(true);
        click(d, R.id.tv_sure);
        // After ticking the box, confirming inits the app, clears the flag, dismisses the dialog,
        // finishes the splash and starts the main screen.
        assertTrue(app.mHasInit && !DataUtil.getFisrtTip(app) && !d.isShowing() && splash.isFinishing());
        assertEquals(VoiceMainActivity.class, started());
    }

    @Test
    public void cancelBringsAgreementBackUntilConsent() {
        DataUtil.setFisrtTip(app, true);
        BaseFirstActivity splash = open(BaseFirstActivity.class);
        Dialog first = dialog();
        click(first, R.id.tv_cancel);
        // Cancel closes the dialog and finishes the splash without starting main; the flag stays
        // set, so the next launch shows a new dialog.
        assertTrue(!first.isShowing() && splash.isFinishing() && DataUtil.getFisrtTip(app));
        assertNull(started());
        open(BaseFirstActivity.class);
        assertTrue(dialog() != first && dialog().isShowing());
        DataUtil.setFisrtTip(app, false);
        Dialog last = dialog();
        splash = open(BaseFirstActivity.class);
        // With the flag cleared the splash shows no dialog (the latest is unchanged) and goes
        // straight to the main screen.
        assertSame(last, dialog());
        assertTrue(splash.isFinishing());
        assertEquals(VoiceMainActivity.class, started());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        DataUtil.setFisrtTip(app, true);
        open(BaseFirstActivity.class);
        Dialog d = dialog();
        click(d, R.id.tv_server);
        assertWeb(nextStarted(), "《服务协议》", "/server.html");
        click(d, R.id.tv_private);
        assertWeb(nextStarted(), "《隐私政策》", "/private.html");
        VoiceMainActivity m = main();
        clickId(m, R.id.id_server);
        assertWeb(nextStarted(), "《服务协议》", "/server.html");
        clickId(m, R.id.id_private);
        assertWeb(nextStarted(), "《隐私政策》", "/private.html");
    }

    @Test
    public void loginShowsAccountInDrawer() {
        VoiceMainActivity m = main();
        assertEquals("登录账号", text(m, R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益", text(m, R.id.id_offtime));
        assertFalse(shown(m, R.id.id_login_out) || shown(m, R.id.id_del_user) || shown(m, R.id.id_user_id_layout)
                || shown(m, R.id.id_vip_layout));
        clickId(m, R.id.id_login_layout);
        assertEquals(LoginActivity.class, started());
        login(R.id.bt_login_phone);
        assertEquals("登录成功", toast());
        String id = PhoneUtil.getIMEI(app);
        assertEquals(id, text(m, R.id.id_user_id));
        assertEquals(Build.BRAND + "\r" + Build.MODEL, text(m, R.id.id_user_name));
        assertEquals("普通用户", text(m, R.id.id_offtime));
        assertTrue(shown(m, R.id.id_vip_layout) && shown(m, R.id.id_login_out) && shown(m, R.id.id_del_user));
        assertFalse(shown(m, R.id.id_vip_yes));
        clickId(m, R.id.id_user_id_copy);
        assertEquals("ID复制成功！", toast());
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cb.getPrimaryClip().getItemAt(0).getText().toString());
        login(R.id.bt_login_wx);
        assertTrue(text(m, R.id.id_user_name).startsWith("微信用户"));
        assertEquals(id, text(m, R.id.id_user_id));
    }

    @Test
    public void membershipNeedsLoginAndPaymentStaysUnpaid() {
        VoiceMainActivity m = main();
        clickId(m, R.id.id_vip_layout);
        assertEquals(LoginActivity.class, started());
        login(R.id.bt_login_phone);
        clickId(m, R.id.id_vip_layout);
        assertEquals(PayVIPActivity.class, started());
        PayVIPActivity pay = open(PayVIPActivity.class);
        clickId(pay, R.id.id_plan_forever);
        clickId(pay, R.id.bt_pay);
        assertEquals("支付未完成", toast());
        assertFalse(pay.isFinishing() || YYPaySDK.getVip(app));
        resume();
        assertEquals("普通用户", text(m, R.id.id_offtime));
        assertFalse(shown(m, R.id.id_vip_yes));
    }

    @Test
    public void memberSeesEndDateOrForever() {
        VoiceMainActivity m = main();
        login(R.id.bt_login_phone);
        String id = PhoneUtil.getIMEI(app);
        AccountService.markPaid(id, "2030-06-01");
        resume();
        assertEquals("到期时间：2030-06-01", text(m, R.id.id_offtime));
        assertTrue(shown(m, R.id.id_vip_yes));
        assertFalse(shown(m, R.id.id_vip_layout));
        AccountService.markPaid(id, "2199-12-31");
        resume();
        assertEquals("到期时间：永久会员", text(m, R.id.id_offtime));
    }

    @Test
    public void logoutAsksFirst() {
        VoiceMainActivity m = main();
        login(R.id.bt_login_phone);
        clickId(m, R.id.id_login_out);
        assertEquals("您是否要退出登录么？", ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
        click(dialog(), R.id.tv_cancel);
        assertTrue(shown(m, R.id.id_login_out));
        clickId(m, R.id.id_login_out);
        click(dialog(), R.id.tv_sure);
        assertEquals("登录账号", text(m, R.id.id_user_name));
        assertFalse(shown(m, R.id.id_login_out) || shown(m, R.id.id_del_user) || shown(m, R.id.id_user_id_layout));
    }

    @Test
    public void deleteAccountResetsId() {
        VoiceMainActivity m = main();
        login(R.id.bt_login_wx);
        String id = PhoneUtil.getIMEI(app), session = YYPaySDK.getSessionID(app);
        clickId(m, R.id.id_del_user);
        assertEquals(DelUserActivity.class, started());
        DelUserActivity del = open(DelUserActivity.class);
        clickId(del, R.id.bt_del_user);
        click(dialog(), R.id.tv_cancel);
        assertEquals(id, PhoneUtil.getIMEI(app));
        clickId(del, R.id.bt_del_user);
        click(dialog(), R.id.tv_sure);
        assertNull(AccountService.findUser(session));
        assertNotEquals(id, PhoneUtil.getIMEI(app));
        assertTrue(del.isFinishing() && dialog().isShowing());
        assertEquals("您的ID已经重置完成，请手动重启APP，谢谢～", ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
        resume();
        assertEquals("登录账号", text(m, R.id.id_user_name));
    }

    @Test
    public void forgottenSessionAsksToLogInAgain() {
        VoiceMainActivity m = main();
        login(R.id.bt_login_phone);
        AccountService.deleteAccount(PhoneUtil.getIMEI(app));
        resume();
        assertEquals("您的登录信息已过期，请重新登录！", ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("登录账号", text(m, R.id.id_user_name));
        click(dialog(), R.id.tv_sure);
        assertEquals(LoginActivity.class, started());
    }

    @Test
    public void aboutUpdateFeedbackShare() {
        VoiceMainActivity m = main();
        clickId(m, R.id.id_about_us);
        assertEquals(AboutUsActivity.class, started());
        AboutUsActivity about = open(AboutUsActivity.class);
        assertNotNull(((ImageView) about.findViewById(R.id.id_icon)).getDrawable());
        assertEquals(app.getString(R.string.app_name), text(about, R.id.id_app_name));
        assertEquals("版本号：1.0", text(about, R.id.id_version));
        clickId(m, R.id.id_bt_update);
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.alvenor.mlvoice", i.getDataString());
        clickId(m, R.id.id_bt_quetion);
        i = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto", i.getData().getScheme());
        String body = i.getStringExtra(Intent.EXTRA_TEXT);
        for (String s : new String[]{Build.BRAND, Build.MODEL, "Android" + Build.VERSION.RELEASE, PhoneUtil.getIMEI(app)}) {
            assertTrue(s, body.contains(s));
        }
        clickId(m, R.id.id_bt_share);
        i = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent share = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=com.alvenor.mlvoice"));
    }

    @Test
    public void gdtModeShowsShareListsAndHidesAccount() {
        ADSDK.mIsGDT = true;
        VoiceMainActivity m = main();
        assertTrue(shown(m, R.id.id_gdt_layout));
        assertFalse(shown(m, R.id.id_login_layout) || shown(m, R.id.id_login_out) || shown(m, R.id.id_del_user));
        clickId(m, R.id.bt_share_list);
        assertEquals("第三方信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickId(m, R.id.bt_share_sdk);
        assertEquals("第三方SDK目录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ADSDK.mIsGDT = false;
        resume();
        assertFalse(shown(m, R.id.id_gdt_layout));
        assertTrue(shown(m, R.id.id_login_layout));
    }

    @Test
    public void signCheckFailsAndDebugLongPressOpensDevScreen() {
        assertFalse(YYSDK.getInstance().isRightSign(SignEnum.alvenor));
        assertTrue(DebugUtli.isDebugVersion(app));
        VoiceMainActivity m = main();
        assertFalse(m.isFinishing());
        assertTrue(m.findViewById(R.id.id_left).performLongClick());
        assertEquals(VoiceDev001.class, started());
    }
}
