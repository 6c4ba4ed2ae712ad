/*
 * Holds a signed-in user's account details as String fields: id, nickname, phone, image, a login
 * token, an easemob_ name and password pair, and a user type. Every accessor passes its value
 * straight through with no copying, masking or validation. Unset fields read as null.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Thridbean {
    private String user_id;
    private String user_nickname;
    private String user_tel;
    private String user_image;
    /**
     * Returned as stored, so any code that logs or prints this bean's fields outputs the token
     * text.
     */
    private String user_login_token;
    /**
     * easemob_name and easemob_password are set and read separately, and nothing here requires
     * both to be present together.
     */
    private String easemob_name;
    private String easemob_password;
    private String user_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_login_token() {
        return user_login_token;
    }

    public void setUser_login_token(String user_login_token) {
        this.user_login_token = user_login_token;
    }

    public String getEasemob_name() {
        return easemob_name;
    }

    public void setEasemob_name(String easemob_name) {
        this.easemob_name = easemob_name;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    public void setEasemob_password(String easemob_password) {
        this.easemob_password = easemob_password;
    }
    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
