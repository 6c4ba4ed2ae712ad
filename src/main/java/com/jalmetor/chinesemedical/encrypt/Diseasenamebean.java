/*
 * Holds disease_name2 as a single string beside disease_name1 as a list of strings. Both start
 * null, and the list is stored by reference, not copied.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Diseasenamebean {
    private String disease_name2;
    private List<String> disease_name1;

    public String getDisease_name2() {
        return disease_name2;
    }

    public void setDisease_name2(String disease_name2) {
        this.disease_name2 = disease_name2;
    }

    public List<String> getDisease_name1() {
        return disease_name1;
    }

    public void setDisease_name1(List<String> disease_name1) {
        this.disease_name1 = disease_name1;
    }
}
