/*
 * Carries a list of note summaries, each a flat set of String fields with getters and setters.
 * Entries share field names with NoteDetailsBean.InfoBean but have no image list or like flag, and
 * unlike that class they do not implement Serializable, so a ListBean cannot be put into an Intent
 * or Bundle as a Serializable extra.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a note list.
 */
public class NoteListBean {
    /**
     * Null until set; an empty list and a missing list are different states for callers.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * note_id is the only field named as an id; the rest, including counts and date, are values
     * kept as Strings.
     */
    public static class ListBean {
        private String note_id;
        private String note_browses;
        private String section_name;
        private String note_content;
        private String note_dateline;
        private String note_likes;
        private String user_image;
        private String user_nickname;

        public String getNote_id() {
            return note_id;
        }

        public void setNote_id(String note_id) {
            this.note_id = note_id;
        }

        public String getNote_browses() {
            return note_browses;
        }

        public void setNote_browses(String note_browses) {
            this.note_browses = note_browses;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public String getNote_dateline() {
            return note_dateline;
        }

        public void setNote_dateline(String note_dateline) {
            this.note_dateline = note_dateline;
        }

        public String getNote_likes() {
            return note_likes;
        }

        public void setNote_likes(String note_likes) {
            this.note_likes = note_likes;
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
