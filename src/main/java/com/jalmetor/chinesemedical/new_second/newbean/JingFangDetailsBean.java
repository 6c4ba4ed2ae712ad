/*
 * Holds one prescription record. Its name, source, ancient and modern dose, cook method and a
 * self-consistent text are strings, and two lists hold book entries for fangge and attending. Each
 * book entry pairs a book name with content from that book. The outer class wraps the single
 * record and adds nothing.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a classical prescription's detail.
 */
public class JingFangDetailsBean {
    /**
     * A single record, null until setInfo runs.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String prescription_name;
        private String prescription_source;
        /**
         * Ancient and modern dose are two separate strings, and nothing converts one into the
         * other, so showing both requires both to be set.
         */
        private String prescription_ancient_dose;
        private String prescription_modern_dose;
        private String prescription_cook_method;
        /**
         * Both lists use this class's own nested BookBean. It is a distinct type from the BookBean
         * classes nested in the other detail replies, even though the fields match, so values
         * cannot be passed between them without copying.
         */
        private List<BookBean> prescription_fangge;
        /**
         * Like fangge, this list is returned as stored, so edits made through the getter change
         * the record.
         */
        private List<BookBean> prescription_attending;
        /**
         * A plain string kept next to the lists rather than inside a book entry.
         */
        private String prescription_self_consistent;

        public String getPrescription_name() {
            return prescription_name;
        }

        public void setPrescription_name(String prescription_name) {
            this.prescription_name = prescription_name;
        }

        public String getPrescription_source() {
            return prescription_source;
        }

        public void setPrescription_source(String prescription_source) {
            this.prescription_source = prescription_source;
        }

        public String getPrescription_ancient_dose() {
            return prescription_ancient_dose;
        }

        public void setPrescription_ancient_dose(String prescription_ancient_dose) {
            this.prescription_ancient_dose = prescription_ancient_dose;
        }

        public String getPrescription_modern_dose() {
            return prescription_modern_dose;
        }

        public void setPrescription_modern_dose(String prescription_modern_dose) {
            this.prescription_modern_dose = prescription_modern_dose;
        }

        public String getPrescription_cook_method() {
            return prescription_cook_method;
        }

        public void setPrescription_cook_method(String prescription_cook_method) {
            this.prescription_cook_method = prescription_cook_method;
        }

        public List<BookBean> getPrescription_fangge() {
            return prescription_fangge;
        }

        public void setPrescription_fangge(List<BookBean> prescription_fangge) {
            this.prescription_fangge = prescription_fangge;
        }

        public List<BookBean> getPrescription_attending() {
            return prescription_attending;
        }

        public void setPrescription_attending(List<BookBean> prescription_attending) {
            this.prescription_attending = prescription_attending;
        }

        public String getPrescription_self_consistent() {
            return prescription_self_consistent;
        }

        public void setPrescription_self_consistent(String prescription_self_consistent) {
            this.prescription_self_consistent = prescription_self_consistent;
        }

        /**
         * Two unchecked strings. The class is static, so it can be built without an enclosing
         * InfoBean.
         */
        public static class BookBean {
            private String book_name;
            private String book_content;

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getBook_content() {
                return book_content;
            }

            public void setBook_content(String book_content) {
                this.book_content = book_content;
            }
        }
    }
}
