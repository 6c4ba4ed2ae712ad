/*
 * Wraps one list of TopicSubListBean records, each holding six strings: an id, title, content,
 * time, comment count and user image value. Both classes only store and return fields with no
 * checks, so any of them may be null.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Mytalkbean {

    /**
     * Null until setTopic_sub_list is called. The getter returns the stored reference, so edits
     * made through it change this object's list.
     */
    private List<TopicSubListBean> topic_sub_list;

    public List<TopicSubListBean> getTopic_sub_list() {
        return topic_sub_list;
    }

    public void setTopic_sub_list(List<TopicSubListBean> topic_sub_list) {
        this.topic_sub_list = topic_sub_list;
    }

    public static class TopicSubListBean {

        private String topic_sub_id;
        private String topic_sub_title;
        private String topic_sub_content;
        private String topic_sub_time;
        /**
         * A count held as text, so code that shows or adds to it must parse it and handle null or
         * non-numeric values.
         */
        private String topic_sub_commentNum;
        /**
         * Stored as given, and nothing here validates or loads it.
         */
        private String topic_sub_user_image;

        public String getTopic_sub_id() {
            return topic_sub_id;
        }

        public void setTopic_sub_id(String topic_sub_id) {
            this.topic_sub_id = topic_sub_id;
        }

        public String getTopic_sub_title() {
            return topic_sub_title;
        }

        public void setTopic_sub_title(String topic_sub_title) {
            this.topic_sub_title = topic_sub_title;
        }

        public String getTopic_sub_content() {
            return topic_sub_content;
        }

        public void setTopic_sub_content(String topic_sub_content) {
            this.topic_sub_content = topic_sub_content;
        }

        public String getTopic_sub_time() {
            return topic_sub_time;
        }

        public void setTopic_sub_time(String topic_sub_time) {
            this.topic_sub_time = topic_sub_time;
        }

        public String getTopic_sub_commentNum() {
            return topic_sub_commentNum;
        }

        public void setTopic_sub_commentNum(String topic_sub_commentNum) {
            this.topic_sub_commentNum = topic_sub_commentNum;
        }

        public String getTopic_sub_user_image() {
            return topic_sub_user_image;
        }

        public void setTopic_sub_user_image(String topic_sub_user_image) {
            this.topic_sub_user_image = topic_sub_user_image;
        }
    }
}
