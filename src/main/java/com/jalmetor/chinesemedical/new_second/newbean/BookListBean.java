/*
 * Holds the book list reply as a list of image, name and id strings, with getters and setters
 * only.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the book list of a book type.
 */
public class BookListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One book entry. book_id is the value other screens use to ask for that book.
     */
    public static class ListBean {
        /**
         * book_image is stored as a plain string, ready to hand to an image loader such as Glide.
         */
        private String book_image;
        private String book_name;
        private String book_id;

        public String getBook_image() {
            return book_image;
        }

        public void setBook_image(String book_image) {
            this.book_image = book_image;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }
    }
}
