/*
 * Holds the full record for one patient in two parts: a PatientInfoBean with personal fields, and
 * a list of PatientTreatmentListBean entries, one per treatment. The two parts are set
 * independently, and nothing links a treatment entry back to the info object. Code that shows both
 * must keep them together itself. All leaf values are Strings, no accessor validates, converts or
 * defaults anything, and unset fields read as null.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Patientdetialbean {
    /**
     * Null until setPatient_info is called. The getter returns the same instance, so edits made
     * through it change this bean.
     */
    private PatientInfoBean patient_info;
    /**
     * Holds treatment entries in the order the list holds them; this class neither sorts them nor
     * removes duplicates.
     */
    private List<PatientTreatmentListBean> patient_treatment_list;

    public PatientInfoBean getPatient_info() {
        return patient_info;
    }

    public void setPatient_info(PatientInfoBean patient_info) {
        this.patient_info = patient_info;
    }

    public List<PatientTreatmentListBean> getPatient_treatment_list() {
        return patient_treatment_list;
    }

    /**
     * Keeps the passed list by reference, so the caller and this bean share one list object after
     * the call.
     */
    public void setPatient_treatment_list(List<PatientTreatmentListBean> patient_treatment_list) {
        this.patient_treatment_list = patient_treatment_list;
    }

    /**
     * Personal data for the patient. patient_birthday and patient_age are separate Strings and
     * nothing keeps them in step: setting patient_birthday leaves patient_age as it was.
     */
    public static class PatientInfoBean {
        private String patient_image;
        private String patient_name;

        private String patient_num;
        private String patient_sex;
        private String patient_birthday;
        private String patient_age;
        private String patient_type_text;
        private String patient_card;
        private String patient_tel;
        private String patient_adress;
        private String patient_remarks;

        public String getPatient_image() {
            return patient_image;
        }

        public void setPatient_image(String patient_image) {
            this.patient_image = patient_image;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getPatient_num() {
            return patient_num;
        }

        public void setPatient_num(String patient_num) {
            this.patient_num = patient_num;
        }

        public String getPatient_sex() {
            return patient_sex;
        }

        public void setPatient_sex(String patient_sex) {
            this.patient_sex = patient_sex;
        }

        public String getPatient_birthday() {
            return patient_birthday;
        }

        public void setPatient_birthday(String patient_birthday) {
            this.patient_birthday = patient_birthday;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public String getPatient_type_text() {
            return patient_type_text;
        }

        public void setPatient_type_text(String patient_type_text) {
            this.patient_type_text = patient_type_text;
        }

        public String getPatient_card() {
            return patient_card;
        }

        public void setPatient_card(String patient_card) {
            this.patient_card = patient_card;
        }

        public String getPatient_tel() {
            return patient_tel;
        }

        public void setPatient_tel(String patient_tel) {
            this.patient_tel = patient_tel;
        }

        public String getPatient_adress() {
            return patient_adress;
        }

        public void setPatient_adress(String patient_adress) {
            this.patient_adress = patient_adress;
        }

        public String getPatient_remarks() {
            return patient_remarks;
        }

        public void setPatient_remarks(String patient_remarks) {
            this.patient_remarks = patient_remarks;
        }
    }

    /**
     * One treatment entry. patient_treatment_id is the only field named as an identifier, and the
     * user_-prefixed time, num and islock fields are plain Strings like the rest.
     */
    public static class PatientTreatmentListBean {
        private String patient_treatment_id;
        private String patient_treatment_mai;
        private String patient_treatment_disease_name;
        private String user_patient_treatment_time;
        private String user_patient_treatment_num;
        /**
         * Held as a String, not a boolean. Boolean.parseBoolean returns true only for "true" in
         * any letter case and returns false for every other text, including null.
         */
        private String user_patient_treatment_islock;

        public String getPatient_treatment_id() {
            return patient_treatment_id;
        }

        public void setPatient_treatment_id(String patient_treatment_id) {
            this.patient_treatment_id = patient_treatment_id;
        }

        public String getPatient_treatment_mai() {
            return patient_treatment_mai;
        }

        public void setPatient_treatment_mai(String patient_treatment_mai) {
            this.patient_treatment_mai = patient_treatment_mai;
        }

        public String getPatient_treatment_disease_name() {
            return patient_treatment_disease_name;
        }

        public void setPatient_treatment_disease_name(String patient_treatment_disease_name) {
            this.patient_treatment_disease_name = patient_treatment_disease_name;
        }

        public String getUser_patient_treatment_time() {
            return user_patient_treatment_time;
        }

        public void setUser_patient_treatment_time(String user_patient_treatment_time) {
            this.user_patient_treatment_time = user_patient_treatment_time;
        }

        public String getUser_patient_treatment_num() {
            return user_patient_treatment_num;
        }

        public void setUser_patient_treatment_num(String user_patient_treatment_num) {
            this.user_patient_treatment_num = user_patient_treatment_num;
        }

        public String getUser_patient_treatment_islock() {
            return user_patient_treatment_islock;
        }

        public void setUser_patient_treatment_islock(String user_patient_treatment_islock) {
            this.user_patient_treatment_islock = user_patient_treatment_islock;
        }
    }
}
