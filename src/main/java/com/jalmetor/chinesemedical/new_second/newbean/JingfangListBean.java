/*
 * Wraps a list of prescription entries, each with a py string, a name, a prescription_consistent
 * string and an id.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the classical prescription list.
 */
public class JingfangListBean {
    /**
     * Null until setList is called; getList hands back this list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The py field sits beside the name, and nothing here derives one from the other, so both
         * must be set separately.
         */
        private String prescription_py;
        private String prescription_name;
        private String prescription_consistent;
        /**
         * The id is a string and is passed on unparsed.
         */
        private String prescription_id;

        public String getPrescription_py() {
            return prescription_py;
        }

        public void setPrescription_py(String prescription_py) {
            this.prescription_py = prescription_py;
        }

        public String getPrescription_name() {
            return prescription_name;
        }

        public void setPrescription_name(String prescription_name) {
            this.prescription_name = prescription_name;
        }

        public String getPrescription_consistent() {
            return prescription_consistent;
        }

        public void setPrescription_consistent(String prescription_consistent) {
            this.prescription_consistent = prescription_consistent;
        }

        public String getPrescription_id() {
            return prescription_id;
        }

        public void setPrescription_id(String prescription_id) {
            this.prescription_id = prescription_id;
        }
    }
}
