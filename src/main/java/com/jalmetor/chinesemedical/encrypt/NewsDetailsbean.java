/*
 * Combines one news entry with its comments. newList holds a single NewListBean of eleven strings:
 * title, detail, image, type, dateline, a top value, isLike and isCollect values, and like,
 * collect and comment counts. newCommentList holds NewCommentListBean records of nine strings
 * each. Every method only reads or writes a field, so nothing is validated, parsed or copied, and
 * unset fields stay null.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class NewsDetailsbean {

    /**
     * Despite its name this holds one NewListBean, not a collection, and callers must null-check
     * it before reading the entry.
     */
    private NewListBean newList;
    /**
     * Null until set. The getter returns the stored list itself, so adding or removing items
     * through it changes this object.
     */
    private List<NewCommentListBean> newCommentList;

    public NewListBean getNewList() {
        return newList;
    }

    public void setNewList(NewListBean newList) {
        this.newList = newList;
    }

    public List<NewCommentListBean> getNewCommentList() {
        return newCommentList;
    }

    public void setNewCommentList(List<NewCommentListBean> newCommentList) {
        this.newCommentList = newCommentList;
    }

    /**
     * All eleven fields are independent strings set one at a time, so a partly filled entry is
     * possible.
     */
    public static class NewListBean {

        private String news_dateline;
        /**
         * Stored exactly as set, with no length limit or format applied.
         */
        private String news_detail;
        private String news_title;
        private String news_image;
        private String news_top;
        /**
         * Field names switch between the news_ and new_ prefixes, and the getters and setters copy
         * each spelling exactly, so calling code must use the matching prefix.
         */
        private String new_isLike;
        /**
         * This field and new_isLike are strings, not booleans, so any test on them compares text,
         * and the reader must handle null and unexpected values.
         */
        private String new_isCollect;
        /**
         * The like, collect and comment counts are text too, so incrementing one for display means
         * parsing it first.
         */
        private String new_likeNum;
        private String new_collectNum;
        private String new_commentNum;
        /**
         * No allowed set of type values is checked here.
         */
        private String news_type;

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public String getNews_dateline() {
            return news_dateline;
        }

        public void setNews_dateline(String news_dateline) {
            this.news_dateline = news_dateline;
        }

        public String getNews_detail() {
            return news_detail;
        }

        public void setNews_detail(String news_detail) {
            this.news_detail = news_detail;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_image() {
            return news_image;
        }

        public void setNews_image(String news_image) {
            this.news_image = news_image;
        }

        public String getNews_top() {
            return news_top;
        }

        public void setNews_top(String news_top) {
            this.news_top = news_top;
        }

        public String getNew_isLike() {
            return new_isLike;
        }

        public void setNew_isLike(String new_isLike) {
            this.new_isLike = new_isLike;
        }

        public String getNew_isCollect() {
            return new_isCollect;
        }

        public void setNew_isCollect(String new_isCollect) {
            this.new_isCollect = new_isCollect;
        }

        public String getNew_likeNum() {
            return new_likeNum;
        }

        public void setNew_likeNum(String new_likeNum) {
            this.new_likeNum = new_likeNum;
        }

        public String getNew_collectNum() {
            return new_collectNum;
        }

        public void setNew_collectNum(String new_collectNum) {
            this.new_collectNum = new_collectNum;
        }

        public String getNew_commentNum() {
            return new_commentNum;
        }

        public void setNew_commentNum(String new_commentNum) {
            this.new_commentNum = new_commentNum;
        }
    }

    public static class NewCommentListBean {

        /**
         * Each comment record has two groups of user fields, user_comment_user_* and
         * user_comment_is_user_*, each with an id, nickname and image. Nothing here links the
         * groups or fills one from the other.
         */
        private String user_comment_id;
        private String user_comment_content;
        private String user_comment_user_id;
        private String user_comment_user_nickname;
        private String user_comment_user_image;
        /**
         * May be null independently of the user_comment_user_* fields, since each field is set on
         * its own.
         */
        private String user_comment_is_user_id;
        private String user_comment_is_user_image;
        private String user_comment_is_user_nickname;
        /**
         * Kept as raw text, so ordering or formatting comments by time falls to the caller.
         */
        private String user_comment_dateline;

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

        public String getUser_comment_is_user_id() {
            return user_comment_is_user_id;
        }

        public void setUser_comment_is_user_id(String user_comment_is_user_id) {
            this.user_comment_is_user_id = user_comment_is_user_id;
        }

        public String getUser_comment_is_user_image() {
            return user_comment_is_user_image;
        }

        public void setUser_comment_is_user_image(String user_comment_is_user_image) {
            this.user_comment_is_user_image = user_comment_is_user_image;
        }

        public String getUser_comment_is_user_nickname() {
            return user_comment_is_user_nickname;
        }

        public void setUser_comment_is_user_nickname(String user_comment_is_user_nickname) {
            this.user_comment_is_user_nickname = user_comment_is_user_nickname;
        }

        public String getUser_comment_dateline() {
            return user_comment_dateline;
        }

        public void setUser_comment_dateline(String user_comment_dateline) {
            this.user_comment_dateline = user_comment_dateline;
        }
    }
}
