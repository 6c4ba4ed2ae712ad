/*
 * Opens MarketDetails_Activity for a goods id through open and checks what the page shows and
 * where its buttons lead. It covers the price for the user's kind, the cart and buy-now choosers,
 * chat, share, the service page, and the cases of unknown goods and no login. Buttons that start
 * another screen are checked through the Intent they launch; the cart test also reads the row
 * written to the carts table.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The goods page (MarketDetails_Activity) as the shop page opens it: extras "id" and "img". */
public class MarketDetailsTest extends ShopTestBase {

    /**
     * Each test picks its goods by id; "99" is not in the goods table.
     */
    static MarketDetails_Activity open(String id) {
        return start(MarketDetails_Activity.class, "id", id, "img", "");
    }

    @Test
    public void showsTheGoodsWithTheMemberPrice() {
        // The second argument is "200" here, and the page then labels its price 学员价 and shows 29.
        // as its integer part.
        newUser("0", "200");
        MarketDetails_Activity a = open("1");
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("艾条（10支装）") && texts.contains("已售58") && texts.contains("学员价"));
        assertEquals("29.", text(a, R.id.money_one));
        tap(a, R.id.rl_service);
        Intent page = next(a);
        assertEquals(Webview_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("商品服务说明", page.getStringExtra("title"));
    }

    @Test
    public void addsToTheCart() {
        String me = newUser("0", "100");
        MarketDetails_Activity a = open("2");
        // For a "100" user goods 2 shows 25., the same 25.00 the checkout tests use.
        assertEquals("25.", text(a, R.id.money_one));
        // go_shopping opens the chooser at one item, img_more raises it to 2 and img_go confirms.
        tap(a, R.id.go_shopping);
        tap(a, R.id.img_more);
        tap(a, R.id.img_go);
        assertEquals("添加到购物车成功", toast());
        Map<String, Object> row = SERVER.table("carts").stream()
                .filter(c -> me.equals(c.get("user_id"))).findFirst().get();
        assertEquals("2", row.get("goods_id"));
        assertEquals("2", row.get("goods_num"));
        // The badge shows the quantity just added.
        assertEquals("2", text(a, R.id.car_num));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buysNow() {
        newUser("0", "100");
        MarketDetails_Activity a = open("3");
        // tv_go_buy opens the same chooser, but img_go then starts the checkout instead of adding
        // to the cart.
        tap(a, R.id.tv_go_buy);
        tap(a, R.id.img_go);
        Intent order = next(a);
        assertEquals(Order_Activity.class.getName(), order.getComponent().getClassName());
        // Type "100" marks a purchase from the goods page; the line travels as a serializable
        // list.
        assertEquals("100", order.getStringExtra("type"));
        ShoppingCarBean.ListBean line = ((List<ShoppingCarBean.ListBean>) order.getSerializableExtra("list")).get(0);
        assertEquals("3", line.getGoods_id());
        assertEquals("18.00", line.getGoods_price());
    }

    @Test
    public void chatAndShare() {
        newUser("0", "100");
        MarketDetails_Activity a = open("1");
        tap(a, R.id.img_chat);
        Intent chat = next(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服", chat.getStringExtra("name"));
        tap(a, R.id.img_kefu);
        // popupWindow is static, so the share menu is reached through the class; confirm() answers
        // the share step before the toast.
        tap(MarketDetails_Activity.popupWindow.getContentView().findViewById(R.id.tv_qq));
        confirm();
        assertEquals("分享成功", toast());
    }

    @Test
    public void unknownGoodsAndLoggedOut() {
        // No newUser here, so no one is logged in; an unknown id gives a toast and the page stays
        // open.
        MarketDetails_Activity a = open("99");
        assertEquals("商品不存在", toast());
        tap(a, R.id.go_shopping);
        // Adding to the cart while logged out leads to the login screen.
        assertEquals(Login_Activity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void opensTheCart() {
        newUser("0", "100");
        MarketDetails_Activity a = open("1");
        tap(a, R.id.rl_shop);
        assertEquals(ShoppingCar_Activity.class.getName(), next(a).getComponent().getClassName());
    }
}
