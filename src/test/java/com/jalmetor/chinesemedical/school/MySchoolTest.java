/*
 * Drives the current user's course list through its three tabs. It checks that each row opens the
 * matching order screen, and that a row's study button opens the course or, for a user without a
 * school record, the school form. One test uses user 1's orders. The other starts user 2 with no
 * orders, gives them an order on the server, and refreshes.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceOrderDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MySchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.NetsOrderDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;
import java.util.Arrays;
import org.junit.Test;

/** My courses (MySchool_Activity, opened from the 我的 tab): online, face-to-face and training tabs. */
public class MySchoolTest extends SchoolTestBase {

    @Test
    public void listsMyCoursesOfEachKindAndOpensThem() {
        login("1");
        MySchool_Activity a = launch(MySchool_Activity.class);
        ListView list = a.findViewById(R.id.listview);
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("针灸入门", "实付：¥99.00")));
        clickItem(list, 0);
        Intent order = started(a, NetsOrderDetails_Activity.class);
        // Joining the id and type extras lets one assertion check both; the online tab is expected
        // to send type "2".
        assertEquals("1 2", order.getStringExtra("id") + " " + order.getStringExtra("type"));
        // The row is built fresh through the adapter, so the click reaches the listener that
        // getView attaches to the study button, not a row already laid out on screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_study).performClick();
        settle();
        Intent course = started(a, SchoolDetails_Activity.class);
        assertEquals("1 针灸入门（网课）", course.getStringExtra("id") + " " + course.getStringExtra("title"));

        // The same ListView reference is kept after the tab switch, so the tabs are expected to
        // reload one shared list rather than swap views.
        click(a, R.id.rl_face);
        assertTrue(visibleTexts(a).contains("针灸面授班"));
        clickItem(list, 0);
        order = started(a, FaceOrderDetails_Activity.class);
        assertEquals("2 200", order.getStringExtra("id") + " " + order.getStringExtra("type"));
        click(a, R.id.rl_training);
        assertTrue(visibleTexts(a).contains("药房实训"));
        clickItem(list, 0);
        assertEquals("300", started(a, FaceOrderDetails_Activity.class).getStringExtra("type"));
    }

    @Test
    public void withoutCoursesShowsEmptyAndWithoutSchoolRecordAsksForIt() {
        login("2");
        MySchool_Activity a = launch(MySchool_Activity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_empty).getVisibility());
        // Changes order 1's owner in place; the per-test snapshot in the base class puts user 1
        // back afterwards.
        SERVER.find("course_orders", "order_id", "1").put("user_id", "2");
        // A downward pull refreshes, so the list now fetches the order that has just been moved to
        // this user.
        pull(a.findViewById(R.id.ptr_frame), false);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(1, list.getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_study).performClick();
        settle();
        started(a, AddSchool_Activity.class);
    }
}
