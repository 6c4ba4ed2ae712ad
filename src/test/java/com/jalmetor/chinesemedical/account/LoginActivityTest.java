/*
 * Robolectric tests of the login screen. They cover password login, a refused password, WeChat
 * login and its chat-account binding, and the links to registration and password recovery. A
 * successful login must finish the activity and store the login flag, user id and token through
 * Utils. These are compared with the users row on the test server.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.login.Forget_Activity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.login.Register_Activity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AccountTestBase {

    private Login_Activity open() {
        return Robolectric.buildActivity(Login_Activity.class).setup().get();
    }

    @Test
    public void passwordLoginKeepsTheSession() {
        Login_Activity a = open();
        type(a, R.id.le_phone, "13900000000");
        type(a, R.id.le_pwd, "123456");
        tap(a, R.id.btn_login);
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());
        assertTrue(Utils.getIsLogin(a));
        assertEquals("2", Utils.getUserId(a));
        // The locally saved token must equal the one the server wrote for the user, since later
        // requests send it back.
        assertEquals(SERVER.find("users", "user_id", "2").get("user_login_token"), Utils.getToken(a));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login_Activity a = open();
        type(a, R.id.le_phone, "13900000000");
        type(a, R.id.le_pwd, "654321");
        tap(a, R.id.btn_login);
        assertEquals("密码错误", toast());
        assertFalse(a.isFinishing());
        // A refused login must not leave a session behind.
        assertFalse(Utils.getIsLogin(a));
    }

    @Test
    public void wechatLoginCreatesTheUserAndBindsEasemob() {
        Login_Activity a = open();
        // Tapping tv_wx runs the WeChat flow in the test environment. The server then creates or
        // finds a user keyed by the union id it returns, and that user is looked up next.
        tap(a, R.id.tv_wx);
        Map<String, Object> u = SERVER.find("users", "user_wechat", "standin_union_wechat");
        assertNotNull(u);
        assertEquals("微信登录成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(u.get("user_id"), Utils.getUserId(a));
        // The Easemob binding finishes after the login screen has closed, so waitFor polls until
        // the server row's easemob_name equals its user_id.
        waitFor(() -> u.get("user_id").equals(u.get("easemob_name")));
        assertEquals(u.get("user_id"), u.get("easemob_name"));
    }

    @Test
    public void opensRegisterAndForget() {
        Login_Activity a = open();
        tap(a, R.id.tv_regist);
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // activity started by the tap just before it.
        assertEquals(Register_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a, R.id.tv_forget);
        assertEquals(Forget_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The delete view closes the login screen without logging in.
        tap(a, R.id.delete);
        assertTrue(a.isFinishing());
    }
}
