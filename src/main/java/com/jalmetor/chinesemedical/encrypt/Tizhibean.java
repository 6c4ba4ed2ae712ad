/*
 * Holds a single String, patient_type_text, with a plain getter and setter; it reads as null until
 * set.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Tizhibean {
    private String patient_type_text;

    public String getPatient_type_text() {
        return patient_type_text;
    }

    public void setPatient_type_text(String patient_type_text) {
        this.patient_type_text = patient_type_text;
    }
}
