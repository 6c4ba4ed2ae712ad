/*
 * Checks the home tab of FrActivity against the shared SERVER tables. It covers what the tab shows
 * after loading and after a pull refresh. It also checks which screen and id each ad, topic, hot
 * consult, course, goods item and good-doctor row opens, and where the tool buttons and more links
 * lead. Seed rows changed for a test are put back in finally blocks. withText finds a view by
 * exact text and is used to reach a topic card through its title.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.ActivityDetails_Activity;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.MadeDoctor_Activity;
import com.jalmetor.chinesemedical.activity.NewsDetails_Activity;
import com.jalmetor.chinesemedical.activity.TalkDetails_Activity;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.DrugList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.JingfangList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MeridianList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.PatentList_Activity;
import java.util.Map;
import org.junit.Test;

/** The home tab of the main screen: what it loads and where each of its parts leads. */
public class HomeTest extends TalkTestBase {

    /**
     * Depth-first search from v. It returns v when v is a TextView whose text equals text exactly,
     * otherwise the first match among its children in order, or null when nothing matches. A view
     * that is not a ViewGroup ends the loop at once.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loadsTheHomePageAndRefreshes() {
        FrActivity main = open(FrActivity.class);
        assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("针灸心得", "春季养生说", "针灸面授班", "剩余12名额")));
        // The consult row is changed in place, so a pull refresh must show the new title. The
        // finally block restores the seed title.
        Map<String, Object> consult = SERVER.find("consults", "consult_id", "2");
        consult.put("consult_title", "桂枝汤新解");
        try {
            pull(main.findViewById(R.id.ptr_frame), true);
            assertTrue(visibleTexts(main).contains("桂枝汤新解"));
        } finally {
            consult.put("consult_title", "桂枝汤的临床应用");
        }
    }

    @Test
    public void adsTopicsConsultsCoursesAndGoodsOpenTheirScreens() {
        FrActivity main = open(FrActivity.class);
        ViewPager ads = main.findViewById(R.id.viewpager);
        // Ad page i is created from the pager's adapter and clicked. In order, the four ads open
        // these four screens, each with id "1".
        Class<?>[] screens = {BudaoDetails_Activity.class, TalkDetails_Activity.class, NewsDetails_Activity.class,
                ActivityDetails_Activity.class};
        for (int i = 0; i < screens.length; i++) {
            ((View) ads.getAdapter().instantiateItem(ads, i)).performClick();
            assertEquals("1", next(main, screens[i]).getStringExtra("id"));
        }
        // The topic is found by its title text. Its parent holds the img_bg view, which opens
        // TalkDetails_Activity with id "2".
        tap(((View) withText(main.getWindow().getDecorView(), "经方研读").getParent()).findViewById(R.id.img_bg));
        assertEquals("2", next(main, TalkDetails_Activity.class).getStringExtra("id"));
        row((ListView) main.findViewById(R.id.ly_hot), 0);
        // The first hot row opens the first row of the consults table.
        assertEquals(SERVER.table("consults").get(0).get("consult_id"), next(main, BudaoDetails_Activity.class).getStringExtra("id"));
        tap(main, R.id.rl_school);
        assertEquals("1", next(main, FaceDetails_Activity.class).getStringExtra("id"));
        tap(main, R.id.rl_sj);
        assertEquals("1", next(main, MarketDetails_Activity.class).getStringExtra("id"));
        // rl_dzzl leads to Login_Activity until a user is logged in, and to MadeDoctor_Activity
        // after that.
        tap(main, R.id.rl_dzzl);
        next(main, Login_Activity.class);
        login("1");
        tap(main, R.id.rl_dzzl);
        next(main, MadeDoctor_Activity.class);
    }

    @Test
    public void showsTheGoodsOnSaleAndTheOpenFaceCourse() {
        // With goods 1 at status "200" and the two courses' statuses swapped, the home page links
        // goods 2 and course 2 instead of the id-1 items.
        SERVER.find("goods", "goods_id", "1").put("goods_status", "200");
        SERVER.find("face_courses", "course_id", "1").put("course_status", "100");
        SERVER.find("face_courses", "course_id", "2").put("course_status", "300");
        try {
            FrActivity main = open(FrActivity.class);
            tap(main, R.id.rl_sj);
            assertEquals("2", next(main, MarketDetails_Activity.class).getStringExtra("id"));
            tap(main, R.id.rl_school);
            assertEquals("2", next(main, FaceDetails_Activity.class).getStringExtra("id"));
        } finally {
            SERVER.find("goods", "goods_id", "1").put("goods_status", "100");
            SERVER.find("face_courses", "course_id", "1").put("course_status", "300");
            SERVER.find("face_courses", "course_id", "2").put("course_status", "100");
        }
    }

    @Test
    public void aWholeYuanGoodsPriceStillLoadsTheHomePage() {
        Map<String, Object> goods = SERVER.find("goods", "goods_id", "1");
        Object price = goods.get("goods_price");
        // A price of "40" with no decimal part is shown in money_one as "40.", and the rest of the
        // page still loads.
        goods.put("goods_price", "40");
        try {
            FrActivity main = open(FrActivity.class);
            assertEquals("40.", ((TextView) main.findViewById(R.id.money_one)).getText().toString());
            assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("商城推荐", "春季养生说")));
        } finally {
            goods.put("goods_price", price);
        }
    }

    @Test
    public void goodDoctorsOpenTheirCards() {
        FrActivity main = open(FrActivity.class);
        assertTrue(visibleTexts(main).contains("王芳"));
        ListView good = main.findViewById(R.id.ly_good);
        // The first good-doctor row shows 3 in good_num, and the last row opens card 3.
        assertEquals("3", ((TextView) good.getAdapter().getView(0, null, good).findViewById(R.id.good_num)).getText().toString());
        row(good, good.getCount() - 1);
        assertEquals("3", next(main, CardDetail_Activity.class).getStringExtra("id"));
    }

    @Test
    public void toolButtonsAndMoreLinks() {
        FrActivity main = open(FrActivity.class);
        int[] buttons = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four};
        Class<?>[] screens = {MeridianList_Activity.class, DrugList_Activity.class, JingfangList_Activity.class,
                PatentList_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            next(main, screens[i]);
        }
        // sj_more shows talk_fragment on vpager page 1. rmzx_more shows vpager page 0, while
        // school_more and hpmy_more both show card_fagment.
        tap(main, R.id.sj_more);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.talk_fragment).isHidden());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());
        // tab1 brings back the home tab before each more link, since the previous link switched
        // away from it.
        tap(main, R.id.tab1);
        tap(main, R.id.rmzx_more);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());
        tap(main, R.id.tab1);
        tap(main, R.id.school_more);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.card_fagment).isHidden());
        tap(main, R.id.tab1);
        tap(main, R.id.hpmy_more);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.card_fagment).isHidden());
    }
}
