package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of user_lianxiang: whether the suggestion feature is open to the user.
 */
public class Lianxiangbean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
