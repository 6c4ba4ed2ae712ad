/*
 * Robolectric tests of the settings screen. They cover toggling a doctor's card visibility, logout
 * with its confirmation, the links to the change-password screen and the server html pages, cache
 * clearing, and sign-out on a stale session. open logs in and settles, so the settings request has
 * finished before a test starts.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Changepwd_Activity;
import com.jalmetor.chinesemedical.activity.Set_Activity;
import com.jalmetor.chinesemedical.activity.Syhz_Activity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SetActivityTest extends AccountTestBase {

    private Set_Activity open(String userId) {
        login(userId);
        Set_Activity a = Robolectric.buildActivity(Set_Activity.class).setup().get();
        settle();
        return a;
    }

    @Test
    public void togglesTheCardVisibility() {
        Set_Activity a = open("1");
        // The card row is fetched once and read again after each tap, so it has to be the server's
        // live map.
        Map<String, Object> card = SERVER.find("cards", "user_id", "1");
        // User 1's card starts with status 200, shown as selected. Each tap flips the server
        // status between 200 and 100 and updates the selection to match.
        assertTrue(a.findViewById(R.id.img_open).isSelected());
        tap(a, R.id.img_open);
        assertEquals("100", card.get("card_status"));
        assertFalse(a.findViewById(R.id.img_open).isSelected());
        tap(a, R.id.img_open);
        assertEquals("200", card.get("card_status"));
        assertTrue(a.findViewById(R.id.img_open).isSelected());
    }

    @Test
    public void withoutACardTheToggleIsRefused() {
        Set_Activity a = open("2");
        // User 2 has no card, so the toggle is refused.
        tap(a, R.id.img_open);
        assertEquals("没有权限", toast());
    }

    @Test
    public void logsOut() {
        Set_Activity a = open("2");
        String token = Utils.getToken(a);
        tap(a, R.id.btn_out);
        // confirm accepts the logout dialog. Without it nothing is sent.
        confirm();
        assertEquals("退出登录成功", toast());
        assertEquals(Login_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(Utils.getIsLogin(a));
        assertEquals("", Utils.getUserId(a));
        // Logout makes the server replace the token, so the old token can no longer be used.
        assertNotEquals(token, SERVER.find("users", "user_id", "2").get("user_login_token"));
    }

    @Test
    public void opensItsPagesAndClearsTheCache() {
        Set_Activity a = open("1");
        // The version label starts with V.
        assertTrue(text(a, R.id.textView3).startsWith("V"));
        tap(a, R.id.rl_change);
        assertEquals(Changepwd_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a, R.id.rl_sygy);
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("url");
        // Each legal page is a server html page picked by its type number: 1 for the usage rules,
        // 2 for the insurance statement.
        assertEquals(SERVER.baseUrl() + "shezhi_html?type=1", url);
        assertTrue(fetch(url).contains("使用公约"));
        tap(a, R.id.rl_tbsm);
        url = shadowOf(a).getNextStartedActivity().getStringExtra("url");
        assertEquals(SERVER.baseUrl() + "shezhi_html?type=2", url);
        assertTrue(fetch(url).contains("投保声明"));
        tap(a, R.id.rl_qchc);
        // The cache-clear toast is posted after a delay, so the main looper runs for one second
        // first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("清除缓存成功", toast());
        tap(a, R.id.rl_hzsm);
        Syhz_Activity page = follow(a);
        // The Syhz page shows its background image and hides the web view.
        assertTrue(page.findViewById(R.id.img_bg).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void staleSessionSignsOutAndCloses() {
        login("1");
        // The stale token is saved before the activity exists, so its first request is already
        // refused.
        Utils.saveToken(RuntimeEnvironment.getApplication(), "stale");
        Set_Activity a = Robolectric.buildActivity(Set_Activity.class).setup().get();
        settle();
        assertEquals("账号已在其他设备登录", toast());
        assertFalse(Utils.getIsLogin(a));
        // Unlike the school page, the settings screen also closes itself on sign-out.
        assertTrue(a.isFinishing());
    }
}
