/*
 * Drives the orders screen as a freshly created user. Each test seeds that user's orders straight
 * into the server's orders table through order() and opens Order_Fragment with start(). It reaches
 * a tab's ListView through list() and a row's button through button(), then checks toasts, started
 * intents and the order maps themselves, which the server changes in place. details() adds one
 * more hop, clicking the first row of tab one and following into Order_Details_Activity. The field
 * me must be set by newUser before order() runs, since it becomes every order's user_id.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Details_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Fragment;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_four_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_one_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_three_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_two_Fragment;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** My orders (Order_Fragment, opened from Mine), its four tabs, the rows' buttons and the order page. */
public class OrdersTest extends ShopTestBase {

    String me;

    /**
     * Adds one order with a single goods line, priced 18.00 with quantity 1 and named after the
     * goods row with this goods_id, and returns the stored map. order_num takes System.nanoTime()
     * so orders made in one test get distinct numbers. The dateline defaults to one far in the
     * future; the countdown test overwrites it.
     */
    Map<String, Object> order(String status, String deliver, String goodsId, String jinzhu) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goods_id", goodsId);
        line.put("goods_name", SERVER.find("goods", "goods_id", goodsId).get("goods_name"));
        line.put("goods_image", "");
        line.put("goods_price", "18.00");
        line.put("goods_num", "1");
        return add("orders", "order_id", me, "order_num", "T" + System.nanoTime(), "order_status", status,
                "order_deliver", deliver, "order_price", "18.00", "jinzhu", jinzhu, "order_pay_type", "200",
                "order_dateline", "2099.01.01 10:00:00", "order_receipt_name", "李华", "order_receipt_tel", "13900000000",
                "order_receipt_address", "广东省广州市天河区天河路1号", "goods", new ArrayList<>(Arrays.asList(line)));
    }

    /**
     * Fails the test with the tab's name when no fragment of that class is attached; the tests
     * look up tabs other than tab one only after tapping their tab.
     */
    static ListView list(Order_Fragment a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * getChildAt counts from the first visible row, so row equals the adapter position only while
     * the list is not scrolled, as with these short lists.
     */
    static View button(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void tabsCountAndListTheOrders() {
        me = newUser("0", "100");
        order("100", "100", "3", "0");
        order("200", "200", "3", "0");
        order("300", "200", "2", "0");
        Order_Fragment a = start(Order_Fragment.class);
        // With orders of status/deliver 100/100, 200/200 and 300/200, the market and card badges
        // read 1, btn_book is hidden, and tab one lists all three; rl_market opens tab two, which
        // holds one of them.
        assertEquals("1", text(a, R.id.btn_market));
        assertEquals(View.GONE, a.findViewById(R.id.btn_book).getVisibility());
        assertEquals("1", text(a, R.id.btn_card));
        assertEquals(3, list(a, Order_one_Fragment.class).getAdapter().getCount());
        tap(a, R.id.rl_market);
        assertEquals(1, list(a, Order_two_Fragment.class).getAdapter().getCount());
    }

    @Test
    public void rowButtonsConfirmTrackBuyAgainAndDelete() throws Exception {
        me = newUser("0", "100");
        Map<String, Object> done = order("300", "200", "4", "0");
        Map<String, Object> shipped = order("200", "200", "3", "0");
        shipped.put("order_express_name", "顺丰速运");
        shipped.put("order_express_num", "SF0000000042");
        Order_Fragment a = start(Order_Fragment.class);
        ListView rows = list(a, Order_one_Fragment.class);
        // Row 0 is shipped, the order added last, and for status 200 its img_two confirms receipt,
        // which turns its map's status into 300.
        tap(button(rows, 0, R.id.img_two));
        assertEquals("确认收货成功", toast());
        assertEquals("300", shipped.get("order_status"));
        // Looked up again after the status change; with both orders at 300, img_one opens tracking
        // for either row and img_two buys again.
        rows = list(a, Order_one_Fragment.class);
        tap(button(rows, 0, R.id.img_one));
        Intent track = next(a);
        assertEquals(Webview_Activity.class.getName(), track.getComponent().getClassName());
        // The expected URL is the base URL plus v2_express_html_display with the order id and
        // type=1, and the fetched page carries the express name and number put on shipped.
        assertEquals(SERVER.baseUrl() + "v2_express_html_display?order_id=" + shipped.get("order_id") + "&type=1", track.getStringExtra("url"));
        assertTrue(fetch(track.getStringExtra("url")).contains("顺丰速运 SF0000000042"));
        tap(button(rows, 1, R.id.img_one));
        // The tracking URL of done is kept before the delete, so fetching it afterwards shows that
        // the server no longer has the order.
        String deleted = next(a).getStringExtra("url");
        tap(button(rows, 1, R.id.img_delete));
        confirm();
        assertEquals("删除订单成功", toast());
        assertFalse(SERVER.table("orders").contains(done));
        assertTrue(fetch(deleted).contains("订单不存在"));
        tap(button(list(a, Order_one_Fragment.class), 0, R.id.img_two));
        ShoppingCar_Activity car = follow(a);
        assertEquals("已选(1)", text(car, R.id.all_num));
    }

    /**
     * Precondition: the order to show must be row 0 of tab one, which holds here because each
     * caller makes exactly one order.
     */
    Order_Details_Activity details(Map<String, Object> o) {
        Order_Fragment a = start(Order_Fragment.class);
        ListView rows = list(a, Order_one_Fragment.class);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return follow(a);
    }

    @Test
    public void detailsCancelThenDelete() {
        me = newUser("0", "100");
        Map<String, Object> o = order("100", "100", "3", "25");
        Order_Details_Activity d = details(o);
        // With jinzhu 25 on an 18.00 order the page shows 20. as total, -2. in jin_money_one and
        // 18.00 as the end amount; money_one holds only the integer part with its point, its
        // decimals sitting in money_two.
        assertEquals("18.00", text(d, R.id.money_end_one));
        assertEquals("-2.", text(d, R.id.jin_money_one));
        assertEquals("20.", text(d, R.id.money_one));
        // For status 100, img_three cancels after the dialog and the order becomes 400; img_two
        // then deletes it, removing the row and finishing the page.
        tap(d, R.id.img_three);
        confirm();
        assertEquals("400", o.get("order_status"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_two).getVisibility());
        tap(d, R.id.img_two);
        confirm();
        assertFalse(SERVER.table("orders").contains(o));
        assertTrue(d.isFinishing());
    }

    @Test
    public void cancellingStopsThePaymentCountdown() {
        me = newUser("0", "100");
        Map<String, Object> o = order("100", "100", "3", "0");
        // Set to now so that a payment countdown started from it would run out within the 16
        // minutes idled below; the unchanged toast shows the cancelled page raised nothing more.
        o.put("order_dateline", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date()));
        Order_Details_Activity d = details(o);
        tap(d, R.id.img_three);
        confirm();
        assertEquals("取消订单成功", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        settle();
        assertEquals("取消订单成功", toast());
    }

    @Test
    public void detailsConfirmShowsDelete() {
        me = newUser("0", "100");
        Map<String, Object> o = order("200", "200", "3", "0");
        Order_Details_Activity d = details(o);
        // For status 200 the same button confirms receipt without a dialog.
        tap(d, R.id.img_three);
        assertEquals("300", o.get("order_status"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_one).getVisibility());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void detailsPayPending() {
        me = newUser("0", "100");
        Map<String, Object> o = order("100", "100", "3", "0");
        Order_Details_Activity d = details(o);
        tap(d, R.id.rl_go_pay);
        tap(d, R.id.ly_zfb);
        tap(d, R.id.pay_go);
        // Polled rather than read at once, since the pay result may arrive after the taps' settle
        // returns.
        waitFor(() -> toast() != null);
        assertEquals("支付成功", toast());
        assertEquals(Order_Fragment.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void cancelRefusedOnceShipped() {
        me = newUser("0", "100");
        Map<String, Object> o = order("100", "100", "3", "0");
        Order_Details_Activity d = details(o);
        // The server moves the order to 200 after the page loaded it as 100, so the page still
        // offers cancel and the toast comes from the server's refusal.
        o.put("order_status", "200");
        tap(d, R.id.img_three);
        confirm();
        assertEquals("订单无法取消", toast());
    }

    @Test
    public void toShipAndShippedTabs() {
        me = newUser("0", "100");
        // Status 200 with deliver 100 lands in tab three, the two with deliver 200 in tab four.
        order("200", "100", "3", "0");
        order("200", "200", "2", "0");
        order("200", "200", "4", "0");
        Order_Fragment a = start(Order_Fragment.class);
        tap(a, R.id.rl_book);
        assertEquals(1, list(a, Order_three_Fragment.class).getAdapter().getCount());
        tap(a, R.id.rl_card);
        assertEquals(2, list(a, Order_four_Fragment.class).getAdapter().getCount());
    }

    @Test
    public void detailsTrackAndBuyAgain() {
        me = newUser("0", "100");
        Map<String, Object> o = order("300", "200", "3", "0");
        Order_Details_Activity d = details(o);
        // For status 300, img_two opens tracking and img_three buys again.
        tap(d, R.id.img_two);
        Intent track = next(d);
        assertEquals(Webview_Activity.class.getName(), track.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "v2_express_html_display?order_id=" + o.get("order_id") + "&type=1", track.getStringExtra("url"));
        assertFalse(fetch(track.getStringExtra("url")).contains("页面不存在"));
        tap(d, R.id.img_three);
        ShoppingCar_Activity car = follow(d);
        assertEquals("已选(1)", text(car, R.id.all_num));
    }
}
