package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of v2_userType: the user's status.
 */
public class Usertype {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
