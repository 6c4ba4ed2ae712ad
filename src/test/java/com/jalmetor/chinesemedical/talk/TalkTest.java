/*
 * Covers the talk tab of the main screen, a topic category's screen with its all and featured
 * tabs, and publishing a post into a category. Tests locate fragments with page and build list
 * rows by asking the adapter for a fresh view. Counts and fields are compared with rows in the
 * stub server's "topic_subs", "consults" and "marks" tables. Screens are chained: a tap records
 * the next intent, go starts it, and back pauses and resumes the earlier screen so its counters
 * reload from the server.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Fabutalk_Activity;
import com.jalmetor.chinesemedical.activity.Mycollect_Activity;
import com.jalmetor.chinesemedical.activity.Mycomment_Activity;
import com.jalmetor.chinesemedical.activity.Mytalk_Activity;
import com.jalmetor.chinesemedical.activity.TalkDetails_Activity;
import com.jalmetor.chinesemedical.fragment.Talk_fragment;
import com.jalmetor.chinesemedical.fragment.Talkdetails_all_fragment;
import com.jalmetor.chinesemedical.fragment.Talkdetails_jh_fragment;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The talk page (main screen, second tab, first page), a topic category, and publishing a post in it. */
public class TalkTest extends TalkTestBase {

    /**
     * Searches the activity's fragments and one level of their child fragments, returning the
     * first instance of the type. Deeper nesting is not searched, and no match fails the test.
     */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The post count on the 发现 tab's row of 经方研读 (the second category). */
    static String count(ListView categories) {
        // Passing a null convertView makes the adapter inflate a new row, so the count reflects
        // the adapter's current data even when the row is off-screen. The "篇" suffix is kept here
        // and stripped by callers.
        return ((TextView) categories.getAdapter().getView(1, null, categories).findViewById(R.id.tv_num)).getText().toString();
    }

    @Test
    public void theTalkTabListsCategoriesAndOpensThem() {
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab2);
        Talk_fragment talk = page(main, Talk_fragment.class);
        assertTrue(visibleTexts(main).contains("针灸心得"));
        assertTrue(visibleTexts(main).contains("经方研读"));
        // The count of 2 is checked after a pull-down refresh, so a refresh that added rows to the
        // old ones instead of replacing them would fail it.
        pull(talk.getView().findViewById(R.id.ptr_frame), true);
        ListView list = talk.getView().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        row(list, 1);
        // Position 1 is the second category, whose id "2" must travel in the "id" extra.
        assertEquals("2", next(main, TalkDetails_Activity.class).getStringExtra("id"));

        ViewPager ads = talk.getView().findViewById(R.id.viewpager);
        ((android.view.View) ads.getAdapter().instantiateItem(ads, 0)).performClick();
        assertEquals("1", next(main, BudaoDetails_Activity.class).getStringExtra("id"));

        tap(talk.getView().findViewById(R.id.avatar));
        tap(talk.getView().findViewById(R.id.ly_myht));
        // As a guest, the my-posts entry must lead to login. After login("2"), the same entry and
        // the my-comments entry open their own screens.
        next(main, Login_Activity.class);
        login("2");
        tap(talk.getView().findViewById(R.id.ly_myht));
        next(main, Mytalk_Activity.class);
        tap(talk.getView().findViewById(R.id.ly_mypl));
        next(main, Mycomment_Activity.class);
    }

    @Test
    public void aCategoryShowsItsHeaderAndBothTabs() {
        TalkDetails_Activity talk = open(TalkDetails_Activity.class, "id", "1", "title", "针灸心得");
        assertEquals("针灸心得", text(talk, R.id.tv_tittle));
        ListView all = page(talk, Talkdetails_all_fragment.class).getView().findViewById(R.id.ly_show);
        // The all tab holds two rows beyond the category's posts: with 3 posts for topic 1 in
        // topic_subs, the adapter must report 5. Counting from the table keeps the check valid
        // whatever posts the table holds.
        assertEquals(2 + SERVER.table("topic_subs").stream().filter(p -> "1".equals(p.get("topic_id"))).count(), all.getAdapter().getCount());
        tap(talk, R.id.rl_jh);
        ListView best = page(talk, Talkdetails_jh_fragment.class).getView().findViewById(R.id.ly_show);
        assertEquals(1, best.getAdapter().getCount());
        row(best, 0);
        assertEquals("3", next(talk, BudaoDetails_Activity.class).getStringExtra("id"));
        // Reopening with an id that is not seeded must give the not-found toast.
        open(TalkDetails_Activity.class, "id", "9");
        assertEquals("数据不存在", toast());
    }

    @Test
    public void publishingAPostCountsInTheCategory() {
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab2);
        Talk_fragment tab = page(main, Talk_fragment.class);
        ListView categories = tab.getView().findViewById(R.id.listview);
        // The category row's post count is saved before publishing, to compare it after the talk
        // tab refreshes.
        String row = count(categories);
        row(categories, 1);
        TalkDetails_Activity talk = go(main);
        tap(talk, R.id.fabu);
        // Publishing as a guest must open login first. login("2") then lets the same button open
        // the editor.
        next(talk, Login_Activity.class);
        login("2");
        // The label reads "图文 N"; substring(3) drops the three-character prefix so N can be
        // parsed. One new post must turn "图文 4" into "图文 5".
        String before = text(talk, R.id.tv_read_num);
        tap(talk, R.id.fabu);
        Fabutalk_Activity write = go(talk);
        // Title and content are validated in that order: an empty form reports the missing title
        // first, and a title alone reports the missing content.
        tap(write, R.id.tv_babu);
        assertEquals("话题标题不能为空", toast());
        type(write, R.id.et_tittle, "经方加减心得");
        tap(write, R.id.tv_babu);
        assertEquals("话题内容不能为空", toast());
        type(write, R.id.et_text, "小柴胡汤和解少阳。");
        tap(write, R.id.tv_babu);
        assertEquals("发布话题成功", toast());
        // last returns the newest table row, so the just-published post is checked by its stored
        // title and author.
        Map<String, Object> post = last("topic_subs");
        assertEquals("经方加减心得", post.get("topic_sub_title"));
        assertEquals("2", post.get("user_id"));
        back(talk);
        assertEquals("图文 " + (Integer.parseInt(before.substring(3)) + 1), text(talk, R.id.tv_read_num));
        assertTrue(visibleTexts(talk).contains("经方加减心得"));
        pull(tab.getView().findViewById(R.id.ptr_frame), true);
        // For example, a row reading "12篇" before publishing must read "13篇" after the talk tab is
        // pulled to refresh.
        assertEquals((Integer.parseInt(row.replace("篇", "")) + 1) + "篇", count(categories));
        // Row 1 of the all tab must open the consult detail for the new post's topic_sub_id,
        // titled with the category name.
        row(page(talk, Talkdetails_all_fragment.class).getView().findViewById(R.id.ly_show), 1);
        BudaoDetails_Activity read = go(talk);
        assertEquals(post.get("topic_sub_id"), read.getIntent().getStringExtra("id"));
        assertEquals("经方研读", text(read, R.id.title));
        tap(read, R.id.rl_zan);
        tap(read, R.id.rl_sc);
        // A new post starts with no likes or collects, so one tap on each must show "1" for both.
        assertEquals("1", text(read, R.id.tv_zan));
        assertEquals("1", text(read, R.id.tv_sc));
        Mycollect_Activity mine = open(Mycollect_Activity.class);
        tap(mine, R.id.rl_hots);
        // After tapping rl_hots on the user's collections screen, the newly collected post's title
        // must be visible.
        assertTrue(visibleTexts(mine).contains("经方加减心得"));
    }

    @Test
    public void theHeaderShowsTheCategorysPostsAndReadsOfAPost() {
        login("2");
        TalkDetails_Activity talk = open(TalkDetails_Activity.class, "id", "1");
        // This is the same count as the all tab's rows, two plus topic 1's posts; tv_num shows it
        // with a leading "+" and tv_shu shows it plainly.
        String posts = String.valueOf(2 + SERVER.table("topic_subs").stream().filter(p -> "1".equals(p.get("topic_id"))).count());
        assertEquals("+" + posts, text(talk, R.id.tv_num));
        assertEquals(posts, text(talk, R.id.tv_shu));
        int reads = Integer.parseInt(text(talk, R.id.tv_number));
        Mytalk_Activity mine = open(Mytalk_Activity.class);
        ListView list = mine.findViewById(R.id.listview);
        // Opening a post from the last row of my posts must raise the category's tv_number by one
        // once the category screen resumes, for example 7 becoming 8.
        row(list, list.getCount() - 1);
        go(mine);
        back(talk);
        assertEquals(String.valueOf(reads + 1), text(talk, R.id.tv_number));
    }

    @Test
    public void aPostWithAPhoto() throws Exception {
        login("1");
        TalkDetails_Activity talk = open(TalkDetails_Activity.class, "id", "1");
        tap(talk, R.id.fabu);
        Fabutalk_Activity write = go(talk);
        // rl1 opens the photo picker, which pickPhoto answers with a single image; the stored
        // image path must then contain "/files/".
        tap(write, R.id.rl1);
        pickPhoto(write);
        type(write, R.id.et_tittle, "艾灸图解");
        type(write, R.id.et_text, "附穴位照片。");
        tap(write, R.id.tv_babu);
        assertEquals("发布话题成功", toast());
        assertTrue(String.valueOf(last("topic_subs").get("topic_sub_image")).contains("/files/"));
    }

    @Test
    public void theListsFollowLikesCollectsAndReadsOfAConsult() {
        login("2");
        TalkDetails_Activity talk = open(TalkDetails_Activity.class, "id", "2");
        ListView all = page(talk, Talkdetails_all_fragment.class).getView().findViewById(R.id.ly_show);
        // Liking and collecting the first consult of category 2 must show on the category screen
        // without a back call. The three labels must match the consult_browse, consult_likeCount
        // and consult_collectCount values of consult "2".
        row(all, 0);
        BudaoDetails_Activity budao = go(talk);
        tap(budao, R.id.rl_zan);
        tap(budao, R.id.rl_sc);
        List<String> texts = visibleTexts(talk);
        String reads = field("consults", "consult_id", "2", "consult_browse");
        assertTrue(texts.toString(), texts.contains(reads + "阅读"));
        assertTrue(texts.contains("赞 " + field("consults", "consult_id", "2", "consult_likeCount")));
        assertTrue(texts.contains("收藏 " + field("consults", "consult_id", "2", "consult_collectCount")));
        // The second taps undo the like and collect made above.
        tap(budao, R.id.rl_zan);
        tap(budao, R.id.rl_sc);
    }
}
