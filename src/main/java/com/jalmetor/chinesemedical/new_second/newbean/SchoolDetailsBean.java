/*
 * Carries the detail view of one course. An InfoBean holds the course's title, price, purchase
 * count, teacher and attachment strings, and a ReadInfoBean holds one section's id, name,
 * log_location and video. The two parts are set and read independently, and nothing here relates
 * the section to the course. ReadInfoBean holds four of the six fields of
 * SchoolCatalogBean.Read_infoBean, lacking chapter_id and section_video_time. The two are distinct
 * types and cannot be assigned to each other. Every accessor reads or writes its field directly,
 * with no checks.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

public class SchoolDetailsBean {

    /**
     * Both fields are null until their setters run.
     */
    private InfoBean info;
    private ReadInfoBean read_info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ReadInfoBean getRead_info() {
        return read_info;
    }

    public void setRead_info(ReadInfoBean read_info) {
        this.read_info = read_info;
    }

    /**
     * A static nested class, so it can be built without a SchoolDetailsBean and attached later
     * through setRead_info.
     */
    public static class ReadInfoBean {

        private String section_id;
        private String section_name;
        private String log_location;
        private String section_video;

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getLog_location() {
            return log_location;
        }

        public void setLog_location(String log_location) {
            this.log_location = log_location;
        }

        public String getSection_video() {
            return section_video;
        }

        public void setSection_video(String section_video) {
            this.section_video = section_video;
        }
    }

    /**
     * All price, count and text values are Strings. A value such as course_price must be parsed by
     * the caller before any arithmetic, and a null or empty string has to be handled there.
     */
    public static class InfoBean {

        private String course_id;
        private String course_title;
        private String course_title2;
        private String course_name;
        private String course_image;
        /**
         * course_price and course_rusume_price are separate fields, and neither is computed from
         * the other in this class.
         */
        private String course_price;
        private String course_buy_num;
        private String course_jinzhu;
        private String course_teacher_name;
        private String course_teacher_avatar;
        private String course_teacher_introduction;
        private String course_attachments;
        private String course_detail;
        /**
         * userVIP and userVIP2 use camelCase, unlike the other fields, so their accessors are
         * getUserVIP and getUserVIP2 rather than a snake_case form. Renaming them changes the
         * accessor names that callers use.
         */
        private String userVIP;
        private String userVIP2;
        private String course_rusume_price;
        /**
         * course_image2 and course_title2 are independent of course_image and course_title.
         * Nothing here falls back from one to the other when a value is null.
         */
        private String course_image2;

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        /**
         * Declared between accessors; its position in the class has no effect on behavior.
         */
        private String user_num;

        public String getUserVIP2() {
            return userVIP2;
        }

        public void setUserVIP2(String userVIP2) {
            this.userVIP2 = userVIP2;
        }

        public String getCourse_image2() {
            return course_image2;
        }

        public void setCourse_image2(String course_image2) {
            this.course_image2 = course_image2;
        }

        public String getCourse_rusume_price() {
            return course_rusume_price;
        }

        public void setCourse_rusume_price(String course_rusume_price) {
            this.course_rusume_price = course_rusume_price;
        }

        public String getUserVIP() {
            return userVIP;
        }

        public void setUserVIP(String userVIP) {
            this.userVIP = userVIP;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_title2() {
            return course_title2;
        }

        public void setCourse_title2(String course_title2) {
            this.course_title2 = course_title2;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getCourse_buy_num() {
            return course_buy_num;
        }

        public void setCourse_buy_num(String course_buy_num) {
            this.course_buy_num = course_buy_num;
        }

        public String getCourse_jinzhu() {
            return course_jinzhu;
        }

        public void setCourse_jinzhu(String course_jinzhu) {
            this.course_jinzhu = course_jinzhu;
        }

        public String getCourse_teacher_name() {
            return course_teacher_name;
        }

        public void setCourse_teacher_name(String course_teacher_name) {
            this.course_teacher_name = course_teacher_name;
        }

        public String getCourse_teacher_avatar() {
            return course_teacher_avatar;
        }

        public void setCourse_teacher_avatar(String course_teacher_avatar) {
            this.course_teacher_avatar = course_teacher_avatar;
        }

        public String getCourse_teacher_introduction() {
            return course_teacher_introduction;
        }

        public void setCourse_teacher_introduction(String course_teacher_introduction) {
            this.course_teacher_introduction = course_teacher_introduction;
        }

        public String getCourse_attachments() {
            return course_attachments;
        }

        public void setCourse_attachments(String course_attachments) {
            this.course_attachments = course_attachments;
        }

        public String getCourse_detail() {
            return course_detail;
        }

        public void setCourse_detail(String course_detail) {
            this.course_detail = course_detail;
        }
    }
}
