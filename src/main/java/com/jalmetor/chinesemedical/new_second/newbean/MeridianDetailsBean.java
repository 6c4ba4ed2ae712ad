/*
 * Holds one meridian record: its name, pinyin, English name, image and song as strings, plus two
 * lists of book entries for online and attending. Each book entry pairs a book name with content
 * from that book. The outer class only wraps the single record.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a meridian's detail.
 */
public class MeridianDetailsBean {
    /**
     * Null until setInfo runs.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String meridian_name;
        private String meridian_pinyin;
        private String meridian_english;
        private String meridian_image;
        /**
         * The song is held as a plain string with no length or format checks.
         */
        private String meridian_song;
        /**
         * Both lists share this class's nested BookBean, which is its own type and not the
         * matching BookBean nested in the herb or prescription details. Entries cannot be moved
         * between them without copying.
         */
        private List<BookBean> meridian_online;
        /**
         * Returned as stored, so edits made through the getter alter the record.
         */
        private List<BookBean> meridian_attending;

        public String getMeridian_name() {
            return meridian_name;
        }

        public void setMeridian_name(String meridian_name) {
            this.meridian_name = meridian_name;
        }

        public String getMeridian_pinyin() {
            return meridian_pinyin;
        }

        public void setMeridian_pinyin(String meridian_pinyin) {
            this.meridian_pinyin = meridian_pinyin;
        }

        public String getMeridian_english() {
            return meridian_english;
        }

        public void setMeridian_english(String meridian_english) {
            this.meridian_english = meridian_english;
        }

        public String getMeridian_image() {
            return meridian_image;
        }

        public void setMeridian_image(String meridian_image) {
            this.meridian_image = meridian_image;
        }

        public String getMeridian_song() {
            return meridian_song;
        }

        public void setMeridian_song(String meridian_song) {
            this.meridian_song = meridian_song;
        }

        public List<BookBean> getMeridian_online() {
            return meridian_online;
        }

        public void setMeridian_online(List<BookBean> meridian_online) {
            this.meridian_online = meridian_online;
        }

        public List<BookBean> getMeridian_attending() {
            return meridian_attending;
        }

        public void setMeridian_attending(List<BookBean> meridian_attending) {
            this.meridian_attending = meridian_attending;
        }

        /**
         * Static, so it can be created without an InfoBean; both fields stay null until set.
         */
        public static class BookBean {
            private String book_name;
            private String book_content;

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getBook_content() {
                return book_content;
            }

            public void setBook_content(String book_content) {
                this.book_content = book_content;
            }
        }
    }
}
