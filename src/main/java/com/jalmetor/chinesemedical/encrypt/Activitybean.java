/*
 * Holds a list of activity entries, each giving an activity's id, title, full and thumbnail image,
 * price, like and buy counts, and labels. The outer class only wraps activity_list, and each
 * ActivityListBean is a plain holder with a getter and setter per field. Every value, counts and
 * price included, is kept as a String, and nothing is parsed or checked here.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Activitybean {
    /**
     * Null until setActivity_list runs; the setter keeps the caller's list itself, not a copy, so
     * later edits to that list show through the getter.
     */
    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    public static class ActivityListBean {
        private String activity_image;
        private String activity_id;
        private String activity_thumb_image;
        private String activity_title;
        /**
         * Price and the two counts below are text, so arithmetic or numeric sorting needs parsing
         * first, and a non-numeric value is accepted as is.
         */
        private String activity_price;
        private String activity_likeNum;
        private String activity_buyNum;
        /**
         * The label list is stored by reference like the outer list, and it may be null or empty.
         */
        private List<String> activity_label;

        public String getActivity_image() {
            return activity_image;
        }

        public void setActivity_image(String activity_image) {
            this.activity_image = activity_image;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_thumb_image() {
            return activity_thumb_image;
        }

        public void setActivity_thumb_image(String activity_thumb_image) {
            this.activity_thumb_image = activity_thumb_image;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getActivity_likeNum() {
            return activity_likeNum;
        }

        public void setActivity_likeNum(String activity_likeNum) {
            this.activity_likeNum = activity_likeNum;
        }

        public String getActivity_buyNum() {
            return activity_buyNum;
        }

        public void setActivity_buyNum(String activity_buyNum) {
            this.activity_buyNum = activity_buyNum;
        }

        public List<String> getActivity_label() {
            return activity_label;
        }

        public void setActivity_label(List<String> activity_label) {
            this.activity_label = activity_label;
        }
    }
}
