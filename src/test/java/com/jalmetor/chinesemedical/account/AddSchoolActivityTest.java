/*
 * Tests the school application screen under Robolectric, logged in as user "2". The first test
 * fills in every field and picks the level and courses through Courselist_Activity, handing its
 * result back by hand. It attaches two photos, submits, checks the stored "schools" row and checks
 * that MyUserSchool_Activity shows it. The second test checks that empty fields stop submission
 * with a toast.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Courselist_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyUserSchool_Activity;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The student application (自洽申请) that the case-record tab opens for a user without a school record. */
public class AddSchoolActivityTest extends AccountTestBase {

    /**
     * Logging in before building lets the screen load this user's data; settle then lets the load
     * finish.
     */
    private AddSchool_Activity open() {
        login("2");
        AddSchool_Activity a = Robolectric.buildActivity(AddSchool_Activity.class).setup().get();
        settle();
        return a;
    }

    /** Opens Courselist_Activity from the field, ticks the rows and saves, handing the result back. */
    private static void choose(AddSchool_Activity a, int field, int... rows) {
        tap(a, field);
        // Robolectric only records the request, so the list screen is built from the recorded
        // intent and its result is fed back by receiveResult below.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Courselist_Activity list = Robolectric.buildActivity(Courselist_Activity.class, started.intent).setup().get();
        ListView view = list.findViewById(R.id.listview);
        for (int row : rows) {
            // A null convertView makes the adapter inflate a fresh row, and clicking it toggles
            // that choice.
            view.getAdapter().getView(row, null, view).performClick();
        }
        tap(list, R.id.tv_save);
        shadowOf(a).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void submitsTheApplication() throws Exception {
        AddSchool_Activity a = open();
        String num = text(a, R.id.tv_num);
        // The student number is "1" plus four digits, e.g. "10023".
        assertTrue(num, num.matches("1\\d{4}"));
        type(a, R.id.et_name, "李华");
        tap(a, R.id.et_birthday);
        // Month 7 is stored as 08 (see the check of "1992-08-20"), so months count from zero here.
        pickDate(1992, 7, 20);
        tap(a, R.id.et_sex);
        // Option index 1 is stored as apply_sex "2".
        pickOption(1);
        choose(a, R.id.view_bg, 0, 1); // the level takes one: the second pick replaces the first
        // Traced: 0 ticked, 2 ticked, 1 ticked, 2 unticked, leaving rows 0 and 1, joined with a
        // comma.
        choose(a, R.id.view_bg2, 0, 2, 1, 2); // courses take several; a second tap unticks
        assertEquals("诊所中医师", text(a, R.id.et_class));
        assertEquals("针灵初级,药精初级", text(a, R.id.et_school));
        type(a, R.id.et_phone, "13900000000");
        type(a, R.id.et_wx, "lihua");
        type(a, R.id.et_number, "440101199208200022");
        tap(a, R.id.rl_sfz);
        pickPhoto(a);
        tap(a, R.id.rl_zs);
        pickPhoto(a);
        tap(a, R.id.btn_ok);
        // Every field is filled, so only the unticked agreement box blocks this first submit;
        // img_select ticks it.
        assertEquals("请同意知识产权声明", toast());
        tap(a, R.id.img_select);
        tap(a, R.id.btn_ok);
        // The row is fetched before the checks so the finally block can remove it even when a
        // check fails.
        Map<String, Object> school = SERVER.find("schools", "user_id", "2");
        try {
            assertEquals("已提交申请", toast());
            assertTrue(a.isFinishing());
            assertEquals(num, school.get("user_num"));
            assertEquals("1992-08-20 2 诊所中医师 针灵初级,药精初级", school.get("apply_birthday") + " " + school.get("apply_sex")
                    + " " + school.get("apply_zy") + " " + school.get("apply_course_id"));
            assertTrue(String.valueOf(school.get("apply_card_image")).startsWith("http://127.0.0.1"));
            assertTrue(String.valueOf(school.get("apply_course_image")).startsWith("http://127.0.0.1"));
            MyUserSchool_Activity mine = Robolectric.buildActivity(MyUserSchool_Activity.class).setup().get();
            settle();
            assertTrue(visibleTexts(mine).containsAll(Arrays.asList("李华", "学号 " + num, "诊所中医师", "针灵初级", "药精初级")));
            assertEquals(2, ((RecyclerView) mine.findViewById(R.id.listview)).getAdapter().getItemCount());
        } finally {
            // Removing the row leaves user 2 without a school record for the other tests.
            SERVER.table("schools").remove(school);
        }
    }

    @Test
    public void needsEveryField() {
        AddSchool_Activity a = open();
        tap(a, R.id.btn_ok);
        assertEquals("中文名不能为空", toast());
        type(a, R.id.et_name, "李华");
        tap(a, R.id.btn_ok);
        assertEquals("生日不能为空", toast());
        // A failed check leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
