/*
 * Wraps a single note's detail in one nested InfoBean, so the reply carries one note, not a list.
 * Both the outer class and InfoBean implement Serializable, which lets the whole object be written
 * out as long as every value it holds can be serialized too.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a note's detail.
 */
public class NoteDetailsBean implements Serializable {
    /**
     * The only payload; null until set, so check it before reading any note value.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Declares no serialVersionUID, so Java derives one from the class shape; adding, removing or
     * retyping a field changes it and makes earlier serialized copies fail to deserialize.
     */
    public static class InfoBean implements Serializable {
        private String note_id;
        private String note_content;
        /**
         * Image addresses; serializing the bean also requires the runtime List stored here to be
         * serializable, as ArrayList is.
         */
        private List<String> note_imgaes;
        private String note_dateline;
        /**
         * Likes, browses and the like flag are Strings; parse or compare them with equals before
         * counting or branching.
         */
        private String note_likes;
        private String note_browses;
        private String note_is_like;
        private String section_name;
        private String user_nickname;
        private String user_image;

        public String getNote_id() {
            return note_id;
        }

        public void setNote_id(String note_id) {
            this.note_id = note_id;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public List<String> getNote_imgaes() {
            return note_imgaes;
        }

        public void setNote_imgaes(List<String> note_imgaes) {
            this.note_imgaes = note_imgaes;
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

        public String getNote_browses() {
            return note_browses;
        }

        public void setNote_browses(String note_browses) {
            this.note_browses = note_browses;
        }

        public String getNote_is_like() {
            return note_is_like;
        }

        public void setNote_is_like(String note_is_like) {
            this.note_is_like = note_is_like;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }
    }
}
