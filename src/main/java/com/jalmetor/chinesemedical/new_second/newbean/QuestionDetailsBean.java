/*
 * Holds one question-detail record as a mutable data holder. It pairs an InfoBean, which holds the
 * answer's title, content, dateline and author strings, with a list of CommentBean entries.
 * Nothing here fetches, parses or validates data: callers fill the objects through the setters and
 * read them back through the getters. Every getter returns its field reference as stored, and
 * every setter assigns without copying or checking. As a result, a list passed in is shared with
 * the caller, and every field stays null until its setter runs.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class QuestionDetailsBean {

    /**
     * Null until setComment runs. A null list and an empty list are distinct states, so code that
     * iterates the comments should check for null first.
     */
    private List<CommentBean> comment;
    /**
     * The single top-level record for the question; like the comment list, it is null until set.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * One comment entry. Every value, including the ids and the dateline, is a String, so any
     * numeric or date handling is left to the code that reads these fields.
     */
    public static class CommentBean {

        private String user_comment_id;
        private String comment_standard;

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        /**
         * These two fields are declared apart from the rest. Field order in Java has no effect on
         * behavior, so they are part of the same object state as the fields declared further down.
         */
        private String user_nickname;
        private String user_num;

        public String getUser_comment_id() {
            return user_comment_id;
        }

        public void setUser_comment_id(String user_comment_id) {
            this.user_comment_id = user_comment_id;
        }

        public String getComment_standard() {
            return comment_standard;
        }

        public void setComment_standard(String comment_standard) {
            this.comment_standard = comment_standard;
        }

        public String getUser_comment_user_id() {
            return user_comment_user_id;
        }

        public void setUser_comment_user_id(String user_comment_user_id) {
            this.user_comment_user_id = user_comment_user_id;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getIs_user_nickname() {
            return is_user_nickname;
        }

        public void setIs_user_nickname(String is_user_nickname) {
            this.is_user_nickname = is_user_nickname;
        }

        public String getUser_comment_is_user_id() {
            return user_comment_is_user_id;
        }

        public void setUser_comment_is_user_id(String user_comment_is_user_id) {
            this.user_comment_is_user_id = user_comment_is_user_id;
        }

        public String getUser_comment_content() {
            return user_comment_content;
        }

        public void setUser_comment_content(String user_comment_content) {
            this.user_comment_content = user_comment_content;
        }

        public String getUser_comment_dateline() {
            return user_comment_dateline;
        }

        public void setUser_comment_dateline(String user_comment_dateline) {
            this.user_comment_dateline = user_comment_dateline;
        }

        private String user_comment_user_id;
        private String user_image;
        /**
         * is_user_nickname and user_comment_is_user_id are separate Strings from user_nickname and
         * user_comment_user_id. Nothing in this class ties their values together or checks them
         * against each other.
         */
        private String is_user_nickname;
        private String user_comment_is_user_id;
        private String user_comment_content;
        private String user_comment_dateline;
        /**
         * Declared with a wildcard element type, so readers get List<?> and must check or cast
         * each element themselves. Through that reference nothing except null can be added.
         */
        private List<?> user_comment_images;

        public List<?> getUser_comment_images() {
            return user_comment_images;
        }

        public void setUser_comment_images(List<?> user_comment_images) {
            this.user_comment_images = user_comment_images;
        }
    }

    /**
     * The top-level record for the question detail. Its user_image and user_num are separate from
     * the same-named fields in CommentBean, which are stored once per comment.
     */
    public static class InfoBean {

        private String answer_id;
        private String answer_title;
        private String answer_content;
        private String answer_dateline;
        private String user_id;
        private String user_name;
        private String user_image;

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        private String user_num;

        public String getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(String answer_id) {
            this.answer_id = answer_id;
        }

        public String getAnswer_title() {
            return answer_title;
        }

        public void setAnswer_title(String answer_title) {
            this.answer_title = answer_title;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_dateline() {
            return answer_dateline;
        }

        public void setAnswer_dateline(String answer_dateline) {
            this.answer_dateline = answer_dateline;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }
    }
}
