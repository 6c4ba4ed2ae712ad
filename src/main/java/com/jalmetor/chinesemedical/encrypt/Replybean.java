/*
 * Holds a list of message entries, each a flat set of String fields for two users and one message.
 * The outer bean only wraps the list, and each entry only stores and returns what it is given.
 * Ordering, filtering and parsing the dateline happen elsewhere. This UserNewsListBean is a
 * different type from the one with the same simple name in Systembean, so instances of one cannot
 * go into a list typed for the other.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Replybean {
    private List<UserNewsListBean> user_news_list;

    public List<UserNewsListBean> getUser_news_list() {
        return user_news_list;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are visible through
     * getUser_news_list.
     */
    public void setUser_news_list(List<UserNewsListBean> user_news_list) {
        this.user_news_list = user_news_list;
    }

    public static class UserNewsListBean {
        /**
         * Two user identities are stored side by side: user_id, user_nickname and user_image, and
         * the user_is_-prefixed trio. They are set and read separately, and nothing here ties a
         * nickname or image to its id.
         */
        private String user_id;
        private String user_nickname;
        private String user_image;
        private String user_is_nickname;
        private String user_is_image;
        private String user_is_id;
        private String user_news_id;
        /**
         * user_news_type, user_news_target and user_news_data_id are independent text values. How
         * they are read together is left to the caller.
         */
        private String user_news_type;
        private String user_news_target;
        private String user_news_data_id;
        private String user_news_content;
        /**
         * Stored as received, as a String. Sorting on it compares characters, not times, unless
         * the caller parses it first.
         */
        private String user_news_dateline;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_is_nickname() {
            return user_is_nickname;
        }

        public void setUser_is_nickname(String user_is_nickname) {
            this.user_is_nickname = user_is_nickname;
        }

        public String getUser_is_image() {
            return user_is_image;
        }

        public void setUser_is_image(String user_is_image) {
            this.user_is_image = user_is_image;
        }

        public String getUser_is_id() {
            return user_is_id;
        }

        public void setUser_is_id(String user_is_id) {
            this.user_is_id = user_is_id;
        }

        public String getUser_news_id() {
            return user_news_id;
        }

        public void setUser_news_id(String user_news_id) {
            this.user_news_id = user_news_id;
        }

        public String getUser_news_type() {
            return user_news_type;
        }

        public void setUser_news_type(String user_news_type) {
            this.user_news_type = user_news_type;
        }

        public String getUser_news_target() {
            return user_news_target;
        }

        public void setUser_news_target(String user_news_target) {
            this.user_news_target = user_news_target;
        }

        public String getUser_news_data_id() {
            return user_news_data_id;
        }

        public void setUser_news_data_id(String user_news_data_id) {
            this.user_news_data_id = user_news_data_id;
        }

        public String getUser_news_content() {
            return user_news_content;
        }

        public void setUser_news_content(String user_news_content) {
            this.user_news_content = user_news_content;
        }

        public String getUser_news_dateline() {
            return user_news_dateline;
        }

        public void setUser_news_dateline(String user_news_dateline) {
            this.user_news_dateline = user_news_dateline;
        }
    }
}
