/*
 * Holds section search results, each naming its chapter and section and carrying the section's
 * text and id as Strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the book section search.
 */
public class SearchNoteBean {
    /**
     * Null until set, which is distinct from an empty result list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String chapter_name;
        private String section_name;
        /**
         * Content is held as given, with no trimming or length limit applied here.
         */
        private String section_content;
        /**
         * Id is a String; compare it with equals.
         */
        private String section_id;

        public String getChapter_name() {
            return chapter_name;
        }

        public void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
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

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }
    }
}
