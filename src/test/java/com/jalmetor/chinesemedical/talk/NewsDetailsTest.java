/*
 * Exercises the news detail screen opened with an "id" extra, as its callers pass it. Tests read
 * the article with its comments and toggle like and collect, comparing the stub server's "marks"
 * and "news" rows with the on-screen counters. They also publish a comment and a reply through the
 * editor reached with go, share through the popup sheet, and follow WebView links. back stands for
 * returning from a child screen by pausing and resuming, which is when the detail screen must show
 * fresh data.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.activity.NewsDetails_Activity;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import org.junit.Test;

/** NewsDetails_Activity as the home and talk ads open it (extra "id"): read, like, collect, comment, share. */
public class NewsDetailsTest extends TalkTestBase {

    @Test
    public void readsTheArticleWithItsComments() {
        NewsDetails_Activity news = open(NewsDetails_Activity.class, "id", "1");
        assertTrue(visibleTexts(news).contains("春季养肝正当时"));
        assertTrue(visibleTexts(news).contains("写得很实用"));
        assertEquals("资讯", text(news, R.id.tittle));
    }

    @Test
    public void likeAndCollectToggleTheUsersMarks() {
        login("2");
        NewsDetails_Activity news = open(NewsDetails_Activity.class, "id", "2");
        // The count is read before tapping so the expectation is relative: a seeded 5 must become
        // 6 both in the news row's news_like_num and in the label.
        int likes = Integer.parseInt(text(news, R.id.tv_zan));
        tap(news, R.id.rl_zan);
        assertTrue(marked("news_like", "2", "2"));
        assertEquals(String.valueOf(likes + 1), field("news", "news_id", "2", "news_like_num"));
        assertEquals(String.valueOf(likes + 1), text(news, R.id.tv_zan));
        tap(news, R.id.rl_sc);
        assertTrue(marked("collect_300", "2", "2"));
        // After pause and resume, the collect icon must still be selected, so the reload restores
        // the collected state from the server.
        back(news);
        assertTrue(news.findViewById(R.id.tv_sc).isSelected());
        tap(news, R.id.rl_sc);
        tap(news, R.id.rl_zan);
        // Each button acts as a toggle: after the second tap, neither the collect mark nor the
        // like mark for article 2 and user 2 may remain.
        assertFalse(marked("collect_300", "2", "2") || marked("news_like", "2", "2"));
    }

    @Test
    public void aGuestIsSentToLogin() {
        NewsDetails_Activity news = open(NewsDetails_Activity.class, "id", "2");
        tap(news, R.id.rl_zan);
        next(news, Login_Activity.class);
    }

    @Test
    public void commentsAndRepliesShowAfterPublishing() {
        login("1");
        NewsDetails_Activity news = open(NewsDetails_Activity.class, "id", "1");
        tap(news, R.id.rl_talk);
        Fabucomment_Activity write = go(news);
        // The empty submit comes first, so the validation toast is checked before any comment row
        // is written.
        tap(write, R.id.tv_babu);
        assertEquals("评论内容不能为空", toast());
        type(write, R.id.et_text, "春季宜养肝");
        tap(write, R.id.tv_babu);
        assertEquals("评论成功", toast());
        assertTrue(write.isFinishing());
        // The stored comment must carry type "300", the same suffix as the "collect_300" mark used
        // for collecting articles.
        assertEquals("300", last("comments").get("user_comment_type"));
        back(news);
        assertTrue(visibleTexts(news).contains("春季宜养肝"));

        // Tapping the first comment row starts a reply: the editor's hint must name that comment's
        // author, and the saved row must point at that author's user id "2".
        row((ListView) news.findViewById(R.id.lvshow), 0);
        write = go(news);
        assertEquals("回复李华", ((android.widget.EditText) write.findViewById(R.id.et_text)).getHint().toString());
        type(write, R.id.et_text, "谢谢");
        tap(write, R.id.tv_babu);
        assertEquals("2", last("comments").get("user_comment_is_user_id"));
        back(news);
        // Replies are listed as "回复 <name>：<text>", so the new reply must show in that form after
        // the screen resumes.
        assertTrue(visibleTexts(news).contains("回复 李华：谢谢"));
    }

    @Test
    public void sharesTheArticleAndRecordsIt() {
        login("2");
        NewsDetails_Activity news = open(NewsDetails_Activity.class, "id", "1");
        tap(news, R.id.img_kefu);
        shareTo(R.id.tv_wx);
        // The share row's key joins user and article ids as "user:article", here "2:1" for user 2
        // sharing article 1.
        assertTrue(SERVER.table("shares").stream().anyMatch(s -> "2:1".equals(s.get("share_key")) && "2".equals(s.get("user_id"))));
    }

    @Test
    public void linksOpenInTheWebPage() {
        NewsDetails_Activity news = open(NewsDetails_Activity.class, "id", "1");
        WebView web = news.findViewById(R.id.webview);
        // The link is handed straight to the WebViewClient the screen registered. The same URL
        // must then arrive unchanged in the "url" extra of Webview_Activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/a.html");
        assertEquals("http://127.0.0.1/a.html", next(news, Webview_Activity.class).getStringExtra("url"));
    }

    @Test
    public void anUnknownArticleIsRefused() {
        // An id absent from the seed data must produce the not-found toast.
        open(NewsDetails_Activity.class, "id", "99");
        assertEquals("数据不存在", toast());
    }
}
