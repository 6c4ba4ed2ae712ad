/*
 * Holds a book catalog reply: the book name, then a list of chapters, each holding its own list of
 * sections. Every level is plain getters and setters with no logic.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a book's catalog: chapters with their sections.
 */
public class BookcatalogBean {
    /**
     * The book name sits beside the chapter list at the top level, not inside any chapter.
     */
    private String book_name;
    private List<ListBean> list;

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One chapter. It has only a name and its sections; no chapter id is stored here.
     */
    public static class ListBean {
        private String chapter_name;
        /**
         * This stays null when the reply leaves it out, so callers must check it before looping.
         */
        private List<SectionListBean> section_list;

        public String getChapter_name() {
            return chapter_name;
        }

        public void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
        }

        public List<SectionListBean> getSection_list() {
            return section_list;
        }

        public void setSection_list(List<SectionListBean> section_list) {
            this.section_list = section_list;
        }

        /**
         * One section, given by its id and name. The id is the value used to look up that section.
         */
        public static class SectionListBean {
            private String section_id;
            private String section_name;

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
        }
    }
}
