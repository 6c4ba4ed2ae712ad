/*
 * Fills the customized-treatment form as user 2 one field at a time and checks the toast that each
 * failed submit shows, which fixes the order of the checks: name, phone, city, then phone format.
 * A valid submit closes the activity and leaves the request as the newest row of the server's
 * customized_treatments table, with the user id, city and remark.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.MadeDoctor_Activity;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The customized-treatment request (MadeDoctor_Activity, opened from the home tab). */
public class MadeDoctorTest extends PatientTestBase {

    @Test
    public void checksTheFormAndSendsTheRequest() {
        login("2");
        MadeDoctor_Activity form = launch(MadeDoctor_Activity.class);
        click(form, R.id.btn_tj);
        assertEquals("姓名不能为空", toast());
        type(form, R.id.ed_name, "李华");
        type(form, R.id.ed_phone, "1390000");
        click(form, R.id.btn_tj);
        assertEquals("手机号不能为空", toast());
        // A seven-digit number draws the same message as an empty phone field. This eleven-digit
        // number starting with 2 passes that check and is refused by the format check, but only
        // once the city is filled.
        type(form, R.id.ed_phone, "23900000000");
        click(form, R.id.btn_tj);
        assertEquals("城市不能为空", toast());
        type(form, R.id.ed_city, "杭州");
        click(form, R.id.btn_tj);
        assertEquals("手机号格式不正确", toast());

        type(form, R.id.ed_phone, "13900000000");
        type(form, R.id.ed_by, "想调理脾胃");
        click(form, R.id.btn_tj);
        assertEquals("定制治疗成功!", toast());
        assertTrue(form.isFinishing());
        List<Map<String, Object>> requests = SERVER.table("customized_treatments");
        // The request just sent is the last row of the table.
        Map<String, Object> sent = requests.get(requests.size() - 1);
        assertEquals("2", sent.get("user_id"));
        assertEquals("杭州", sent.get("city"));
        assertEquals("想调理脾胃", sent.get("remark"));
    }
}
