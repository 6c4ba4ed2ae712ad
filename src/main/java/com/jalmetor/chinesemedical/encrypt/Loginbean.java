/*
 * Holds the login reply's user id, login token, nickname and image reference as four strings with
 * getters and setters.
 */
package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of login: the user's id, token, name and avatar.
 */
public class Loginbean {
    private String user_id;
    /**
     * The token is stored as given; this class neither checks nor changes it.
     */
    private String user_login_token;
    private String user_nickname;
    private String user_image;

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

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }
}
