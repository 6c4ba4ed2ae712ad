/*
 * Robolectric tests of the main screen and the splash screen. The tabs switch fragments by hiding
 * and showing them. Tabs 3 and 5 start the login screen when logged out, and tab 3 depends on the
 * user's course status when logged in. The tests also cover the recommendation code, the update
 * dialog when the server lists a newer version, and registration of the push token. They check a
 * failed config load on the splash screen and its path to the main screen. Server rows changed by
 * a test are put back in finally.
 */
package com.jalmetor.chinesemedical.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import com.jalmetor.chinesemedical.AppTestBase;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.SplashScreenActivity;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: tabs, the case-record and mine tabs' checks, the recommendation code, update, push token. */
public class FrActivityTest extends AppTestBase {

    /**
     * settle lets the startup requests (version, push token, user data) finish before a test
     * inspects the screen.
     */
    private FrActivity open() {
        FrActivity activity = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        return activity;
    }

    private static boolean shown(FrActivity activity, int id) {
        // All tab fragments stay added and are only hidden or shown. If a fragment were missing
        // this lookup would return null and isHidden would throw.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(id);
        return !fragment.isHidden();
    }

    /**
     * settle after each click lets any request started by the tap finish.
     */
    private static void click(FrActivity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void tabsSwitchAndLoggedOutTabsAskForLogin() {
        FrActivity activity = open();
        assertTrue(shown(activity, R.id.home_fragment));
        click(activity, R.id.tab2);
        assertTrue(shown(activity, R.id.talk_fragment));
        assertFalse(shown(activity, R.id.home_fragment));
        click(activity, R.id.tab4);
        assertTrue(shown(activity, R.id.card_fagment));
        click(activity, R.id.tab3);
        // Logged out, tab 3 starts the login screen and does not switch the fragment; tab 5 below
        // does the same.
        assertEquals(Login_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.tab5);
        assertEquals(Login_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The last successfully shown tab stays visible after both refused taps.
        assertTrue(shown(activity, R.id.card_fagment));
    }

    @Test
    public void caseRecordTabFollowsTheUserType() {
        login("1");
        FrActivity activity = open();
        click(activity, R.id.tab3);
        assertTrue("status 1 shows the case records", shown(activity, R.id.caserecord_fagment));

        Map<String, Object> user = SERVER.find("users", "user_id", "1");
        // Changes the live server row to course status 3, which must refuse the case-record tab.
        // The finally block sets it back to 1.
        user.put("user_course_status", "3");
        try {
            // Going to tab 1 first means the tab 3 tap is a fresh switch rather than a tap on the
            // current tab.
            click(activity, R.id.tab1);
            click(activity, R.id.tab3);
            assertEquals("需学习技术类课程才可以使用诊籍功能", ShadowToast.getTextOfLatestToast());
            // The refused tab leaves the home tab shown.
            assertTrue(shown(activity, R.id.home_fragment));
        } finally {
            user.put("user_course_status", "1");
        }

        login("2");
        // User 2 is not status 1, so tab 3 sends them to add a school instead.
        FrActivity other = open();
        click(other, R.id.tab3);
        assertEquals(AddSchool_Activity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabOpensWhenLoggedIn() {
        login("1");
        FrActivity activity = open();
        click(activity, R.id.tab5);
        assertTrue(shown(activity, R.id.mine_fragment));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recommendationCodeIsCheckedUpperCasedAndSent() {
        login("2");
        FrActivity activity = open();
        click(activity, R.id.btn_tuijian);
        // An empty code is refused before any request.
        assertEquals("请输入推荐码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_tuijian)).setText("qh0001");
        // Idling runs the pending main-thread work after setText, before the button is tapped.
        idle();
        click(activity, R.id.btn_tuijian);
        assertEquals("填写邀请码成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> logs = SERVER.table("recommend_logs");
        Map<String, Object> log = logs.get(logs.size() - 1);
        // The code typed as qh0001 reaches the server upper-cased, and the newest recommend_logs
        // row records it for user 2.
        assertEquals("QH0001", log.get("share_code"));
        assertEquals("2", log.get("user_id"));

        click(activity, R.id.btn_tuijian);
        // The server now marks user 2 as recommended, so a second code is refused.
        assertEquals("您已填写过推荐码", ShadowToast.getTextOfLatestToast());
        SERVER.find("users", "user_id", "2").put("is_recommended", "200");
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        FrActivity current = open();
        // With only the seeded versions the startup check shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Map<String, Object> version = new java.util.LinkedHashMap<>();
        version.put("version", "1.1");
        version.put("url", SERVER.baseUrl() + "app.apk");
        version.put("content", "修复问题");
        // A row with version 1.1 is added so that the next startup must treat the server version
        // as newer. The dialog's message is the row's content text.
        SERVER.table("versions").add(version);
        try {
            open();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("修复问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            SERVER.table("versions").remove(version);
        }
    }

    @Test
    public void pushTokenIsRegisteredForTheLoggedInUser() {
        login("1");
        open();
        // At startup the push token is sent to the server for the logged-in user.
        assertEquals("standin_xg_token", SERVER.find("users", "user_id", "1").get("push_token"));
    }

    @Test
    public void splashShowsAFailedConfigAndAsksForASecondBack() {
        List<Map<String, Object>> config = SERVER.table("config");
        // The config rows are copied before clearing, so finally can put them back.
        List<Map<String, Object>> saved = new ArrayList<>(config);
        config.clear();
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            settle();
            // An empty config makes the splash request fail, and it shows the server-error toast.
            assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
            // The first back press only shows the press-again hint and does not exit.
            splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        } finally {
            config.addAll(saved);
        }
    }

    @Test
    public void splashOpensTheMainScreenForAReturningUser() {
        // Marking the user as not new skips the guide. After a two-second wait the splash starts
        // the main screen and finishes.
        Utils.saveIsNew(RuntimeEnvironment.getApplication(), false);
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(splash.isFinishing());
            assertEquals(FrActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Sets the flag back to true for the tests that follow.
            Utils.saveIsNew(RuntimeEnvironment.getApplication(), true);
        }
    }
}
