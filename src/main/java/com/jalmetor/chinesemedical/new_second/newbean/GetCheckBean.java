package com.jalmetor.chinesemedical.new_second.newbean;

/**
 * Reply of the check whether a course section may be played.
 */
public class GetCheckBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
