/*
 * Drives the 诊籍 tab of FrActivity under Robolectric as user 1 and checks its records page and
 * patients page against rows held by the test server. Each test starts from openTab, which logs
 * in, builds and settles the activity and taps the tab. The test then finds the page it needs
 * through page(), which looks one level down into the child fragments. Tests change server rows
 * with copy, put or freshRecord before a pull, so the assertions after the pull show what the page
 * fetched again. Screens that get opened are read back as the last started Intent.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.activity.AddCaserecord_Activity;
import com.jalmetor.chinesemedical.activity.AddPatient_Activity;
import com.jalmetor.chinesemedical.activity.PatientDetail_Activity;
import com.jalmetor.chinesemedical.activity.Patient_Activity;
import com.jalmetor.chinesemedical.activity.Search_one_Activity;
import com.jalmetor.chinesemedical.activity.Search_three_Activity;
import com.jalmetor.chinesemedical.fragment.Patient_fragment;
import com.jalmetor.chinesemedical.fragment.Yian_fragment;
import com.jalmetor.chinesemedical.home.FrActivity;
import android.content.Intent;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The 诊籍 tab (Caserecord_fragment): its records page (Yian_fragment) and patients page (Patient_fragment). */
public class CaserecordTabTest extends PatientTestBase {

    /**
     * The activity built in openTab; patientsPageLoadsOnLoginAfterItsFirstLoadWasRefused replaces
     * it with one it builds itself.
     */
    private FrActivity main;

    @Before
    public void openTab() {
        login("1");
        main = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        click(main, R.id.tab3);
    }

    /**
     * Looks through the children of every fragment attached to the activity, not the activity's
     * own fragments, and returns the view of the first child of the given class. It fails the test
     * with the class name when none is attached. The tests call it again after a pull instead of
     * keeping the view.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void recordsPageListsMyRecordsAndRefreshes() {
        // User 1's starting records include 王芳's second visit with these pulse and disease texts;
        // several disease names are joined with 、 on one line.
        assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("王芳", "第2诊", "脉象：沉细", "病名：失眠", "病名：感冒、头痛")));
        // Gives the newly written record a single disease name, so the refreshed list can be told
        // apart by it.
        freshRecord().put("user_patient_treatment_disease_name", java.util.Arrays.asList("眩晕"));
        // A pull with false reloads from the start; the three starting records plus the new one
        // make four rows.
        pull(page(Yian_fragment.class).findViewById(R.id.ptr_frame), false);
        ListView list = page(Yian_fragment.class).findViewById(R.id.ly_show);
        assertEquals(4, list.getCount());
        assertTrue(visibleTexts(main).contains("病名：眩晕"));
    }

    @Test
    public void recordsPageLoadsMoreAndOpensARecord() {
        // Twenty copies of record 1 plus the three starting records make 23 rows, more than the
        // first page of 20 shown after the reload.
        Map<String, Object> first = row("treatments", "user_patient_treatment_id", "1");
        for (int i = 0; i < 20; i++) {
            copy("treatments", "user_patient_treatment_id", first);
        }
        pull(page(Yian_fragment.class).findViewById(R.id.ptr_frame), false);
        ListView list = page(Yian_fragment.class).findViewById(R.id.ly_show);
        assertEquals(20, list.getCount());
        // Scrolling to the last of the 20 rows and then pulling with true loads the next page,
        // which brings the count to 23.
        list.setSelection(19);
        settle();
        pull(page(Yian_fragment.class).findViewById(R.id.ptr_frame), true);
        assertEquals(23, list.getCount());

        // Row 22 is the last of the 23, and the assertions expect it to open record 1, with the
        // record id and the patient name passed as extras.
        clickItem(list, 22);
        Intent open = started(main);
        assertEquals(PatientDetail_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        assertEquals("王芳", open.getStringExtra("name"));
    }

    @Test
    public void patientsPageGroupsByInitialJumpsAndOpensAPatient() {
        click(main, R.id.rl_hz);
        View page = page(Patient_fragment.class);
        ListView index = page.findViewById(R.id.listview);
        ListView patients = page.findViewById(R.id.ly_show);
        // The index holds one entry per surname initial, L, W and Z for 李建国, 王芳 and 张伟, sorted so
        // that L comes first.
        assertEquals(3, index.getCount());
        assertEquals("L", index.getItemAtPosition(0));
        assertTrue(visibleTexts(main).containsAll(java.util.Arrays.asList("李建国", "就诊1次", "王芳", "就诊2次", "张伟", "就诊0次")));

        // Fifteen more copies of patient 3 make the list taller than the screen, so a jump through
        // the index can move its first visible row.
        for (int i = 0; i < 15; i++) {
            copy("patients", "patient_id", row("patients", "patient_id", "3"));
        }
        pull(page.findViewById(R.id.ptr_frame), false);

        // Tapping index entry 2 or 1 scrolls the patient list until that row is the first visible
        // one; row 1 is 王芳, patient 1.
        clickItem(index, 2);
        assertEquals(2, patients.getFirstVisiblePosition());
        clickItem(index, 1);
        assertEquals(1, patients.getFirstVisiblePosition());
        clickItem(patients, 1);
        Intent open = started(main);
        assertEquals(Patient_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
    }

    @Test
    public void patientsPageRefreshes() {
        click(main, R.id.rl_hz);
        // A copy named 陈静 brings the initial C, which sorts before L and so becomes the first
        // index entry after the refresh.
        copy("patients", "patient_id", row("patients", "patient_id", "3"), "patient_name", "陈静");
        pull(page(Patient_fragment.class).findViewById(R.id.ptr_frame), false);
        ListView index = page(Patient_fragment.class).findViewById(R.id.listview);
        assertEquals("C", index.getItemAtPosition(0));
        assertTrue(visibleTexts(main).contains("陈静"));
    }

    @Test
    public void patientsPageLoadsOnLoginAfterItsFirstLoadWasRefused() {
        Map<String, Object> me = row("users", "user_id", "1");
        // Keeps the real token so it can be put back.
        Object token = me.get("user_login_token");
        main = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        // While the tab is first tapped, the stored token of user 1 differs from the one the app
        // holds, so the first load is refused. The finally block restores the token even if the
        // click throws, so the login that follows is unaffected.
        me.put("user_login_token", "other-device");
        try {
            click(main, R.id.tab3);
        } finally {
            me.put("user_login_token", token);
        }
        // Logging in again and posting MessageEvent.LOGIN must make the patients page fetch again;
        // afterwards the three-entry index and all three patients show.
        login("1");
        EventBus.getDefault().post(MessageEvent.LOGIN);
        settle();
        click(main, R.id.rl_hz);
        View page = page(Patient_fragment.class);
        assertEquals(3, ((ListView) page.findViewById(R.id.listview)).getCount());
        assertEquals(3, ((ListView) page.findViewById(R.id.ly_show)).getCount());
    }

    @Test
    public void headerButtonsOpenAddAndSearchScreens() {
        // The header changes with the page. On the records page, addyian and img_search open the
        // add-record screen and the first search screen. After switching with rl_hz, the same
        // img_search opens the third search screen.
        click(main, R.id.addyian);
        assertEquals(AddCaserecord_Activity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.img_search);
        assertEquals(Search_one_Activity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.rl_hz);
        click(main, R.id.img_tjhz);
        assertEquals(AddPatient_Activity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.img_search);
        assertEquals(Search_three_Activity.class.getName(), started(main).getComponent().getClassName());
    }
}
