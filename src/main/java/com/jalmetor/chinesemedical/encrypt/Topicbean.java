/*
 * Holds one topic in two parts: a detail record for the topic itself and a list of comment
 * records, each a mutable container of strings plus nested image lists. The outer class only links
 * the two and computes nothing, so whatever fills the object decides all content. Nothing checks
 * that the comments belong to the detail. Every field starts null until its setter runs, both
 * lists included, so readers must treat a missing detail, a null list and an empty list as three
 * separate cases.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Topicbean {


    /**
     * Null until setTopicSubDetail is called; no default instance is created.
     */
    private TopicSubDetailBean topicSubDetail;
    /**
     * The setter keeps the list reference it is given rather than a copy, so later changes to the
     * caller's list show up here, and a null list stays null.
     */
    private List<TopicSubCommentBean> topicSubComment;


    public TopicSubDetailBean getTopicSubDetail() {
        return topicSubDetail;
    }

    public void setTopicSubDetail(TopicSubDetailBean topicSubDetail) {
        this.topicSubDetail = topicSubDetail;
    }



    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean's
     * comments.
     */
    public List<TopicSubCommentBean> getTopicSubComment() {
        return topicSubComment;
    }

    public void setTopicSubComment(List<TopicSubCommentBean> topicSubComment) {
        this.topicSubComment = topicSubComment;
    }

    /**
     * Topic body and author data. As with the comments, every value, counts and flags included, is
     * held as a String with no parsing.
     */
    public static class TopicSubDetailBean {

        private String topic_sub_introduction;
        private String topic_sub_title;
        private String topic_sub_time;
        private String topic_sub_user_id;
        private String topic_sub_user_image;
        private String topic_sub_user_nickname;
        /**
         * Kept as text, so a caller that needs a number must parse it and handle null or
         * non-numeric content itself.
         */
        private String topic_sub_likeNum;
        /**
         * A String rather than a boolean; the class does not define which values mean true, so how
         * to compare them is up to the reader.
         */
        private String topic_sub_isLike;
        /**
         * Each entry carries a single URL, and the order is whatever the list passed to the setter
         * holds.
         */
        private List<TopicSubImageBean> topic_sub_image;

        public String getTopic_sub_introduction() {
            return topic_sub_introduction;
        }

        public void setTopic_sub_introduction(String topic_sub_introduction) {
            this.topic_sub_introduction = topic_sub_introduction;
        }

        public String getTopic_sub_title() {
            return topic_sub_title;
        }

        public void setTopic_sub_title(String topic_sub_title) {
            this.topic_sub_title = topic_sub_title;
        }

        public String getTopic_sub_time() {
            return topic_sub_time;
        }

        public void setTopic_sub_time(String topic_sub_time) {
            this.topic_sub_time = topic_sub_time;
        }

        public String getTopic_sub_user_id() {
            return topic_sub_user_id;
        }

        public void setTopic_sub_user_id(String topic_sub_user_id) {
            this.topic_sub_user_id = topic_sub_user_id;
        }

        public String getTopic_sub_user_image() {
            return topic_sub_user_image;
        }

        public void setTopic_sub_user_image(String topic_sub_user_image) {
            this.topic_sub_user_image = topic_sub_user_image;
        }

        public String getTopic_sub_user_nickname() {
            return topic_sub_user_nickname;
        }

        public void setTopic_sub_user_nickname(String topic_sub_user_nickname) {
            this.topic_sub_user_nickname = topic_sub_user_nickname;
        }

        public String getTopic_sub_likeNum() {
            return topic_sub_likeNum;
        }

        public void setTopic_sub_likeNum(String topic_sub_likeNum) {
            this.topic_sub_likeNum = topic_sub_likeNum;
        }

        public String getTopic_sub_isLike() {
            return topic_sub_isLike;
        }

        public void setTopic_sub_isLike(String topic_sub_isLike) {
            this.topic_sub_isLike = topic_sub_isLike;
        }

        public List<TopicSubImageBean> getTopic_sub_image() {
            return topic_sub_image;
        }

        public void setTopic_sub_image(List<TopicSubImageBean> topic_sub_image) {
            this.topic_sub_image = topic_sub_image;
        }

        /**
         * Wraps one image address; no check is made that the string is a valid URL or non-empty.
         */
        public static class TopicSubImageBean {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }

    /**
     * One comment with its author and images. The topic detail has no id field, so a comment is
     * tied to its topic only through the enclosing Topicbean.
     */
    public static class TopicSubCommentBean {

        private String user_comment_id;
        private String user_comment_content;
        private String user_comment_user_id;
        private String user_comment_user_nickname;
        private String user_comment_user_image;
        /**
         * Held as a raw String; its format is not parsed or checked here.
         */
        private String user_comment_dateline;
        /**
         * Same text-not-number rule as the topic's like count, so parsing is the caller's job.
         */
        private String user_comment_likeNum;
        private String user_comment_isLike;
        /**
         * Unlike topic images, each entry has both a thumbnail URL and a full URL, so the two
         * image types are not interchangeable.
         */
        private List<UserCommentImagesBean> user_comment_images;

        public String getUser_comment_id() {
            return user_comment_id;
        }

        public void setUser_comment_id(String user_comment_id) {
            this.user_comment_id = user_comment_id;
        }

        public String getUser_comment_content() {
            return user_comment_content;
        }

        public void setUser_comment_content(String user_comment_content) {
            this.user_comment_content = user_comment_content;
        }

        public String getUser_comment_user_id() {
            return user_comment_user_id;
        }

        public void setUser_comment_user_id(String user_comment_user_id) {
            this.user_comment_user_id = user_comment_user_id;
        }

        public String getUser_comment_user_nickname() {
            return user_comment_user_nickname;
        }

        public void setUser_comment_user_nickname(String user_comment_user_nickname) {
            this.user_comment_user_nickname = user_comment_user_nickname;
        }

        public String getUser_comment_user_image() {
            return user_comment_user_image;
        }

        public void setUser_comment_user_image(String user_comment_user_image) {
            this.user_comment_user_image = user_comment_user_image;
        }

        public String getUser_comment_dateline() {
            return user_comment_dateline;
        }

        public void setUser_comment_dateline(String user_comment_dateline) {
            this.user_comment_dateline = user_comment_dateline;
        }

        public String getUser_comment_likeNum() {
            return user_comment_likeNum;
        }

        public void setUser_comment_likeNum(String user_comment_likeNum) {
            this.user_comment_likeNum = user_comment_likeNum;
        }

        public String getUser_comment_isLike() {
            return user_comment_isLike;
        }

        public void setUser_comment_isLike(String user_comment_isLike) {
            this.user_comment_isLike = user_comment_isLike;
        }

        public List<UserCommentImagesBean> getUser_comment_images() {
            return user_comment_images;
        }

        public void setUser_comment_images(List<UserCommentImagesBean> user_comment_images) {
            this.user_comment_images = user_comment_images;
        }

        /**
         * The two URLs are independent fields and neither is derived from the other, so one can be
         * set while the other stays null.
         */
        public static class UserCommentImagesBean {

            private String thumb_image_url;
            private String image_url;

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

    }
}
