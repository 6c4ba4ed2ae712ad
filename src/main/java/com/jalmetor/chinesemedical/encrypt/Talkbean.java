/*
 * Holds the content for a topic listing: a list of AdListBean entries and a list of TopicListBean
 * summaries, set and read independently. Each nested bean is a flat holder of String fields with
 * no checks or conversion. In AdListBean, the content field is reached through getAd_index_content
 * and setAd_index_content. Tooling that derives property names from accessors sees it as
 * ad_index_content, while the field is ad_topic_content.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Talkbean {
    private List<AdListBean> ad_list;
   /**
    * Separate from ad_list. The two lists share no entries or indices, so position i in one says
    * nothing about position i in the other.
    */
   private List<TopicListBean> topic_list;

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<TopicListBean> topic_list) {
        this.topic_list = topic_list;
    }

    /**
     * Summary of one topic. Its topic_image is a single String, unlike the list of image entries
     * in Talk_Details_bean.
     */
    public static class TopicListBean {
        private String topic_id;
        private String topic_image;
        private String topic_title;
        private String topic_add_num;
        private String topic_introduction;
        public String getTopic_introduction() {
            return topic_introduction;
        }

        public void setTopic_introduction(String topic_introduction) {
            this.topic_introduction = topic_introduction;
        }
        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        /**
         * Declared after some accessors. Field position inside a class does not change behaviour,
         * and these two fields still start as null until set.
         */
        private String topic_read_num;
        private String topic_sub_num;

        public String getTopic_image() {
            return topic_image;
        }

        public void setTopic_image(String topic_image) {
            this.topic_image = topic_image;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_add_num() {
            return topic_add_num;
        }

        public void setTopic_add_num(String topic_add_num) {
            this.topic_add_num = topic_add_num;
        }

        public String getTopic_read_num() {
            return topic_read_num;
        }

        public void setTopic_read_num(String topic_read_num) {
            this.topic_read_num = topic_read_num;
        }

        public String getTopic_sub_num() {
            return topic_sub_num;
        }

        public void setTopic_sub_num(String topic_sub_num) {
            this.topic_sub_num = topic_sub_num;
        }
    }

    public static class AdListBean {
        private String ad_topic_content;
        private String ad_topic_url;
        private String ad_topic_title;
        /**
         * ad_topic_type, ad_topic_data and ad_topic_url are plain text with no link enforced
         * between them. Deciding which one to use for a given type value is left to callers.
         */
        private String ad_topic_type;
        private String ad_topic_data;
        private String ad_topic_image;


        /**
         * Reads ad_topic_content; no getter is named after that field.
         */
        public String getAd_index_content() {
            return ad_topic_content;
        }

        /**
         * Writes ad_topic_content. The parameter name ad_index_content does not match any field.
         */
        public void setAd_index_content(String ad_index_content) {
            this.ad_topic_content = ad_index_content;
        }

        public String getAd_topic_url() {
            return ad_topic_url;
        }

        public void setAd_topic_url(String ad_topic_url) {
            this.ad_topic_url = ad_topic_url;
        }

        public String getAd_topic_title() {
            return ad_topic_title;
        }

        public void setAd_topic_title(String ad_topic_title) {
            this.ad_topic_title = ad_topic_title;
        }

        public String getAd_topic_type() {
            return ad_topic_type;
        }

        public void setAd_topic_type(String ad_topic_type) {
            this.ad_topic_type = ad_topic_type;
        }

        public String getAd_topic_data() {
            return ad_topic_data;
        }

        public void setAd_topic_data(String ad_topic_data) {
            this.ad_topic_data = ad_topic_data;
        }

        public String getAd_topic_image() {
            return ad_topic_image;
        }

        public void setAd_topic_image(String ad_topic_image) {
            this.ad_topic_image = ad_topic_image;
        }
    }
}
