/*
 * Holds two strings, an acupoint name and a method name, with plain getters and setters. It is a
 * separate type from Lenovozhenbean's LianxiangzhenInfoBean even though the fields match, so the
 * two cannot be used in place of each other.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Needlebean {

    private String acupoint_name;
    private String acupoint_method_name;

    public String getAcupoint_method_name() {
        return acupoint_method_name;
    }

    public void setAcupoint_method_name(String acupoint_method_name) {
        this.acupoint_method_name = acupoint_method_name;
    }

    public String getAcupoint_name() {
        return acupoint_name;
    }

    public void setAcupoint_name(String acupoint_name) {
        this.acupoint_name = acupoint_name;
    }
}
