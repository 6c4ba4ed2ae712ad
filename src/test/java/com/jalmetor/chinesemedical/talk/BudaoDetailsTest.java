/*
 * Exercises BudaoDetails_Activity against the shared SERVER consults, comments and marks. Opening
 * an article counts a read, likes and collects toggle marks and show counts, and replies are
 * stored with the replied-to user. Shares and unknown ids end in toasts. Every test passes an
 * empty "title" extra, so the heading shown comes from the loaded record.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import org.junit.Test;

/** BudaoDetails_Activity as the home consult list opens it (extras "title", "id"): read, like, collect, comment, share. */
public class BudaoDetailsTest extends TalkTestBase {

    @Test
    public void readingCountsAndShowsComments() {
        // The stored read count is taken before opening. Opening adds one, and Utils.getBookcount
        // then reports that new value.
        int reads = Integer.parseInt(field("consults", "consult_id", "1", "consult_browse"));
        BudaoDetails_Activity budao = open(BudaoDetails_Activity.class, "title", "", "id", "1");
        assertEquals("针灸心得", text(budao, R.id.title));
        assertTrue(visibleTexts(budao).contains("回复 张明：请问张医生，春季适合喝什么茶？"));
        assertEquals(String.valueOf(reads + 1), Utils.getBookcount(budao));
        // Without a login, the rl_zan control leads to Login_Activity.
        tap(budao, R.id.rl_zan);
        next(budao, Login_Activity.class);
    }

    @Test
    public void likeAndCollectAnswerTheNewCounts() {
        login("2");
        BudaoDetails_Activity budao = open(BudaoDetails_Activity.class, "title", "", "id", "3");
        tap(budao, R.id.rl_zan);
        assertTrue(budao.findViewById(R.id.tv_zan).isSelected());
        // After the like, the label shows the consult_likeCount now stored on the server rather
        // than a count kept on the screen.
        assertEquals(field("consults", "consult_id", "3", "consult_likeCount"), text(budao, R.id.tv_zan));
        tap(budao, R.id.rl_sc);
        assertTrue(marked("consult_collect", "3", "2"));
        // Article 3 starts with no collects, so the collect label reads "1" here and "0" after the
        // second tap.
        assertEquals("1", text(budao, R.id.tv_sc));
        tap(budao, R.id.rl_sc);
        tap(budao, R.id.rl_zan);
        assertFalse(marked("consult_collect", "3", "2") || marked("consult_like", "3", "2"));
        assertEquals("0", text(budao, R.id.tv_sc));
    }

    @Test
    public void commentsAndRepliesAreStored() {
        login("1");
        BudaoDetails_Activity budao = open(BudaoDetails_Activity.class, "title", "", "id", "1");
        row((ListView) budao.findViewById(R.id.lvshow), 0);
        Fabucomment_Activity write = go(budao);
        type(write, R.id.et_text, "可以喝菊花茶");
        tap(write, R.id.tv_babu);
        // Replying to the first comment row stores user 2 as the replied-to user.
        assertEquals("2", last("comments").get("user_comment_is_user_id"));
        // back returns to the article before its list and labels are read.
        back(budao);
        assertTrue(visibleTexts(budao).contains("回复 李华：可以喝菊花茶"));
        // The "共N条" label must equal the list's row count, with 0 used when the list view is
        // absent.
        assertEquals("共" + (budao.findViewById(R.id.lvshow) == null ? 0 : ((ListView) budao.findViewById(R.id.lvshow)).getCount()) + "条",
                text(budao, R.id.tv_plnum));
    }

    @Test
    public void sharesTheArticle() {
        BudaoDetails_Activity budao = open(BudaoDetails_Activity.class, "title", "", "id", "2");
        tap(budao, R.id.img_kefu);
        shareTo(R.id.tv_pyq);
        assertEquals("分享成功", toast());
    }

    @Test
    public void anUnknownArticleIsRefused() {
        open(BudaoDetails_Activity.class, "title", "", "id", "99");
        assertEquals("数据不存在", toast());
    }
}
