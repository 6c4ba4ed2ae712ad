/*
 * Robolectric tests of the patient picker, the patient search and the record search, acting as
 * user "1" with both search histories cleared first. search types a keyword into et_search and
 * sends Enter to run it. Results are tapped with clickItem, and outcomes are read from toasts, the
 * saved history strings, the picker's result intent and the intents the search screens start. One
 * test passes a search result back into the picker by hand, and another relaunches a screen to
 * read its saved history chips.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.AddPatient_Activity;
import com.jalmetor.chinesemedical.activity.PatientDetail_Activity;
import com.jalmetor.chinesemedical.activity.Patient_Activity;
import com.jalmetor.chinesemedical.activity.People_Activity;
import com.jalmetor.chinesemedical.activity.Search_one_Activity;
import com.jalmetor.chinesemedical.activity.Search_three_Activity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The patient picker (People_Activity), the patient search (Search_three) and the record search (Search_one). */
public class PeopleSearchTest extends PatientTestBase {

    @Before
    public void signIn() {
        login("1");
        // The histories are stored between runs, so they are cleared here. The "王,赵" and "失眠,腰痛"
        // checks below depend on starting from empty.
        Utils.saveSearch(RuntimeEnvironment.getApplication(), "");
        Utils.savepeopleSearch(RuntimeEnvironment.getApplication(), "");
    }

    private static void search(Activity screen, String keyword) {
        type(screen, R.id.et_search, keyword);
        // Typing alone does not search; the Enter key event on the field starts it.
        screen.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    @Test
    public void pickerReturnsTheTappedPatient() {
        People_Activity people = launch(People_Activity.class);
        ListView index = people.findViewById(R.id.listview);
        // The index list starts with the first letter present, "L" for the seeded patients. After
        // 陈静 is added below it starts with "C", so the letters are sorted.
        assertEquals("L", index.getItemAtPosition(0));
        clickItem(index, 2);
        clickItem((ListView) people.findViewById(R.id.ly_show), 1);
        ShadowActivity shadow = shadowOf(people);
        // The picker hands back the patient with result code 10 and the extras "name" and "id".
        assertEquals(10, shadow.getResultCode());
        assertEquals("王芳", shadow.getResultIntent().getStringExtra("name"));
        assertEquals("1", shadow.getResultIntent().getStringExtra("id"));
    }

    @Test
    public void pickerSearchesAndPassesTheFoundPatientOn() {
        People_Activity people = launch(People_Activity.class);
        click(people, R.id.img_search);
        Intent request = started(people);
        assertEquals("1", request.getStringExtra("people"));
        // The search screen is launched directly with the same "people" extra, standing in for the
        // one the picker's intent would open.
        Search_three_Activity search = launch(Search_three_Activity.class, "people", "1");
        search(search, "张");
        clickItem((ListView) search.findViewById(R.id.ly_show), 0);
        assertEquals(10, shadowOf(search).getResultCode());
        // The search's own result is fed back into the picker. The picker then passes that patient
        // on as its result, here 张伟 with id "3".
        shadowOf(people).receiveResult(request, 10, shadowOf(search).getResultIntent());
        settle();
        assertEquals("3", shadowOf(people).getResultIntent().getStringExtra("id"));
        assertEquals("张伟", shadowOf(people).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void pickerAddsAPatientAndReloads() {
        People_Activity people = launch(People_Activity.class);
        click(people, R.id.img_tjhz);
        assertEquals(AddPatient_Activity.class.getName(), started(people).getComponent().getClassName());
        copy("patients", "patient_id", row("patients", "patient_id", "3"), "patient_name", "陈静");
        // The ADD event makes the picker reload its list, which picks up the copied row.
        EventBus.getDefault().post(MessageEvent.ADD);
        settle();
        assertEquals("C", ((ListView) people.findViewById(R.id.listview)).getItemAtPosition(0));
    }

    @Test
    public void patientSearchOpensTheFileAndKeepsHistory() {
        Search_three_Activity search = launch(Search_three_Activity.class);
        search(search, "");
        assertEquals("请输入搜索内容", toast());
        // A search that finds nothing is still written to the history. After 赵 and then 王, the
        // history reads "王,赵", newest first.
        search(search, "赵");
        assertEquals("没有搜索内容", toast());
        search(search, "王");
        assertEquals("王,赵", Utils.getpeopleSearch(search));
        clickItem((ListView) search.findViewById(R.id.ly_show), 0);
        Intent open = started(search);
        assertEquals(Patient_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        // btn_delete empties the saved history string.
        click(search, R.id.btn_delete);
        assertEquals("", Utils.getpeopleSearch(search));
    }

    @Test
    public void recordSearchUsesHistoryAndOpensARecord() {
        Search_one_Activity search = launch(Search_one_Activity.class);
        search(search, "");
        assertEquals("请输入搜索内容", toast());
        // As with patients, the empty result for 腰痛 is kept, so the history becomes "失眠,腰痛" once
        // 失眠 is found.
        search(search, "腰痛");
        assertEquals("没有搜索内容", toast());
        search(search, "失眠");
        assertTrue(visibleTexts(search).contains("病名：失眠"));
        assertEquals("失眠,腰痛", Utils.getSearch(search));

        // A fresh screen shows the saved history as chips. Chip 0 is the newest, 失眠, and tapping
        // it reruns that search with its single result, record "2".
        search = launch(Search_one_Activity.class);
        ViewGroup chips = search.findViewById(R.id.mFlowLayout);
        chips.getChildAt(0).performClick();
        settle();
        ListView found = search.findViewById(R.id.ly_show);
        assertEquals(1, found.getCount());
        clickItem(found, 0);
        Intent open = started(search);
        assertEquals(PatientDetail_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        assertEquals("王芳", open.getStringExtra("name"));
        click(search, R.id.btn_delete);
        assertEquals("", Utils.getSearch(search));
    }
}
