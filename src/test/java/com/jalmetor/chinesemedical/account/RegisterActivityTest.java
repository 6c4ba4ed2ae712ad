/*
 * Robolectric tests of registration. They cover requesting an SMS code for a new phone, the
 * countdown on the code button, and refusal of a known phone or a wrong code. They also cover the
 * password-length and agreement checks and the agreement page link. Success is checked by the new
 * users row and by the id and token saved locally.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.login.Register_Activity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AccountTestBase {

    private Register_Activity open(String phone) {
        Register_Activity a = Robolectric.buildActivity(Register_Activity.class).setup().get();
        type(a, R.id.re_phone, phone);
        return a;
    }

    @Test
    public void registersWithTheSmsCode() {
        Register_Activity a = open("13700000001");
        tap(a, R.id.btn_code);
        assertEquals("验证码已发送", toast());
        // After a code is sent, the button shows a countdown ending in " s". waitFor polls until
        // the first tick appears, and the button stays disabled while counting.
        waitFor(() -> text(a, R.id.btn_code).endsWith(" s")); // the 60 s countdown
        assertFalse(a.findViewById(R.id.btn_code).isEnabled());
        // The code sent to this phone is read back from the test server.
        type(a, R.id.re_code, SERVER.smsCode("13700000001"));
        type(a, R.id.re_pwd, "abc123");
        tap(a, R.id.btn_register);
        assertEquals("注册成功", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> u = SERVER.find("users", "user_tel", "13700000001");
        assertEquals("abc123", u.get("user_password"));
        assertEquals(u.get("user_id"), Utils.getUserId(a));
        assertEquals(u.get("user_login_token"), Utils.getToken(a));
    }

    @Test
    public void knownPhoneGetsNoCode() {
        Register_Activity a = open("13800000000");
        tap(a, R.id.btn_code);
        assertEquals("该手机号已注册", toast());
        // A refused request starts no countdown, so the button stays enabled for another try.
        assertTrue(a.findViewById(R.id.btn_code).isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() {
        Register_Activity a = open("13700000002");
        tap(a, R.id.btn_code);
        String code = SERVER.smsCode("13700000002");
        // Chooses a code that is certain to differ from the one actually sent.
        type(a, R.id.re_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.re_pwd, "abc123");
        tap(a, R.id.btn_register);
        assertEquals("验证码错误", toast());
        // A wrong code must not create the user.
        assertNull(SERVER.find("users", "user_tel", "13700000002"));
    }

    @Test
    public void needsAPasswordAndTheAgreement() {
        Register_Activity a = open("13700000003");
        // The password length, at least 6 characters, is checked before the code, so any code
        // works here.
        type(a, R.id.re_code, "123456");
        type(a, R.id.re_pwd, "abc");
        tap(a, R.id.btn_register);
        assertEquals("密码不能小于6位", toast());
        type(a, R.id.re_pwd, "abc123");
        // imageView toggles the agreement mark. Since the next tap is refused for the agreement,
        // the mark starts set and this tap clears it.
        tap(a, R.id.imageView);
        tap(a, R.id.btn_register);
        assertEquals("请同意协议", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void opensTheUserAgreement() {
        Register_Activity a = open("");
        tap(a, R.id.tv_user);
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("url");
        // The agreement page comes from the server's shezhi_html with type 5. fetch loads that url
        // so its content can be checked.
        assertEquals(SERVER.baseUrl() + "shezhi_html?type=5", url);
        assertTrue(fetch(url).contains("用户协议"));
    }
}
