/*
 * Robolectric tests of the forgotten-password screen. They fill phone, new password and repeat,
 * request an SMS code with btn_code, and submit with btn_forget. Results are checked through the
 * toast and the users row on the test server, which is restored after the successful reset.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.login.Forget_Activity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetActivityTest extends AccountTestBase {

    private Forget_Activity open(String phone, String pwd, String repeat) {
        Forget_Activity a = Robolectric.buildActivity(Forget_Activity.class).setup().get();
        type(a, R.id.re_phone, phone);
        type(a, R.id.re_pwd, pwd);
        type(a, R.id.re_rpwd, repeat);
        return a;
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        Map<String, Object> before = keep("users", "user_id", "2");
        try {
            // Phone 13900000000 belongs to user 2, so the reset is checked on that user's row.
            Forget_Activity a = open("13900000000", "newpw1", "newpw1");
            tap(a, R.id.btn_code);
            assertEquals("验证码已发送", toast());
            // The code is read back from the test server for this phone, so the test never needs
            // to know the generated value.
            type(a, R.id.re_code, SERVER.smsCode("13900000000"));
            tap(a, R.id.btn_forget);
            assertEquals("密码找回成功", toast());
            assertTrue(a.isFinishing());
            assertEquals("newpw1", SERVER.find("users", "user_id", "2").get("user_password"));
        } finally {
            restore("users", "user_id", before);
        }
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        // The code request is refused before any password is looked at, so both password fields
        // may stay empty.
        Forget_Activity a = open("13700000009", "", "");
        tap(a, R.id.btn_code);
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void wrongCodeOrMismatchIsRefused() {
        // No code was requested here. The mismatch toast comes first, showing that the repeat
        // check runs before the code is verified.
        Forget_Activity a = open("13900000000", "newpw1", "newpw2");
        type(a, R.id.re_code, "000000");
        tap(a, R.id.btn_forget);
        assertEquals("两次输入的密码不同", toast());
        type(a, R.id.re_rpwd, "newpw1");
        tap(a, R.id.btn_forget);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());
        // Both refusals must leave user 2's password at its seeded value.
        assertEquals("123456", SERVER.find("users", "user_id", "2").get("user_password"));
    }
}
