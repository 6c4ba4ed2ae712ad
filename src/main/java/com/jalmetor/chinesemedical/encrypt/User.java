/*
 * Holds one string id; the field is package-private, so same-package code can bypass the
 * accessors.
 */
package com.jalmetor.chinesemedical.encrypt;

public class User {

    String test_id;

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }
}
