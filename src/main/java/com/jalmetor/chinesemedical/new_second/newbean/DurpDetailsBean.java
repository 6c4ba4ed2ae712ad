/*
 * Holds one herb record: its name, pinyin, image string and a self-consistent text, plus four
 * lists of book entries for guijing, effect, alias and application. Each book entry pairs a book
 * name with content from that book, so one herb can carry several book entries in each list. The
 * outer class only wraps the single record.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a herb's detail.
 */
public class DurpDetailsBean {
    /**
     * A single record rather than a list, and null until set.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String medicine_name;
        private String medicine_pingyin;
        private String medicine_image;
        /**
         * All four lists share the nested BookBean type, so code that renders one can render any
         * of them. Each is null until set and is returned without copying.
         */
        private List<BookBean> medicine_guijing;
        private List<BookBean> medicine_effect;
        private List<BookBean> medicine_alias;
        private List<BookBean> medicine_application;
        /**
         * Kept apart from the book lists as one plain string.
         */
        private String medicine_self_consistent;

        public String getMedicine_name() {
            return medicine_name;
        }

        public void setMedicine_name(String medicine_name) {
            this.medicine_name = medicine_name;
        }

        public String getMedicine_pingyin() {
            return medicine_pingyin;
        }

        public void setMedicine_pingyin(String medicine_pingyin) {
            this.medicine_pingyin = medicine_pingyin;
        }

        public String getMedicine_image() {
            return medicine_image;
        }

        public void setMedicine_image(String medicine_image) {
            this.medicine_image = medicine_image;
        }

        public List<BookBean> getMedicine_guijing() {
            return medicine_guijing;
        }

        public void setMedicine_guijing(List<BookBean> medicine_guijing) {
            this.medicine_guijing = medicine_guijing;
        }

        public List<BookBean> getMedicine_effect() {
            return medicine_effect;
        }

        public void setMedicine_effect(List<BookBean> medicine_effect) {
            this.medicine_effect = medicine_effect;
        }

        public List<BookBean> getMedicine_alias() {
            return medicine_alias;
        }

        public void setMedicine_alias(List<BookBean> medicine_alias) {
            this.medicine_alias = medicine_alias;
        }

        public List<BookBean> getMedicine_application() {
            return medicine_application;
        }

        public void setMedicine_application(List<BookBean> medicine_application) {
            this.medicine_application = medicine_application;
        }

        public String getMedicine_self_consistent() {
            return medicine_self_consistent;
        }

        public void setMedicine_self_consistent(String medicine_self_consistent) {
            this.medicine_self_consistent = medicine_self_consistent;
        }

        /**
         * Static nested type, so instances need no enclosing InfoBean; its two strings are
         * unchecked.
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
