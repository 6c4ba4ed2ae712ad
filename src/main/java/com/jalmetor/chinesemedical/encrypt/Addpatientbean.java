package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of adding a patient: the new patient's id.
 */
public class Addpatientbean {
    private String patient_id;

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }
}
