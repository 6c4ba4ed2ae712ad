/*
 * Opens the main screen's fourth tab and checks the online, face-to-face and training course lists
 * it holds. It also checks their paging, their reload after a purchase event, and where a course
 * tap leads. Login state is switched between taps, so the tests expect each tap to check the
 * current user at that moment. The last test shows a session ended on another device signing the
 * user out.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.FaceList_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.NetworkclassList_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.SchoolList_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.TrainingList_Fragment;
import java.util.LinkedHashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The 学堂 tab (SchoolList_Fragment): online, face-to-face and training course lists, each opening its course. */
public class SchoolTabTest extends SchoolTestBase {

    private FrActivity open(String userId) {
        login(userId);
        return show();
    }

    private FrActivity show() {
        // setup() runs the activity through create, start and resume, and settle() lets its first
        // loads finish before the tab is chosen.
        FrActivity main = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        // tab4 is the school tab.
        click(main, R.id.tab4);
        return main;
    }

    private static ListView list(FrActivity main, Class<? extends android.support.v4.app.Fragment> type) {
        return page(main, type).getView().findViewById(R.id.listview);
    }

    @Test
    public void onlineCourseOpensForAStudentAndSendsOthersToTheSchoolForm() {
        FrActivity main = open("1");
        ListView list = list(main, NetworkclassList_Fragment.class);
        assertEquals(2, list.getCount());
        assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("针灸入门", "¥199.00", "36人学习")));
        clickItem(list, 0);
        Intent i = started(main, SchoolDetails_Activity.class);
        assertEquals("1", i.getStringExtra("id"));
        assertEquals("针灸入门（网课）", i.getStringExtra("title"));

        // Switching to user 2 without reopening the screen shows the check runs at tap time; user
        // 2 has no school record and is sent to the form.
        login("2");
        clickItem(list, 1);
        started(main, AddSchool_Activity.class);
        // Logged out, the tap opens the course directly, here course 2.
        login(null);
        clickItem(list, 1);
        assertEquals("2", started(main, SchoolDetails_Activity.class).getStringExtra("id"));
    }

    @Test
    public void onlineListRefreshesLoadsMoreAndReloadsAfterAPurchase() {
        FrActivity main = open("1");
        View frame = page(main, NetworkclassList_Fragment.class).getView().findViewById(R.id.ptr_frame);
        Map<String, Object> first = SERVER.find("web_courses", "course_id", "1");
        for (int i = 0; i < 20; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(first);
            copy.put("course_id", SERVER.nextId("web_courses", "course_id"));
            SERVER.table("web_courses").add(copy);
        }
        // The table grew from 2 to 22 courses. A downward pull reloads 20 of them, and an upward
        // pull adds the last 2.
        pull(frame, false);
        ListView list = list(main, NetworkclassList_Fragment.class);
        assertEquals(20, list.getCount());
        list.setSelection(19);
        idle();
        pull(frame, true);
        assertEquals(22, list(main, NetworkclassList_Fragment.class).getCount());
        // Removes only the original: each copy differs in course_id, so it is not equal to this
        // map.
        SERVER.table("web_courses").remove(first);
        // The purchase event makes the list reload from its first page; 21 courses remain, so 20
        // show.
        EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
        settle();
        assertEquals(20, list(main, NetworkclassList_Fragment.class).getCount());
    }

    @Test
    public void faceAndTrainingPagesListTheirCoursesAndOpenThem() {
        FrActivity main = open("1");
        View header = page(main, SchoolList_Fragment.class).getView();
        click(header, R.id.rl_market);
        // Tapping rl_market shows the face-to-face page, found by its fragment class inside the
        // nested pages.
        ListView face = list(main, FaceList_Fragment.class);
        assertEquals(2, face.getCount());
        assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("针灸面授班", "剩余12名额", "王老师丨北京", "3月1日-3月3日")));
        clickItem(face, 0);
        assertEquals("1", started(main, FaceDetails_Activity.class).getStringExtra("id"));

        // Tapping rl_book shows the training page.
        click(header, R.id.rl_book);
        ListView training = list(main, TrainingList_Fragment.class);
        assertEquals(2, training.getCount());
        assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("针灸临床实训", "实训日期：2025-05-01")));
        clickItem(training, 0);
        // The first training course is expected to carry id "3".
        assertEquals("3", started(main, TraingDetails_Activity.class).getStringExtra("id"));
    }

    @Test
    public void faceListRefreshesAndFaceAndTrainingCoursesSendOthersToTheSchoolForm() {
        FrActivity main = open("2");
        View header = page(main, SchoolList_Fragment.class).getView();
        click(header, R.id.rl_market);
        // A copy under id 9 adds a third face-to-face course that appears after the downward pull.
        Map<String, Object> copy = new LinkedHashMap<>(SERVER.find("face_courses", "course_id", "1"));
        copy.put("course_id", "9");
        SERVER.table("face_courses").add(copy);
        pull(page(main, FaceList_Fragment.class).getView().findViewById(R.id.ptr_frame), false);
        ListView face = list(main, FaceList_Fragment.class);
        assertEquals(3, face.getCount());
        // User 2 has no school record, so face-to-face and training taps both lead to the school
        // form.
        clickItem(face, 0);
        started(main, AddSchool_Activity.class);
        click(header, R.id.rl_book);
        clickItem(list(main, TrainingList_Fragment.class), 0);
        started(main, AddSchool_Activity.class);
    }

    @Test
    public void aSessionEndedElsewhereSignsOut() {
        login("1");
        // The stored token now differs from the local session's, so the screen's first request is
        // expected to find the account in use elsewhere.
        SERVER.find("users", "user_id", "1").put("user_login_token", "other-device");
        // show() is used instead of open() so the token change is not undone by another login.
        FrActivity main = show();
        assertEquals("账号已在其他设备登录", toast());
        assertFalse(Utils.getIsLogin(main));
    }
}
