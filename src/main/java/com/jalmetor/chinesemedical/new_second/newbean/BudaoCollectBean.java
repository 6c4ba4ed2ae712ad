/*
 * Holds a list of consult entries. Each entry has an id, title, author, image, browse value, type,
 * like and collect values, and three count values, all held as Strings with plain getters and
 * setters. Nothing here parses the counts, compares entries or guards against null.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class BudaoCollectBean {

    /**
     * Stays null until setList is called; the getter returns the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One consult entry; every value is a String, including the counts.
     */
    public static class ListBean {

        private String consult_id;
        private String consult_title;
        private String consult_author;
        private String consult_image;
        /**
         * Held as text; showing it needs no conversion, but arithmetic on it needs parsing first.
         */
        private String consult_browse;
        private String consult_type;
        /**
         * consult_like and consult_collect are separate from consult_likeCount and
         * consult_collectCount; changing one pair does not update the other.
         */
        private String consult_like;
        private String consult_collect;
        private String consult_likeCount;
        private String consult_collectCount;
        /**
         * The field name and its accessor names are matched exactly, so renaming either changes
         * the property name the bean exposes.
         */
        private String consult_commnetCount;

        public String getConsult_id() {
            return consult_id;
        }

        public void setConsult_id(String consult_id) {
            this.consult_id = consult_id;
        }

        public String getConsult_type() {
            return consult_type;
        }

        public void setConsult_type(String consult_type) {
            this.consult_type = consult_type;
        }

        public String getConsult_title() {
            return consult_title;
        }

        public void setConsult_title(String consult_title) {
            this.consult_title = consult_title;
        }

        public String getConsult_author() {
            return consult_author;
        }

        public void setConsult_author(String consult_author) {
            this.consult_author = consult_author;
        }

        public String getConsult_image() {
            return consult_image;
        }

        public void setConsult_image(String consult_image) {
            this.consult_image = consult_image;
        }

        public String getConsult_browse() {
            return consult_browse;
        }

        public void setConsult_browse(String consult_browse) {
            this.consult_browse = consult_browse;
        }

        public String getConsult_like() {
            return consult_like;
        }

        public void setConsult_like(String consult_like) {
            this.consult_like = consult_like;
        }

        public String getConsult_collect() {
            return consult_collect;
        }

        public void setConsult_collect(String consult_collect) {
            this.consult_collect = consult_collect;
        }

        public String getConsult_likeCount() {
            return consult_likeCount;
        }

        public void setConsult_likeCount(String consult_likeCount) {
            this.consult_likeCount = consult_likeCount;
        }

        public String getConsult_collectCount() {
            return consult_collectCount;
        }

        public void setConsult_collectCount(String consult_collectCount) {
            this.consult_collectCount = consult_collectCount;
        }

        /**
         * Returns the stored text unchanged; callers that show a number must parse it and handle
         * null or non-numeric text.
         */
        public String getConsult_commnetCount() {
            return consult_commnetCount;
        }

        public void setConsult_commnetCount(String consult_commnetCount) {
            this.consult_commnetCount = consult_commnetCount;
        }
    }
}
