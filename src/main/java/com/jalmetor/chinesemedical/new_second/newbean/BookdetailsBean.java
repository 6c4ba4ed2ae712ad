/*
 * Carries a list of section records, each holding book, chapter and section names and ids, the
 * section's content and a type, all as strings. The outer object only wraps the list, and nothing
 * here reads or checks the values.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a book section's text.
 */
public class BookdetailsBean {
    /**
     * Stays null until setInfo is called. The getter returns this same list object, so changes
     * made through it alter the bean.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Seven independent string fields with no defaults, so any field that is never set reads as
     * null.
     */
    public static class InfoBean {
        private String book_name;
        private String chapter_id;
        private String chapter_name;
        private String section_id;
        private String section_name;
        /**
         * Held as one string of content; nothing here splits or formats it.
         */
        private String section_content;
        private String type;

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getChapter_name() {
            return chapter_name;
        }

        public void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getSection_content() {
            return section_content;
        }

        public void setSection_content(String section_content) {
            this.section_content = section_content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
