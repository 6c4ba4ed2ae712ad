/*
 * Holds a list of chat partner entries, each pairing a user id with a display name and an image
 * URL string.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of getimage_info: name and avatar of each chat partner.
 */
public class Chatbean {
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

    /**
     * Entries are plain value holders, and nothing here indexes them, so a lookup by user_id has
     * to scan the list.
     */
    public static class ListBean {
        private String user_id;
        private String name;
        private String image_url;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
