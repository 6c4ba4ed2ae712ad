/*
 * Drives the mine tab of FrActivity and Mycollect_Activity with seeded users. Through tab5 it
 * checks the header, the invite share, the customer-service chat and the menu items, each of which
 * opens a given screen. The collection screen lists items in four tabs, opens each one, removes a
 * course and shows an empty page for a user with nothing collected. Changed SERVER data is
 * restored in finally blocks, by a second collect tap, or by adding the removed mark back.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.About_Activity;
import com.jalmetor.chinesemedical.activity.ActivityDetails_Activity;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.Mycollect_Activity;
import com.jalmetor.chinesemedical.activity.Mymedicalpath_Activity;
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import com.jalmetor.chinesemedical.activity.Personal_Activity;
import com.jalmetor.chinesemedical.activity.Set_Activity;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddressList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyJinzhu_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MySchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyUserSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Fragment;
import com.jalmetor.chinesemedical.new_second.newActivity.Rule_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import java.util.Map;
import org.junit.Test;

/** The mine tab (profile header, invite, customer service, menu) and my collections. */
public class MineTest extends TalkTestBase {

    @Test
    public void theHeaderInviteAndCustomerService() {
        login("1");
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab5);
        assertTrue(visibleTexts(main).contains("张明"));
        // mina_ea shows 3 for user 1.
        assertEquals("3", text(main, R.id.mina_ea));
        tap(main, R.id.ly_friend);
        shareTo(R.id.tv_wx);
        // The invite share is stored with key "100:" and user 1.
        assertTrue(SERVER.table("shares").stream().anyMatch(s -> "100:".equals(s.get("share_key")) && "1".equals(s.get("user_id"))));
        tap(main, R.id.ly_chat);
        android.content.Intent chat = next(main, ChatActivity.class);
        // Customer service opens ChatActivity with the fixed id "huangpu_text" and the name "客服".
        assertEquals("huangpu_text", chat.getStringExtra("id"));
        assertEquals("客服", chat.getStringExtra("name"));
        // items[i] must open screens[i], so the two arrays have to keep the same order and length.
        int[] items = {R.id.img_set, R.id.ly_mycollect, R.id.ly_yllc, R.id.ly_message};
        Class<?>[] screens = {Set_Activity.class, Mycollect_Activity.class, Mymedicalpath_Activity.class, MyMessage_Acitivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(main, items[i]);
            next(main, screens[i]);
        }
    }

    @Test
    public void theMenuOpensTheOtherScreens() {
        login("1");
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab5);
        // Same pairing rule as above. mina_wddd opens MyUserSchool_Activity and mine_wdsc opens
        // Order_Fragment, as the arrays line up.
        int[] items = {R.id.img_banner, R.id.ly_personal, R.id.ly_about, R.id.mina_wddd, R.id.mine_wdsc, R.id.mine_wdjf,
                R.id.ly_mynote, R.id.ly_myschool, R.id.ly_address};
        Class<?>[] screens = {Rule_Activity.class, Personal_Activity.class, About_Activity.class, MyUserSchool_Activity.class,
                Order_Fragment.class, MyJinzhu_Activity.class, MyNote_Activity.class, MySchool_Activity.class, AddressList_Activity.class};
        for (int i = 0; i < items.length; i++) {
            tap(main, items[i]);
            next(main, screens[i]);
        }
    }

    @Test
    public void aNewUserIsOfferedTheRecommendCode() {
        login("2");
        Map<String, Object> u = SERVER.find("users", "user_id", "2");
        Object joined = u.get("user_dateline");
        // user_dateline is set to the current time in seconds, so user 2 counts as newly joined.
        // ly_tjm is then shown, and tapping it reveals ly_tuijian; the seed value comes back in
        // finally.
        u.put("user_dateline", String.valueOf(System.currentTimeMillis() / 1000));
        try {
            FrActivity main = open(FrActivity.class);
            tap(main, R.id.tab5);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ly_tjm).getVisibility());
            tap(main, R.id.ly_tjm);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ly_tuijian).getVisibility());
        } finally {
            u.put("user_dateline", joined);
        }
    }

    @Test
    public void collectionsInFourTabs() {
        login("1");
        Mycollect_Activity mine = open(Mycollect_Activity.class);
        ListView list = mine.findViewById(R.id.listview);
        assertTrue(visibleTexts(mine).contains("针灸面授班"));
        row(list, 0);
        assertEquals("1", next(mine, FaceDetails_Activity.class).getStringExtra("id"));
        // The tabs switch on the same screen, so list always holds the current tab's rows: courses
        // first, then rl_hots, rl_card and rl_training.
        tap(mine, R.id.rl_hots);
        assertTrue(visibleTexts(mine).contains("春季养生说"));
        row(list, 0);
        assertEquals("1", next(mine, BudaoDetails_Activity.class).getStringExtra("id"));
        tap(mine, R.id.rl_card);
        assertTrue(visibleTexts(mine).contains("王芳"));
        row(list, 0);
        assertEquals("3", next(mine, CardDetail_Activity.class).getStringExtra("id"));
        tap(mine, R.id.rl_training);
        assertTrue(visibleTexts(mine).contains("针灸临床实训"));
        row(list, 0);
        assertEquals("3", next(mine, TraingDetails_Activity.class).getStringExtra("id"));
        // A pull refresh on the training tab leaves one row.
        pull(mine.findViewById(R.id.ptr_frame), true);
        assertEquals(1, list.getCount());
    }

    @Test
    public void collectingAnActivityListsItUnderTheFirstTab() {
        login("3");
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab5);
        tap(main, R.id.ly_mycollect);
        Mycollect_Activity mine = go(main);
        // Mycollect_Activity is started from the mine tab and stays open while the activity is
        // collected on another screen. Its list then shows the activity without any refresh from
        // the test.
        ActivityDetails_Activity activity = open(ActivityDetails_Activity.class, "id", "1");
        tap(activity, R.id.rl_sc);
        assertTrue(visibleTexts(mine).contains("春季养生沙龙"));
        // The second tap removes the collect again, so user 3 is left with no collections for the
        // empty-page test.
        tap(activity, R.id.rl_sc);
    }

    @Test
    public void anActivityListedUnderTheFirstTabOpensThatActivity() {
        login("3");
        Mycollect_Activity mine = open(Mycollect_Activity.class);
        // The collection screen is opened before the collect, yet its row 0 then opens
        // ActivityDetails_Activity with id "1".
        ActivityDetails_Activity activity = open(ActivityDetails_Activity.class, "id", "1");
        tap(activity, R.id.rl_sc);
        row((ListView) mine.findViewById(R.id.listview), 0);
        assertEquals("1", next(mine, ActivityDetails_Activity.class).getStringExtra("id"));
        tap(activity, R.id.rl_sc);
    }

    @Test
    public void removingACollectedCourse() {
        login("1");
        Mycollect_Activity mine = open(Mycollect_Activity.class);
        ListView list = mine.findViewById(R.id.listview);
        int courses = list.getCount();
        // getView with no convert view builds a fresh row. Its delete control still removes course
        // 1 from the list and from the stored marks.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete));
        assertEquals(courses - 1, list.getCount());
        assertFalse(marked("course_collect", "1", "1"));
        // The removed course_collect mark for course 1 and user 1 is added straight back to the
        // marks table for later tests.
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("mark", "course_collect");
        m.put("data_id", "1");
        m.put("user_id", "1");
        SERVER.table("marks").add(m);
    }

    @Test
    public void aUserWithoutCollectionsSeesTheEmptyPage() {
        login("3");
        // User 3 has nothing collected, so ly_empty is shown on the first tab and still on
        // rl_card.
        Mycollect_Activity mine = open(Mycollect_Activity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ly_empty).getVisibility());
        tap(mine, R.id.rl_card);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ly_empty).getVisibility());
    }
}
