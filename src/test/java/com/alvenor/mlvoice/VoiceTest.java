/*
 * Checks the voice flow. The main screen's voice button checks the network and asks for consent
 * before listening. Recognised phrases are matched against stored phrases and then run one
 * command, offer a menu or offer to add a command. Text-to-speech feedback follows the
 * recognizer's events, listening started from the application object needs the overlay grant, and
 * app-wide EventBus events have their handlers. Recognition is simulated by feeding results to the
 * latest ShadowSpeechRecognizer, and speech output is read from the last TextToSpeech shadow.
 */
package com.alvenor.mlvoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Action.Enum.AutoUtils;
import com.alvenor.mlvoice.Activity.AddVoiceActivity;
import com.alvenor.mlvoice.Activity.VoiceMainActivity;
import com.alvenor.mlvoice.Activity.VoiceSettingActivity;
import com.alvenor.mlvoice.Domain.AppBean;
import com.alvenor.mlvoice.Domain.ResetBean;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.LoopUtils;
import com.youyi.yyscreencutlibrary.ShowMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VoiceTest extends AppTest {

    /**
     * Returns null when no recognizer has been created, which tests use to assert that listening
     * never started.
     */
    private static ShadowSpeechRecognizer recognizer() {
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        return r == null ? null : shadowOf(r);
    }

    /**
     * The phrases go in as the RESULTS_RECOGNITION list of the latest recognizer, and calling it
     * with no arguments sends an empty list. It throws a NullPointerException if no recognizer
     * exists yet.
     */
    private static void say(String... texts) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        recognizer().triggerOnResults(b);
        idle();
    }

    private static ShadowTextToSpeech tts() {
        // Reports successful initialisation to the app's listener on every call, before spoken
        // text is read.
        ShadowTextToSpeech s = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        s.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return s;
    }

    private void listenFromApp() {
        // The overlay grant comes first because without it startListener opens the overlay
        // settings, as listeningFromAppNeedsOverlayGrant shows.
        ShadowSettings.setCanDrawOverlays(true);
        app.startListener(app);
    }

    @Test
    public void voiceButtonWithoutNetworkOnlyWarns() {
        // With no active network, the button only toasts: no consent dialog is shown and no
        // recognizer is created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(VoiceMainActivity.class).findViewById(R.id.bt_voice).performClick();
        idle();
        assertEquals("请先打开网络", toast());
        assertNull(dialog());
        assertNull(recognizer());
    }

    @Test
    public void voiceButtonAsksConsentOnceThenListens() {
        VoiceMainActivity main = open(VoiceMainActivity.class);
        main.findViewById(R.id.bt_voice).performClick();
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals("使用语音识别功能需要申请录音权限哦！", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Declining consent leaves the stored flag false and creates no recognizer. The next click
        // therefore asks again with a new dialog.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(recognizer());
        assertFalse(DataUtil.getHasPer(app));

        main.findViewById(R.id.bt_voice).performClick();
        AlertDialog again = (AlertDialog) dialog();
        assertNotSame(ask, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(DataUtil.getHasPer(app));
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", recognizer().getLastRecognizerIntent().getAction());

        // Once consent is stored, no new dialog appears (the latest dialog is still the accepted
        // one), and each click creates a new recognizer.
        main.findViewById(R.id.bt_voice).performClick();
        idle();
        assertSame(again, dialog());
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    @Test
    public void spokenPhraseRunsItsOneCommand() {
        command("无线网络", ActionEnum.SYSTEM_GOTO_WIFI, null, "wifi");
        command("系统设置", ActionEnum.SYSTEM_GOTO_SETTING, null, "设置");
        DataUtil.setHasPer(app, true);
        open(VoiceMainActivity.class).findViewById(R.id.bt_voice).performClick();
        // The stored phrase wifi is found in the padded, mixed-case text, and exactly one activity
        // is started.
        say(" 打开WiFi ");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertNull(nextStarted());
    }

    @Test
    public void severalMatchesOfferAMenu() {
        command("无线网络", ActionEnum.SYSTEM_GOTO_WIFI, null, "网络");
        command("系统设置", ActionEnum.SYSTEM_GOTO_SETTING, null, "网络");
        listenFromApp();
        say("网络");
        // Two commands share the phrase 网络, so both names are listed. Their order is not fixed,
        // hence containsAll and indexOf.
        assertEquals("发现多个相似结果，请选择一个", tts().getLastSpokenText());
        ListView list = dialog().findViewById(R.id.id_menu_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.id_menu_name)).getText().toString());
        }
        assertTrue(names.size() == 2 && names.containsAll(Arrays.asList("无线网络", "系统设置")));
        pickMenu(names.indexOf("系统设置"));
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());

        // Cancelling the second menu starts nothing.
        say("网络");
        dialog().cancel();
        idle();
        assertNull(nextStarted());
    }

    @Test
    public void unknownPhraseOffersToAddIt() {
        command("无线网络", ActionEnum.SYSTEM_GOTO_WIFI, null, "wifi");
        listenFromApp();
        // With no match, a prompt is spoken and a dialog quotes the phrase. Cancelling starts
        // nothing, and confirming opens the editor with the phrase preset as AutoUtils.mAutoName.
        say("播放音乐");
        assertEquals("暂时没有匹配结果哦！", tts().getLastSpokenText());
        Dialog d = dialog();
        assertTrue(((TextView) d.findViewById(R.id.tv_msg)).getText().toString().contains("播放音乐"));
        click(d, R.id.tv_cancel);
        assertNull(nextStarted());

        say("播放音乐");
        click(dialog(), R.id.tv_sure);
        assertEquals(AddVoiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("播放音乐", AutoUtils.mAutoName);
    }

    @Test
    public void voiceEventsSpeakStopAndWarn() {
        listenFromApp();
        // An empty result list gets a spoken prompt. Ready-for-speech and end-of-speech both stop
        // speech, and speak restarts it.
        say();
        ShadowTextToSpeech tts = tts();
        assertEquals("您好像没有说话哦！", tts.getLastSpokenText());
        recognizer().triggerOnReadyForSpeech(new Bundle());
        idle();
        assertTrue(tts.isStopped());
        app.speak("好的");
        assertFalse(tts.isStopped());
        recognizer().triggerOnEndOfSpeech();
        idle();
        assertTrue(tts.isStopped());
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        idle();
        assertEquals("网络错误", toast());
        // Empty and null text add nothing, so the spoken list holds only the two earlier texts.
        app.speak("");
        app.speak(null);
        assertEquals(Arrays.asList("您好像没有说话哦！", "好的"), tts.getSpokenTextList());
    }

    @Test
    public void listeningFromAppNeedsOverlayGrant() {
        // Without the overlay grant, the overlay settings for this package are opened and no
        // recognizer is created.
        app.startListener(app);
        Intent grant = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        assertNull(recognizer());
        listenFromApp();
        assertNotNull(recognizer());
        assertNull(nextStarted());
    }

    @Test
    public void voiceSettingsRowOpensAndroidVoiceSettings() {
        open(VoiceSettingActivity.class).findViewById(R.id.id_bt_voice).performClick();
        idle();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void appEvents() {
        // A ResetBean shows the restart dialog, and its cancel button dismisses it.
        EventBus.getDefault().post(new ResetBean());
        idle();
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals("您的ID已经重置完成，请手动重启APP，谢谢～", ((TextView) d.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("重启APP", ((TextView) d.findViewById(R.id.tv_sure)).getText().toString());
        click(d, R.id.tv_cancel);
        assertFalse(d.isShowing());

        List<AppBean> apps = new ArrayList<>(Arrays.asList(new AppBean("设置", "com.android.settings")));
        // This list is posted before any listener is set, so got ends up with only the second
        // post.
        EventBus.getDefault().post(apps);
        final List<List<AppBean>> got = new ArrayList<>();
        LoopUtils.mOnAppListListener = new LoopUtils.OnAppListListener() {
            @Override
            public void result(List<AppBean> appBeanList) {
                got.add(appBeanList);
            }
        };
        EventBus.getDefault().post(apps);
        idle();
        assertEquals(Arrays.asList(apps), got);

        EventBus.getDefault().post(new ShowMainActivity());
        idle();
        Intent main = nextStarted();
        assertEquals(VoiceMainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as the application.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
