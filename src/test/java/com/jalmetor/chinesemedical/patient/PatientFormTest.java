/*
 * Robolectric tests of the new-patient and edit-patient forms, acting as user "1". They fill the
 * fields with the base class's type, click and pick helpers, and choose the birth date through the
 * form's date dialog. The saved row is then read back from the in-memory server, and the next
 * screen from its started intent. They check that the constitution text follows the birth year,
 * that only the last avatar picked is uploaded, and that after an edit the open patient file shows
 * the new data.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.DatePicker;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.AddCaserecord_Activity;
import com.jalmetor.chinesemedical.activity.AddPatient_Activity;
import com.jalmetor.chinesemedical.activity.EditPatient_Activity;
import com.jalmetor.chinesemedical.activity.Patient_Activity;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The new-patient form (AddPatient_Activity) and the edit form (EditPatient_Activity). */
public class PatientFormTest extends PatientTestBase {

    @Before
    public void signIn() {
        // The doctor's number "10001" shown on the new form and used as the prefix of patient
        // numbers belongs to this user.
        login("1");
    }

    /** Picks the birth date with the form's date dialog. */
    private static void pickBirthDate(android.app.Activity form, int year, int month, int day) {
        // DatePicker months are zero-based, so month - 1 turns 7 into July. confirm presses the
        // dialog's positive button to apply the date.
        click(form, R.id.tv_time);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datepicker)).updateDate(year, month - 1, day);
        confirm();
    }

    @Test
    public void newPatientShowsTheDoctorsNumberAndDerivesTheConstitution() {
        AddPatient_Activity form = launch(AddPatient_Activity.class);
        assertEquals("10001", text(form, R.id.tv_number));
        pickBirthDate(form, 1990, 7, 15);
        assertEquals("1990-07-15", text(form, R.id.tv_time));
        // The constitution text is derived from the chosen date: 1990-07-15 gives 金运太过 here,
        // 1985-03-02 gives 金运不及 below, and 1984-06-01 gives 土运太过.
        assertEquals("金运太过", text(form, R.id.tv_text));
    }

    @Test
    public void newPatientIsSavedWithItsAvatarAndOpensACaseRecord() throws Exception {
        AddPatient_Activity form = launch(AddPatient_Activity.class);
        // With the name still empty, saving is refused before anything is sent.
        click(form, R.id.btn_new);
        assertEquals("姓名不能为空", toast());

        // Two pictures are picked in turn. The upload checked below holds "second.png", so the
        // later pick replaces the earlier one.
        click(form, R.id.avatar);
        pick(form, picture("first.png"));
        click(form, R.id.avatar);
        pick(form, picture("second.png"));
        type(form, R.id.tv_name, "赵敏");
        click(form, R.id.tv_girl);
        pickBirthDate(form, 1985, 3, 2);
        type(form, R.id.tv_phone, "13822223333");
        click(form, R.id.btn_new);

        // The new patient is the last row of "patients". The base class drops it after the test.
        List<Map<String, Object>> patients = SERVER.table("patients");
        Map<String, Object> saved = patients.get(patients.size() - 1);
        assertEquals("赵敏", saved.get("patient_name"));
        assertEquals("2", saved.get("patient_sex"));
        assertEquals("1985", saved.get("patient_born_year_lunar"));
        assertEquals("金运不及", saved.get("patient_type_text"));
        assertEquals("13822223333", saved.get("patient_tel"));
        // The number is filled in by the form without being typed. The seeded patients lead to
        // "004" here.
        assertEquals("004", saved.get("patient_num"));
        assertEquals("second.png", uploaded(saved.get("patient_image")));
        Intent next = started(form);
        assertEquals(AddCaserecord_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.get("patient_id"), next.getStringExtra("uid"));
        assertEquals("赵敏", next.getStringExtra("people"));
    }

    @Test
    public void editSavesThePatientAndTheFileShowsIt() throws Exception {
        // A copy of patient 1 is edited, so the seeded row stays unchanged for other tests and the
        // copy is dropped afterwards. The copy map is the live row, so the server's updates can be
        // read from it directly.
        Map<String, Object> patient = copy("patients", "patient_id", row("patients", "patient_id", "1"));
        Patient_Activity file = launch(Patient_Activity.class, "id", patient.get("patient_id"));
        click(file, R.id.tv_xg);
        EditPatient_Activity form = follow(file);
        // The form shows only the patient's own part of the number. The file shows it after the
        // doctor's number, e.g. "009" becomes "10001009号" below.
        assertEquals("001", text(form, R.id.et_num));
        assertEquals("金运不及", text(form, R.id.tv_text));

        type(form, R.id.tv_name, "王芳芳");
        type(form, R.id.et_num, "009");
        pickBirthDate(form, 1984, 6, 1);
        click(form, R.id.avatar);
        pick(form, picture("face.png"));
        click(form, R.id.btn_new);

        assertEquals("修改患者成功", toast());
        assertEquals("王芳芳", patient.get("patient_name"));
        assertEquals("009", patient.get("patient_num"));
        assertEquals("土运太过", patient.get("patient_type_text"));
        assertEquals("face.png", uploaded(patient.get("patient_image")));
        assertTrue(visibleTexts(file).containsAll(java.util.Arrays.asList("王芳芳的诊籍", "10001009号", "1984.06.01")));
    }
}
