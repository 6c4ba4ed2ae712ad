package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of userType: the user type code.
 */
public class Typebean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
