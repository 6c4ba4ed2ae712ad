/*
 * Wraps one InfoBean holding eleven string fields for a single medicine record, share_url among
 * them. The outer object only holds that record. Fields are plain storage, null until set and
 * never validated, so callers must check info for null before reading any field.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

public class PatentDetailsBean {

    /**
     * On a fresh object getInfo returns null, so getInfo().getMedicine_name() throws
     * NullPointerException until setInfo has been called.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Field names such as medicine_methd are kept as they stand, with matching accessors like
     * getMedicine_methd. A rename has to change the field and both accessors together. Getters are
     * declared in a different order from the fields, which has no effect on behaviour.
     */
    public static class InfoBean {

        private String medicine_id;
        private String medicine_name;
        /**
         * medicine_self_consistent and medicine_consistent are separate strings, and setting one
         * leaves the other unchanged.
         */
        private String medicine_self_consistent;
        private String medicine_consistent;
        private String medicine_methd;
        private String medicine_size;
        private String medicine_storage;
        private String medicine_prescription;
        private String medicine_attending;
        private String medicine_shape;
        /**
         * Stored exactly as given. Nothing checks that it is a well-formed link, so an empty or
         * malformed value passes through unchanged to whatever reads it.
         */
        private String share_url;

        public String getMedicine_id() {
            return medicine_id;
        }

        public void setMedicine_id(String medicine_id) {
            this.medicine_id = medicine_id;
        }

        public String getMedicine_name() {
            return medicine_name;
        }

        public void setMedicine_name(String medicine_name) {
            this.medicine_name = medicine_name;
        }

        public String getMedicine_self_consistent() {
            return medicine_self_consistent;
        }

        public void setMedicine_self_consistent(String medicine_self_consistent) {
            this.medicine_self_consistent = medicine_self_consistent;
        }

        public String getMedicine_consistent() {
            return medicine_consistent;
        }

        public void setMedicine_consistent(String medicine_consistent) {
            this.medicine_consistent = medicine_consistent;
        }

        public String getMedicine_prescription() {
            return medicine_prescription;
        }

        public void setMedicine_prescription(String medicine_prescription) {
            this.medicine_prescription = medicine_prescription;
        }

        public String getMedicine_attending() {
            return medicine_attending;
        }

        public void setMedicine_attending(String medicine_attending) {
            this.medicine_attending = medicine_attending;
        }

        public String getMedicine_shape() {
            return medicine_shape;
        }

        public void setMedicine_shape(String medicine_shape) {
            this.medicine_shape = medicine_shape;
        }

        public String getMedicine_methd() {
            return medicine_methd;
        }

        public void setMedicine_methd(String medicine_methd) {
            this.medicine_methd = medicine_methd;
        }

        public String getMedicine_size() {
            return medicine_size;
        }

        public void setMedicine_size(String medicine_size) {
            this.medicine_size = medicine_size;
        }

        public String getMedicine_storage() {
            return medicine_storage;
        }

        public void setMedicine_storage(String medicine_storage) {
            this.medicine_storage = medicine_storage;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
