/*
 * Exercises the cart screen for a new user. open() seeds two cart rows, goods 2 with quantity 1
 * and goods 3 with quantity 2, and starts the screen. The tests tap row views found by row() and
 * bottom-bar buttons, then read the stored cart maps, which the server updates in place, and the
 * selected-count and total views.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The cart (ShoppingCar_Activity), opened from the shop page without extras. */
public class ShoppingCarTest extends ShopTestBase {

    String me;
    Map<String, Object> needles;
    Map<String, Object> board;

    ShoppingCar_Activity open() {
        me = newUser("0", "100");
        needles = add("carts", "id", me, "goods_id", "2", "goods_num", "1");
        board = add("carts", "id", me, "goods_id", "3", "goods_num", "2");
        return start(ShoppingCar_Activity.class);
    }

    /**
     * Row 0 is the goods 2 row, as the first plus tap in the quantity test shows.
     */
    static View row(ShoppingCar_Activity a, int i, int id) {
        return ((ListView) a.findViewById(R.id.listview)).getChildAt(i).findViewById(id);
    }

    @Test
    public void selectsAndChangesQuantities() {
        ShoppingCar_Activity a = open();
        assertTrue(visibleTexts(a).contains("针灸针（100支）"));
        tap(a, R.id.all_select);
        // Selecting all sums quantities, 1 + 2 = 3, and money_one holds the total's integer part
        // with its point.
        assertEquals("已选(3)", text(a, R.id.all_num));
        assertEquals("61.", text(a, R.id.money_one));
        tap(row(a, 0, R.id.tv_more));
        assertEquals("2", needles.get("goods_num"));
        // Tapping a row's quantity opens an editor whose own tv_num sits under rl_go; tv_open
        // applies it, so board goes to 5 and the count to 2 + 5 = 7.
        tap(row(a, 1, R.id.tv_num));
        ((TextView) a.findViewById(R.id.rl_go).findViewById(R.id.tv_num)).setText("5");
        tap(a, R.id.tv_open);
        assertEquals("5", board.get("goods_num"));
        assertEquals("已选(7)", text(a, R.id.all_num));
    }

    @Test
    public void aClearedQuantityIsNeitherSentNorCounted() {
        ShoppingCar_Activity a = open();
        tap(a, R.id.all_select);
        tap(row(a, 1, R.id.tv_num));
        TextView field = a.findViewById(R.id.rl_go).findViewById(R.id.tv_num);
        field.setText("");
        // On an emptied field the plus button yields 1, while an empty field applied with tv_open
        // leaves the stored 2 and the count of 3 as they were.
        tap(a, R.id.img_more);
        assertEquals("1", field.getText().toString());
        field.setText("");
        tap(a, R.id.tv_open);
        assertEquals("2", board.get("goods_num"));
        assertEquals("已选(3)", text(a, R.id.all_num));
    }

    @Test
    public void aTotalWithOneDecimalShowsTwoHereAndAtCheckout() {
        me = newUser("0", "100");
        add("carts", "id", me, "goods_id", "1", "goods_num", "1");
        ShoppingCar_Activity a = start(ShoppingCar_Activity.class);
        tap(a, R.id.all_select);
        // The total is split across money_one and money_two, so 39.90 reads as 39. followed by 90,
        // here and on the checkout page.
        assertEquals("39.90", text(a, R.id.money_one) + text(a, R.id.money_two));
        tap(a, R.id.tv_go);
        Order_Activity order = follow(a);
        assertEquals("39.90", text(order, R.id.money_one) + text(order, R.id.money_two));
        assertEquals("39.90", text(order, R.id.money_end_one) + text(order, R.id.money_end_two));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checksOutTheSelectedGoods() {
        ShoppingCar_Activity a = open();
        // With nothing selected checkout is refused; after selecting row 1 only goods 3 is sent to
        // Order_Activity, with type 200.
        tap(a, R.id.tv_go);
        assertEquals("您还没有选择商品哦!", toast());
        tap(row(a, 1, R.id.img_select));
        tap(a, R.id.tv_go);
        Intent order = next(a);
        assertEquals(Order_Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("200", order.getStringExtra("type"));
        List<ShoppingCarBean.ListBean> list = (List<ShoppingCarBean.ListBean>) order.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("3", list.get(0).getGoods_id());
    }

    @Test
    public void deletesTheSelectedGoods() {
        ShoppingCar_Activity a = open();
        // tv_save puts the bar into delete mode, so tv_go then deletes the selected row;
        // afterwards row 0 is board, removed with its own tv_delete, which leaves the empty view.
        tap(a, R.id.tv_save);
        tap(row(a, 0, R.id.img_select));
        tap(a, R.id.tv_go);
        assertEquals("商品删除成功", toast());
        assertFalse(SERVER.table("carts").contains(needles));
        assertFalse(visibleTexts(a).contains("针灸针（100支）"));
        tap(row(a, 0, R.id.tv_delete));
        assertFalse(SERVER.table("carts").contains(board));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_empty).getVisibility());
    }

    @Test
    public void staleLoginIsSignedOut() {
        me = newUser("0", "100");
        // Changing the stored token makes the app's copy stale, so opening the cart must toast and
        // clear the login.
        SERVER.find("users", "user_id", me).put("user_login_token", "elsewhere");
        ShoppingCar_Activity a = start(ShoppingCar_Activity.class);
        assertEquals("账号已在其他设备登录", toast());
        assertFalse(com.jalmetor.chinesemedical.Utils.Utils.getIsLogin(a));
    }
}
