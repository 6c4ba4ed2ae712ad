/*
 * Holds the buyer details of one order as three plain strings: name, phone and remark. Each
 * accessor reads or writes its field with no checks, and any field the reply omits stays null.
 */
package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of an activity order's detail: the buyer's data.
 */
public class OrderDetailbean {
    private String buy_name;
    private String buy_tel;
    private String buy_remark;

    public String getBuy_name() {
        return buy_name;
    }

    public void setBuy_name(String buy_name) {
        this.buy_name = buy_name;
    }

    public String getBuy_tel() {
        return buy_tel;
    }

    public void setBuy_tel(String buy_tel) {
        this.buy_tel = buy_tel;
    }

    public String getBuy_remark() {
        return buy_remark;
    }

    public void setBuy_remark(String buy_remark) {
        this.buy_remark = buy_remark;
    }
}
