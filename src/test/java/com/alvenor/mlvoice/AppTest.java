/*
 * Gives every Robolectric test an app already past first launch and short ways to drive it. Before
 * each test it clears the two first-run flags and calls init(). After each test it resets static
 * state that Robolectric keeps across tests in one process. Helpers save commands to the database,
 * run the main looper, wait for background work, and read the latest dialog, toast and started
 * activity.
 */
package com.alvenor.mlvoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.alvenor.mlvoice.AD.ADSDK;
import com.alvenor.mlvoice.AD.MyApp;
import com.alvenor.mlvoice.Action.Bean.DetailBean;
import com.alvenor.mlvoice.Action.Enum.ActionEnum;
import com.alvenor.mlvoice.Domain.SQL.ActionBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBean;
import com.alvenor.mlvoice.Domain.SQL.AutoBeanSqlUtil;
import com.alvenor.mlvoice.Util.DataUtil;
import com.alvenor.mlvoice.Util.LoopUtils;
import com.alvenor.mlvoice.Util.TimeUtils;

import com.yideng168.voicelibrary.VoiceSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the tests: the app after the user's consent, and a few short ways to drive it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The app singleton from MyApp.getInstance(), shared by every helper here and by the
     * subclasses.
     */
    protected MyApp app;

    @Before
    public void startApp() {
        app = MyApp.getInstance();
        // Both flags are cleared before init(), so tests start as if consent were already given;
        // StartAndAccountTest turns the tip flag back on to reach the consent screen.
        DataUtil.setFisrtTip(app, false);
        DataUtil.setFisrtData(app, false);
        app.init();
    }

    @After
    public void resetStatics() throws Exception {
        // Robolectric keeps static state between tests: each test's MyApp registers on a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Reset because a test switches it on and main-screen layouts read it.
        ADSDK.mIsGDT = false;
        LoopUtils.mOnAppListListener = null;
        // Process singletons that would keep the last test's app: its speech engine, its file roots.
        for (String f : new String[]{"mTts", "mTtsReady"}) {
            Field field = VoiceSDK.class.getDeclaredField(f);
            field.setAccessible(true);
            // mTts is set to null and mTtsReady to false, so the next test's speech engine is
            // created against its own app.
            field.set(VoiceSDK.getInstance(), f.equals("mTts") ? null : false);
        }
        // FileProvider caches path roots per authority; clearing the cache stops URIs from
        // resolving against an earlier test's files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        // setup() moves the activity through create, start and resume to a visible state.
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Saves a command with one action, as the editor does. */
    protected AutoBean command(String name, ActionEnum action, DetailBean detail, String... match) {
        // Holds the single action, carrying the given detail; the match strings are copied into a
        // mutable list on the command.
        ArrayList<ActionBean> actions = new ArrayList<>();
        actions.add(new ActionBean(TimeUtils.createActionID(), action, action.getActionName(), "", null, 0, false, 0,
                TimeUtils.getCurrentTime(), true, false, detail));
        AutoBean bean = new AutoBean(null, TimeUtils.createAutoID(), "", name, "", "", "", "", 1, false, true, false,
                TimeUtils.getCurrentTime(), "", "", 0, actions, true, "", new ArrayList<>(Arrays.asList(match)));
        // Saved through AutoBeanSqlUtil, so screens listing commands, such as the main list, see
        // it; the returned bean is what run() dispatches.
        AutoBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    protected static void idle() {
        // Runs only tasks already posted to the main looper; work on other threads is not waited
        // for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work done on other threads), at most 20 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each 50 ms sleep, at most 400 times. On timeout the loop
        // just returns, so the caller's following assert reports the failure.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    protected static Dialog dialog() {
        // The latest dialog shown during this test, or null if none.
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static void clickTag(View root, String tag) {
        root.findViewWithTag(tag).performClick();
        idle();
    }

    /** Picks a row of the latest bottom menu. */
    protected static void pickMenu(int index) {
        ListView list = dialog().findViewById(R.id.id_menu_list);
        // Clicks the row's view at that position, passing the index as both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }

    protected Intent nextStarted() {
        // Removes the intent from the shadow's queue, so each launch is returned once.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        // Text of the latest toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
