/*
 * Holds a list of patent medicine entries, each four String fields with getters and setters and no
 * logic.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the patent medicine list.
 */
public class PatentListBean {
    /**
     * Null until set; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry; no field is parsed or validated, so an empty string and null both pass through
     * unchanged.
     */
    public static class ListBean {
        private String prescription_py;
        private String medicine_name;
        private String medicine_consistent;
        /**
         * Id is a String; compare it with equals.
         */
        private String medicine_id;

        public String getPrescription_py() {
            return prescription_py;
        }

        public void setPrescription_py(String prescription_py) {
            this.prescription_py = prescription_py;
        }

        public String getMedicine_name() {
            return medicine_name;
        }

        public void setMedicine_name(String medicine_name) {
            this.medicine_name = medicine_name;
        }

        public String getMedicine_consistent() {
            return medicine_consistent;
        }

        public void setMedicine_consistent(String medicine_consistent) {
            this.medicine_consistent = medicine_consistent;
        }

        public String getMedicine_id() {
            return medicine_id;
        }

        public void setMedicine_id(String medicine_id) {
            this.medicine_id = medicine_id;
        }
    }
}
