/*
 * Wraps a list of course entries, each with an id, two titles, an image, a name, a price and a buy
 * count, all as strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the online course list.
 */
public class NetworklistBean {
    /**
     * Null until setList is called; getList returns the stored list itself.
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
         * The id stays a string and is passed on as given.
         */
        private String course_id;
        /**
         * course_title2 and course_title are separate fields with no link enforced here, so
         * setting one leaves the other untouched.
         */
        private String course_title2;
        private String course_image;
        private String course_title;
        private String course_name;
        /**
         * Price and buy count are both text, so sorting or summing them needs numeric parsing by
         * the caller. Compared as text, "10" ranks ahead of "9".
         */
        private String course_price;
        private String course_buy_num;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title2() {
            return course_title2;
        }

        public void setCourse_title2(String course_title2) {
            this.course_title2 = course_title2;
        }

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getCourse_buy_num() {
            return course_buy_num;
        }

        public void setCourse_buy_num(String course_buy_num) {
            this.course_buy_num = course_buy_num;
        }
    }
}
