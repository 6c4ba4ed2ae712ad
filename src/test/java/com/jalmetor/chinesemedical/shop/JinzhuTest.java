/*
 * Checks the jinzhu screens: the balance on MyJinzhu_Activity and its links to the log
 * (MyScore_Activity) and to the explanation page, and the log's paging and pull-to-refresh. It
 * also checks the toast shown when the login token is replaced on the server, and the share from
 * Rule_Activity. The first argument to newUser is the balance these screens show.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.MyScore_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AboutJz_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyJinzhu_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Rule_Activity;
import java.util.List;
import org.junit.Test;

/** My jinzhu (balance, log, explanation) and the rules page's share, both opened from Mine without extras. */
public class JinzhuTest extends ShopTestBase {

    @Test
    public void balanceAndLog() {
        String me = newUser("1234", "100");
        // One log entry for the new user.
        add("jinzhu_logs", "log_id", me, "jinzhu_name", "推荐好友奖励", "jinzhu_time", "2024-05-01", "jinzhu_num", "+1234");
        MyJinzhu_Activity a = start(MyJinzhu_Activity.class);
        assertEquals("1234", text(a, R.id.textView));
        tap(a, R.id.tv_mingxi);
        MyScore_Activity log = follow(a);
        List<String> texts = visibleTexts(log);
        assertTrue(texts.toString(), texts.contains("推荐好友奖励") && texts.contains("+1234"));
        // The jinzhu page is still usable after follow, so the explanation link is tapped on it.
        tap(a, R.id.tv_content);
        AboutJz_Activity about = follow(a);
        WebView page = about.findViewById(R.id.webView);
        // The explanation page's WebView loads a URL ending in v2_jinzhushuoming_html.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("v2_jinzhushuoming_html"));
    }

    @Test
    public void logShowsTheTotal() {
        newUser("56789", "100");
        MyScore_Activity a = start(MyScore_Activity.class);
        // The total view must be both shown and filled.
        assertTrue(a.findViewById(R.id.textView).isShown());
        assertEquals("56789", text(a, R.id.textView));
    }

    @Test
    public void longLogLoadsItsLastPageAndCanStillBeRefreshed() {
        String me = newUser("0", "100");
        // 25 entries, 5 more than the 20 loaded at first.
        for (int i = 1; i <= 25; i++) {
            add("jinzhu_logs", "log_id", me, "jinzhu_name", "签到奖励", "jinzhu_time", "2024-05-01", "jinzhu_num", "+" + i);
        }
        MyScore_Activity a = start(MyScore_Activity.class);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(20, list.getCount());
        // Scrolls to the last loaded row so the upward pull counts as loading more; pull(...,
        // -600) then adds the remaining 5.
        list.setSelection(19);
        settle();
        MarketTest.pull(a.findViewById(R.id.ptr_frame), -600);
        assertEquals(25, list.getCount());
        // A new entry dated after all the others.
        add("jinzhu_logs", "log_id", me, "jinzhu_name", "推荐好友奖励", "jinzhu_time", "2024-05-02", "jinzhu_num", "+100");
        list.setSelection(0);
        settle();
        // Back at the top, a downward pull reloads from the first page: the count drops back to 20
        // and the new entry is among them.
        MarketTest.pull(a.findViewById(R.id.ptr_frame), 600);
        assertEquals(20, list.getCount());
        assertTrue(visibleTexts(a).contains("推荐好友奖励"));
    }

    @Test
    public void staleLogin() {
        String me = newUser("0", "100");
        // Replacing the token on the server makes the next request report a login on another
        // device.
        SERVER.find("users", "user_id", me).put("user_login_token", "elsewhere");
        start(MyJinzhu_Activity.class);
        assertEquals("账号已在其他设备登录", toast());
    }

    @Test
    public void rulesPageShares() {
        newUser("0", "100");
        Rule_Activity a = start(Rule_Activity.class);
        tap(a, R.id.img_share);
        // popupWindow is static on Rule_Activity, so the share menu is reached through the class;
        // confirm() answers the share step before the toast.
        tap(Rule_Activity.popupWindow.getContentView().findViewById(R.id.tv_wx));
        confirm();
        assertEquals("分享成功", toast());
    }
}
