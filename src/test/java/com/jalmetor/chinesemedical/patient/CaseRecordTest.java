/*
 * Robolectric tests of writing a case record as doctor user 1. Each test fills the record screen
 * through its child editors: patient picker, diagnosis, four prescription kinds and result. open
 * follows the screen started by the last click, and the child's save carries its data back to the
 * parent. Saving the record then writes rows to the test server's treatments, prescriptions and
 * results tables. The tests check them by the new treatment id, taken from the last treatments
 * row.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.AddCaserecord_Activity;
import com.jalmetor.chinesemedical.activity.AddJing_Activity;
import com.jalmetor.chinesemedical.activity.AddNeedle_Activity;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.Diagnosis_Activity;
import com.jalmetor.chinesemedical.activity.Needle_Activity;
import com.jalmetor.chinesemedical.activity.Other_Activity;
import com.jalmetor.chinesemedical.activity.People_Activity;
import com.jalmetor.chinesemedical.activity.Record_Activity;
import com.jalmetor.chinesemedical.activity.Tcm_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulJing_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulLenovo_activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Soul_Activity;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

/** Writing a new case record (AddCaserecord_Activity) with its diagnosis, result and prescription editors. */
public class CaseRecordTest extends PatientTestBase {

    @Before
    public void signIn() {
        // Every test here runs as doctor user 1.
        login("1");
    }

    /** Fills the diagnosis screen: pulse 汤液脉法/沉/细 and an added disease name found by search. */
    private static void diagnose(Diagnosis_Activity diagnosis, String search) {
        click(diagnosis, R.id.tv_one);
        choose(0, 1, 0);
        // With no search, only the disease names already passed in the list extra are kept.
        if (search != null) {
            type(diagnosis, R.id.et_jl, search);
            // Tapping the first search result adds that disease to the diagnosis.
            clickItem((ListView) diagnosis.findViewById(R.id.listview), 0);
        }
        type(diagnosis, R.id.et_zhusu, "夜寐不安");
    }

    @Test
    public void refusesToGoOnWithoutPatientAndDiagnosis() {
        // Without extras there is no patient. Editing the diagnosis asks for a patient first, and
        // saving asks to add one.
        AddCaserecord_Activity add = launch(AddCaserecord_Activity.class);
        click(add, R.id.tv_bianji);
        assertEquals("请先选择患者", toast());
        click(add, R.id.tv_save);
        assertEquals("请添加患者", toast());
        // Passing uid and people preselects patient 王芳. Prescriptions and the result then still
        // need a diagnosis first.
        add = launch(AddCaserecord_Activity.class, "uid", "1", "people", "王芳");
        click(add, R.id.tv_tjcf);
        assertEquals("请先编辑诊断记录", toast());
        click(add, R.id.tv_tj_lx);
        assertEquals("请先编辑诊断记录", toast());
        click(add, R.id.tv_save);
        assertEquals("诊断记录不能为空", toast());
    }

    @Test
    public void aSavedRecordCountsOnTheDoctorsCard() {
        // The card counts records as "医案 N". substring(3) drops the two characters and the space,
        // so "医案 12" gives 12 and the card must then read "医案 13".
        String records = text(launch(CardDetail_Activity.class, "id", "1"), R.id.tv_yian);
        AddCaserecord_Activity add = launch(AddCaserecord_Activity.class, "uid", "1", "people", "王芳");
        click(add, R.id.tv_bianji);
        Diagnosis_Activity diagnosis = open(add);
        diagnose(diagnosis, "头");
        click(diagnosis, R.id.tv_save);
        click(add, R.id.tv_save);
        assertEquals("医案 " + (Integer.parseInt(records.substring(3)) + 1),
                text(launch(CardDetail_Activity.class, "id", "1"), R.id.tv_yian));
    }

    @Test
    public void diagnosisChecksPulseAndDiseaseNames() {
        // An empty list extra means no known disease names, so after the pulse is filled the save
        // still fails on the disease names.
        Diagnosis_Activity diagnosis = launch(Diagnosis_Activity.class, "type", "111", "list", new ArrayList<String>());
        click(diagnosis, R.id.tv_save);
        assertEquals("脉象不能为空", toast());
        diagnose(diagnosis, null);
        click(diagnosis, R.id.tv_save);
        assertEquals("病证名不能为空", toast());
        type(diagnosis, R.id.et_jl, "咳");
        ListView found = diagnosis.findViewById(R.id.listview);
        // Searching 咳 finds exactly one disease.
        assertEquals(1, found.getCount());
        // After Enter is pressed in the search field the save is accepted and the screen finishes.
        diagnosis.findViewById(R.id.et_jl).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        click(diagnosis, R.id.tv_save);
        assertTrue(diagnosis.isFinishing());
    }

    @Test
    public void writesACaseRecordWithEveryKindOfPrescription() {
        AddCaserecord_Activity add = launch(AddCaserecord_Activity.class);
        // Patient 0 is picked, then patient 1. The second pick replaces the first, so the label
        // shows only the last one.
        for (int patient : new int[] {0, 1}) {
            click(add, R.id.ly_people);
            Intent request = started(add);
            People_Activity people = open(request);
            clickItem((ListView) people.findViewById(R.id.ly_show), patient);
            // Robolectric does not pass results between activities, so the picker's result is
            // handed to the record screen by hand with request code 10.
            shadowOf(add).receiveResult(request, 10, shadowOf(people).getResultIntent());
            settle();
        }
        assertEquals("王芳", text(add, R.id.tv_people));

        click(add, R.id.tv_bianji);
        Diagnosis_Activity diagnosis = open(add);
        // The diagnosis screen gets the picked patient's known diseases in the list extra.
        assertEquals(Arrays.asList("失眠"), diagnosis.getIntent().getSerializableExtra("list"));
        diagnose(diagnosis, "头");
        click(diagnosis, R.id.tv_save);
        // The pulse label joins the second and third picker columns, 沉 and 细. The server keeps the
        // second column as mai2.
        assertEquals("沉细", text(add, R.id.tv_mai));
        // Known and searched disease names are joined with 、.
        assertEquals("失眠、头痛", text(add, R.id.tv_bing));

        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_one);
        Needle_Activity needle = open(add);
        click(needle, R.id.btn_one);
        AddNeedle_Activity points = open(needle);
        // addRow adds 神门, and its eview opens a picker. Choice 0 marks it 补, shown as 神门(补).
        addRow(points, "神门", null).findViewById(R.id.eview).performClick();
        choose(0);
        click(points, R.id.btn_go);
        type(needle, R.id.et_time, "15");
        click(needle, R.id.tv_save);
        assertEquals("神门(补)", text(add, R.id.cf_zf));

        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_two);
        Tcm_Activity tcm = open(add);
        click(tcm, R.id.btn_one);
        AddJing_Activity drugs = open(tcm);
        addRow(drugs, "酸枣仁", "15");
        click(drugs, R.id.btn_go);
        click(tcm, R.id.et_time);
        // Choice 2 in the time picker.
        choose(2);
        type(tcm, R.id.et_fs, "7");
        click(tcm, R.id.tv_save);
        // Herbs are shown as name*amount with the unit 克.
        assertEquals("酸枣仁*15(克)", text(add, R.id.zy_yf));

        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_three);
        Other_Activity other = open(add);
        type(other, R.id.et_yf, "耳穴压豆");
        click(other, R.id.tv_save);

        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_four);
        Soul_Activity moxa = open(add);
        click(moxa, R.id.btn_one);
        SoulJing_Activity moxaPoints = open(moxa);
        addRow(moxaPoints, "涌泉", "10");
        click(moxaPoints, R.id.btn_go);
        type(moxa, R.id.et_text, "睡前\"温和\"灸"); // a quote in the remark must reach the server whole
        click(moxa, R.id.tv_save);

        click(add, R.id.tv_tj_lx);
        Record_Activity result = open(add);
        type(result, R.id.et_text, "入睡好转");
        ((RatingBar) result.findViewById(R.id.star_bar)).setRating(3);
        click(result, R.id.tv_save);
        assertEquals("入睡好转", text(add, R.id.tv_fk));

        int before = SERVER.table("treatments").size();
        click(add, R.id.tv_save);
        assertTrue(add.isFinishing());
        List<Map<String, Object>> records = SERVER.table("treatments");
        assertEquals(before + 1, records.size());
        Map<String, Object> saved = records.get(records.size() - 1);
        assertEquals("1", saved.get("user_patient_treatment_patientID"));
        assertEquals("沉", saved.get("user_patient_treatment_mai2"));
        assertEquals(Arrays.asList("失眠", "头痛"), saved.get("user_patient_treatment_disease_name"));
        String id = (String) saved.get("user_patient_treatment_id");
        List<String> kinds = new ArrayList<>();
        List<Object> remarks = new ArrayList<>();
        for (Map<String, Object> rx : SERVER.table("prescriptions")) {
            if (id.equals(rx.get("user_patient_prescription_treatmentId"))) {
                kinds.add((String) rx.get("user_patient_prescription_type"));
                remarks.add(rx.get("user_patient_prescription_remarks"));
            }
        }
        // Prescription rows come back in the order needle 100, herbs 200, moxa 400, other 300.
        // That is not the order they were added here, where other came before moxa.
        assertEquals(Arrays.asList("100", "200", "400", "300"), kinds);
        // Index 2 is the moxa row, so its remark must keep the quotes intact.
        assertEquals("睡前\"温和\"灸", remarks.get(2));
        assertEquals("入睡好转", row("results", "user_patient_result_treatmentID", id).get("user_patient_result_content"));
    }

    @Test
    public void photosAreUploadedAndOpenInTheViewer() throws Exception {
        AddCaserecord_Activity add = launch(AddCaserecord_Activity.class, "uid", "1", "people", "王芳");
        click(add, R.id.tv_bianji);
        Diagnosis_Activity diagnosis = open(add);
        diagnose(diagnosis, "头");
        click(diagnosis, R.id.rl1);
        // Two pictures are picked. The second thumbnail, img2, opens the viewer at index 1 on
        // tongue.png.
        pick(diagnosis, picture("face.png"), picture("tongue.png"));
        click(diagnosis, R.id.tv_save);
        assertEquals(View.VISIBLE, add.findViewById(R.id.img2).getVisibility());
        click(add, R.id.img2);
        Intent viewer = started(add);
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("current", -1));
        // uploaded turns a server url back into the name of the picked file.
        assertEquals("tongue.png", uploaded(viewer.getStringArrayListExtra("piclist").get(1)));

        click(add, R.id.tv_tj_lx);
        Record_Activity result = open(add);
        click(result, R.id.tv_save);
        // A result with no text is refused.
        assertEquals("疗效简述不能为空", toast());
        type(result, R.id.et_text, "舌苔转薄");
        click(result, R.id.rl1);
        pick(result, picture("after.png"));
        click(result, R.id.tv_save);
        click(add, R.id.img11);
        // The result's first photo appears behind img11.
        assertEquals("after.png", uploaded(started(add).getStringArrayListExtra("piclist").get(0)));

        click(add, R.id.tv_save);
        Map<String, Object> saved = SERVER.table("treatments").get(SERVER.table("treatments").size() - 1);
        // The treatment row keeps the diagnosis photos, with the face picture first.
        assertEquals("face.png", uploaded(((List<?>) saved.get("user_patient_treatment_image")).get(0)));
    }

    @Test
    public void reEditingAPrescriptionSlotKeepsItsItems() {
        AddCaserecord_Activity add = launch(AddCaserecord_Activity.class, "uid", "1", "people", "王芳");
        click(add, R.id.tv_bianji);
        Diagnosis_Activity diagnosis = open(add);
        diagnose(diagnosis, "头");
        click(diagnosis, R.id.tv_save);
        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_two);
        Tcm_Activity tcm = open(add);
        click(tcm, R.id.btn_one);
        AddJing_Activity drugs = open(tcm);
        addRow(drugs, "白术", "9");
        click(drugs, R.id.btn_go);
        click(tcm, R.id.et_time);
        // Choice 0 in the herbs time picker.
        choose(0);
        type(tcm, R.id.et_fs, "3");
        click(tcm, R.id.tv_save);
        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_three);
        Other_Activity other = open(add);
        type(other, R.id.et_yf, "拔罐");
        click(other, R.id.et_time);
        // Choice 1 in the other treatment's time picker, shown later as 午后.
        choose(1);
        click(other, R.id.tv_save);

        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_four);
        Soul_Activity moxa = open(add);
        click(moxa, R.id.btn_one);
        SoulJing_Activity points = open(moxa);
        addRow(points, "神阙", "20");
        click(points, R.id.btn_go);
        type(moxa, R.id.et_text, "隔盐灸");
        click(moxa, R.id.tv_save);

        // img_ah reopens the moxa slot with its points already loaded. Changing only the remark
        // must keep 神阙*20(分钟).
        click(add, R.id.img_ah);
        moxa = open(add);
        type(moxa, R.id.et_text, "隔姜灸");
        click(moxa, R.id.tv_save);
        assertEquals("神阙*20(分钟)", text(add, R.id.zh_yf));
        click(add, R.id.img_zy);
        // Reopening the herbs slot and changing the count to 5 must keep 白术*9(克).
        tcm = open(add);
        type(tcm, R.id.et_fs, "5");
        click(tcm, R.id.tv_save);
        assertEquals("白术*9(克)", text(add, R.id.zy_yf));
        click(add, R.id.img_qt);
        other = open(add);
        // The reopened other treatment still shows the time chosen before.
        assertEquals("午后", text(other, R.id.et_time));
        click(other, R.id.tv_save);

        click(add, R.id.tv_save);
        String id = (String) SERVER.table("treatments").get(SERVER.table("treatments").size() - 1).get("user_patient_treatment_id");
        for (Map<String, Object> rx : SERVER.table("prescriptions")) {
            if (!id.equals(rx.get("user_patient_prescription_treatmentId"))) {
                continue;
            }
            String type = (String) rx.get("user_patient_prescription_type");
            if (type.equals("300")) {
                assertEquals("午后", rx.get("user_patient_prescription_time"));
            } else {
                // Each needle-free slot that is not other must still hold exactly one method item
                // after re-editing.
                assertEquals(type, 1, ((List<?>) rx.get("user_patient_prescription_method")).size());
                // Only the herbs row (type 200) compares its count with 5; for the other types
                // both sides are null.
                assertEquals(type.equals("200") ? "5" : null, type.equals("200") ? rx.get("user_patient_prescription_num") : null);
            }
        }
    }

    @Test
    public void aLinkedMoxaFormulaIsSavedUnderItsName() {
        AddCaserecord_Activity add = launch(AddCaserecord_Activity.class, "uid", "1", "people", "王芳");
        click(add, R.id.tv_bianji);
        Diagnosis_Activity diagnosis = open(add);
        diagnose(diagnosis, "头");
        click(diagnosis, R.id.tv_save);
        click(add, R.id.tv_tjcf);
        click(add, R.id.btn_four);
        Soul_Activity moxa = open(add);
        // btn_three lists linked moxa formulas. The first is opened and its points screen's title
        // is read as the formula name.
        click(moxa, R.id.btn_three);
        SoulLenovo_activity linked = open(moxa);
        clickItem((ListView) linked.findViewById(R.id.listview), 0);
        SoulJing_Activity points = open(linked);
        String name = text(points, R.id.tittle);
        click(points, R.id.btn_go);
        type(moxa, R.id.et_text, "睡前灸");
        click(moxa, R.id.tv_save);

        click(add, R.id.tv_save);
        String id = (String) SERVER.table("treatments").get(SERVER.table("treatments").size() - 1).get("user_patient_treatment_id");
        Map<String, Object> rx = row("prescriptions", "user_patient_prescription_treatmentId", id);
        assertEquals("400", rx.get("user_patient_prescription_type"));
        // A linked formula is saved with type 400 and its name in prescriptionMethod.
        assertEquals(name, rx.get("prescriptionMethod"));
    }
}
