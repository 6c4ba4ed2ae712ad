/*
 * Groups three plain item classes, each with private fields and a getter and setter apiece that
 * store and return values without checks. Every value is kept as text, counts and flags included,
 * so callers compare or parse strings themselves. Accessor names keep the underscore form of the
 * fields, for example getActivity_image.
 */
package com.jalmetor.chinesemedical.bean;

import java.util.List;

/**
 * Item types of the home page lists: activities, hot news and topics.
 */
public class Homebean {

    /**
     * One activity: image, price, title, like and buy counts, and a list of labels.
     */
    public static class ActivityListBean {
        private String activity_image;
        /**
         * The price is text, so formatting it is left to whoever shows it.
         */
        private String activity_price;
        private String activity_title;
        /**
         * Like and buy counts are strings, so any arithmetic needs parsing first.
         */
        private String activity_like_num;
        private String activity_buy_num;
        /**
         * Null until set; the getter returns this same list, not a copy.
         */
        private List<String> activity_label;

        public String getActivity_image() {
            return activity_image;
        }

        public void setActivity_image(String activity_image) {
            this.activity_image = activity_image;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_like_num() {
            return activity_like_num;
        }

        public void setActivity_like_num(String activity_like_num) {
            this.activity_like_num = activity_like_num;
        }

        public String getActivity_buy_num() {
            return activity_buy_num;
        }

        public void setActivity_buy_num(String activity_buy_num) {
            this.activity_buy_num = activity_buy_num;
        }

        public List<String> getActivity_label() {
            return activity_label;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show through the getter.
         */
        public void setActivity_label(List<String> activity_label) {
            this.activity_label = activity_label;
        }
    }

    /**
     * One news item; news_id identifies it, and news_type is plain text with no values checked
     * here.
     */
    public static class NewsListBean {
        private String news_id;
        private String news_image;
        private String news_title;
        private String news_type;
        /**
         * The collect, like and comment counts are strings, like the activity counts.
         */
        private String news_collect_num;
        private String news_like_num;
        private String news_comment_num;
        /**
         * news_islike and news_iscollect are flags held as strings, and this class gives them no
         * meaning.
         */
        private String news_islike;
        private String news_iscollect;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_image() {
            return news_image;
        }

        public void setNews_image(String news_image) {
            this.news_image = news_image;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public String getNews_collect_num() {
            return news_collect_num;
        }

        public void setNews_collect_num(String news_collect_num) {
            this.news_collect_num = news_collect_num;
        }

        public String getNews_like_num() {
            return news_like_num;
        }

        public void setNews_like_num(String news_like_num) {
            this.news_like_num = news_like_num;
        }

        public String getNews_comment_num() {
            return news_comment_num;
        }

        public void setNews_comment_num(String news_comment_num) {
            this.news_comment_num = news_comment_num;
        }

        public String getNews_islike() {
            return news_islike;
        }

        public void setNews_islike(String news_islike) {
            this.news_islike = news_islike;
        }

        public String getNews_iscollect() {
            return news_iscollect;
        }

        public void setNews_iscollect(String news_iscollect) {
            this.news_iscollect = news_iscollect;
        }
    }

    /**
     * One topic: an id, a title and an image address, all strings.
     */
    public static class TopicListBean {
        private String topic_id;
        private String topic_title;
        private String topic_image;

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_image() {
            return topic_image;
        }

        public void setTopic_image(String topic_image) {
            this.topic_image = topic_image;
        }
    }
}
