package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.QuestionDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ReleaseQuestion_Activity;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** A course question with its comments (QuestionDetails_Activity) and asking one (ReleaseQuestion_Activity). */
public class QuestionTest extends SchoolTestBase {

    @Test
    public void questionShowsItsCommentsAndLeadsToCommentAndReply() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_comment_id", SERVER.nextId("comments", "user_comment_id"));
        c.put("user_comment_type", "400");
        c.put("user_comment_data_id", "1");
        c.put("user_comment_user_id", "2");
        c.put("user_comment_content", "先浅刺再调整角度");
        c.put("user_comment_is_user_id", "1");
        c.put("user_comment_dateline", "2025-02-02 09:00");
        SERVER.table("comments").add(c);
        login("1");
        QuestionDetails_Activity a = launch(QuestionDetails_Activity.class, "id", "1");
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("进针角度怎么把握？", "张明", "10001", "李华",
                "回复 张明：先浅刺再调整角度")));
        click(a, R.id.rl_go_talk);
        Intent comment = started(a, Fabucomment_Activity.class);
        assertEquals("400 1 ", comment.getStringExtra("type") + " " + comment.getStringExtra("id") + " "
                + comment.getStringExtra("name"));
        clickItem((ListView) a.findViewById(R.id.listview), 0);
        Intent reply = started(a, Fabucomment_Activity.class);
        assertEquals("李华 2", reply.getStringExtra("name") + " " + reply.getStringExtra("isid"));
    }

    @Test
    public void askingNeedsTitleAndDetailsThenIsStored() {
        login("1");
        ReleaseQuestion_Activity a = launch(ReleaseQuestion_Activity.class, "id", "1");
        click(a, R.id.tv_babu);
        assertEquals("标题不能为空", toast());
        type(a, R.id.et_title, "留针多久合适？");
        click(a, R.id.tv_babu);
        assertEquals("详细信息不能为空", toast());
        type(a, R.id.et_context, "一般留针二十分钟吗？");
        click(a, R.id.tv_babu);
        assertEquals("发布问答成功", toast());
        assertTrue(a.isFinishing());
        List<Map<String, Object>> mine = rows("course_answers", "answer_title", "留针多久合适？");
        assertEquals("1 1 一般留针二十分钟吗？", mine.get(0).get("course_id") + " " + mine.get(0).get("user_id") + " "
                + mine.get(0).get("answer_content"));
    }

    @Test
    public void unknownQuestionIsReported() {
        login("1");
        QuestionDetails_Activity a = launch(QuestionDetails_Activity.class, "id", "99");
        assertEquals("数据不存在", toast());
        assertFalse(a.isFinishing());
    }
}
