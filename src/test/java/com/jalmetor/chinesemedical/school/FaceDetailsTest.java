/*
 * Tests the detail screens for face-to-face and training courses, each opened with an "id" extra.
 * The tests cover what each screen shows, collecting and uncollecting through `marks` rows,
 * signing up (which starts the order screen with course id and price), chat with customer service,
 * and sharing. They also check the status text for enrolled, closed, ended and unknown courses,
 * the login redirect for a guest, and how whole-number prices are shown.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceOrder_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingOrder_Activity;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

/** A face-to-face course (FaceDetails_Activity) and a training course (TraingDetails_Activity), opened with their id. */
public class FaceDetailsTest extends SchoolTestBase {

    /**
     * Returns the first `marks` row for this `data_id` whose mark is "course_collect" and whose
     * user matches, or null. Only the id is matched, not the course kind.
     */
    private static Map<String, Object> collected(String courseId, String userId) {
        for (Map<String, Object> m : rows("marks", "data_id", courseId)) {
            if ("course_collect".equals(m.get("mark")) && userId.equals(m.get("user_id"))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void faceCourseIsCollectedAndSignedUpAtItsOwnPrice() {
        login("2");
        FaceDetails_Activity a = launch(FaceDetails_Activity.class, "id", "1");
        // The price is split across two views, "3800" and ".00".
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("针灸面授班", "3800", ".00", "地点: 北京市东城区和平里1号",
                "讲师: 王老师", "剩余名额: 12人")));
        assertFalse(a.findViewById(R.id.img_collect).isSelected());
        // A first tap collects and selects the icon, and a second tap deletes the mark row.
        click(a, R.id.img_collect);
        assertTrue(a.findViewById(R.id.img_collect).isSelected());
        assertTrue(collected("1", "2") != null);
        click(a, R.id.img_collect);
        assertNull(collected("1", "2"));
        click(a, R.id.rl_go);
        Intent order = started(a, FaceOrder_Activity.class);
        // The order screen gets the price with its fraction, "3800.00", together with the course
        // dates.
        assertEquals("1 3800.00 2025-03-01~2025-04-07", order.getStringExtra("course_id") + " "
                + order.getStringExtra("price") + " " + order.getStringExtra("time"));
        click(a, R.id.img_kefu);
        assertEquals("客服", started(a, ChatActivity.class).getStringExtra("name"));
        click(a, R.id.img_share);
        shareToWechat();
        assertEquals("分享成功", toast());
    }

    @Test
    public void statusOfSignedUpClosedAndGuestViews() {
        login("1");
        FaceDetails_Activity a = launch(FaceDetails_Activity.class, "id", "1");
        // User 1 is already enrolled in course 1, so the status reads 您已报名 and the sign-up bar is
        // hidden.
        assertEquals("您已报名", text(a, R.id.tv_statue));
        assertEquals(View.GONE, a.findViewById(R.id.ly_go).getVisibility());
        assertEquals("报名已截止", text(launch(FaceDetails_Activity.class, "id", "2"), R.id.tv_statue));
        // As a guest, tapping collect sends the user to the login screen. Id 9 is unknown and
        // toasts 数据不存在.
        login(null);
        a = launch(FaceDetails_Activity.class, "id", "1");
        click(a, R.id.img_collect);
        started(a, Login_Activity.class);
        launch(FaceDetails_Activity.class, "id", "9");
        assertEquals("数据不存在", toast());
    }

    @Test
    public void trainingCourseIsCollectedAndSignedUp() {
        login("2");
        TraingDetails_Activity a = launch(TraingDetails_Activity.class, "id", "3");
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("针灸临床实训", "1200", "带教: 王老师")));
        click(a, R.id.img_collect);
        assertTrue(collected("3", "2") != null);
        click(a, R.id.rl_go);
        Intent order = started(a, TraingOrder_Activity.class);
        assertEquals("3 1200.00", order.getStringExtra("course_id") + " " + order.getStringExtra("price"));
        click(a, R.id.img_share);
        shareToWechat();
        assertEquals("分享成功", toast());
        // Training course 4 has ended.
        assertEquals("课程已结束", text(launch(TraingDetails_Activity.class, "id", "4"), R.id.tv_statue));
    }

    @Test
    public void wholeNumberPricesShowWithoutAFraction() {
        login("2");
        // Changes the seed rows in place to whole-number prices. Each screen's two price views
        // must then read just the number, with no ".00" part.
        SERVER.find("face_courses", "course_id", "1").put("course_price", "3800");
        SERVER.find("practice_courses", "course_id", "3").put("course_price", "1200");
        SERVER.find("web_courses", "course_id", "2").put("course_price", "299");
        FaceDetails_Activity face = launch(FaceDetails_Activity.class, "id", "1");
        assertEquals("3800", text(face, R.id.tv_price_one) + text(face, R.id.tv_price_two));
        TraingDetails_Activity training = launch(TraingDetails_Activity.class, "id", "3");
        assertEquals("1200", text(training, R.id.tv_price_one) + text(training, R.id.tv_price_two));
        SchoolDetails_Activity online = launch(SchoolDetails_Activity.class, "id", "2", "title", "中药基础");
        assertEquals("299", text(online, R.id.tv_price_one) + text(online, R.id.tv_price_two));
    }
}
