/*
 * Robolectric tests of the change-password screen against the in-process test server. Each test
 * logs in as user 2, fills the old, new and repeat fields, and taps the submit button. It then
 * checks the toast, whether the activity finishes, and the password stored in the server's users
 * row. The one test that succeeds snapshots the row with keep and puts it back in finally, so the
 * other tests still find password 123456.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Changepwd_Activity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangepwdActivityTest extends AccountTestBase {

    /**
     * Logs in before building the activity, because the screen reads the session during setup. The
     * old password goes into re_phone, which this screen reuses for that field.
     */
    private Changepwd_Activity open(String old, String pwd, String repeat) {
        login("2");
        Changepwd_Activity a = Robolectric.buildActivity(Changepwd_Activity.class).setup().get();
        type(a, R.id.re_phone, old);
        type(a, R.id.re_pwd, pwd);
        type(a, R.id.re_rpwd, repeat);
        return a;
    }

    @Test
    public void changesThePassword() {
        // The row is copied before the change so that restore can undo the new password even when
        // an assertion fails.
        Map<String, Object> before = keep("users", "user_id", "2");
        try {
            Changepwd_Activity a = open("123456", "abcdef", "abcdef");
            tap(a, R.id.btn_forget);
            assertEquals("修改密码成功", toast());
            assertTrue(a.isFinishing());
            assertEquals("abcdef", SERVER.find("users", "user_id", "2").get("user_password"));
        } finally {
            restore("users", "user_id", before);
        }
    }

    @Test
    public void checksTheFieldsAndTheOldPassword() {
        // The checks run in a fixed order: empty old password, then new and repeat differing, then
        // old password wrong on the server. Each later tap fixes one field to reach the next
        // check.
        Changepwd_Activity a = open("", "abcdef", "abcdeg");
        tap(a, R.id.btn_forget);
        assertEquals("原密码不能为空", toast());
        type(a, R.id.re_phone, "wrong1");
        tap(a, R.id.btn_forget);
        assertEquals("两次输入的密码不同", toast());
        type(a, R.id.re_rpwd, "abcdef");
        tap(a, R.id.btn_forget);
        assertEquals("原密码错误", toast());
        assertFalse(a.isFinishing());
        // A refused change must leave the stored password at its seeded value.
        assertEquals("123456", SERVER.find("users", "user_id", "2").get("user_password"));
    }

    @Test
    public void staleSessionSignsOut() {
        Changepwd_Activity a = open("123456", "abcdef", "abcdef");
        // Overwriting the saved token after login makes the server treat the request as coming
        // from another device. The app must then sign out, drop the loading dialog and leave the
        // password alone.
        Utils.saveToken(a, "stale");
        tap(a, R.id.btn_forget);
        assertEquals("账号已在其他设备登录", toast());
        assertFalse(Utils.getIsLogin(a));
        assertNull(BaseActivity.dialog);
        assertEquals("123456", SERVER.find("users", "user_id", "2").get("user_password"));
    }
}
