/*
 * Drives the message screen through its three tabs for different seeded users and checks which
 * rows each tab shows. Each test switches tabs by tapping the header rows and reads back every
 * visible text. User "1" sees notices, interactions and replies. User "3" lacks user 1's notice
 * and has an empty reply tab. A guest gets only the login toast.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import java.util.List;
import org.junit.Test;

/** MyMessage_Acitivity as the mine tab opens it: system notices, interactions on my posts, replies to me. */
public class MyMessageTest extends TalkTestBase {

    @Test
    public void theThreeTabsShowWhatConcernsTheUser() {
        login("1");
        MyMessage_Acitivity messages = open(MyMessage_Acitivity.class);
        List<String> texts = visibleTexts(messages);
        assertTrue(texts.contains("欢迎使用青禾医苑") && texts.contains("名片审核通过"));
        tap(messages, R.id.rl_my);
        texts = visibleTexts(messages);
        assertTrue(texts.contains("学习了，谢谢分享") && texts.contains("桂枝汤加减心得"));
        tap(messages, R.id.rl_mine);
        texts = visibleTexts(messages);
        assertTrue(texts.contains("回复 张明") && texts.contains("请问张医生，春季适合喝什么茶？"));
        // Pulling down to refresh the reply tab must still leave the same question visible, so a
        // reload keeps the data fetched on open.
        pull(messages.findViewById(R.id.ptr_frame), true);
        assertTrue(visibleTexts(messages).contains("请问张医生，春季适合喝什么茶？"));
    }

    @Test
    public void anotherUserSeesOnlyTheirs() {
        login("3");
        MyMessage_Acitivity messages = open(MyMessage_Acitivity.class);
        assertFalse(visibleTexts(messages).contains("名片审核通过"));
        tap(messages, R.id.rl_mine);
        // The visibility of ly_empty is the only signal checked that this user has no replies.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ly_empty).getVisibility());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        open(MyMessage_Acitivity.class);
        assertEquals("请先登录", toast());
    }
}
