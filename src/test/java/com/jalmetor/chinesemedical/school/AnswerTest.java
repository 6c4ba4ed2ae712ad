/*
 * Tests the exercise flow of `Answer_Activity`. It loads a section's questions, takes picks
 * through the option list, moves with next and last, and on finishing writes an `exercise_logs`
 * row and closes. A final exam (type "100" with "first" = "yes") also credits jinzhu and leads to
 * `FinalText_Activity`, whose share writes a screenshot to external storage. The last test checks
 * the toasts for an empty section and for an unbought course.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.Answer_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FinalText_Activity;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Chapter exercises and the final exam (Answer_Activity, opened from the course) and the exam result (FinalText_Activity). */
public class AnswerTest extends SchoolTestBase {

    /** The device's storage, where the result screen keeps its screenshot, is mounted. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Picks the option at this row of the exercise on screen. */
    private static void pick(Answer_Activity a, int row) {
        ListView options = a.findViewById(R.id.listview);
        // Builds a fresh row view from the adapter and clicks it, so the pick does not depend on
        // which list children are laid out.
        options.getAdapter().getView(row, null, options).performClick();
        settle();
    }

    @Test
    public void chapterExercisesAreAnsweredAndTheScoreIsSubmitted() {
        login("1");
        Answer_Activity a = launch(Answer_Activity.class, "section_id", "1", "course_id", "1", "id", "1", "type", "200");
        // "1" and "/2" are the question counter, question 1 of 2.
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("针灸起源于哪个时期？", "1", "/2", "新石器时代", "唐代")));
        assertEquals(View.GONE, a.findViewById(R.id.rl_next).getVisibility());
        pick(a, 0);
        click(a, R.id.tv_next);
        assertEquals("毫针使用前应如何处理？", text(a, R.id.tv_content));
        click(a, R.id.tv_last);
        assertEquals("针灸起源于哪个时期？", text(a, R.id.tv_content));
        click(a, R.id.tv_next);
        pick(a, 0);
        // On the last question the next button reads 完成 and submits.
        assertEquals("完成", text(a, R.id.tv_next));
        click(a, R.id.tv_next);
        List<Map<String, Object>> logs = rows("exercise_logs", "user_id", "1");
        // The log records chapter 1, type 200 and score 2 for this run.
        assertEquals("1 200 2", logs.get(0).get("chapter_id") + " " + logs.get(0).get("type") + " " + logs.get(0).get("score"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstFinalExamOfANewStudentEarnsJinzhuAndShowsTheResult() throws Exception {
        // Clones order 1 with course "2" so user 1 owns course 2. Without it, course 2 gives
        // 请先购买课程, as the last test shows.
        Map<String, Object> order = new LinkedHashMap<>(SERVER.find("course_orders", "order_id", "1"));
        order.put("order_id", SERVER.nextId("course_orders", "order_id"));
        order.put("course_id", "2");
        SERVER.table("course_orders").add(order);
        login("1");
        Answer_Activity a = launch(Answer_Activity.class, "section_id", "5", "course_id", "2", "type", "100", "first", "yes",
                "title", "中药基础");
        assertEquals("结业考试", text(a, R.id.tittle));
        pick(a, 0);
        click(a, R.id.tv_next);
        // The user's jinzhu rises by 2 to "1002", and the newest jinzhu log reads "+2".
        assertEquals("1002", SERVER.find("users", "user_id", "1").get("user_jinzhu"));
        assertEquals("+2", rows("jinzhu_logs", "user_id", "1").get(rows("jinzhu_logs", "user_id", "1").size() - 1).get("jinzhu_num"));

        FinalText_Activity result = follow(a);
        // Joins the course title with the three result numbers, expected "1", "2" and "1".
        assertEquals("中药基础 1 2 1", text(result, R.id.tv_name) + " " + text(result, R.id.tv_text) + " "
                + text(result, R.id.tv_num) + " " + text(result, R.id.tv_right));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ly_jz).getVisibility());
        click(result, R.id.img_share);
        shareToWechat();
        assertEquals("分享成功", toast());
        // Sharing leaves a non-empty screenshot file under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AndyDemo/ScreenImage/chinesemedical.png").length() > 0);
    }

    @Test
    public void aPastStudentEarnsNoJinzhu() {
        login("1");
        // Opened directly with no "first" extra, so the jinzhu block must stay hidden.
        FinalText_Activity result = launch(FinalText_Activity.class, "num", "4", "title", "针灸入门", "id", "1",
                "question", "2", "right", "2");
        assertEquals(View.GONE, result.findViewById(R.id.ly_jz).getVisibility());
    }

    @Test
    public void emptyAndUnboughtExercises() {
        login("1");
        // Section 3 of course 1 has no questions, while course 2 is not bought by user 1. Neither
        // opening may write an `exercise_logs` row.
        launch(Answer_Activity.class, "section_id", "3", "course_id", "1", "type", "200");
        assertEquals("没有题目", toast());
        launch(Answer_Activity.class, "section_id", "4", "course_id", "2", "type", "200");
        assertEquals("请先购买课程", toast());
        assertFalse(rows("exercise_logs", "user_id", "1").size() > 0);
    }
}
