/*
 * Holds the parsed reply that lists the user's own comments. The outer object has one list field,
 * and each element is a CommentListBean with four string fields. Every getter and setter only
 * reads or writes its field, so a list the reply leaves out stays null until something sets it.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the own comments list.
 */
public class Mycommentbean {
    /**
     * Null until a setter or the parser fills it; callers should check before iterating.
     */
    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * One comment: the id and title of the item it belongs to, the comment text and its time, all
     * kept as raw strings with no parsing or format check.
     */
    public static class CommentListBean {
        private String data_id;
        private String data_title;
        private String user_comment_content;
        private String user_comment_dateline;

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getData_title() {
            return data_title;
        }

        public void setData_title(String data_title) {
            this.data_title = data_title;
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
    }
}
