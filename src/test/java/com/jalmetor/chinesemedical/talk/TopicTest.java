/*
 * Covers the user's posts, the user's comments, and the single post screen opened with "id" and
 * "tittle" extras. List rows are built from the adapter with a null convertView and tapped with
 * row or tap. Results are checked against the next started intent or the stub server's "marks" and
 * "comments" rows. Like toggles are checked in pairs: the first tap adds a mark and the second
 * removes it.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Empty_activity;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.activity.Mycomment_Activity;
import com.jalmetor.chinesemedical.activity.Mytalk_Activity;
import com.jalmetor.chinesemedical.activity.Topic_Detail_Activity;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;
import java.util.Map;
import org.junit.Test;

/** My posts and my comments (talk page's avatar menu) and one post with its comments. */
public class TopicTest extends TalkTestBase {

    @Test
    public void myPostsOpenThePost() {
        login("2");
        Mytalk_Activity mine = open(Mytalk_Activity.class);
        assertTrue(visibleTexts(mine).contains("针刺得气的体会"));
        pull(mine.findViewById(R.id.ptr_frame), true);
        ListView list = mine.findViewById(R.id.listview);
        // The last row of user 2's posts must be post 101, and its intent must carry both the id
        // and the title under the key "tittle".
        row(list, list.getCount() - 1);
        android.content.Intent post = next(mine, Topic_Detail_Activity.class);
        assertEquals("101", post.getStringExtra("id"));
        assertEquals("针刺得气的体会", post.getStringExtra("tittle"));
    }

    @Test
    public void myCommentsOpenTheirPost() {
        login("2");
        Mycomment_Activity mine = open(Mycomment_Activity.class);
        // Each comment row names its post after the "原帖：" prefix; tapping the last row must open
        // that post, id "102".
        assertTrue(visibleTexts(mine).contains("原帖：桂枝汤加减心得"));
        ListView list = mine.findViewById(R.id.listview);
        row(list, list.getCount() - 1);
        assertEquals("102", next(mine, Topic_Detail_Activity.class).getStringExtra("id"));
    }

    @Test
    public void aPostWithLikesAndComments() {
        login("1");
        Topic_Detail_Activity post = open(Topic_Detail_Activity.class, "id", "101", "tittle", "针刺得气的体会");
        assertTrue(visibleTexts(post).contains("得气之后再行补泻，效果更好。"));
        ListView list = post.findViewById(R.id.ly_show);
        // tv_number on a comment row is the like toggle: the first tap must add a topic_sub_like
        // mark for post 101 and user 1.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_number));
        assertTrue(marked("topic_sub_like", "101", "1"));
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.head_avatar));
        // Tapping the author's avatar opens Empty_activity with the author's id, "2".
        assertEquals("2", next(post, Empty_activity.class).getStringExtra("id"));
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_number));
        assertFalse(marked("topic_sub_like", "101", "1"));
    }

    @Test
    public void aCommentWithAPhotoShowsOnThePost() throws Exception {
        login("1");
        Topic_Detail_Activity post = open(Topic_Detail_Activity.class, "id", "102", "tittle", "桂枝汤加减心得");
        tap(post, R.id.img_fabu);
        Fabucomment_Activity write = go(post);
        tap(write, R.id.rl1);
        // pickPhoto answers the picker that rl1 opened with one file, whose stored path must end
        // up in the comment's images column.
        pickPhoto(write);
        type(write, R.id.et_text, "附上舌象照片");
        tap(write, R.id.tv_babu);
        Map<String, Object> comment = last("comments");
        assertEquals("附上舌象照片", comment.get("user_comment_content"));
        assertTrue(String.valueOf(comment.get("user_comment_images")).contains("/files/"));
        // No back call is made: the post's list must already show the new comment once the editor
        // submits.
        assertTrue(visibleTexts(post).contains("附上舌象照片"));

        ListView list = post.findViewById(R.id.ly_show);
        // The new comment is the last row; tapping its single image must open the photo viewer
        // with a one-entry "piclist".
        View row = list.getAdapter().getView(list.getCount() - 1, null, list);
        tap(row.findViewById(R.id.img_one));
        assertEquals(1, next(post, PhotoViewActivity.class).getStringArrayListExtra("piclist").size());
        tap(row.findViewById(R.id.tv_number));
        assertTrue(marked("comment_like", String.valueOf(comment.get("user_comment_id")), "1"));
        // The like must also bring the new comment's stored like count to "1".
        assertEquals("1", comment.get("user_comment_likeNum"));
    }

    @Test
    public void anUnknownPostIsRefused() {
        // Id "1" has no post in the seed data, so the screen must report not found even with an
        // empty title.
        open(Topic_Detail_Activity.class, "id", "1", "tittle", "");
        assertEquals("数据不存在", toast());
    }
}
