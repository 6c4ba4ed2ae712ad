package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of saving a suggestion entry: its status.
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
