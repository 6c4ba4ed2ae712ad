/*
 * Wraps the list of sub-entries posted under a topic. Each TopicSubListBean holds the poster's id,
 * nickname and image, plus the entry's own title, time, flags, image, introduction and comment
 * count, all as Strings. The outer bean stores the list by reference and does no sorting, so
 * entries flagged by topic_sub_is_top are not moved to the front here.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Talkdetails_list_bean {
    private List<TopicSubListBean> topic_sub_list;

    public List<TopicSubListBean> getTopic_sub_list() {
        return topic_sub_list;
    }

    public void setTopic_sub_list(List<TopicSubListBean> topic_sub_list) {
        this.topic_sub_list = topic_sub_list;
    }

    public static class TopicSubListBean {
        private String topic_sub_user_image;
        private String topic_sub_title;
        private String topic_sub_user_nickname;
        private String topic_sub_user_id;
        private String topic_sub_time;
        /**
         * topic_sub_is_top and topic_sub_is_type are flags kept as text, so checks on them are
         * string comparisons, and an unset flag is null.
         */
        private String topic_sub_is_top;
        private String topic_sub_is_type;
        private String topic_sub_image;
        private String topic_sub_introduction;
        /**
         * Comment count as a String. For example, "3" parses to 3, while null makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String topic_sub_comment_num;

        /**
         * Reads topic_sub_id, which is declared after these accessors. Java allows that, and the
         * field still starts as null.
         */
        public String getTopic_sub_id() {
            return topic_sub_id;
        }

        public void setTopic_sub_id(String topic_sub_id) {
            this.topic_sub_id = topic_sub_id;
        }

        private String topic_sub_id;

        public String getTopic_sub_user_image() {
            return topic_sub_user_image;
        }

        /**
         * The parameter is named topic_sub_image, so inside this method it shadows the field of
         * that name. The assignment writes only topic_sub_user_image and leaves the entry's own
         * topic_sub_image unchanged.
         */
        public void setTopic_sub_user_image(String topic_sub_image) {
            this.topic_sub_user_image = topic_sub_image;
        }

        public String getTopic_sub_title() {
            return topic_sub_title;
        }

        public void setTopic_sub_title(String topic_sub_title) {
            this.topic_sub_title = topic_sub_title;
        }

        public String getTopic_sub_user_nickname() {
            return topic_sub_user_nickname;
        }

        public void setTopic_sub_user_nickname(String topic_sub_user_nickname) {
            this.topic_sub_user_nickname = topic_sub_user_nickname;
        }

        public String getTopic_sub_user_id() {
            return topic_sub_user_id;
        }

        public void setTopic_sub_user_id(String topic_sub_user_id) {
            this.topic_sub_user_id = topic_sub_user_id;
        }

        public String getTopic_sub_time() {
            return topic_sub_time;
        }

        public void setTopic_sub_time(String topic_sub_time) {
            this.topic_sub_time = topic_sub_time;
        }

        public String getTopic_sub_is_top() {
            return topic_sub_is_top;
        }

        public void setTopic_sub_is_top(String topic_sub_is_top) {
            this.topic_sub_is_top = topic_sub_is_top;
        }

        public String getTopic_sub_is_type() {
            return topic_sub_is_type;
        }

        public void setTopic_sub_is_type(String topic_sub_is_type) {
            this.topic_sub_is_type = topic_sub_is_type;
        }

        /**
         * The entry's own image, separate from topic_sub_user_image; it changes only through
         * setTopic_sub_image.
         */
        public String getTopic_sub_image() {
            return topic_sub_image;
        }

        public void setTopic_sub_image(String topic_sub_image) {
            this.topic_sub_image = topic_sub_image;
        }

        public String getTopic_sub_introduction() {
            return topic_sub_introduction;
        }

        public void setTopic_sub_introduction(String topic_sub_introduction) {
            this.topic_sub_introduction = topic_sub_introduction;
        }

        public String getTopic_sub_comment_num() {
            return topic_sub_comment_num;
        }

        public void setTopic_sub_comment_num(String topic_sub_comment_num) {
            this.topic_sub_comment_num = topic_sub_comment_num;
        }
    }
}
