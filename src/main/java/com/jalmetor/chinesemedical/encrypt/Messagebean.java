/*
 * Holds a list of message records. Each UserNewsListBean keeps eleven string fields: a news id,
 * title, type, target, data id, content and dateline, plus four user fields. Both classes only
 * store and return values, so every field starts null and keeps whatever was last set.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Messagebean {

    /**
     * Null until setUser_news_list runs, and the getter hands back that same list, not a copy.
     */
    private List<UserNewsListBean> user_news_list;

    public List<UserNewsListBean> getUser_news_list() {
        return user_news_list;
    }

    public void setUser_news_list(List<UserNewsListBean> user_news_list) {
        this.user_news_list = user_news_list;
    }

    public static class UserNewsListBean {

        private String user_news_id;
        private String user_news_title;
        private String user_news_type;
        /**
         * Stored as free text with no set of allowed values checked, so callers branching on it
         * must cope with null or unknown strings.
         */
        private String user_news_target;
        private String user_news_data_id;
        private String user_news_content;
        /**
         * Kept as raw text with no parsing, so any time value must be interpreted by the code that
         * reads it.
         */
        private String user_news_dateline;
        /**
         * user_is_nickname and user_is_id sit beside user_nickname and user_image as separate
         * fields, and nothing here ties them together or fills one from another.
         */
        private String user_is_nickname;
        private String user_image;
        private String user_nickname;
        private String user_is_id;

        /**
         * The accessors are declared in a different order from the fields, which has no effect on
         * behaviour.
         */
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

        public String getUser_news_title() {
            return user_news_title;
        }

        public void setUser_news_title(String user_news_title) {
            this.user_news_title = user_news_title;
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
