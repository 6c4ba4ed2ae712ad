/*
 * Holds two strings, user_patient_treatment_id and is_send_jinzhu, with plain getters and setters.
 * is_send_jinzhu is a String, not a boolean, so callers compare its text.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Idbean {

    private String user_patient_treatment_id;
    private String is_send_jinzhu;

    public String getIs_send_jinzhu() {
        return is_send_jinzhu;
    }

    public void setIs_send_jinzhu(String is_send_jinzhu) {
        this.is_send_jinzhu = is_send_jinzhu;
    }

    public String getUser_patient_treatment_id() {
        return user_patient_treatment_id;
    }

    public void setUser_patient_treatment_id(String user_patient_treatment_id) {
        this.user_patient_treatment_id = user_patient_treatment_id;
    }
}
