/*
 * Holds the three top-level string fields of a reply: result, msg and data. data is kept as plain
 * text, so any structure inside it needs a separate parsing step.
 */
package com.jalmetor.chinesemedical.encrypt;

public class BaseBean {

    private String result;
    private String msg;
    private String data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
