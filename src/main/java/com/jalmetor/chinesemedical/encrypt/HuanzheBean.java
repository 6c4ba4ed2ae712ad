/*
 * Holds patient_list, a list of PatientListBean records, each with a patient's id, number, name,
 * sex, birth time, image and two treatment fields. All values are strings with plain getters and
 * setters, so nothing is parsed, validated or computed here. The outer setter keeps the caller's
 * list rather than a copy.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class HuanzheBean {
    /**
     * Null until set; readers should treat an empty list and a null list as distinct cases.
     */
    private List<PatientListBean> patient_list;

    public List<PatientListBean> getPatient_list() {
        return patient_list;
    }

    public void setPatient_list(List<PatientListBean> patient_list) {
        this.patient_list = patient_list;
    }

    public static class PatientListBean {
        private String patient_id;
        /**
         * patient_num sits beside patient_id as a second identifier string, and neither is checked
         * for uniqueness.
         */
        private String patient_num;
        private String patient_name;
        private String patient_sex;
        /**
         * patient_born_time and patient_treatmentTime are unparsed text, so any age or date logic
         * must parse them first.
         */
        private String patient_born_time;
        private String patient_image;
        private String patient_treatmentTime;
        /**
         * patient_treatmentNum is a string, not an int, so changing it means parsing it and
         * writing the new text back.
         */
        private String patient_treatmentNum;

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public String getPatient_num() {
            return patient_num;
        }

        public void setPatient_num(String patient_num) {
            this.patient_num = patient_num;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getPatient_sex() {
            return patient_sex;
        }

        public void setPatient_sex(String patient_sex) {
            this.patient_sex = patient_sex;
        }

        public String getPatient_born_time() {
            return patient_born_time;
        }

        public void setPatient_born_time(String patient_born_time) {
            this.patient_born_time = patient_born_time;
        }

        public String getPatient_image() {
            return patient_image;
        }

        public void setPatient_image(String patient_image) {
            this.patient_image = patient_image;
        }

        public String getPatient_treatmentTime() {
            return patient_treatmentTime;
        }

        public void setPatient_treatmentTime(String patient_treatmentTime) {
            this.patient_treatmentTime = patient_treatmentTime;
        }

        public String getPatient_treatmentNum() {
            return patient_treatmentNum;
        }

        public void setPatient_treatmentNum(String patient_treatmentNum) {
            this.patient_treatmentNum = patient_treatmentNum;
        }
    }
}
