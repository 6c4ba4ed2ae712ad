/*
 * Holds a list of users, each with an id, an image reference and a nickname, all stored as
 * strings.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of activity_detail_list: the users who liked or joined an activity.
 */
public class Likebean {
    /**
     * Null until set, so callers iterating it need a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String user_id;
        private String user_image;
        private String user_nickname;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
