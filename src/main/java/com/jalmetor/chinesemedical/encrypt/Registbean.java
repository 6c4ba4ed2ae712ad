/*
 * Holds the id and login token returned on sign-up as plain strings. The class only stores them;
 * saving them for later requests is left to its caller.
 */
package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of register: the new user's id and token.
 */
public class Registbean {
    private String user_id;
    private String user_login_token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_login_token() {
        return user_login_token;
    }

    public void setUser_login_token(String user_login_token) {
        this.user_login_token = user_login_token;
    }
}
