/*
 * Holds a list of pairs of book_id and id, each as strings, with getters and setters only.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Last read section of each book, kept in the preferences.
 */
public class BookIdBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry pairs a book_id with an id. Nothing here stops a book_id from appearing twice.
     */
    public static class ListBean {
        private String book_id;
        private String id;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
