/*
 * Reaches the shop page the way the app does, by starting FrActivity and tapping its "more goods"
 * link. The tests then check the goods cards, the cart badge, the ad pager and the screens each
 * opens. market looks up the shop fragment's view again on every call, and pull feeds a
 * pull-to-refresh frame a touch gesture that refreshes or loads more. One test changes the shared
 * goods table and restores it in a finally block, since other tests read the same goods rows.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.Market_fragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The shop page (Market_fragment), reached from the home tab's "more goods" as the app does. */
public class MarketTest extends ShopTestBase {

    static FrActivity shop() {
        // setup() runs the activity to the resumed state, and settle() lets its first loads finish
        // before the tab is switched.
        FrActivity main = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        tap(main, R.id.sj_more);
        return main;
    }

    /** The shop page's views. */
    static View market(FrActivity main) {
        // The shop page is a child fragment of the fragment in talk_fragment, so it is searched
        // among that fragment's children, not at the top level.
        Fragment seek = main.getSupportFragmentManager().findFragmentById(R.id.talk_fragment);
        for (Fragment f : seek.getChildFragmentManager().getFragments()) {
            if (f instanceof Market_fragment) {
                return f.getView();
            }
        }
        // Throwing AssertionError turns a missing shop page into a test failure instead of a null
        // view.
        throw new AssertionError("no shop page");
    }

    /** A pull of the content of a pull-to-refresh frame by dy pixels (down > 0). */
    static void pull(View frame, int dy) {
        // All four events share the down time t, and their event times are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves halfway first and then the full distance, so the frame sees a two-step drag; with
        // dy 600 the finger goes from y 10 to 310 and then 610.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + dy / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        // After the finger lifts, settle() lets the refresh or the next page load and draw.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        settle();
    }

    @Test
    public void showsNewAndRecommendedGoodsAndTheCartBadge() {
        String me = newUser("0", "100");
        // A cart row holding 3 of goods 2 should show as the badge "3".
        add("carts", "id", me, "goods_id", "2", "goods_num", "3");
        FrActivity main = shop();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("艾条（10支装）") && texts.contains("¥15.00") && texts.contains("3"));
        tap(market(main).findViewById(R.id.rl_two));
        assertEquals("2", next(main).getStringExtra("id"));
        tap(market(main).findViewById(R.id.img_chart));
        assertEquals(ShoppingCar_Activity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void cartNeedsLogin() {
        FrActivity main = shop();
        tap(market(main).findViewById(R.id.img_chart));
        assertEquals(Login_Activity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void moreThanFourNewGoodsShowAllCardsAfterARefresh() {
        // SERVER.find returns the live row, so putting into it changes what the server serves.
        Map<String, Object> second = SERVER.find("goods", "goods_id", "2");
        second.put("goods_new", "100");
        FrActivity main = shop();
        // With goods 2 no longer marked "200" as new, the second card is hidden.
        assertEquals(View.INVISIBLE, market(main).findViewById(R.id.rl_two).getVisibility());
        // Restores goods 2 and adds three more new goods before the refresh.
        second.put("goods_new", "200");
        for (int i = 0; i < 3; i++) {
            add("goods", "goods_id", "", "goods_name", "新品" + i, "goods_price", "9.00", "goods_VIP_price", "8.00",
                    "goods_image", "", "goods_new", "200", "goods_status", "100");
        }
        try {
            // A downward pull refreshes the page already open instead of reopening it.
            pull(market(main).findViewById(R.id.ptr_frame), 600);
            assertEquals(View.VISIBLE, market(main).findViewById(R.id.rl_two).getVisibility());
            assertEquals(View.VISIBLE, market(main).findViewById(R.id.rl_four).getVisibility());
            tap(market(main).findViewById(R.id.rl_four));
            assertEquals(MarketDetails_Activity.class.getName(), next(main).getComponent().getClassName());
        } finally {
            // Removes the added rows by their name prefix whether or not the assertions passed.
            SERVER.table("goods").removeIf(g -> String.valueOf(g.get("goods_name")).startsWith("新品"));
        }
    }

    @Test
    public void adsOpenGoodsAndPages() {
        FrActivity main = shop();
        ViewPager ads = market(main).findViewById(R.id.viewpager);
        // The first ad opens goods 2 and the second opens the service page by URL.
        tap(ads.getChildAt(0));
        Intent goods = next(main);
        assertEquals(MarketDetails_Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("id"));
        tap(ads.getChildAt(1));
        Intent page = next(main);
        assertEquals(Webview_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "v2_shangpingfuwu_html", page.getStringExtra("url"));
    }
}
