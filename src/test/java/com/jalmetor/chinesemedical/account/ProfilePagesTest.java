/*
 * Robolectric tests of profile routing, the user's school page and the about page. route builds
 * the routing activity with an id extra and settles, so its user lookup on the test server has
 * finished. The tests then read the activity it started, whether it finished, and its toast.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.About_Activity;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.Empty_activity;
import com.jalmetor.chinesemedical.activity.Homepage_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyUserSchool_Activity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Someone's profile as a list row opens it (Empty_activity → Homepage or card), my school page, about. */
public class ProfilePagesTest extends AccountTestBase {

    /**
     * The routing screen does its work during setup and the request, so the test only inspects
     * what it left behind.
     */
    private Empty_activity route(String id) {
        Empty_activity a = Robolectric.buildActivity(Empty_activity.class, new Intent().putExtra("id", id)).setup().get();
        settle();
        return a;
    }

    @Test
    public void ordinaryUserOpensTheHomepage() {
        Empty_activity a = route("2");
        // The router finishes itself once it has started the homepage for an ordinary user.
        assertTrue(a.isFinishing());
        Homepage_Activity page = follow(a);
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("李华", "1992-08-20")));
    }

    @Test
    public void doctorOpensTheCardAndUnknownIdGoesBack() {
        // For user 1, a certified doctor, the router opens the card detail page and passes the
        // same id on.
        Intent card = shadowOf(route("1")).getNextStartedActivity();
        assertEquals(CardDetail_Activity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("id"));
        // An unknown id makes the router finish with a not-found toast instead of opening
        // anything.
        assertTrue(route("999").isFinishing());
        assertEquals("用户不存在", toast());
    }

    @Test
    public void mySchoolPageWithAStaleSessionSignsOut() {
        login("2");
        // No activity exists yet, so the stale token is saved through the application context. The
        // school page must read it at setup and then sign out.
        Utils.saveToken(RuntimeEnvironment.getApplication(), "stale");
        MyUserSchool_Activity a = Robolectric.buildActivity(MyUserSchool_Activity.class).setup().get();
        settle();
        assertEquals("账号已在其他设备登录", toast());
        assertFalse(Utils.getIsLogin(a));
        // BaseActivity.dialog is a shared static. It must be null after the sign-out so no loading
        // dialog is left open.
        assertEquals(null, BaseActivity.dialog);
    }

    @Test
    public void showsTheAboutPage() {
        About_Activity a = Robolectric.buildActivity(About_Activity.class).setup().get();
        assertTrue(visibleTexts(a).contains("关于我们"));
        tap(a, R.id.img_back);
        assertTrue(a.isFinishing());
    }
}
