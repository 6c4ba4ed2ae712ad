/*
 * Opens an online course as a given user and checks its two states. A bought course shows its
 * catalogue, plays sections, records a finished video, and opens chapter exercises and the final
 * exam. An unbought one blocks study and leads to the order screen. The video end is simulated
 * through the media player shadow and a broadcast.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Webview_two_Activity;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Answer_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.QuestionDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ReleaseQuestion_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolOrder_Activity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** An online course (SchoolDetails_Activity), opened from the course list with its id and title. */
public class SchoolDetailsTest extends SchoolTestBase {

    private static SchoolDetails_Activity open(String userId, String courseId) {
        login(userId);
        // The title extra is fixed to the first course's title, even when another course id is
        // opened.
        return launch(SchoolDetails_Activity.class, "id", courseId, "title", "针灸入门（网课）");
    }

    /** The player plays the video to its end: it stops and its controller broadcasts FINISH_VIDEO. */
    private static void watchToTheEnd(SchoolDetails_Activity a, String url) {
        // Registers the URL with a duration of 480000 ms and no preparation delay, so the player
        // reports 480 seconds watched.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(480000, 0));
        ((NiceVideoPlayer) a.findViewById(R.id.nice_video_player)).release();
        // The screen learns of the finished video only from this broadcast, which is sent on the
        // application context.
        a.sendBroadcast(new Intent("FINISH_VIDEO"));
        settle();
    }

    @Test
    public void boughtCourseShowsItsCatalogueAndPlaysTheNextSection() {
        SchoolDetails_Activity a = open("1", "1");
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("针灸入门（网课）", "第一章 针灸概论", "1.1 针灸的起源", "1.2 针具与消毒")));
        assertTrue(text(a, R.id.tv_surplus_time).matches("剩余学习时间: \\d+天"));
        assertEquals("99", text(a, R.id.tv_price_one));
        // Opening a bought course is expected to start playing section 1.2 at once and say so in a
        // toast.
        assertEquals("正在播放: 1.2 针具与消毒", toast());
        assertTrue(((NiceVideoPlayer) a.findViewById(R.id.nice_video_player)).isPlaying());
        RecyclerView catalogue = a.findViewById(R.id.recyclerview);
        ((ViewGroup) catalogue.getChildAt(0).findViewById(R.id.ly_section)).getChildAt(0).performClick();
        settle();
        assertEquals("正在播放: 1.1 针灸的起源", toast());
    }

    @Test
    public void finishedVideoIsRecordedThenTheChapterExercisesOpen() {
        SchoolDetails_Activity a = open("1", "1");
        RecyclerView catalogue = a.findViewById(R.id.recyclerview);
        ((ViewGroup) catalogue.getChildAt(0).findViewById(R.id.ly_section)).getChildAt(1).performClick();
        settle();
        // The URL uses the test server's port, so it matches the one the screen hands to the
        // player for section 1.2.
        String url = "http://127.0.0.1:" + SERVER.getPort() + "/files/course1_2.mp4";
        int toasts = ShadowToast.shownToastCount();
        watchToTheEnd(a, url);
        // Counting toasts before and after turns a repeated completion message into "again", so
        // the assertion fails if the finish is handled twice.
        assertEquals("播放完成了！ once", toast() + (ShadowToast.shownToastCount() == toasts + 1 ? " once" : " again"));
        Map<String, Object> read = rows("course_reads", "section_id", "2").get(0);
        // 480000 ms from the registered media info is stored as "480" seconds, next to the video
        // URL.
        assertEquals("480 " + url, read.get("log_location") + " " + read.get("log_video"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_end).getVisibility());
        click(a, R.id.ly_end);
        Intent quiz = started(a, Answer_Activity.class);
        // The exercises button is expected to open chapter 1's exercises with type 200.
        assertEquals("1 1 200", quiz.getStringExtra("section_id") + " " + quiz.getStringExtra("course_id") + " "
                + quiz.getStringExtra("type"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void onlyChaptersWithExercisesOfferThem() {
        SchoolDetails_Activity a = open("1", "1");
        RecyclerView catalogue = a.findViewById(R.id.recyclerview);
        catalogue.getChildAt(0).findViewById(R.id.tv_exercise).performClick();
        settle();
        Answer_Activity quiz = follow(a);
        assertEquals("针灸起源于哪个时期？", text(quiz, R.id.tv_content));
        // The final-exam row is at adapter position 2 and must be scrolled into view before its
        // view holder exists.
        catalogue.scrollToPosition(2);
        settle();
        View exam = catalogue.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("结业考试", ((TextView) exam.findViewById(R.id.tv_chapter)).getText().toString());
        assertEquals(View.GONE, exam.findViewById(R.id.tv_exercise).getVisibility());
    }

    @Test
    public void finalExamOpensOnceEveryChapterIsDone() {
        // Each pair is a section to mark as read and a chapter to mark as exercised for user 1, so
        // every chapter counts as done.
        for (String[] done : new String[][] {{"2", "1"}, {"3", "2"}}) {
            Map<String, Object> read = new LinkedHashMap<>();
            read.put("user_id", "1");
            read.put("section_id", done[0]);
            SERVER.table("course_reads").add(read);
            // The exercise log starts as a copy of the read row, so it carries the same user and
            // section, plus its own log id and chapter.
            Map<String, Object> log = new LinkedHashMap<>(read);
            log.put("log_id", SERVER.nextId("exercise_logs", "log_id"));
            log.put("chapter_id", done[1]);
            SERVER.table("exercise_logs").add(log);
        }
        SchoolDetails_Activity a = open("1", "1");
        click(a, R.id.ly_end);
        Intent exam = started(a, Answer_Activity.class);
        // The exam opens on section 3 with type 100, the "first" flag set to yes, and the course's
        // base title.
        assertEquals("3 100 yes 针灸入门", exam.getStringExtra("section_id") + " " + exam.getStringExtra("type") + " "
                + exam.getStringExtra("first") + " " + exam.getStringExtra("title"));
    }

    @Test
    public void questionsAttachmentsCopyrightAndChat() {
        SchoolDetails_Activity a = open("1", "1");
        click(a, R.id.rl_three);
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("晕针如何处理？", "李华", "进针角度怎么把握？")));
        clickItem((ListView) a.findViewById(R.id.listview), 0);
        // The first row of the question list is question 2, so the newest question is expected
        // first.
        assertEquals("2", started(a, QuestionDetails_Activity.class).getStringExtra("id"));
        click(a, R.id.img_go_talk);
        assertEquals("1", started(a, ReleaseQuestion_Activity.class).getStringExtra("id"));
        click(a, R.id.rl_four);
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("针灸入门讲义", "常用穴位图")));
        click(a, R.id.tv_tag1);
        assertTrue(started(a, Webview_two_Activity.class).getStringExtra("url").endsWith("type=copyright"));
        click(a, R.id.img_kefu);
        assertEquals("客服", started(a, ChatActivity.class).getStringExtra("name"));
    }

    @Test
    public void sharesTheCourse() {
        SchoolDetails_Activity a = open("1", "1");
        click(a, R.id.img_share);
        shareToWechat();
        assertEquals("分享成功", toast());
    }

    @Test
    public void unboughtCourseIsCheckedThenBought() {
        SchoolDetails_Activity a = open("1", "2");
        assertEquals("299", text(a, R.id.tv_price_one));
        click(a, R.id.rl_two);
        assertEquals("请先购买课程", toast());
        click(a, R.id.rl_go);
        Intent order = started(a, SchoolOrder_Activity.class);
        // The price is sent with two decimals ("299.00"), while the screen shows "299".
        assertEquals("2 299.00 中药基础 0", order.getStringExtra("course_id") + " " + order.getStringExtra("price") + " "
                + order.getStringExtra("title") + " " + order.getStringExtra("type"));
    }

    @Test
    public void copyrightOfAnUnboughtCourseOpensNothing() {
        SchoolDetails_Activity a = open("1", "2");
        click(a, R.id.tv_tag2);
        // Nothing may start for an unbought course, so the queue of started activities must be
        // empty.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void buyingNeedsLoginAndIsRefusedForABoughtCourse() {
        // A null user id logs out, and buying then sends the user to the login screen.
        SchoolDetails_Activity a = open(null, "2");
        click(a, R.id.rl_go);
        started(a, Login_Activity.class);
        a = open("1", "1");
        click(a, R.id.rl_go);
        assertEquals("您已购买过该课程", toast());
    }
}
