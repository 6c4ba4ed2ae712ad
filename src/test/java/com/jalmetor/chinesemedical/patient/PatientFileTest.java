/*
 * Robolectric tests that sign in as user "1", open the patient file screen for a patient id and
 * check what it shows and what it starts. They cover the patient's details and records, loading
 * more records with a pull, a reset to the first page after an edit event, and the intents for
 * editing, adding and opening a record. They also cover sharing, deleting within 72 hours, and the
 * refusals. Rows added through freshRecord are dropped by the base class after each test. Fields
 * changed in place on the live "users" row are not dropped, so those tests restore them by hand.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.AddCaserecord_Activity;
import com.jalmetor.chinesemedical.activity.EditPatient_Activity;
import com.jalmetor.chinesemedical.activity.PatientDetail_Activity;
import com.jalmetor.chinesemedical.activity.Patient_Activity;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The patient file (Patient_Activity) with its records (HzAdapter), reached from the patients page. */
@Config(qualifiers = "h1600dp")
public class PatientFileTest extends PatientTestBase {

    @Before
    public void signIn() {
        // Every test here acts as user "1". The refusal for patient "4" and the share reward on
        // that user's row both depend on this identity.
        login("1");
    }

    /**
     * Counts come from the wrapped adapter, so header rows are not included. The ListView's own
     * getCount includes them, which is why the tests scroll with list.getCount() but assert with
     * records(file).getCount().
     */
    private static ListAdapter records(Patient_Activity file) {
        return ((HeaderViewListAdapter) ((ListView) file.findViewById(R.id.listview)).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void showsThePatientAndTheirRecords() {
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        // The expected age is computed rather than fixed, so the check keeps matching the 1985
        // birth date shown below as the current year changes.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1985;
        // containsAll checks only that each text is visible somewhere on the screen. Order and
        // position are not checked, so the bare "2" and "1" match anywhere.
        assertTrue(visibleTexts(file).containsAll(Arrays.asList("王芳的诊籍", "王芳", age + "岁", "10001001号", "1985.03.02",
                "金运不及", "13811110001", "110101198503020022", "北京市朝阳区安贞里3号", "青霉素过敏",
                "2", "2023-11-28 10:00", "沉细", "失眠", "1", "浮紧", "感冒、头痛")));
    }

    @Test
    public void loadsMoreRecords() {
        // Patient 1 already has two records. Twenty fresh ones make 22, and the first load shows
        // 20 of them.
        for (int i = 0; i < 20; i++) {
            freshRecord();
        }
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        ListView list = file.findViewById(R.id.listview);
        assertEquals(20, records(file).getCount());
        // The list is scrolled to its last row first, so the upward pull in the frame below is
        // taken as "load more" and adds the remaining 2.
        list.setSelection(list.getCount() - 1);
        settle();
        pull(file.findViewById(R.id.ptr_frame), true);
        assertEquals(22, records(file).getCount());
    }

    @Test
    public void anEditAfterLoadingMoreShowsTheRecordsFromTheFirstPage() {
        for (int i = 0; i < 20; i++) {
            freshRecord();
        }
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        ListView list = file.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        settle();
        pull(file.findViewById(R.id.ptr_frame), true);
        assertEquals(22, records(file).getCount());
        // After a second page has been loaded, posting MessageEvent.EDIT makes the screen reload.
        // The count falls back from 22 to the first page's 20.
        EventBus.getDefault().post(MessageEvent.EDIT);
        settle();
        assertEquals(20, records(file).getCount());
    }

    @Test
    public void editOpensTheFormWithThePatientsData() {
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        click(file, R.id.tv_xg);
        // started takes the next intent queued by the screen, so the extras checked here are
        // exactly those the edit button passed.
        Intent edit = started(file);
        assertEquals(EditPatient_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("id"));
        assertEquals("10001001号", edit.getStringExtra("num"));
        assertEquals("1985.03.02", edit.getStringExtra("time"));
        assertEquals("2", edit.getStringExtra("sex"));
    }

    @Test
    public void addRecordOpensTheCaseRecordForThePatient() {
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        click(file, R.id.btn_add);
        Intent add = started(file);
        assertEquals(AddCaserecord_Activity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("uid"));
        assertEquals("王芳", add.getStringExtra("people"));
    }

    @Test
    public void sharesTheFileAndEarnsOneJinzhuOnce() {
        // me is the live server row, so changes the share makes to user_jinzhu show up through
        // this same map without reading it again. The value is held as a String.
        Map<String, Object> me = row("users", "user_id", "1");
        String before = (String) me.get("user_jinzhu");
        // The share flow runs on patient "2", not on the patient the other tests use.
        Patient_Activity file = launch(Patient_Activity.class, "id", "2");
        click(file, R.id.img_share);
        shareToWechat();
        assertEquals("分享成功", toast());
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt((String) me.get("user_jinzhu")));
        click(file, R.id.img_share);
        shareToWechat();
        // A second share through the same path leaves the count at before + 1, which shows the
        // reward is earned only once.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt((String) me.get("user_jinzhu")));
        // The base class only removes added rows, not edits, so the reward is reset here by hand.
        me.put("user_jinzhu", before);
    }

    @Test
    public void opensARecord() {
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        // getView builds a fresh row for position 1. The assertions show that this position holds
        // record "1", below record "2".
        records(file).getView(1, null, null).findViewById(R.id.ly_ly).performClick();
        Intent open = started(file);
        assertEquals(PatientDetail_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        assertEquals("王芳", open.getStringExtra("name"));
    }

    @Test
    public void deletesARecordWithin72Hours() {
        // The copy is stamped with the current time, so it falls inside the 72-hour window and
        // takes position 0, ahead of the two seeded records.
        Map<String, Object> fresh = freshRecord();
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        assertEquals(3, records(file).getCount());
        View row = records(file).getView(0, null, null);
        row.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(2, records(file).getCount());
        // The delete reaches the server as well as the list: the copied row is gone from
        // "treatments".
        assertNull(row("treatments", "user_patient_treatment_id", (String) fresh.get("user_patient_treatment_id")));
    }

    @Test
    public void refusesToDeleteALockedRecord() {
        Patient_Activity file = launch(Patient_Activity.class, "id", "1");
        // Without a fresh record, position 0 is seeded record "2". Its visible img_sd marks it as
        // locked, and the refused delete leaves its server row in place.
        View row = records(file).getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_sd).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("超过72小时不能操作", toast());
        assertNotNull(row("treatments", "user_patient_treatment_id", "2"));
    }

    @Test
    public void anotherDoctorsPatientIsRefused() {
        Patient_Activity file = launch(Patient_Activity.class, "id", "4");
        assertEquals("无权操作", toast());
    }

    @Test
    public void aSessionEndedElsewhereSignsOut() {
        Map<String, Object> me = row("users", "user_id", "1");
        Object token = me.get("user_login_token");
        // A token that differs from the one the app logged in with makes the server treat the
        // session as taken over. The finally block puts the original back, because edits to rows
        // are not undone after the test.
        me.put("user_login_token", "other-device");
        try {
            launch(Patient_Activity.class, "id", "1");
            assertEquals("账号已在其他设备登录", toast());
            // Once signed out, the stored user id is the empty string.
            assertEquals("", Utils.getUserId(org.robolectric.RuntimeEnvironment.getApplication()));
        } finally {
            me.put("user_login_token", token);
        }
    }
}
