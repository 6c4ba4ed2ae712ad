/*
 * Starts Order_Activity with a one-line list and a type extra, as the goods page and the cart do,
 * then pays. Each test checks the newest row in the orders table, the toasts, the balance and the
 * screen opened next. me holds the user of the running test and must be set before lastOrder is
 * called, because lastOrder checks the row against it. Tapping ly_zfb chooses Alipay, and
 * PaidPayTask as a shadow makes Alipay answer paid; without ly_zfb the order is saved with
 * order_pay_type 100.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.new_second.newActivity.AddressList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import java.util.ArrayList;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Checkout (Order_Activity) with the extras the goods page ("type" 100) and the cart ("type" 200) put. */
public class OrderActivityTest extends ShopTestBase {

    /**
     * Set by each test from newUser; lastOrder compares each order's user_id with it.
     */
    String me;

    /**
     * Builds a single ListBean named "商品" plus the id, with an empty image, and starts the
     * activity with setup() so it reaches the resumed state; settle() lets its loads finish before
     * the test reads the page.
     */
    Order_Activity checkout(String type, String goodsId, String price, String num) {
        ArrayList<ShoppingCarBean.ListBean> list = new ArrayList<>();
        ShoppingCarBean.ListBean line = new ShoppingCarBean.ListBean();
        line.setGoods_id(goodsId);
        line.setGoods_name("商品" + goodsId);
        line.setGoods_image("");
        line.setGoods_price(price);
        line.setGoods_num(num);
        list.add(line);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Order_Activity.class)
                .putExtra("list", list).putExtra("type", type);
        Order_Activity a = Robolectric.buildActivity(Order_Activity.class, intent).setup().get();
        settle();
        return a;
    }

    Map<String, Object> lastOrder() {
        Map<String, Object> o = SERVER.table("orders").get(SERVER.table("orders").size() - 1);
        assertEquals(me, o.get("user_id"));
        return o;
    }

    @Test
    public void placesAnOrderWithJinzhuAndAlipayAnswersUnpaid() {
        me = newUser("1000", "100");
        address(me);
        // 2 x 25.00 = 50.00, and a balance of 1000 takes 10.00 off, so the total shows 40. and the
        // order is saved at 40.00.
        Order_Activity a = checkout("100", "2", "25.00", "2");
        assertEquals("李华", text(a, R.id.add_name));
        assertEquals("40.", text(a, R.id.money_end_one));
        tap(a, R.id.ly_zfb);
        tap(a, R.id.gou_pay);
        waitFor(() -> toast() != null);
        assertEquals("支付失败", toast());
        // Even when unpaid, the page moves on to Order_Fragment.
        assertEquals(Order_Fragment.class.getName(), next(a).getComponent().getClassName());
        Map<String, Object> o = lastOrder();
        assertEquals("100", o.get("order_status"));
        assertEquals("40.00", o.get("order_price"));
        assertEquals("100", o.get("jinzhu"));
        // The balance is spent when the order is saved, although Alipay answered unpaid.
        assertEquals("0", SERVER.find("users", "user_id", me).get("user_jinzhu"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayPaid() {
        me = newUser("0", "100");
        address(me);
        Order_Activity a = checkout("100", "3", "18.00", "1");
        tap(a, R.id.ly_zfb);
        tap(a, R.id.gou_pay);
        waitFor(() -> toast() != null);
        assertEquals("支付成功", toast());
        assertEquals(Order_Fragment.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void fromTheCartWithWechat() {
        me = newUser("0", "100");
        address(me);
        Map<String, Object> cart = add("carts", "id", me, "goods_id", "3", "goods_num", "2");
        // Type "200" marks a cart checkout; the cart row for the same goods is added first so its
        // removal can be checked.
        Order_Activity a = checkout("200", "3", "18.00", "2");
        tap(a, R.id.gou_pay);
        // 2 x 18.00 = 36.00.
        assertEquals("36.00", lastOrder().get("order_price"));
        assertEquals("100", lastOrder().get("order_pay_type"));
        assertFalse(SERVER.table("carts").contains(cart));
        // Posting MessageEvent.PAY on the default EventBus and running the looper moves the page
        // on to Order_Fragment.
        EventBus.getDefault().post(MessageEvent.PAY);
        idle();
        assertEquals(Order_Fragment.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void wechatIsAskedForTheTotalInFen() {
        me = newUser("2000", "100");
        address(me);
        // Goes through the goods page so the checkout gets the extras that page builds.
        MarketDetails_Activity goods = MarketDetailsTest.open("1");
        tap(goods, R.id.tv_go_buy);
        tap(goods, R.id.img_go);
        Order_Activity a = follow(goods);
        assertEquals("19.", text(a, R.id.money_end_one));
        tap(a, R.id.gou_pay);
        assertEquals("19.90", lastOrder().get("order_price"));
        assertEquals("100", lastOrder().get("order_pay_type"));
        // No toast appears after paying this way.
        assertNull(toast());
    }

    @Test
    public void needsAnAddressAndPicksOne() {
        me = newUser("0", "100");
        Order_Activity a = checkout("100", "3", "18.00", "1");
        // With no address on file, paying is refused.
        tap(a, R.id.gou_pay);
        assertEquals("请填写地址", toast());
        address(me);
        // empty_add opens the address list; tapping a row's rl_rl returns that address to the
        // waiting checkout.
        tap(a, R.id.empty_add);
        AddressList_Activity list = follow(a);
        tap(((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.rl_rl));
        assertEquals("李华", text(a, R.id.add_name));
        tap(a, R.id.gou_pay);
        assertNotNull(lastOrder());
    }

    @Test
    public void goodsOffSaleAreRefused() {
        me = newUser("0", "100");
        address(me);
        Order_Activity a = checkout("100", "4", "68.00", "1");
        tap(a, R.id.gou_pay);
        // Goods 4 is refused at payment as off sale.
        assertEquals("商品已下架", toast());
    }
}
