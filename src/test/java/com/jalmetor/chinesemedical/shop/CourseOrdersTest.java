/*
 * Places course orders through FaceOrder_Activity, SchoolOrder_Activity and TraingOrder_Activity,
 * each started with the extras a detail page would put. Each test checks the row added to the
 * course_orders table, the toasts, the user's jinzhu balance and the activity started next. Across
 * these tests the order type is 200 for face-to-face, 100 for online and 300 for training courses.
 * order_status stays 100 when payment does not complete and is 200 once jinzhu covers the price.
 * Tests with PaidPayTask as a shadow get a paid Alipay answer; without it Alipay answers unpaid.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceOrderDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceOrder_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.NetsOrderDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolOrder_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingOrder_Activity;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Checkout of the face-to-face, online and training courses, with the extras their detail pages put, and the order pages. */
public class CourseOrdersTest extends ShopTestBase {

    /**
     * Returns the newest course order and fails unless it belongs to the given user, so a row from
     * another user is never taken for this test's order.
     */
    static Map<String, Object> lastOrder(String me) {
        List<Map<String, Object>> all = SERVER.table("course_orders");
        Map<String, Object> o = all.get(all.size() - 1);
        assertEquals(me, o.get("user_id"));
        return o;
    }

    /**
     * Opens the face-to-face checkout for course 1 with a listed price of 9000.00; the tests below
     * are charged by the session chosen, 3800.00 for the second one, not by this price.
     */
    static FaceOrder_Activity face() {
        return start(FaceOrder_Activity.class, "title", "针灸面授班", "time", "2025-03-01~2025-04-07",
                "address", "北京市东城区和平里1号", "course_id", "1", "price", "9000.00");
    }

    @Test
    public void facePicksASessionAndOrders() {
        String me = newUser("0", "100");
        FaceOrder_Activity a = face();
        // Paying before any session is chosen is refused.
        tap(a, R.id.gou_pay);
        assertEquals("请先选择课程", toast());
        // Picks the second session row; view_info then lists its price.
        tap(((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.tv_name));
        tap(a, R.id.view_info);
        assertTrue(visibleTexts(a).toString(), visibleTexts(a).contains("¥3800.00"));
        // Amount views split a price: money_end_one holds only the integer part with its point, so
        // 3800.00 shows here as "3800.".
        assertEquals("3800.", text(a, R.id.money_end_one));
        tap(a, R.id.gou_pay);
        Map<String, Object> o = lastOrder(me);
        // With a balance of 0 and no other method chosen, the order is saved but stays unpaid at
        // status 100.
        assertEquals("200", o.get("type"));
        assertEquals("3800.00", o.get("order_price"));
        assertEquals("100", o.get("order_status"));
    }

    @Test
    public void facePaidWithJinzhuOpensTheOrder() {
        String me = newUser("400000", "100");
        FaceOrder_Activity a = face();
        tap(((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_name));
        tap(a, R.id.gou_pay);
        assertEquals("金铢购买成功", toast());
        assertEquals("200", lastOrder(me).get("order_status"));
        // 400000 - 20000 = 380000 jinzhu were spent on the first session.
        assertEquals("20000", SERVER.find("users", "user_id", me).get("user_jinzhu"));
        FaceOrderDetails_Activity d = follow(a);
        List<String> texts = visibleTexts(d);
        assertTrue(texts.toString(), texts.contains("针灸面授班") && texts.contains("支付方式: 金铢"));
        // The order page goes on to AddSchool_Activity.
        assertEquals(AddSchool_Activity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void onlineCourseNeedsAnAddress() {
        String me = newUser("0", "100");
        SchoolOrder_Activity a = start(SchoolOrder_Activity.class, "course_id", "1", "price", "199.00", "title", "针灸入门",
                "details", "针灸入门讲义一册", "type", "0", "image", "");
        // With no address on file the page refuses to order.
        tap(a, R.id.gou_pay);
        assertEquals("请填写地址", toast());
        Map<String, Object> home = address(me);
        // A new page is started after address(me) so the address exists when it loads; it then
        // shows the contact name 李华.
        a = start(SchoolOrder_Activity.class, "course_id", "1", "price", "199.00", "title", "针灸入门",
                "details", "针灸入门讲义一册", "type", "0", "image", "");
        assertEquals("李华", text(a, R.id.add_name));
        tap(a, R.id.gou_pay);
        Map<String, Object> o = lastOrder(me);
        assertEquals("100", o.get("type"));
        assertEquals("199.00", o.get("order_price"));
        // The receipt name on the order is copied from the address row.
        assertEquals(home.get("contact_name"), o.get("order_receipt_name"));
    }

    @Test
    public void schoolMemberBuysAnOnlineCourseWithoutAnAddress() {
        String me = newUser("0", "100");
        // Copies user 1's school row into a new map so the original row stays unchanged, then ties
        // the copy to the new user.
        Map<String, Object> school = new LinkedHashMap<>(SERVER.find("schools", "user_id", "1"));
        school.put("user_id", me);
        SERVER.table("schools").add(school);
        // With type "1" and a school row for the user, the order goes through although no address
        // exists.
        SchoolOrder_Activity a = start(SchoolOrder_Activity.class, "course_id", "1", "price", "99.00", "title", "针灸入门",
                "details", "针灸入门讲义一册", "type", "1", "image", "");
        tap(a, R.id.gou_pay);
        assertEquals("99.00", lastOrder(me).get("order_price"));
    }

    @Test
    public void onlineCourseJinzhuDiscount() {
        String me = newUser("5000", "100");
        address(me);
        SchoolOrder_Activity a = start(SchoolOrder_Activity.class, "course_id", "1", "price", "199.00", "title", "针灸入门",
                "details", "针灸入门讲义一册", "type", "0", "image", "");
        // A balance of 5000 shows 50.0 off, so 199.00 - 50.00 = 149.00, shown as "149." followed
        // by "00".
        assertEquals("5000 50.0 149.00", text(a, R.id.sale_one) + " " + text(a, R.id.sale_two) + " "
                + text(a, R.id.money_end_one) + text(a, R.id.money_end_two));
        tap(a, R.id.gou_pay);
        Map<String, Object> o = lastOrder(me);
        // The order keeps the paid price, the jinzhu deduction in yuan and the list price, and the
        // whole balance of 5000 is used.
        assertEquals("149.00 50.00 199.00", o.get("order_price") + " " + o.get("order_jinzhu") + " " + o.get("course_price"));
        assertEquals("0", SERVER.find("users", "user_id", me).get("user_jinzhu"));
    }

    @Test
    public void onlineCourseDiscountSwitchedOffAndOnBeforeTheJinzhuArrives() {
        address(newUser("5000", "100"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolOrder_Activity.class).putExtra("course_id", "1")
                .putExtra("price", "199.00").putExtra("title", "针灸入门").putExtra("details", "").putExtra("type", "0").putExtra("image", "");
        synchronized (SERVER) { // the server answers no request until both taps are done
            SchoolOrder_Activity a = Robolectric.buildActivity(SchoolOrder_Activity.class, intent).setup().get();
            a.findViewById(R.id.img_open).performClick();
            idle();
            a.findViewById(R.id.img_open).performClick();
            // After two clicks the switch ends unselected.
            assertFalse(a.findViewById(R.id.img_open).isSelected());
        }
        // settle() runs only after the block ends and the lock is released, so the held requests
        // complete here, after both clicks.
        settle();
    }

    @Test
    public void onlineCourseWrongPriceIsRefused() {
        String me = newUser("0", "100");
        address(me);
        // A price of 1.00 doesn't match the course, so the order is refused.
        SchoolOrder_Activity a = start(SchoolOrder_Activity.class, "course_id", "1", "price", "1.00", "title", "针灸入门",
                "details", "", "type", "0", "image", "");
        tap(a, R.id.gou_pay);
        assertEquals("订单金额有误", toast());
    }

    @Test
    public void trainingPaidWithJinzhu() {
        // A balance of 200000 is enough to cover 1200.00.
        String me = newUser("200000", "100");
        TraingOrder_Activity a = start(TraingOrder_Activity.class, "title", "针灸临床实训", "time", "2025-05-01~2025-05-03",
                "address", "北京市东城区和平里1号", "course_id", "3", "price", "1200.00");
        tap(a, R.id.gou_pay);
        assertEquals("金铢购买成功", toast());
        Map<String, Object> o = lastOrder(me);
        assertEquals("300", o.get("type"));
        // order_jinzhu is recorded in yuan, equal to the price.
        assertEquals("1200.00", o.get("order_jinzhu"));
        // The next activity receives the order's type and its id.
        Intent next = next(a);
        assertEquals("300", next.getStringExtra("type"));
        assertEquals(o.get("order_id"), next.getStringExtra("id"));
    }

    @Test
    public void onlineOrderPageAndParcel() throws Exception {
        // Logs in as user 1, whose online order 1 is opened with type "2".
        login("1");
        NetsOrderDetails_Activity d = start(NetsOrderDetails_Activity.class, "id", "1", "type", "2");
        List<String> texts = visibleTexts(d);
        assertTrue(texts.toString(), texts.contains("针灸入门") && texts.contains("支付金额: 99.00元"));
        tap(d, R.id.img_logistics);
        Intent page = next(d);
        assertEquals(Webview_Activity.class.getName(), page.getComponent().getClassName());
        // The logistics page URL is built from the server's base URL plus the order id and type.
        assertEquals(SERVER.baseUrl() + "v2_express_html_display?order_id=1&type=2", page.getStringExtra("url"));
        assertTrue(fetch(page.getStringExtra("url")).contains("该订单没有包裹"));
        // An unknown order id gives a toast.
        start(NetsOrderDetails_Activity.class, "id", "99", "type", "1");
        assertEquals("订单不存在", toast());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void faceAlipayPaidOpensTheOrder() {
        String me = newUser("0", "100");
        FaceOrder_Activity a = face();
        tap(((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.tv_name));
        tap(a, R.id.ly_zfb);
        tap(a, R.id.gou_pay);
        // The Alipay answer arrives asynchronously, so the test waits until a toast appears.
        waitFor(() -> toast() != null);
        assertEquals("支付成功", toast());
        Intent next = next(a);
        assertEquals(FaceOrderDetails_Activity.class.getName(), next.getComponent().getClassName());
        // The order page is opened for the order just placed.
        assertEquals(lastOrder(me).get("order_id"), next.getStringExtra("id"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void resumeCoursePaidByAlipayShowsItsOrderAndAsksForTheSchoolForm() {
        String me = newUser("0", "100");
        address(me);
        SchoolOrder_Activity a = start(SchoolOrder_Activity.class, "course_id", "1", "price", "99.00", "title", "针灸入门",
                "details", "", "type", "1", "image", "");
        tap(a, R.id.ly_zfb);
        tap(a, R.id.gou_pay);
        waitFor(() -> toast() != null);
        assertEquals("支付成功", toast());
        assertEquals("99.00", lastOrder(me).get("order_price"));
        NetsOrderDetails_Activity d = follow(a);
        assertTrue(visibleTexts(d).toString(), visibleTexts(d).contains("针灸入门"));
        // Like the face order, the online order page goes on to AddSchool_Activity.
        assertEquals(AddSchool_Activity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void trainingByAlipayUnpaid() {
        String me = newUser("0", "100");
        TraingOrder_Activity a = start(TraingOrder_Activity.class, "title", "针灸临床实训", "time", "2025-05-01~2025-05-03",
                "address", "北京市东城区和平里1号", "course_id", "3", "price", "1200.00");
        tap(a, R.id.ly_zfb);
        tap(a, R.id.gou_pay);
        waitFor(() -> toast() != null);
        assertEquals("支付失败", toast());
        // Without the PaidPayTask shadow the payment fails and the order stays unpaid at status
        // 100.
        assertEquals("100", lastOrder(me).get("order_status"));
    }
}
