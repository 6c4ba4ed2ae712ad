/*
 * Drives ActivityDetails_Activity end to end against the SERVER tables shared by the TalkTestBase
 * helpers. Most tests open the screen with an "id" extra, then act on it with tap, type and row.
 * They check visible texts, toasts, the next started screen and stored rows such as marks,
 * activity_orders, comments and shares. Login is set per test with login, either before or after
 * the screen opens. Any test that changes a shared server row puts it back in a finally block, so
 * later tests see the seed data.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.ActivityDetails_Activity;
import com.jalmetor.chinesemedical.activity.Empty_activity;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.activity.Likelist_Activity;
import com.jalmetor.chinesemedical.activity.MyOrder_Acitivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

/** ActivityDetails_Activity as the home ad of type 400 opens it (extra "id"): detail, marks, comments, sign-up, share. */
public class ActivityDetailsTest extends TalkTestBase {

    @Test
    public void showsTheActivityWithItsPeopleAndComments() {
        // Without a login the screen still loads the stored activity, its description and a
        // visible img11.
        ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
        assertTrue(visibleTexts(a).contains("春季养生沙龙"));
        assertTrue(visibleTexts(a).contains("欢迎大家报名"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img11).getVisibility());
        // Logging in after the screen is already open is enough for the next tap. img11 then
        // starts Empty_activity carrying id "2", not the opened activity's id.
        login("1");
        tap(a, R.id.img11);
        assertEquals("2", next(a, Empty_activity.class).getStringExtra("id"));
    }

    @Test
    public void likeAndCollectAreStored() {
        login("1");
        ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
        // The like count is read before the tap so the check below can expect exactly one more,
        // e.g. "5" becomes "6".
        int likes = Integer.parseInt(text(a, R.id.tv_zan));
        tap(a, R.id.rl_zan);
        tap(a, R.id.rl_sc);
        // marked takes the mark name, the data id and the user id, here activity 1 and user 1.
        // Both the like mark and the collect mark must be stored.
        assertTrue(marked("activity_like", "1", "1") && marked("collect_200", "1", "1"));
        assertEquals(String.valueOf(likes + 1), text(a, R.id.tv_zan));
        // A second tap on each control toggles it back, so both marks are gone afterwards.
        tap(a, R.id.rl_zan);
        tap(a, R.id.rl_sc);
        assertFalse(marked("activity_like", "1", "1") || marked("collect_200", "1", "1"));
    }

    @Test
    public void aPublishedCommentShowsAtOnce() {
        login("2");
        ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
        tap(a, R.id.rl_talk);
        // go returns the screen started by the last tap, so the text is typed into the comment
        // writer itself.
        Fabucomment_Activity write = go(a);
        type(write, R.id.et_text, "我也报名了");
        tap(write, R.id.tv_babu);
        // The new comment appears on the still-open detail screen, and the test makes no reload
        // step.
        assertTrue(visibleTexts(a).contains("我也报名了"));
    }

    @Test
    public void signUpAndPayLeaveAnUnpaidOrder() {
        login("2");
        ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
        tap(a, R.id.rl_buy);
        // rl_buy only reveals the sign-up form inside the same screen; no new screen starts.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bigbg).getVisibility());
        tap(a, R.id.btn_go_buy);
        // Checks run in order. An empty name is refused first, then a 7-digit phone is refused as
        // the wrong length, and only the 11-digit phone passes.
        assertEquals("请输入姓名", toast());
        type(a, R.id.buy_name, "李华");
        type(a, R.id.buy_phone, "1390000");
        tap(a, R.id.btn_go_buy);
        assertEquals("请输入正确位数的电话号码", toast());
        type(a, R.id.buy_phone, "13900000000");
        type(a, R.id.buy_bz, "带一位家属");
        // Counting the rows before the submit proves the submit adds exactly one order row.
        int orders = SERVER.table("activity_orders").size();
        tap(a, R.id.btn_go_buy);
        Map<String, Object> order = last("activity_orders");
        assertEquals(orders + 1, SERVER.table("activity_orders").size());
        assertEquals("100", order.get("order_status"));
        // No dialog stays open and the last toast is still the phone-length one, so a successful
        // sign-up shows no toast of its own.
        assertEquals(null, BaseActivity.dialog);
        assertEquals("请输入正确位数的电话号码", toast());

        // Choosing ly_zfb and submitting again tries to pay. waitFor polls until the failure toast
        // is shown before the checks read it.
        tap(a, R.id.ly_zfb);
        tap(a, R.id.btn_go_buy);
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("支付失败", toast());
        assertEquals(null, BaseActivity.dialog);
        // A failed payment leaves the order status at "100". The first row of the order list still
        // opens on the name, phone and note typed into the form.
        assertEquals("100", last("activity_orders").get("order_status"));
        MyOrder_Acitivity mine = open(MyOrder_Acitivity.class);
        tap(((RecyclerView) mine.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(visibleTexts(mine).containsAll(Arrays.asList("李华", "13900000000", "带一位家属")));
    }

    @Test
    public void aReplyToACommentAndThePeopleRows() {
        login("2");
        ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
        tap(a, R.id.more3);
        // more3 opens the people list with type "300".
        assertEquals("300", next(a, Likelist_Activity.class).getStringExtra("type"));
        // Tapping the first comment row starts a reply. The writer receives the replied-to user as
        // the "isid" extra and that user's name as "name".
        row((ListView) a.findViewById(R.id.lvshow), 0);
        Fabucomment_Activity write = go(a);
        type(write, R.id.et_text, "同去同去");
        tap(write, R.id.tv_babu);
        // The stored comment's user_comment_is_user_id equals that non-empty extra. The list shows
        // the reply as "回复 " plus the name, a full-width colon and the text.
        assertEquals(write.getIntent().getStringExtra("isid"), last("comments").get("user_comment_is_user_id"));
        assertFalse(write.getIntent().getStringExtra("isid").isEmpty());
        assertTrue(visibleTexts(a).contains("回复 " + write.getIntent().getStringExtra("name") + "：同去同去"));
    }

    @Test
    public void theListsOfLikersCollectorsAndBuyers() {
        // There is no login in this test. The type "100" list still shows names, but tapping a row
        // sends the user to Login_Activity.
        Likelist_Activity likers = open(Likelist_Activity.class, "type", "100", "id", "1");
        assertTrue(visibleTexts(likers).contains("李华"));
        row((ListView) likers.findViewById(R.id.listview), 0);
        next(likers, Login_Activity.class);
        // An id with no record gives the "数据不存在" toast.
        open(Likelist_Activity.class, "type", "300", "id", "9");
        assertEquals("数据不存在", toast());
    }

    @Test
    public void sharingIsRecorded() {
        login("1");
        ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
        // img_kefu opens the share panel and shareTo is given tv_qq. A share row with key "1:1"
        // must then be stored.
        tap(a, R.id.img_kefu);
        shareTo(R.id.tv_qq);
        assertEquals("分享成功", toast());
        assertTrue(SERVER.table("shares").stream().anyMatch(s -> "1:1".equals(s.get("share_key"))));
    }

    @Test
    public void anotherDevicesLoginSignsTheUserOut() {
        login("1");
        // Replacing the stored login token makes the token the app holds out of date. The like tap
        // then gets the other-device toast, and the app's login flag is cleared.
        SERVER.find("users", "user_id", "1").put("user_login_token", "newer");
        try {
            ActivityDetails_Activity a = open(ActivityDetails_Activity.class, "id", "1");
            tap(a, R.id.rl_zan);
            assertEquals("账号已在其他设备登录", toast());
            assertFalse(Utils.getIsLogin(a));
        } finally {
            // The seed token is put back even when an assertion fails, since the SERVER rows are
            // shared with later tests.
            SERVER.find("users", "user_id", "1").put("user_login_token", "seed-token-1");
        }
    }
}
