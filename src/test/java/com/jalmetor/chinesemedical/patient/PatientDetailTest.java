/*
 * Opens treatment records of 王芳 in PatientDetail_Activity as user 1 and walks through the editors
 * reached from it. For each save it checks both the server rows written and the texts the detail
 * screen shows on return. Setup builds a new record and gives it copies of record 1's four
 * prescriptions and its efficacy result, so edits land on a record young enough to change. Record
 * 1 itself serves for the locked cases. Prescriptions are read back by type code through
 * prescriptions(), where 100, 200, 300 and 400 are the needle, herbal, other and moxa kinds that
 * btn_one to btn_four lead to.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.AddCaserecord_Activity;
import com.jalmetor.chinesemedical.activity.AddJing_Activity;
import com.jalmetor.chinesemedical.activity.AddNeedle_Activity;
import com.jalmetor.chinesemedical.activity.Diagnosis_Activity;
import com.jalmetor.chinesemedical.activity.EditNeedle_Activity;
import com.jalmetor.chinesemedical.activity.EditOther_Activity;
import com.jalmetor.chinesemedical.activity.EditTcm_Activity;
import com.jalmetor.chinesemedical.activity.Needletwo_Activity;
import com.jalmetor.chinesemedical.activity.Other_Activity;
import com.jalmetor.chinesemedical.activity.PatientDetail_Activity;
import com.jalmetor.chinesemedical.activity.Recordtwo_Activity;
import com.jalmetor.chinesemedical.activity.Tcmtwo_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.EditSoul_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulJing_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulTwo_Activity;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

/** One treatment record (PatientDetail_Activity) and the screens that add to and edit it. */
public class PatientDetailTest extends PatientTestBase {

    /**
     * Prefix shared by the prescription column names on the server.
     */
    private static final String P = "user_patient_prescription_";
    /**
     * The new record's server row; tests change it in place before opening the screen and read it
     * after saving to see what the diagnosis editor wrote.
     */
    private Map<String, Object> record;
    /**
     * Id of the new record; prescriptions() filters on it.
     */
    private String id;

    /** A record of 王芳 written just now (not locked), with a copy of each prescription of record 1 and its result. */
    @Before
    public void freshRecordWithPrescriptions() {
        login("1");
        record = freshRecord();
        id = (String) record.get("user_patient_treatment_id");
        String now = (String) record.get("user_patient_treatment_dateline");
        // Each copy takes the new record's id and dateline in place of record 1's, so it belongs
        // to the new record and carries its recent time.
        for (String p : new String[] {"1", "2", "3", "4"}) {
            copy("prescriptions", P + "id", row("prescriptions", P + "id", p), P + "treatmentId", id, P + "dateline", now);
        }
        copy("results", "user_patient_result_id", row("results", "user_patient_result_id", "1"), "user_patient_result_treatmentID", id);
    }

    private PatientDetail_Activity openRecord(String treatment) {
        return launch(PatientDetail_Activity.class, "id", treatment, "name", "王芳");
    }

    /**
     * Collects, in table order, the server's prescriptions of the new record that have the given
     * type code. Index 0 is the copy made in setup, so a newly added prescription sits at index 1.
     */
    private List<Map<String, Object>> prescriptions(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rx : SERVER.table("prescriptions")) {
            if (id.equals(rx.get(P + "treatmentId")) && type.equals(rx.get(P + "type"))) {
                list.add(rx);
            }
        }
        return list;
    }

    @Test
    public void showsTheRecordWithItsPrescriptionsAndResult() {
        // Opens record 1 rather than the new copy, so the same content shows but the edit button,
        // the add button and the needle edit button are expected to be disabled.
        PatientDetail_Activity detail = openRecord("1");
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("王芳的医案", "2023-11-14 09:30", "1诊", "浮紧", "感冒、头痛",
                "恶寒发热两天", "无", "针灸处方一", "风池(泻)、合谷(泻)", "30分钟", "中药处方一", "麻黄*9(克)、桂枝*6(克)、杏仁*9(克)、甘草*3(克)",
                "午后", "3", "温服", "其他处方一", "背部拔罐", "午前", "艾灸处方一", "大椎*10(分钟)", "温和灸", "服药两剂后热退")));
        assertFalse("locked after 72 hours", detail.findViewById(R.id.tv_bianji).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_tjcf).isEnabled());
        assertFalse(detail.findViewById(R.id.img_cf).isEnabled());
    }

    @Test
    public void deletesAPrescription() {
        PatientDetail_Activity detail = openRecord(id);
        // tv_deleteseven deletes the prescription of the other kind (type 300), which leaves none
        // of that type and hides its swseven row.
        click(detail, R.id.tv_deleteseven);
        assertEquals("删除成功", toast());
        assertTrue(prescriptions("300").isEmpty());
        assertEquals(View.GONE, detail.findViewById(R.id.swseven).getVisibility());
    }

    @Test
    public void refusesToDeleteALockedPrescription() {
        // On record 1 the same button only shows a toast, and prescription 3, its prescription of
        // the other kind, keeps its method on the server.
        click(openRecord("1"), R.id.tv_deleteseven);
        assertEquals("超过72小时不能操作", toast());
        assertEquals("背部拔罐", row("prescriptions", P + "id", "3").get(P + "method"));
    }

    @Test
    public void addsANeedlePrescriptionThroughItsEditor() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tjcf);
        // btn_one picks the needle kind; the editor's title numbers the new prescription two
        // because the record already holds one.
        click(detail, R.id.btn_one);
        Needletwo_Activity needle = open(detail);
        assertEquals("针灸处方二", text(needle, R.id.tittle));
        click(needle, R.id.btn_one);
        AddNeedle_Activity points = open(needle);
        // The point is added without a value; choosing option 0 from the eview menu appends (补) to
        // it, giving 足三里(补).
        addRow(points, "足三里", null);
        row(points, 0).findViewById(R.id.eview).performClick();
        settle();
        choose(0);
        click(points, R.id.btn_go);
        assertEquals("足三里(补)", text(needle, R.id.et_yf));
        type(needle, R.id.et_time, "20");
        click(needle, R.id.tv_save);

        // Index 1 is the new prescription, after the copy; a prescription built with the point
        // editor is saved with prescriptionMethod_v2 set to 自定义针方.
        Map<String, Object> added = prescriptions("100").get(1);
        assertEquals("20", added.get(P + "time"));
        assertEquals("自定义针方", added.get("prescriptionMethod_v2"));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("针灸处方二", "足三里(补)", "20分钟")));
    }

    @Test
    public void addsAHerbalPrescriptionThroughItsEditor() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tjcf);
        click(detail, R.id.btn_two);
        Tcmtwo_Activity tcm = open(detail);
        // Saving with fields left empty shows the checks in order: drug list, then time of taking,
        // then number of doses.
        click(tcm, R.id.tv_save);
        assertEquals("药方不能为空", toast());
        click(tcm, R.id.btn_one);
        AddJing_Activity drugs = open(tcm);
        addRow(drugs, "桂枝", "9");
        click(drugs, R.id.btn_go);
        // The drug row 桂枝 with 9 is shown as name*amount(克).
        assertEquals("桂枝*9(克)", text(tcm, R.id.et_yf));
        click(tcm, R.id.tv_save);
        assertEquals("服用时间不能为空", toast());
        click(tcm, R.id.et_time);
        // Option 1 of the time menu is 午后, which is stored as the prescription's time.
        choose(1);
        click(tcm, R.id.tv_save);
        assertEquals("付数不能为空", toast());
        type(tcm, R.id.et_fs, "2");
        click(tcm, R.id.tv_save);

        Map<String, Object> added = prescriptions("200").get(1);
        assertEquals("午后", added.get(P + "time"));
        assertEquals("2", added.get(P + "num"));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("中药处方二", "桂枝*9(克)")));
    }

    @Test
    public void addsAnOtherPrescriptionWithItsTime() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tjcf);
        click(detail, R.id.btn_three);
        Other_Activity other = open(detail);
        click(other, R.id.tv_save);
        assertEquals("处方不能为空", toast());
        type(other, R.id.et_yf, "刮痧");
        click(other, R.id.et_time);
        // Option 2 of this screen's time menu is 不限.
        choose(2);
        type(other, R.id.et_text, "肩颈");
        click(other, R.id.tv_save);

        Map<String, Object> added = prescriptions("300").get(1);
        assertEquals("刮痧", added.get(P + "method"));
        assertEquals("不限", added.get(P + "time"));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("其他处方二", "刮痧", "不限", "肩颈")));
    }

    @Test
    public void addsAMoxaPrescriptionThroughItsEditor() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tjcf);
        click(detail, R.id.btn_four);
        SoulTwo_Activity moxa = open(detail);
        click(moxa, R.id.btn_one);
        SoulJing_Activity points = open(moxa);
        addRow(points, "关元", "15");
        click(points, R.id.btn_go);
        // Moxa rows are shown as point*minutes(分钟); saving then refuses an empty remark.
        assertEquals("关元*15(分钟)", text(moxa, R.id.et_yf));
        click(moxa, R.id.tv_save);
        assertEquals("备注不能为空", toast());
        type(moxa, R.id.et_text, "温和灸");
        click(moxa, R.id.tv_save);

        assertEquals(2, prescriptions("400").size());
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("艾灸处方二", "关元*15(分钟)")));
    }

    @Test
    public void allowsAtMostThreeOfAKind() {
        // Two more copies of the needle prescription make three of that kind, so the add button
        // refuses and starts no editor.
        copy("prescriptions", P + "id", prescriptions("100").get(0));
        copy("prescriptions", P + "id", prescriptions("100").get(0));
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tjcf);
        click(detail, R.id.btn_one);
        assertEquals("最多只能添加3条针药处方", toast());
        assertNull(started(detail));
    }

    @Test
    public void editsANeedlePrescriptionsRemark() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.img_cf);
        EditNeedle_Activity edit = open(detail);
        // The editor opens with the current points joined by 、.
        assertEquals("风池(泻)、合谷(泻)", text(edit, R.id.et_yf));
        type(edit, R.id.et_text, "加电针");
        click(edit, R.id.tv_save);
        Map<String, Object> rx = prescriptions("100").get(0);
        assertEquals("加电针", rx.get(P + "remarks"));
        // Only the remark changes; the method list keeps both points.
        assertEquals(2, ((List<?>) rx.get(P + "method")).size());
        assertTrue(visibleTexts(detail).contains("加电针"));
    }

    @Test
    public void editsAHerbalPrescriptionWithNewRows() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.img_zy);
        EditTcm_Activity edit = open(detail);
        // Clearing the drug text and tapping it lets the editor build a new list from the drug
        // picker.
        type(edit, R.id.et_yf, "");
        click(edit, R.id.et_yf);
        click(edit, R.id.btn_one);
        AddJing_Activity drugs = open(edit);
        addRow(drugs, "白芍", "6");
        click(drugs, R.id.btn_go);
        click(edit, R.id.tv_save);
        // The text two places after the heading 中药处方一 is expected to be the new drug list, and the
        // remark 温服 is kept.
        assertEquals("白芍*6(克)", visibleTexts(detail).get(visibleTexts(detail).indexOf("中药处方一") + 2));
        assertEquals("温服", prescriptions("200").get(0).get(P + "remarks"));
    }

    @Test
    public void editsAnOtherPrescriptionKeepingItsTime() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.img_qt);
        EditOther_Activity edit = open(detail);
        // The editor is filled with the stored time 午前; the save keeps that time and changes only
        // the method.
        assertEquals("午前", text(edit, R.id.et_time));
        type(edit, R.id.et_yf, "背部刮痧");
        click(edit, R.id.tv_save);
        Map<String, Object> rx = prescriptions("300").get(0);
        assertEquals("背部刮痧", rx.get(P + "method"));
        assertEquals("午前", rx.get(P + "time"));
    }

    @Test
    public void editsAMoxaRemarkKeepingItsItems() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.img_ah);
        EditSoul_Activity edit = open(detail);
        type(edit, R.id.et_text, "隔姜灸");
        click(edit, R.id.tv_save);
        Map<String, Object> rx = prescriptions("400").get(0);
        assertEquals("隔姜灸", rx.get(P + "remarks"));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("大椎*10(分钟)", "隔姜灸")));
    }

    @Test
    public void editsTheDiagnosisComplaintAndPulse() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_bianji);
        Diagnosis_Activity diagnosis = open(detail);
        // The editor shows 紧, the last part of the pulse 浮紧, on tv_three. Choosing 0, 0, 1 from
        // its picker turns it into 缓, so the pulse reads 浮缓.
        assertEquals("紧", text(diagnosis, R.id.tv_three));
        type(diagnosis, R.id.et_zhusu, "咳嗽三天");
        click(diagnosis, R.id.tv_three);
        choose(0, 0, 1);
        ViewGroup names = diagnosis.findViewById(R.id.mFlowLayout);
        // Going by the assertions below, tapping the first disease tag drops its name. 风寒, typed
        // into et_jl, is then added by the Enter key.
        names.getChildAt(0).performClick();
        click(diagnosis, R.id.mFlowLayout);
        type(diagnosis, R.id.et_jl, "风寒");
        diagnosis.findViewById(R.id.et_jl).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        click(diagnosis, R.id.tv_save);
        assertTrue(diagnosis.isFinishing());
        assertEquals("咳嗽三天", record.get("user_patient_treatment_complain"));
        assertEquals("缓", record.get("user_patient_treatment_mai3"));
        assertEquals(Arrays.asList("头痛", "风寒"), record.get("user_patient_treatment_disease_name"));
        // Saving also sets the treatment time to the record's dateline and stores the new disease
        // name in the diseases table.
        assertEquals(record.get("user_patient_treatment_dateline"), record.get("user_patient_treatment_time"));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("咳嗽三天", "浮缓", "头痛、风寒")));
        assertNotNull(SERVER.find("diseases", "patient_treatment_disease_name", "风寒"));
    }

    @Test
    public void addsAnEfficacyResultWithAPhoto() throws Exception {
        // Removes the result copied in setup, so the result editor starts empty and its empty-text
        // check can show.
        SERVER.table("results").removeIf(r -> id.equals(r.get("user_patient_result_treatmentID")));
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tj_lx);
        Recordtwo_Activity result = open(detail);
        click(result, R.id.tv_save);
        assertEquals("疗效简述不能为空", toast());
        type(result, R.id.et_text, "头痛已止");
        ((RatingBar) result.findViewById(R.id.star_bar)).setRating(4);
        // rl1 starts picking a photo; the picked file is uploaded, and its name is what uploaded()
        // reads back from the first saved image.
        click(result, R.id.rl1);
        pick(result, picture("tongue.png"));
        click(result, R.id.tv_save);

        Map<String, Object> saved = row("results", "user_patient_result_treatmentID", id);
        assertEquals("头痛已止", saved.get("user_patient_result_content"));
        assertEquals("4", saved.get("user_patient_result_level"));
        assertEquals("tongue.png", uploaded(((List<?>) saved.get("user_patient_result_image")).get(0)));
        assertTrue(visibleTexts(detail).contains("头痛已止"));
    }

    @Test
    public void editsTheEfficacyResult() {
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.tv_tj_lx);
        Recordtwo_Activity result = open(detail);
        // The editor is filled from the result copied in setup.
        assertEquals("服药两剂后热退", text(result, R.id.et_text));
        type(result, R.id.et_text, "热退身凉");
        click(result, R.id.tv_save);
        assertEquals("热退身凉", row("results", "user_patient_result_treatmentID", id).get("user_patient_result_content"));
        assertTrue(visibleTexts(detail).contains("热退身凉"));
    }

    @Test
    public void newFollowUpRecordIsForTheSamePatient() {
        PatientDetail_Activity detail = openRecord(id);
        // btn_new starts a new record for the same patient, passing patient id 1 as uid and the
        // name as people.
        click(detail, R.id.btn_new);
        Intent next = started(detail);
        assertEquals(AddCaserecord_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("uid"));
        assertEquals("王芳", next.getStringExtra("people"));
    }

    @Test
    public void photosOpenInTheViewer() {
        String url = SERVER.baseUrl() + "x.png";
        // Gives the record one image at the test server's address, so tapping img1 opens the
        // viewer with the whole list at index 0.
        record.put("user_patient_treatment_image", Arrays.asList(url));
        PatientDetail_Activity detail = openRecord(id);
        click(detail, R.id.img1);
        Intent viewer = started(detail);
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(url), viewer.getStringArrayListExtra("piclist"));
        assertEquals(0, viewer.getIntExtra("current", -1));
    }

    @Test
    public void sharesTheRecordScreenshot() {
        PatientDetail_Activity detail = openRecord(id);
        // On this screen tv_save shares a screenshot; once the share succeeds, the server holds a
        // share row keyed 6: followed by the record id.
        click(detail, R.id.tv_save);
        shareToWechat();
        assertEquals("分享成功", toast());
        assertTrue(SERVER.table("shares").stream().anyMatch(s -> ("6:" + id).equals(s.get("share_key"))));
    }
}
