/*
 * Holds the details of one acupoint wrapped in a single info object. Every scalar value is a
 * String and is reached through a plain getter and setter pair named after its snake_case
 * property, such as setAcupoint_name for acupoint_name. Besides its text and image fields, the
 * info carries two lists of book entries. These are acupoint_attending and
 * acupoint_standard_positioning, and each entry is a book name paired with book content. No method
 * checks or changes a value, so a property that is never set stays null.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class AcupointDetailsBean {

    /**
     * Stays null until setInfo is called, so callers must check getInfo before reading any detail.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Flat String fields plus two lists; every getter returns the stored reference unchanged.
     */
    public static class InfoBean {

        private String share_url;
        private String acupoint_quick_positioning;
        /**
         * Kept as text, so sorting or comparing by this value works on characters, not on numbers.
         */
        private String acupoint_num;
        /**
         * Image values are plain Strings; nothing here loads or checks them.
         */
        private String acupoint_image;
        private String acupoint_zhen;
        private String acupoint_positioning_image;
        private String acupoint_ai;
        private String type_name;
        private String meridian_name;
        private String acupoint_name;
        private String acupoint_pinyin;
        private String acupoint_interpretation;

        public String getAcupoint_name() {
            return acupoint_name;
        }

        public void setAcupoint_name(String acupoint_name) {
            this.acupoint_name = acupoint_name;
        }

        public String getMeridian_name() {
            return meridian_name;
        }

        public void setMeridian_name(String meridian_name) {
            this.meridian_name = meridian_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getAcupoint_pinyin() {
            return acupoint_pinyin;
        }

        public void setAcupoint_pinyin(String acupoint_pinyin) {
            this.acupoint_pinyin = acupoint_pinyin;
        }

        public String getAcupoint_num() {
            return acupoint_num;
        }

        public void setAcupoint_num(String acupoint_num) {
            this.acupoint_num = acupoint_num;
        }

        public String getAcupoint_interpretation() {
            return acupoint_interpretation;
        }

        public void setAcupoint_interpretation(String acupoint_interpretation) {
            this.acupoint_interpretation = acupoint_interpretation;
        }

        public String getAcupoint_quick_positioning() {
            return acupoint_quick_positioning;
        }

        public void setAcupoint_quick_positioning(String acupoint_quick_positioning) {
            this.acupoint_quick_positioning = acupoint_quick_positioning;
        }

        public String getAcupoint_zhen() {
            return acupoint_zhen;
        }

        public void setAcupoint_zhen(String acupoint_zhen) {
            this.acupoint_zhen = acupoint_zhen;
        }

        public String getAcupoint_ai() {
            return acupoint_ai;
        }

        public void setAcupoint_ai(String acupoint_ai) {
            this.acupoint_ai = acupoint_ai;
        }

        public String getAcupoint_image() {
            return acupoint_image;
        }

        public void setAcupoint_image(String acupoint_image) {
            this.acupoint_image = acupoint_image;
        }

        public String getAcupoint_positioning_image() {
            return acupoint_positioning_image;
        }

        public void setAcupoint_positioning_image(String acupoint_positioning_image) {
            this.acupoint_positioning_image = acupoint_positioning_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Returns the stored list itself, so changes made by a caller show up in this bean.
         */
        public List<AcupointAttendingBean> getAcupoint_attending() {
            return acupoint_attending;
        }

        public void setAcupoint_attending(List<AcupointAttendingBean> acupoint_attending) {
            this.acupoint_attending = acupoint_attending;
        }

        public List<AcupointStandardPositioningBean> getAcupoint_standard_positioning() {
            return acupoint_standard_positioning;
        }

        public void setAcupoint_standard_positioning(List<AcupointStandardPositioningBean> acupoint_standard_positioning) {
            this.acupoint_standard_positioning = acupoint_standard_positioning;
        }

        /**
         * Declared after their accessors; field order has no effect on the getters or setters.
         */
        private List<AcupointAttendingBean> acupoint_attending;
        private List<AcupointStandardPositioningBean> acupoint_standard_positioning;

        /**
         * One book entry under acupoint_attending: a book name with its text.
         */
        public static class AcupointAttendingBean {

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

        /**
         * Same two fields as AcupointAttendingBean but a separate type, so the two lists cannot be
         * mixed without conversion.
         */
        public static class AcupointStandardPositioningBean {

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
