package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply holding a type code.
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
