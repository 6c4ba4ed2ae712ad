/*
 * Checks a course question's comment thread and asking a new question. The first test comments as
 * user 2 and replies as user 1. It then checks that the reply reaches user 2's messages with the
 * question's title, id and type. The others check the form's order of required fields and the
 * error for an unknown question id.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import com.jalmetor.chinesemedical.encrypt.Replybean;
import com.jalmetor.chinesemedical.new_second.newActivity.QuestionDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ReleaseQuestion_Activity;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** A course question with its comments (QuestionDetails_Activity) and asking one (ReleaseQuestion_Activity). */
public class QuestionTest extends SchoolTestBase {

    @Test
    public void aCommentAndAReplyShowOnTheQuestionAndReachTheAsker() {
        login("2");
        QuestionDetails_Activity a = launch(QuestionDetails_Activity.class, "id", "1");
        click(a, R.id.rl_go_talk);
        // The comment button is expected to open the comment editor, whose screen is reached
        // through follow.
        Fabucomment_Activity write = follow(a);
        type(write, R.id.et_text, "先浅刺再调整角度");
        click(write, R.id.tv_babu);
        assertEquals("评论成功", toast());
        // Switching to the asker and relaunching the screen makes the comment appear from a fresh
        // load.
        login("1");
        a = launch(QuestionDetails_Activity.class, "id", "1");
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("进针角度怎么把握？", "张明", "10001", "李华", "先浅刺再调整角度")));
        // Tapping a comment opens the editor again, now as a reply to that comment's author.
        clickItem((ListView) a.findViewById(R.id.listview), 0);
        write = follow(a);
        type(write, R.id.et_text, "谢谢指点");
        click(write, R.id.tv_babu);
        // A fresh launch is expected to show the reply with a "回复" prefix and the author it
        // answers.
        assertTrue(visibleTexts(launch(QuestionDetails_Activity.class, "id", "1")).contains("回复 李华：谢谢指点"));
        login("2");
        MyMessage_Acitivity messages = launch(MyMessage_Acitivity.class);
        click(messages, R.id.rl_mine);
        // Tapping rl_mine is expected to show user 2's messages; the row item is read from the
        // adapter and cast to the bean the list holds.
        Replybean.UserNewsListBean reply = (Replybean.UserNewsListBean) ((ListView) messages.findViewById(R.id.listview)).getItemAtPosition(0);
        // The message holds the reply text, the question title as its target, question id 1 as its
        // data id, and type 700.
        assertEquals("谢谢指点 进针角度怎么把握？ 1 700", reply.getUser_news_content() + " " + reply.getUser_news_target() + " "
                + reply.getUser_news_data_id() + " " + reply.getUser_news_type());
    }

    @Test
    public void askingNeedsTitleAndDetailsThenIsStored() {
        login("1");
        ReleaseQuestion_Activity a = launch(ReleaseQuestion_Activity.class, "id", "1");
        click(a, R.id.tv_babu);
        // The title is checked before the details, so the second toast appears only once a title
        // is typed.
        assertEquals("标题不能为空", toast());
        type(a, R.id.et_title, "留针多久合适？");
        click(a, R.id.tv_babu);
        assertEquals("详细信息不能为空", toast());
        type(a, R.id.et_context, "一般留针二十分钟吗？");
        click(a, R.id.tv_babu);
        assertEquals("发布问答成功", toast());
        // A successful post closes the form.
        assertTrue(a.isFinishing());
        List<Map<String, Object>> mine = rows("course_answers", "answer_title", "留针多久合适？");
        // The course_id comes from the "id" extra the form was launched with.
        assertEquals("1 1 一般留针二十分钟吗？", mine.get(0).get("course_id") + " " + mine.get(0).get("user_id") + " "
                + mine.get(0).get("answer_content"));
    }

    @Test
    public void unknownQuestionIsReported() {
        login("1");
        QuestionDetails_Activity a = launch(QuestionDetails_Activity.class, "id", "99");
        assertEquals("数据不存在", toast());
        // The error toast is expected to leave the screen open rather than close it.
        assertFalse(a.isFinishing());
    }
}
