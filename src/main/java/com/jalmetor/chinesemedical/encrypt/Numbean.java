/*
 * Holds a single user_num string with a plain getter and setter, and it stays null until set.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Numbean {
    private String user_num;

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }
}
